/*
 * Shows the restaurant's web page by loading the URL supplied by the host
 * RestaurantlDetailActivity into a ProgressWebView, which is given pbGo as its progress bar. The
 * page is loaded once, when the view is first inflated; later onCreateView calls reuse the root
 * and only rebind its views. After each page finishes loading, the web view's layout is reset to
 * full width and content-wrapping height.
 */
package com.telvidor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RestaurantlDetailActivity;

public class FragmentRestaurantWeb extends ViewPagerFragment {
    Unbinder unbinder;
    View rootView;
    @BindView(R.id.wv_news_details)
    ProgressWebView mWebView;
    @BindView(R.id.pb_go)
    ProgressBar pbGo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            // Rebinds the reused root, because onDestroyView unbinds but keeps rootView.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    public void initView() {
        // Does nothing while detached; the cast requires the host to be a
        // RestaurantlDetailActivity.
        if (getActivity() != null) {
            mWebView.getSettings();
            mWebView.setProgressbar(pbGo);
            mWebView.loadUrl(((RestaurantlDetailActivity) getActivity()).getUrl());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    return super.shouldOverrideUrlLoading(webView, s);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    webView.getContentHeight();
                    // The cast requires the web view's parent to be a LinearLayout; the params end
                    // as MATCH_PARENT width and WRAP_CONTENT height and are applied again after
                    // every finished page.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.height = (int) (webView.getContentHeight() * webView.getScale());
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(layoutParams);

                }
            });
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept, so the next onCreateView reuses it without reloading the page.
        unbinder.unbind();
    }
}
