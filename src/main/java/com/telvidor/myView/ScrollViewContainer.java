/*
 * Stacks its first two children one container height apart, shifted by mMoveLen. It watches
 * touches in dispatchTouchEvent, before the children see them. When the top page cannot scroll
 * further down and the finger moves up, or the bottom page is at its top and the finger moves
 * down, the pair follows the finger. On release it settles on one page, updates mState and calls
 * the listener.
 */
package com.telvidor.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 上下两页的容器（商品详情）：第一个子View是上面的页面，第二个是下面的页面，都和容器一样高。
 * 在上面的页面滑到底以后继续上拉，翻到下面的页面（调用 bottomView()）；在下面的页面顶部下拉，
 * 回到上面的页面（调用 topView()）。goToTop() 直接回到上面的页面。
 */
public class ScrollViewContainer extends ViewGroup {

    public interface ViewChangerListener {
        void topView();

        void bottomView();
    }

    private static final int STATE_TOP = 0;
    private static final int STATE_BOTTOM = 1;

    private ViewChangerListener mListener;
    /**
     * The page the last release or goToTop settled on; it decides which drag direction may start
     * moving the pages.
     */
    private int mState = STATE_TOP;
    /** 上面页面的偏移：0 显示上面的页面，-高度 显示下面的页面 */
    private float mMoveLen;
    private float mLastY;
    private boolean mDragging;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewChangerListener(ViewChangerListener listener) {
        mListener = listener;
    }

    /**
     * 回到上面的页面
     */
    public void goToTop() {
        // Also resets the top child's own scroll position, so the top page opens at its start.
        mMoveLen = 0;
        mState = STATE_TOP;
        View top = getChildCount() > 0 ? getChildAt(0) : null;
        if (top != null) {
            top.scrollTo(0, 0);
        }
        requestLayout();
        if (mListener != null) {
            mListener.topView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured to exactly the container's size, whatever its own layout
            // params say.
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // Example with height 1000 and mMoveLen -400: the top page is placed at -400 and the
            // bottom page at 600.
            int top = (int) mMoveLen + i * height;
            getChildAt(i).layout(0, top, width, top + height);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two children, touches pass straight to the children.
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        View top = getChildAt(0);
        View bottom = getChildAt(1);
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Drag state is per gesture and starts cleared on each finger down.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if (mState == STATE_TOP && (mMoveLen < 0 || (dy < 0 && !top.canScrollVertically(1)))) {
                    // The offset is kept between -height and 0, so neither page can be pulled past
                    // its resting place.
                    mMoveLen = Math.max(-height, Math.min(0, mMoveLen + dy));
                    mDragging = true;
                } else if (mState == STATE_BOTTOM
                        && (mMoveLen > -height || (dy > 0 && !bottom.canScrollVertically(-1)))) {
                    mMoveLen = Math.max(-height, Math.min(0, mMoveLen + dy));
                    mDragging = true;
                }
                if (mDragging) {
                    requestLayout();
                    // While dragging, the move is consumed here and not passed on to the children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == STATE_TOP) {
                        // From the top page, a drag of more than a third of the height goes to the
                        // bottom page. With height 900, that means mMoveLen below -300; otherwise
                        // the pages spring back.
                        if (mMoveLen < -height / 3f) {
                            showBottom();
                        } else {
                            mMoveLen = 0;
                            requestLayout();
                        }
                    } else {
                        // From the bottom page, pulling down more than a third goes back to the
                        // top. With height 900 that means mMoveLen above -600, and goToTop then
                        // notifies the listener.
                        if (mMoveLen > -height * 2 / 3f) {
                            goToTop();
                        } else {
                            showBottom();
                        }
                    }
                    // A cancel is sent to the children so they drop the gesture they saw begin
                    // before the drag took over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showBottom() {
        // Moves the bottom page fully into view; mState then lets a downward drag at its top start
        // moving the pages.
        mMoveLen = -getHeight();
        mState = STATE_BOTTOM;
        requestLayout();
        if (mListener != null) {
            mListener.bottomView();
        }
    }
}
