/*
 * Shows a web page whose address comes from the "url" intent extra, in a ProgressWebView that
 * drives the pb_go progress bar. onCreate sets the layout and binds the annotated fields through
 * ButterKnife, and only then does initView load the page.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.ProgressWebView;

public class WebActivity extends BaseActivity {
	@BindView(R.id.wv_news_details)
	ProgressWebView wvNewsDetails;
	@BindView(R.id.pb_go)
	ProgressBar pbGo;
	private String mUrl;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branner_details);
		ButterKnife.bind(this);
        initView();
    }

	private void initView() {
		mUrl = getIntent().getStringExtra("url");
		initTitlBar("", true, false);
		wvNewsDetails=(ProgressWebView)findViewById(R.id.wv_news_details);
		wvNewsDetails.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
		wvNewsDetails.loadUrl(mUrl);
	}
}
