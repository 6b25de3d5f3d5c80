/*
 * Shows a payment guide web page chosen by the address_flag extra, an index into the
 * PayGuideAddress string array that is appended to a fixed base url. Links open inside the same
 * WebView, a loading indicator covers each page load, and the back button finishes the screen.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

public class PayGuideWebActivity extends Activity implements View.OnClickListener {

    private WebView mGuideWebView ;
    private ProgressHUD progressHUD;
    private String[] mAddress;
    private int mAddressFlag ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_guide_web);
        CommonUtils.setStatuColor(this);
        // initData must come first, since initView reads mAddress and mAddressFlag to build the
        // url.
        initData();
        initView();

    }

    private void initView(){
        mGuideWebView = (WebView) findViewById( R.id.wv_guide );
        mGuideWebView.getSettings().setJavaScriptEnabled(true);
        // Example: a flag of 2 loads the base url followed by the third array entry.
        mGuideWebView.loadUrl(Constants.PAY_HELP_URL + mAddress[mAddressFlag]);
        mGuideWebView.setWebViewClient( new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading the url here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Certificate errors cancel the load and hide the indicator shown in
                // onPageStarted.
                handler.cancel();// Android默认的处理方式
                ProgressBarMannager.getInstance().dismissLoading();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ProgressBarMannager.getInstance().showLoading(PayGuideWebActivity.this);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        } );
    }

    private void initData(){
        findViewById( R.id.bar_back ).setOnClickListener( this );
        ((TextView)findViewById( R.id.bar_text )).setText("支付指引");
        // The right-hand bar button is hidden, leaving back as the only bar action.
        findViewById( R.id.bar_complite ).setVisibility(View.GONE);

        mAddress = getResources().getStringArray(R.array.PayGuideAddress);

        // A missing extra defaults to 0, the first guide page.
        mAddressFlag = getIntent().getIntExtra("address_flag",0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
