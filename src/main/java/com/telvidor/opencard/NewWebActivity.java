package com.telvidor.opencard;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.tool.CommonUtils;

/**
 * Shows the page of the "url" extra under the title of the "title" extra. Links clicked on the
 * page open in the same view, so a form page (publish info, help pages) stays in the app.
 */
public class NewWebActivity extends BaseActivity {
    private ProgressWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branner_details);
        CommonUtils.setStatuColor(this);
        String title = getIntent().getStringExtra("title");
        initTitlBar(title == null ? "" : title, true, false);
        mWebView = (ProgressWebView) findViewById(R.id.wv_news_details);
        mWebView.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened here before it closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
