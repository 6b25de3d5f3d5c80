/*
 * Pages through a fixed array of fragments in array order; FragmentPagerAdapter asks getItem only
 * for a page it has no stored fragment for, and a null array gives no pages.
 */
package com.telvidor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page a fragment, in array order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }
}
