package com.evvenia.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenia.pulllistview.ILoadingLayout.State;

/**
 * 下拉刷新、上拉加载的基类。
 * <p>
 * A vertical layout of header, refreshable view and footer. The header and footer sit outside
 * the visible area (negative padding); pulling scrolls this layout so that one of them shows.
 * Releasing past the header's (footer's) height starts a refresh (load) and calls the listener;
 * the caller ends it with onPullDownRefreshComplete() (onPullUpRefreshComplete()).
 *
 * @param <T> the refreshable view, e.g. a ListView
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
	/**
	 * 刷新和加载更多的回调
	 */
	public interface OnRefreshListener<V extends View>
	{
		/**
		 * 下拉松手后刷新
		 */
		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/**
		 * 上拉松手后加载更多
		 */
		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** 拉动的距离是手指移动距离的 1/OFFSET_RADIO */
	private static final float OFFSET_RADIO = 2.5f;

	private OnRefreshListener<T> mRefreshListener;

	private LoadingLayout mHeaderLayout;

	private LoadingLayout mFooterLayout;

	private int mHeaderHeight;

	private int mFooterHeight;

	private boolean mPullRefreshEnabled = true;

	private boolean mPullLoadEnabled = false;

	private boolean mScrollLoadEnabled = false;

	private boolean mIsHandledTouchEvent = false;

	private int mTouchSlop;

	private float mLastMotionY = -1;

	private State mPullDownState = State.NONE;

	private State mPullUpState = State.NONE;

	T mRefreshableView;

	public PullToRefreshBase(Context context)
	{
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);

		addView(mHeaderLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mHeaderHeight = mHeaderLayout.getContentSize();
		mFooterHeight = mFooterLayout.getContentSize();
		// 头部和底部放在可见区域之外
		setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), -mFooterHeight);
	}

	/**
	 * 创建可以刷新的View
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 是否已经到了顶部，可以下拉刷新
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * 是否已经到了底部，可以上拉加载
	 */
	protected abstract boolean isReadyForPullUp();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// 可刷新的View和本布局一样高，头部和底部在它的上下两边
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableView.getLayoutParams();
		if (lp.height != h)
		{
			lp.height = h;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					requestLayout();
				}
			});
		}
	}

	public T getRefreshableView()
	{
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener)
	{
		mRefreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled)
	{
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public boolean isPullRefreshEnabled()
	{
		return mPullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled)
	{
		mPullLoadEnabled = pullLoadEnabled;
	}

	public boolean isPullLoadEnabled()
	{
		return mPullLoadEnabled && !mScrollLoadEnabled;
	}

	/**
	 * 滑动到底部时自动加载更多（由子类实现底部的显示）
	 */
	public void setScrollLoadEnabled(boolean scrollLoadEnabled)
	{
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled()
	{
		return mScrollLoadEnabled;
	}

	/**
	 * 设置最后更新的时间文字
	 */
	public void setLastUpdatedLabel(CharSequence label)
	{
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	public boolean isPullRefreshing()
	{
		return mPullDownState == State.REFRESHING;
	}

	public boolean isPullLoading()
	{
		return mPullUpState == State.REFRESHING;
	}

	/**
	 * 下拉刷新结束：头部收回
	 */
	public void onPullDownRefreshComplete()
	{
		if (isPullRefreshing())
		{
			mPullDownState = State.RESET;
			mHeaderLayout.setState(State.RESET);
			scrollTo(0, 0);
		}
	}

	/**
	 * 上拉加载结束：底部收回
	 */
	public void onPullUpRefreshComplete()
	{
		if (isPullLoading())
		{
			mPullUpState = State.RESET;
			mFooterLayout.setState(State.RESET);
			scrollTo(0, 0);
		}
	}

	/**
	 * 开始刷新，就像用户下拉后松手一样
	 *
	 * @param smoothScroll 是否平滑滚动（这里直接显示头部）
	 * @param delayMillis 延迟的毫秒数
	 */
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis)
	{
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startRefreshing();
			}
		}, delayMillis);
	}

	protected void startRefreshing()
	{
		if (isPullRefreshing())
		{
			return;
		}
		mPullDownState = State.REFRESHING;
		mHeaderLayout.setState(State.REFRESHING);
		scrollTo(0, -mHeaderHeight);
		if (mRefreshListener != null)
		{
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	protected void startLoading()
	{
		if (isPullLoading())
		{
			return;
		}
		mPullUpState = State.REFRESHING;
		mFooterLayout.setState(State.REFRESHING);
		if (!mScrollLoadEnabled)
		{
			scrollTo(0, mFooterHeight);
		}
		if (mRefreshListener != null)
		{
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (!isEnabled() || (!isPullRefreshEnabled() && !isPullLoadEnabled()))
		{
			return false;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
		{
			mIsHandledTouchEvent = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN)
		{
			mLastMotionY = event.getY();
			mIsHandledTouchEvent = false;
		}
		else if (action == MotionEvent.ACTION_MOVE)
		{
			final float deltaY = event.getY() - mLastMotionY;
			if (Math.abs(deltaY) > mTouchSlop || getScrollY() != 0)
			{
				if (isPullRefreshEnabled() && isReadyForPullDown())
				{
					// 已经显示了头部，或者在顶部向下拉
					mIsHandledTouchEvent = getScrollY() < 0 || deltaY > 0.5f;
				}
				else if (isPullLoadEnabled() && isReadyForPullUp())
				{
					mIsHandledTouchEvent = getScrollY() > 0 || deltaY < -0.5f;
				}
				if (mIsHandledTouchEvent)
				{
					// 把事件交给可刷新的View，让它取消自己的按下状态
					mRefreshableView.onTouchEvent(event);
				}
			}
		}
		return mIsHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = ev.getY();
			mIsHandledTouchEvent = false;
			return true;

		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getY() - mLastMotionY;
			mLastMotionY = ev.getY();
			if (isPullRefreshEnabled() && isReadyForPullDown() && getScrollY() <= 0)
			{
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				mIsHandledTouchEvent = true;
				return true;
			}
			if (isPullLoadEnabled() && isReadyForPullUp() && getScrollY() >= 0)
			{
				pullFooterLayout(deltaY / OFFSET_RADIO);
				mIsHandledTouchEvent = true;
				return true;
			}
			mIsHandledTouchEvent = false;
			return false;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (!mIsHandledTouchEvent)
			{
				return false;
			}
			mIsHandledTouchEvent = false;
			if (getScrollY() < 0)
			{
				if (mPullDownState == State.RELEASE_TO_REFRESH)
				{
					startRefreshing();
				}
				else if (!isPullRefreshing())
				{
					mPullDownState = State.RESET;
					mHeaderLayout.setState(State.RESET);
					scrollTo(0, 0);
				}
				else
				{
					scrollTo(0, -mHeaderHeight);
				}
			}
			else if (getScrollY() > 0)
			{
				if (mPullUpState == State.RELEASE_TO_REFRESH)
				{
					startLoading();
				}
				else if (!isPullLoading())
				{
					mPullUpState = State.RESET;
					mFooterLayout.setState(State.RESET);
					scrollTo(0, 0);
				}
				else
				{
					scrollTo(0, mFooterHeight);
				}
			}
			return true;

		default:
			return false;
		}
	}

	/**
	 * 拉动头部：delta 大于 0 时向下拉
	 */
	private void pullHeaderLayout(float delta)
	{
		int scrollY = (int) Math.min(0, getScrollY() - delta);
		scrollTo(0, scrollY);
		mHeaderLayout.onPull(Math.abs(scrollY) / (float) mHeaderHeight);
		if (!isPullRefreshing())
		{
			mPullDownState = Math.abs(scrollY) > mHeaderHeight ? State.RELEASE_TO_REFRESH
					: State.PULL_TO_REFRESH;
			mHeaderLayout.setState(mPullDownState);
		}
	}

	/**
	 * 拉动底部：delta 小于 0 时向上拉
	 */
	private void pullFooterLayout(float delta)
	{
		int scrollY = (int) Math.max(0, getScrollY() - delta);
		scrollTo(0, scrollY);
		mFooterLayout.onPull(scrollY / (float) mFooterHeight);
		if (!isPullLoading())
		{
			mPullUpState = scrollY > mFooterHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			mFooterLayout.setState(mPullUpState);
		}
	}
}
