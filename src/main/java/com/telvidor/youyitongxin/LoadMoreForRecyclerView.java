/*
 * Adds a scroll listener to a RecyclerView that calls the given LoadMoreListener when scrolling
 * stops with the last item fully shown. A static map keyed by list remembers the listener this
 * class added last, and each new instance removes that one before adding its own. Repeated
 * construction therefore leaves at most one such listener per list. The list itself keeps the
 * listener alive once it is added.
 */
package com.telvidor.youyitongxin;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 给RecyclerView加上"滑到底部加载更多"：列表停下来并且最后一项已经显示时，调用 loadListener()。
 * Callers make a new one after every page; it replaces the one made before for the same list.
 */
public class LoadMoreForRecyclerView {

	public interface LoadMoreListener {
		void loadListener();
	}

	/**
	 * Weak keys let a discarded list drop out of the map, and the WeakReference values mean the
	 * map alone never keeps a listener alive.
	 */
	private static final Map<RecyclerView, WeakReference<RecyclerView.OnScrollListener>> sListeners =
			new WeakHashMap<RecyclerView, WeakReference<RecyclerView.OnScrollListener>>();

	public LoadMoreForRecyclerView(RecyclerView recyclerView, final LoadMoreListener listener) {
		WeakReference<RecyclerView.OnScrollListener> oldRef = sListeners.get(recyclerView);
		RecyclerView.OnScrollListener old = oldRef != null ? oldRef.get() : null;
		if (old != null) {
			recyclerView.removeOnScrollListener(old);
		}
		RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState != RecyclerView.SCROLL_STATE_IDLE) {
					return;
				}
				RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
				// The empty check matters: with 0 items, count minus 1 is -1, the same value
				// findLastCompletelyVisibleItemPosition returns when nothing is visible, so the
				// load would fire.
				if (!(manager instanceof LinearLayoutManager) || manager.getItemCount() == 0) {
					return;
				}
				int last = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
				// With 20 items this fires only when position 19 is fully shown; a last item that
				// is partly cut off does not count.
				if (last == manager.getItemCount() - 1) {
					listener.loadListener();
				}
			}
		};
		sListeners.put(recyclerView, new WeakReference<RecyclerView.OnScrollListener>(scrollListener));
		recyclerView.addOnScrollListener(scrollListener);
	}
}
