/*
 * Draws the image as usual, then outlines the current clip bounds with a one-pixel rectangle in
 * the theme colour.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.telvidor.opencard.R;

public class StrokeImageView extends AppCompatImageView {

	public StrokeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public StrokeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StrokeImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Subtracting 1 from all four edges moves the rectangle one pixel up and left without
		// resizing it; a clip of (0,0,100,50) becomes (-1,-1,99,49), so the right and bottom edges
		// fall just inside the view.
		Rect rect = canvas.getClipBounds();
		rect.bottom -= 1;
		rect.right -= 1;
		rect.top -= 1;
		rect.left -= 1;
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.Theme_Color));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(rect, paint);
	}
}
