/*
 * Draws one bar of a chart onto a Canvas: x and w give the left edge and width, h gives the
 * height, and total_y gives the baseline the bar rises from. setTotal_y has no getter, and all
 * four values must be set before drawSelf is called.
 */
package com.telvidor.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

public class Chart {

	private float x, h, w, total_y;

	public float getW() {
		return w;
	}

	public void setW(float w) {
		this.w = w;
	}

	public void setTotal_y(float total_y) {
		this.total_y = total_y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getH() {
		return h;
	}

	public void setH(float h) {
		this.h = h;
	}

	public void drawSelf(Canvas canvas, Paint paint) {

		// The drawRoundRect overload that takes float coordinates exists from API 21, so older
		// versions draw a plain rectangle instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			// The bottom edge is total_y - 2, which leaves the bar 2 px above the baseline, and
			// the corner radius is 10.
			canvas.drawRoundRect(x, (total_y - h), (x + w), (total_y - 2), 10, 10, paint);


			// When h is at least 18, a square rectangle starting 20 px below the top covers the
			// lower rounded corners. For example, with total_y 200 and h 50 the rounded rectangle
			// spans 150 to 198 and the square one 170 to 198. Below 18, the whole bar is redrawn
			// square.
			if (h >= 18){
				canvas.drawRect(x, (total_y - h)+20, (x + w), (total_y - 2), paint);
			}else {
				canvas.drawRect(x, (total_y - h), (x + w),  (total_y - 2), paint);
			}

		}else {
			canvas.drawRect(x, (total_y - h), (x + w),  (total_y - 2), paint);
		}
		}
}
