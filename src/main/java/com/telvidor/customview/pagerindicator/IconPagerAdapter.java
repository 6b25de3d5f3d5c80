package com.telvidor.customview.pagerindicator;

/**
 * Implemented by a pager adapter to provide a drawable icon for each page.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	// From PagerAdapter
	int getCount();
}
