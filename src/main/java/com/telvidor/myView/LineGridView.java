/*
 * A GridView that draws light grey lines between its cells after the cells themselves are drawn.
 * It measures against a near-unbounded height, so it takes the height of all its rows rather than
 * scrolling.
 */
package com.telvidor.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 带分隔线的GridView：格子之间画细线，放在ScrollView里时显示全部的行。
 */
public class LineGridView extends GridView {

    private final Paint mLinePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is a size far beyond any screen that still fits in a measure
        // spec's size bits, so AT_MOST with it lets the grid report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        int count = getChildCount();
        if (columns <= 0 || count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // 右边线（每行最后一个除外）和下边线（最后一行除外）
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), mLinePaint);
            }
            if (i + columns < count) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), mLinePaint);
            }
        }
    }
}
