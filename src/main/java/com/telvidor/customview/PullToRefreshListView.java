/*
 * Supplies a ListView to PullToRefreshBase and answers its edge checks, while also listening to
 * the list's own scroll state to start loading when scrolling stops at the end. Pull-up loading is
 * turned off in the constructor, so loading at the end comes from setScrollLoadEnabled(true),
 * which lazily adds one footer LoadingLayout. The footer's state follows mHasMoreData and the base
 * class's loading lifecycle: startLoading shows REFRESHING, and onPullUpRefreshComplete returns it
 * to RESET or NO_MORE_DATA.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

import com.evvenia.pulllistview.ILoadingLayout.State;
import com.evvenia.pulllistview.LoadingLayout;
import com.evvenia.pulllistview.PullToRefreshBase;

/**
 * 下拉刷新、上拉（或滑到底部）加载更多的ListView。
 * getRefreshableView() gives the ListView inside; setHasMoreData(false) shows "no more data" in
 * the scroll-load footer and stops loading on scroll.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {

	/**
	 * Assigned in createRefreshableView; methods that read it rely on the base class having
	 * already created the view.
	 */
	private ListView mListView;

	/** 滑到底部自动加载时，ListView底部的加载提示 */
	private LoadingLayout mLoadMoreFooterLayout;

	/**
	 * Starts true; while false, onScrollStateChanged never starts loading and the footer shows
	 * NO_MORE_DATA.
	 */
	private boolean mHasMoreData = true;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullLoadEnabled(false);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		mListView = new ListView(context);
		mListView.setOnScrollListener(this);
		return mListView;
	}

	/**
	 * 设置是否还有更多数据
	 *
	 * @param hasMoreData true 表示还有更多，false 表示已经加载到最后
	 */
	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
		// The footer exists only after scroll loading has been enabled once; before that only the
		// flag is stored, and it is applied when the footer is created.
		if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.setState(hasMoreData ? State.RESET : State.NO_MORE_DATA);
		}
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		if (scrollLoadEnabled) {
			// Created only once and never removed; disabling scroll loading hides it with GONE
			// instead. Passing false as the last addFooterView argument makes the footer not
			// selectable.
			if (mLoadMoreFooterLayout == null) {
				mLoadMoreFooterLayout = new LoadingLayout(getContext(), false);
				mListView.addFooterView(mLoadMoreFooterLayout, null, false);
			}
			mLoadMoreFooterLayout.setVisibility(View.VISIBLE);
			mLoadMoreFooterLayout.setState(mHasMoreData ? State.RESET : State.NO_MORE_DATA);
		} else if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void startLoading() {
		super.startLoading();
		if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.setState(State.REFRESHING);
		}
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.setState(mHasMoreData ? State.RESET : State.NO_MORE_DATA);
		}
	}

	@Override
	protected boolean isReadyForPullDown() {
		final Adapter adapter = mListView.getAdapter();
		// With no adapter, no items or no laid-out rows there is nothing to scroll, so the list
		// counts as ready for a pull.
		if (adapter == null || adapter.isEmpty() || mListView.getChildCount() == 0) {
			return true;
		}
		// Ready only when the first row is at position 0 and its top edge is not above the
		// padding, that is, the list is scrolled fully up.
		return mListView.getFirstVisiblePosition() == 0
				&& mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		final Adapter adapter = mListView.getAdapter();
		if (adapter == null || adapter.isEmpty() || mListView.getChildCount() == 0) {
			return true;
		}
		final int lastItemPosition = adapter.getCount() - 1;
		final int lastVisiblePosition = mListView.getLastVisiblePosition();
		// Accepts the last or second-to-last adapter position; the adapter count includes the
		// footer once one is added. Example: count 21 gives lastItemPosition 20, so a last visible
		// position of 19 or 20 goes on to the bottom-edge check.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			View lastVisibleChild = mListView.getChildAt(mListView.getChildCount() - 1);
			return lastVisibleChild != null && lastVisibleChild.getBottom() <= mListView.getBottom();
		}
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部时加载更多
		if (isScrollLoadEnabled() && mHasMoreData && !isPullLoading() && !isPullRefreshing()
				&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& isReadyForPullUp()) {
			// Both IDLE and FLING count, so a fling that reaches the end starts loading without
			// waiting for it to stop; the pull flags keep a second load from starting while one
			// runs.
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
