/*
 * Shows a web page for a travel detail screen in a ProgressWebView, loading the URL supplied by
 * the hosting TravelDetailActivity. onCreateView inflates and binds the layout once and calls
 * initView, which links the progress bar, starts the load and installs a WebViewClient. When a
 * page finishes, the client resizes the WebView to the page's content height, so the whole page is
 * laid out at full length. onDestroyView releases the binding made in onCreateView.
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
import com.telvidor.opencard.TravelDetailActivity;

public class FragmentTravelWeb extends ViewPagerFragment {
    @BindView(R.id.wv_news_details)
    ProgressWebView mWebView;
    @BindView(R.id.pb_go)
    ProgressBar pbGo;
    Unbinder unbinder;

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and loaded only on the first call. Later calls rebind the cached root
        // without reloading the page.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_web,null);
            unbinder = ButterKnife.bind(this,rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this,rootView);
        }
        return rootView;
    }

    public int getHeight(){
        // Adds a fixed 200 pixels to the WebView's current laid-out height, so 1500 becomes 1700;
        // it reads mWebView, so the view must be bound.
        return mWebView.getHeight()+200;
    }

    public void initView(){
            if (getActivity() == null){
                return;
            }
        mWebView.getSettings();
        mWebView.setProgressbar(pbGo);
        // The cast requires the host to be a TravelDetailActivity.
        mWebView.loadUrl(((TravelDetailActivity)getActivity()).getUrl());
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning the default result keeps the WebView's default handling of navigation.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                webView.getContentHeight();

                int height;
                // The cast needs the WebView's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) webView.getLayoutParams();

                // 按网页内容高度撑开WebView
                height = (int) (webView.getContentHeight() * webView.getScale());
                // For example, a content height of 800 at scale 2.0 gives 1600 pixels, and any
                // fractional part is truncated by the int cast.
                layoutParams.height = height;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                webView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
