package com.evvenia.pulllistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部或上拉加载的底部：一行提示文字，头部再加一行最后更新时间。
 * The view is built in code and is always getContentSize() pixels high.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout
{
	private final boolean mIsHeader;

	private final TextView mHintView;

	private final TextView mTimeView;

	private final int mContentSize;

	private State mState = State.NONE;

	public LoadingLayout(Context context, boolean isHeader)
	{
		super(context);
		mIsHeader = isHeader;
		mContentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				context.getResources().getDisplayMetrics());

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		mHintView = new TextView(context);
		mHintView.setTextColor(Color.DKGRAY);
		mHintView.setGravity(Gravity.CENTER);
		mTimeView = new TextView(context);
		mTimeView.setTextColor(Color.GRAY);
		mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTimeView.setGravity(Gravity.CENTER);
		mTimeView.setVisibility(GONE);
		content.addView(mHintView);
		content.addView(mTimeView);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mContentSize));
		setState(State.RESET);
	}

	/**
	 * 设置最后更新的时间文字（只在头部显示）
	 */
	public void setLastUpdatedLabel(CharSequence label)
	{
		mTimeView.setText(label);
		mTimeView.setVisibility(mIsHeader && label != null && label.length() > 0 ? VISIBLE : GONE);
	}

	@Override
	public void onPull(float scale)
	{
	}

	@Override
	public State getState()
	{
		return mState;
	}

	@Override
	public void setState(State state)
	{
		if (mState == state)
		{
			return;
		}
		mState = state;
		switch (state)
		{
		case RELEASE_TO_REFRESH:
			mHintView.setText(mIsHeader ? "松开后刷新" : "松开后加载");
			break;
		case REFRESHING:
		case LOADING:
			mHintView.setText(mIsHeader ? "正在刷新..." : "正在加载...");
			break;
		case NO_MORE_DATA:
			mHintView.setText("没有更多数据了");
			break;
		default:
			mHintView.setText(mIsHeader ? "下拉可以刷新" : "上拉加载更多");
			break;
		}
	}

	@Override
	public int getContentSize()
	{
		return mContentSize;
	}
}
