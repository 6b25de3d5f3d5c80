/*
 * Hosts a bank card payment page in a WebView that loads the url passed as the weburl extra, and
 * offers a payment guide popup. Image uploads requested by the page go through a system chooser,
 * and the pending ValueCallback is held in uploadMsg until onActivityResult hands back the picked
 * Uri or null. Back, whether the title bar button or the system key, opens CallBackWebPayActivity.
 * The guide popup lists radio options; picking one closes the popup and opens PayGuideWebActivity
 * with an index that selects the guide page.
 */
package com.telvidor.opencard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.common.FileChromeClient;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;

public class PayByEourBankCardActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    ImageView iv_back;
    TextView tv_title;
    private WebView webView;
    private PopupWindow mPayGuidePop;
    private ImageView mPayGuideView;

    /**
     * Request code that ties the chooser result to the upload callback in onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 5;
    private String weburl;
    private RotateAnimation mRotateAnimation;
    /**
     * A linear interpolator with a 10000 ms duration and 720 degrees per cycle gives a steady two
     * turns every ten seconds.
     */
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    static final int ROTATION_ANIMATION_DURATION = 10000;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paybyeourbankcard);
        CommonUtils.setStatuColor(this);

        // The url must be read before init, since init ends by loading it.
        intent();
        init();
    }

    private void intent() {
        weburl = getIntent().getStringExtra("weburl");
    }

    /**
     * Pending upload callback from the page. It is set when a chooser opens and cleared once
     * answered, so each callback gets a single value.
     */
    ValueCallback<Uri> uploadMsg;

    private static final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;

    /**
     * Only images are offered. If no app can handle the chooser, a toast is shown instead.
     */
    private void SelectFile(ValueCallback<Uri> uploadMsg2) {
        uploadMsg = uploadMsg2;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(i, "选择一个文件上传"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ToastManager.getInstance().show(this, "没有找到文件管理器", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_SELECT_CODE && uploadMsg != null) {
            // A cancelled pick or a missing result intent yields null, which is still delivered so
            // the page's file request gets an answer.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            uploadMsg.onReceiveValue(result);
            uploadMsg = null;
        }
    }

    private void init() {
        iv_back = (ImageView) this.findViewById(R.id.webpay_bar_back);
        tv_title = (TextView) this.findViewById(R.id.webpay_bar_text);
        mPayGuideView = (ImageView) findViewById(R.id.iv_guide);
        mPayGuideView.setOnClickListener( this );
        EvveNiaApplication.addmyActivity(this);
        EvveNiaApplication.SetWebpayD(this);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayByEourBankCardActivity.this, CallBackWebPayActivity.class));
            }
        });

        tv_title.setText("银行卡支付");

        webView = (WebView) findViewById(R.id.pay_webview);

        // Spins about its own centre from 0 to 720 degrees and restarts without end; fillAfter
        // keeps the last angle when it stops.
        mRotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        mRotateAnimation.setRepeatMode(RotateAnimation.RESTART);

        WebSettings webSettings = this.webView.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        // Network images stay blocked while the page loads, so text arrives first. onPageFinished
        // lifts the block and makes the WebView visible.
        webSettings.setBlockNetworkImage(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                webView.setVisibility(View.VISIBLE);
                webSettings.setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load and hides the loading indicator.
                handler.cancel();// Android默认的处理方式
                ProgressBarMannager.getInstance().dismissLoading();
            }

        });
        // Clearing the cache, disk files included, makes each visit fetch the page fresh.
        webView.clearCache(true);

        // Each openFileChooser overload, one per set of arguments a page can pass, goes through
        // SelectFile in the same way.
        webView.setWebChromeClient(new FileChromeClient(new WebChromeClient()) {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                SelectFile(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                SelectFile(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                SelectFile(uploadMsg);
            }

        });

        webView.loadUrl(weburl);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never finishes this activity by itself.
        startActivity(new Intent(PayByEourBankCardActivity.this, CallBackWebPayActivity.class));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.iv_guide:
                initPaymentGuidelines();
                break;
            case R.id.iv_close:
                // mPayGuidePop exists here because the close icon belongs to the popup view built
                // in initPaymentGuidelines.
                mPayGuidePop.dismiss();
                break;
        }
    }

    public void initPaymentGuidelines(){
        // Builds a new full-screen focusable popup on each tap. The transparent background
        // drawable lets back dismiss it.
        View popView = View.inflate(this, R.layout.pop_pay_guide_second, null);
        RadioGroup rgGuide = (RadioGroup) popView.findViewById(R.id.rg_guide);
        rgGuide.setOnCheckedChangeListener( this );
        popView.findViewById(R.id.iv_close).setOnClickListener( this );
        mPayGuidePop = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        mPayGuidePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPayGuidePop.showAtLocation((View) findViewById( R.id.ll_root ),Gravity.CENTER,0,0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rg_guide){
            int selectedRadioButtonID = group.getCheckedRadioButtonId();
            // Example: rb_third gives 2, the third entry of the guide address array. The first
            // button, or any unlisted id, leaves 0.
            int addressFlag = 0;
            switch (selectedRadioButtonID){
                case R.id.rb_second:
                    addressFlag = 1;
                    break;
                case R.id.rb_third:
                    addressFlag = 2;
                    break;
                case R.id.rb_fourth:
                    addressFlag = 3;
                    break;
                case R.id.rb_fifth:
                    addressFlag = 4;
                    break;
            }
            // The popup is closed before the guide screen starts, so returning shows the payment
            // page without it.
            mPayGuidePop.dismiss();
            Intent intent = new Intent(this,PayGuideWebActivity.class);
            intent.putExtra("address_flag",addressFlag);
            startActivity(intent);
        }
    }

}
