/*
 * Shows a window of mVisibleItems adapter views around mCurrentItem as vertical LinearLayout
 * children, rebuilt by rebuildItems after every selection or data change. All touches are
 * intercepted from child views: drags accumulate a vertical offset and step the selection by one
 * item per item height, and a tap without movement selects the tapped row relative to the center
 * slot. Each change goes through setCurrentItem, which notifies every registered
 * OnWheelChangedListener; data changes can also clamp the selection and notify. Drawing adds two
 * lines around the center child.
 */
package com.telvidor.customview.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.telvidor.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器：竖着显示 adapter 的若干项（setVisibleItems），中间一行（两条线之间）是选中的项。
 * 上下拖动时每移过一行换一项，点上面或下面的行选中那一行；选中的项改变时调用
 * OnWheelChangedListener.onChanged(wheel, 原来的序号, 新的序号)。
 */
public class WheelView extends LinearLayout {

	private static final int DEF_VISIBLE_ITEMS = 5;

	private WheelViewAdapter mViewAdapter;
	private int mCurrentItem = 0;
	private int mVisibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Listeners are called in order of registration and are never removed.
	 */
	private final List<OnWheelChangedListener> mChangingListeners = new LinkedList<OnWheelChangedListener>();
	private final Paint mLinePaint = new Paint();
	private final int mTouchSlop;
	private float mLastY;
	private float mDownY;
	/**
	 * Drag distance not yet turned into item steps; a negative value means upward.
	 */
	private float mDeltaY;
	/**
	 * True once the finger has moved beyond touch slop from the down point; after that, ACTION_UP
	 * does not count as a tap.
	 */
	private boolean mMoved;

	/**
	 * Registered on the adapter by setViewAdapter. When the items shrink below the selection, it
	 * clamps to the last item (or 0 when empty) and notifies; for example, selection 7 and a new
	 * count of 5 move it to 4.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			int old = mCurrentItem;
			if (mViewAdapter != null && mCurrentItem >= mViewAdapter.getItemsCount()) {
				mCurrentItem = Math.max(0, mViewAdapter.getItemsCount() - 1);
			}
			rebuildItems();
			if (old != mCurrentItem) {
				for (OnWheelChangedListener listener : mChangingListeners) {
					listener.onChanged(WheelView.this, old, mCurrentItem);
				}
			}
		}

		@Override
		public void onInvalidated() {
			rebuildItems();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		mLinePaint.setColor(Color.LTGRAY);
		mLinePaint.setStrokeWidth(2);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (mViewAdapter != null) {
			mViewAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mViewAdapter = viewAdapter;
		if (mViewAdapter != null) {
			mViewAdapter.registerDataSetObserver(mDataObserver);
		}
		rebuildItems();
	}

	public void setVisibleItems(int count) {
		// At least one row. Even counts put the center at count / 2; for example, 4 rows center on
		// slot 2, the third row.
		mVisibleItems = Math.max(1, count);
		rebuildItems();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * 选中第 index 项（超出范围时不变）
	 */
	public void setCurrentItem(int index) {
		// Without items there is nothing to select; out-of-range or unchanged indexes are ignored,
		// so listeners fire only on a real change.
		if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= mViewAdapter.getItemsCount() || index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		rebuildItems();
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, old, mCurrentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	/** 中间一行在第几个位置 */
	private int centerSlot() {
		return mVisibleItems / 2;
	}

	private void rebuildItems() {
		if (mViewAdapter == null) {
			removeAllViews();
			return;
		}
		// Slot 0 shows the item centerSlot() positions above the selection; for example, 5 rows
		// and selection 1 ask for indexes -1 to 3, and -1 gets the adapter's empty item.
		int first = mCurrentItem - centerSlot();
		for (int slot = 0; slot < mVisibleItems; slot++) {
			int index = first + slot;
			// Existing children are offered to the adapter for reuse; a returned view that differs
			// replaces the child at that slot.
			View cached = slot < getChildCount() ? getChildAt(slot) : null;
			View item = null;
			if (index >= 0 && index < mViewAdapter.getItemsCount()) {
				item = mViewAdapter.getItem(index, cached, this);
			}
			if (item == null) {
				item = mViewAdapter.getEmptyItem(cached, this);
			}
			if (item != cached) {
				if (cached != null) {
					removeViewAt(slot);
				}
				// A view still attached elsewhere is detached first, since addView throws for a
				// view that already has a parent.
				if (item.getParent() != null) {
					((android.view.ViewGroup) item.getParent()).removeView(item);
				}
				addView(item, slot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
		// Drops extra rows left over when the visible count shrank.
		while (getChildCount() > mVisibleItems) {
			removeViewAt(getChildCount() - 1);
		}
		invalidate();
	}

	private int itemHeight() {
		// Uses the first child's laid-out height, falling back to 40 dp before layout.
		if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
			return getChildAt(0).getHeight();
		}
		return (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int slot = centerSlot();
		// The lines mark the top and bottom of the center child.
		if (slot < getChildCount()) {
			View center = getChildAt(slot);
			canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), mLinePaint);
			canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), mLinePaint);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While enabled, every touch is taken from the children, so item views never receive taps
		// themselves.
		return isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mViewAdapter == null) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = event.getY();
				mDownY = mLastY;
				mDeltaY = 0;
				mMoved = false;
				if (getParent() != null) {
					// Stops parents such as scroll views from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				mDeltaY += event.getY() - mLastY;
				mLastY = event.getY();
				if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
					mMoved = true;
				}
				int height = itemHeight();
				// 向上拖一行选下一项，向下拖一行选上一项
				while (mDeltaY <= -height && mCurrentItem < mViewAdapter.getItemsCount() - 1) {
					// Example: item height 120 and a drag of -250 step down twice to selection + 2
					// and leave -10 as the carried offset. The loops stop at either end and keep
					// the leftover offset.
					mDeltaY += height;
					setCurrentItem(mCurrentItem + 1);
				}
				while (mDeltaY >= height && mCurrentItem > 0) {
					mDeltaY -= height;
					setCurrentItem(mCurrentItem - 1);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (!mMoved) {
					// 点了哪一行就选中哪一行
					for (int slot = 0; slot < getChildCount(); slot++) {
						View child = getChildAt(slot);
						if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
							// The tapped slot's offset from the center becomes the change in item;
							// for example, slot 4 with center 2 selects current + 2. Taps on empty
							// slots give an out-of-range index, which setCurrentItem ignores.
							setCurrentItem(mCurrentItem + slot - centerSlot());
							break;
						}
					}
				}
				return true;
			default:
				return true;
		}
	}
}
