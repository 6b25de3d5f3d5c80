/*
 * Listens to the bound ViewPager and mirrors its adapter as a row of TabView children inside a
 * horizontally scrolling LinearLayout. setViewPager registers this view as a page-change listener
 * and builds the tabs through notifyDataSetChanged. Tab clicks and setCurrentItem move the pager
 * and select the tab, while onPageSelected follows swipes. The selected look comes from each
 * child's selected flag, and page callbacks are passed on to the optional mListener after the
 * indicator handles them.
 */
package com.telvidor.customview.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.opencard.R;

/**
 * ViewPager 上面的标签栏：每页一个标签（adapter 的 getPageTitle，IconPagerAdapter 还有图标），
 * 选中的标签是主题色并带下划线。点标签翻到那一页，翻页时选中对应的标签并滚动到可见。
 * 页面变化也转给 setOnPageChangeListener 设置的监听器。
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	/** 标签不超过这个数时平分宽度 */
	private static final int MAX_FILL_TABS = 5;

	/**
	 * The only direct child of this scroll view; tabs are added and removed here.
	 */
	private final LinearLayout mTabLayout;

	private ViewPager mViewPager;

	private ViewPager.OnPageChangeListener mListener;

	private int mSelectedTabIndex;

	/**
	 * Shared by all tabs; each TabView carries its own page index.
	 */
	private final OnClickListener mTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			TabView tabView = (TabView) view;
			setCurrentItem(tabView.mIndex);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill viewport lets the inner row stretch to the full width, which equal-weight tabs need
		// when there are only a few.
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again is a no-op, so the listener is not added twice.
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		// An adapter is required because notifyDataSetChanged reads its count and titles.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		view.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// The pager is bound first, then moved; setCurrentItem throws if no pager is bound.
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mSelectedTabIndex = item;
		// Setting the pager's item also triggers onPageSelected when the page actually changes,
		// which selects the same tab again.
		mViewPager.setCurrentItem(item);
		selectTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch, so it must be called again after the adapter's pages
		// change, and it needs a bound pager.
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			int iconResId = iconAdapter != null ? iconAdapter.getIconResId(i) : 0;
			// Null titles become empty text. With five or fewer pages, each tab gets weight 1 and
			// width 0 and they share the row equally; with more, tabs wrap their text and the row
			// scrolls.
			addTab(i, title == null ? "" : title, iconResId, count <= MAX_FILL_TABS);
		}
		// Clamps the stored index after pages are removed; with zero pages it becomes -1.
		if (mSelectedTabIndex >= count) {
			mSelectedTabIndex = count - 1;
		}
		// Selection follows the pager's current item, not mSelectedTabIndex.
		selectTab(mViewPager.getCurrentItem());
		requestLayout();
	}

	private void addTab(int index, CharSequence text, int iconResId, boolean fill) {
		TabView tabView = new TabView(getContext());
		tabView.mIndex = index;
		tabView.setFocusable(true);
		tabView.setOnClickListener(mTabClickListener);
		tabView.setText(text);
		if (iconResId != 0) {
			// The icon is placed on the left of the text at its intrinsic size; 0 means no icon.
			tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		LinearLayout.LayoutParams lp = fill
				? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
				: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
		mTabLayout.addView(tabView, lp);
	}

	private void selectTab(int item) {
		final int tabCount = mTabLayout.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			final View child = mTabLayout.getChildAt(i);
			// Every tab is updated so that only the matching one is selected; an index outside the
			// range selects none.
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				animateToTab(child);
			}
		}
	}

	/** 让选中的标签滚到中间 */
	private void animateToTab(final View tabView) {
		// Posted so the scroll runs after layout, when the tab's left edge and width are known.
		post(new Runnable() {
			@Override
			public void run() {
				// Centers the tab: for example, view width 720 and a tab at left 900 with width
				// 200 give 900 - 260 = 640; smoothScrollTo clamps this to the scrollable range.
				int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
				smoothScrollTo(scrollPos, 0);
			}
		});
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes reach the tab bar only through this callback.
		mSelectedTabIndex = position;
		selectTab(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	/**
	 * 一个标签：选中时文字是主题色，下面画一条主题色的线
	 */
	private class TabView extends TextView {
		private int mIndex;
		private final Paint mLinePaint = new Paint();
		private final int mThemeColor;

		public TabView(Context context) {
			super(context);
			// The theme color is read once per tab and used for both the selected text and the
			// underline.
			mThemeColor = context.getResources().getColor(R.color.Theme_Color);
			mLinePaint.setColor(mThemeColor);
			setGravity(Gravity.CENTER);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			setPadding(pad, 0, pad, 0);
			setSingleLine(true);
			setTextColor(Color.DKGRAY);
		}

		@Override
		public void setSelected(boolean selected) {
			super.setSelected(selected);
			// Text color follows the selected flag, so selectTab alone updates the look.
			setTextColor(selected ? mThemeColor : Color.DKGRAY);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (isSelected()) {
				// A 2 dp bar across the full width at the bottom edge, drawn only for the selected
				// tab.
				float lineHeight = 2 * getResources().getDisplayMetrics().density;
				canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), mLinePaint);
			}
		}
	}
}
