/*
 * Draws up to five rows of mDataList around mCurrentSelected and turns vertical drags into a shift
 * of mMoveLen. Whenever the offset passes half a row, the selection moves one step. On release the
 * offset snaps back to zero and the listener gets the current item. Text size and colour shrink
 * and fade with distance from the centre line.
 */
package com.telvidor.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvidor.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的选择器：中间一行是选中的项目（大字），上下各显示两行。
 * 手指上下拖动后松开，停在最近的一行，并把选中的项目报给 onSelectListener。
 */
public class PickerScrollView extends View {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    private List<Pickers> mDataList = new ArrayList<Pickers>();
    /**
     * Index into mDataList of the centre row; setData resets it to 0.
     */
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height and the text sizes are given in dp and turned into pixels with the screen
     * density.
     */
    private final float mItemHeight;
    private final float mMaxTextSize;
    private final float mMinTextSize;
    /** 拖动的距离（像素），向下为正 */
    private float mMoveLen;
    private float mLastDownY;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mMaxTextSize = 20 * density;
        mMinTextSize = 14 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * The given list is kept as is, and null becomes an empty list; selection and offset reset to
     * the first item.
     */
    public void setData(List<Pickers> datas) {
        mDataList = datas == null ? new ArrayList<Pickers>() : datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * 选中第 selected 项
     */
    public void setSelected(int selected) {
        // An index outside the list is ignored and the current selection stays.
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height unless the parent's measure spec sets a limit.
        int height = resolveSize((int) (mItemHeight * 5), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Draws the centre row and two rows on each side, skipping indexes past either end of the
        // list.
        for (int i = -2; i <= 2; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mMoveLen;
            // Example with density 2 (row 80 px): with no drag, the row at i = 1 lies 80 px from
            // the centre, so distance 0.5 gives a size of 17 dp and grey text. Rows two away reach
            // 1 and 14 dp.
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * 2));
            mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * distance);
            mPaint.setColor(distance < 0.25f ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Offsets y by the middle of the font's top and bottom, so the text is centred
            // vertically on y instead of sitting on it.
            float baseline = y - (fm.bottom + fm.top) / 2;
            String text = mDataList.get(index).getShowConetnt();
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the view receive the following move and up
                // events.
                mLastDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 拖过半行就换一行
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                // At either end of the list the loops stop, and this clamp keeps the over-drag
                // within half a row.
                mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the row now selected; the listener is called on each release or
                // cancel, even if the selection did not change.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
