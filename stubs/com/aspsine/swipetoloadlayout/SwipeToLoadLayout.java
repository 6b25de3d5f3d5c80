// Stand-in for the SwipeToLoadLayout library (com.aspsine): pull to refresh and push to load more
// around one scrolling target. Its children are the header, the target and the footer (by the ids
// swipe_refresh_header, swipe_target, swipe_load_more_footer, else by order). Dragging the target
// down at its top (or up at its bottom) past the header's (footer's) height, or setRefreshing(true)
// (setLoadingMore(true)), shows the header (footer) and calls the listener; the app's
// setRefreshing(false) / setLoadingMore(false) hides it again.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    /** Distance of a finger drag in progress: down > 0, up < 0. */
    private float dragOffset;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = childById("swipe_refresh_header");
        target = childById("swipe_target");
        footer = childById("swipe_load_more_footer");
        if (target == null && getChildCount() == 3) {
            header = getChildAt(0);
            target = getChildAt(1);
            footer = getChildAt(2);
        } else if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
        showHeaderAndFooter();
    }

    private View childById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true shows the header and, once the view is laid out, calls OnRefreshListener.onRefresh. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing || (refresh && loadingMore)) {
            return;
        }
        refreshing = refresh;
        changed();
        if (refresh) {
            post(() -> {
                if (refreshing && onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            });
        }
    }

    /** true shows the footer and, once the view is laid out, calls OnLoadMoreListener.onLoadMore. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore || (loadMore && (!loadMoreEnabled || refreshing))) {
            return;
        }
        loadingMore = loadMore;
        changed();
        if (loadMore) {
            post(() -> {
                if (loadingMore && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    /**
     * Header, target and footer jump straight to their new places here, and only the header's and
     * footer's visibility changes; the library instead scrolls them there with timed animations
     * and calls the header's and footer's trigger callbacks (such as onPrepare, onMove, onRelease
     * and onComplete), which this stub never calls.
     */
    private void changed() {
        showHeaderAndFooter();
        requestLayout();
        invalidate();
    }

    private void showHeaderAndFooter() {
        if (header != null) {
            header.setVisibility(refreshing || dragOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(loadingMore || dragOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int w = 0;
        int h = 0;
        if (target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            w = target.getMeasuredWidth();
            h = target.getMeasuredHeight();
        }
        int width = resolveSize(w + padW, widthMeasureSpec);
        int height = resolveSize(h + padH, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = MeasureSpec.makeMeasureSpec(Math.max(0, width - padW), MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(innerW, MeasureSpec.makeMeasureSpec(Math.max(0, height - padH), MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{header, footer}) {
            if (v != null) {
                measureChild(v, innerW, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int offset = Math.round(dragOffset);
        if (refreshing && header != null) {
            offset = header.getMeasuredHeight();
        } else if (loadingMore && footer != null) {
            offset = -footer.getMeasuredHeight();
        }
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(), right, top + offset);
        }
        if (target != null) {
            target.layout(left, top + offset, right, bottom + offset);
        }
        if (footer != null) {
            footer.layout(left, bottom + offset, right, bottom + offset + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragOffset = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPushUp());
            default:
                return false;
        }
    }

    private boolean canPullDown() {
        return !refreshing && !loadingMore && onRefreshListener != null
                && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPushUp() {
        return loadMoreEnabled && !refreshing && !loadingMore && onLoadMoreListener != null
                && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed.
                float dy = (ev.getY() - downY) / 2;
                dragOffset = dy > 0 && canPullDown() ? dy : dy < 0 && canPushUp() ? dy : 0;
                changed();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float released = dragOffset;
                dragOffset = 0;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && released > 0 && released >= triggerDistance(header)) {
                    setRefreshing(true);
                } else if (up && released < 0 && -released >= triggerDistance(footer)) {
                    setLoadingMore(true);
                }
                changed();
                return true;
            default:
                return true;
        }
    }

    /** The header's or footer's height, or 64dp when it has none. */
    private float triggerDistance(View v) {
        int h = v == null ? 0 : v.getMeasuredHeight();
        return h > 0 ? h : 64 * getResources().getDisplayMetrics().density;
    }
}
