/*
 * Shows the contract plan fee details page in a WebView. It sets up the title bar, enables
 * JavaScript and blocks network images, then loads a URL made by joining two Constants values.
 * Images are allowed again once the page finishes. If a certificate error occurs, the load is
 * cancelled.
 */
package com.telvidor.opencard;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvidor.base.BaseActivity;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

/**
 * @description: 签约套餐资费明细
 */

public class ContractComboDetailActivity extends BaseActivity {

    /**
     * Set in initView; the anonymous WebViewClient reads it to make the view visible when a page
     * finishes.
     */
    WebView wv_contract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks up wv_contract by
        // id in this layout.
        setContentView(R.layout.activity_contract_combo);
        CommonUtils.setStatuColor(this);
        initTitlBar("资费明细", true, false);
        initView();
    }

    private void initView() {
        wv_contract = (WebView) findViewById(R.id.wv_contract);
        WebSettings webSettings = wv_contract.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 加载时暂不加载图片
        webSettings.setBlockNetworkImage(true);
        // The client is attached later in this same call, before the UI thread can deliver any
        // page callback for this load.
        wv_contract.loadUrl(Constants.url + Constants.contractcombo_url);
        wv_contract.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Refers to the same WebSettings object as webSettings; the client below captures it so
        // onPageFinished can lift the image block.
        WebSettings settings = wv_contract.getSettings();
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptEnabled(true);

        wv_contract.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                wv_contract.setVisibility(View.VISIBLE);
                // 网页加载完成后恢复加载图片
                settings.setBlockNetworkImage(false);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
                ProgressBarMannager.getInstance().dismissLoading();//销毁加载条
            }
        });
    }
}
