/*
 * Shows a banner or notice detail page in a web view with a progress bar, and lets it be shared.
 * The launching intent supplies either a serialized HomeBannerInfo under "data" or loose "id",
 * "title" and "share_image" extras. In the second case the page URL is built from Constants.
 * initView runs only after one of these branches has filled mTitle and mUrl. The share click
 * reuses the same fields, and onDestroy tears the web view down.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.telvidor.base.BaseActivity;
import com.telvidor.bean.HomeBannerInfo;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.manager.ShareManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

/**
 * 公告详情页
 */
public class BannerDetailsActivity extends BaseActivity {


    private HomeBannerInfo mData;
    private String mTitle;
    private String imageUrl;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branner_details);
        CommonUtils.setStatuColor(this);

        initData();

    }

    private void initData() {
        // getExtras() is used without a check, so the activity must be started with extras. A
        // serialized banner wins; the loose extras are read only when "data" is absent.
        if ((getIntent().getExtras().getSerializable("data") != null) && (getIntent().getExtras().getSerializable("data") != "")) {
            mData = (HomeBannerInfo) getIntent().getExtras().getSerializable("data");

            id = mData.getId();
            mTitle = mData.getTitle();
            mUrl = mData.getBanner_detail_url();
            imageUrl = mData.getImage_url();

            initView();

        } else if ((getIntent().getStringExtra("id") != null) && (getIntent().getStringExtra("id") != "")) {
            id = getIntent().getStringExtra("id");
            mTitle = getIntent().getStringExtra("title");
            imageUrl = getIntent().getStringExtra("share_image");
            // The id is appended last, so for id "42" the URL is Constants.url, then
            // Constants.bannerdetail, then "42".
            mUrl=Constants.url+ Constants.bannerdetail+id;



            initView();
        }


    }


    private void initView() {


        initTitlBar(mTitle, true, true);

        mWebView = (ProgressWebView) findViewById(R.id.wv_news_details);
        mWebView.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
        mWebView.loadUrl(mUrl);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bar_complite:
                // Shares the id, title, image and URL chosen in initData, passing mTitle twice.
                ShareManager.getManager().share(this, id,"3", mTitle, mTitle, imageUrl, mUrl);
                break;
        }
    }

    private String mUrl;

    private ProgressWebView mWebView;


    @Override
    protected void onDestroy() {
        // mWebView stays null when neither initData branch matched, because initView then never
        // ran.
        if (mWebView != null) {
            // Child views are removed before destroy() so the web view is released while detached
            // from its content.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }


}
