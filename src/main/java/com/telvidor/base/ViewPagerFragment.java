package com.telvidor.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the fragments shown as ViewPager pages. A pager adapter tells each page whether it is the
 * one on screen through setUserVisibleHint; this class turns that into onFragmentVisibleChange, and
 * also reports a page that is already the visible one when its view is first made.
 * Subclasses keep their inflated view in rootView, so the view is built only once.
 */
public class ViewPagerFragment extends Fragment {

    /**
     * The page's view, cached by the subclass's onCreateView.
     */
    protected View rootView;

    /**
     * True while the fragment has a view, between onViewCreated and onDestroyView.
     */
    private boolean hasCreateView;

    /**
     * True after onFragmentVisibleChange(true) until the page is reported hidden again.
     */
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only stored; onViewCreated reports it.
        if (!hasCreateView) {
            return;
        }
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasCreateView = true;
        // A page that was made visible before its view existed loads now.
        if (getUserVisibleHint() && !isFragmentVisible) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * Called with true when the page becomes the visible one, and with false when it stops being
     * visible.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

}
