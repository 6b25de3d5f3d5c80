/*
 * Reorders grid cells by long-press and drag. The wrapped long-click listener draws the pressed
 * cell into a bitmap, hides that cell through DragGridBaseAdapter, and records where the finger
 * sat inside it. While the bitmap exists, moves swap the dragged item with the cell under the
 * finger, and dispatchDraw paints the snapshot following the finger. Lifting or cancelling ends
 * the drag.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telvidor.adapter.DragGridBaseAdapter;

/**
 * 可以拖动排序的GridView（频道标签）：长按一个格子后拖动它，经过别的格子时和它交换位置
 * （adapter 的 reorderItems），拖动时原来的格子隐藏（setHideItem），手指上方画着格子的图像。
 * removeDragImage() 结束拖动。全部格子都显示（可以放在ScrollView里）。
 */
public class DragGridView extends GridView {

	/**
	 * This is non-null exactly while a drag is in progress; touch handling and drawing both test
	 * it.
	 */
	private Bitmap mDragBitmap;
	private int mDragPosition = INVALID_POSITION;
	/**
	 * The last touch point in this view's coordinates, updated on every event so that startDrag
	 * can read the long-press location.
	 */
	private float mDragX;
	private float mDragY;
	/**
	 * The finger's offset from the cell's top-left corner, so the snapshot keeps the same spot
	 * under the finger.
	 */
	private int mOffsetX;
	private int mOffsetY;
	private final Paint mDragPaint = new Paint();

	public DragGridView(Context context) {
		super(context);
		mDragPaint.setAlpha(200);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDragPaint.setAlpha(200);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height makes the grid as tall as all its rows instead of scrolling.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 长按时先交给页面的监听器，再开始拖动这个格子
	 */
	@Override
	public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
		super.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The page's listener decides the return value, and a missing listener counts as
				// handled, but the drag starts either way.
				boolean handled = listener == null || listener.onItemLongClick(parent, view, position, id);
				startDrag(view, position);
				return handled;
			}
		});
	}

	private void startDrag(View view, int position) {
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		mDragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(mDragBitmap));
		mDragPosition = position;
		mOffsetX = (int) (mDragX - view.getLeft());
		mOffsetY = (int) (mDragY - view.getTop());
		if (getParent() != null) {
			// Keeps a scrolling parent from taking the moves of the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (getAdapter() instanceof DragGridBaseAdapter) {
			((DragGridBaseAdapter) getAdapter()).setHideItem(position);
		}
		invalidate();
	}

	/**
	 * 结束拖动：去掉拖动的图像，显示全部格子
	 */
	public void removeDragImage() {
		if (mDragPosition != INVALID_POSITION && getAdapter() instanceof DragGridBaseAdapter) {
			((DragGridBaseAdapter) getAdapter()).setHideItem(INVALID_POSITION);
		}
		mDragPosition = INVALID_POSITION;
		mDragBitmap = null;
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		mDragX = ev.getX();
		mDragY = ev.getY();
		if (mDragBitmap == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				int position = pointToPosition((int) mDragX, (int) mDragY);
				// Dragging item 2 over cell 5 calls reorderItems(2, 5), hides position 5 where the
				// item now is, and makes 5 the drag position for the next swap.
				if (position != INVALID_POSITION && position != mDragPosition
						&& getAdapter() instanceof DragGridBaseAdapter) {
					DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
					adapter.reorderItems(mDragPosition, position);
					adapter.setHideItem(position);
					mDragPosition = position;
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				removeDragImage();
				return true;
			default:
				return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragBitmap != null) {
			canvas.drawBitmap(mDragBitmap, mDragX - mOffsetX, mDragY - mOffsetY, mDragPaint);
		}
	}
}
