package com.telvidor.customview.pagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A PagerIndicator is responsible for showing visually which page is the currently active one.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Bind the indicator to a ViewPager.
	 * @param view
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager. currentItem will be set as currently selected.
	 * @param view
	 * @param initialPosition
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * <p>
	 * Set the current page of both the ViewPager and indicator.
	 * </p>
	 * <p>
	 * This must be used if you need to set the page before the views are drawn on screen (e.g., default start page).
	 * </p>
	 * 
	 * @param item
	 */
	public void setCurrentItem(int item);

	/**
	 * Set an additional listener that will receive callbacks. This is useful when you can't control how the delegate is
	 * registered to the ViewPager.
	 * 
	 * @param listener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the ViewPager data in the adapter changed.
	 */
	public void notifyDataSetChanged();

}
