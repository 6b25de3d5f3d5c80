/*
 * Loads the page given by the "url" extra in a WebView with JavaScript on, showing the "title"
 * extra in the bar. A spinning image covers the screen until the page finishes, then the WebView
 * is shown. The WebView's pause, resume and destroy follow the activity's lifecycle.
 */
package com.telvidor.opencard;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    WebView web;// 充值WebView加载
    LinearLayout layout;// 加动画
    ImageView animation;// 动画图片
    private Animation mRotateAnimation;
    String url;// 连接地址
    TextView bartext;
    ImageView back, complete;
    String title;// 标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        CommonUtils.setStatuColor(this);
        this.intent();
        this.init();
    }

    private void intent() {
        // The activity must be started with extras; without them, b is null and reading url fails.
        Bundle b = getIntent().getExtras();
        url = b.getString("url");
        title = b.getString("title");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the page's processing paused in onPause.
        web.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        web.onPause();

    }

    /**
     * One cycle of 720 degrees lasts 10000 ms, which is two full turns every ten seconds at
     * constant speed.
     */
    static final int ROTATION_ANIMATION_DURATION = 10000;
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    private void init() {
        this.back = (ImageView) findViewById(R.id.bar_back);
        this.complete = (ImageView) findViewById(R.id.bar_complite);
        this.bartext = (TextView) findViewById(R.id.bar_text);
        back.setOnClickListener(this);
        complete.setVisibility(View.INVISIBLE);
        bartext.setText(title);
        web = (WebView) this.findViewById(R.id.recharge_webview);
        layout = (LinearLayout) this.findViewById(R.id.recharge_linear);
        animation = (ImageView) this.findViewById(R.id.recharge_animationimage);
        // Pivots at the image's centre (0.5 of its own width and height).
        mRotateAnimation = new RotateAnimation(0, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        // Repeats without end until onPageFinished clears the animation.
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        animation.startAnimation(mRotateAnimation);
        web.loadUrl(url);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Swaps the spinner layout for the WebView once the page has loaded.
                layout.setVisibility(View.GONE);
                web.setVisibility(View.VISIBLE);
                animation.clearAnimation();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling stops the page from loading after a certificate error, and the shared
                // progress dialog is closed.
                handler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();
            }


        });
    }

    @Override
    public void onClick(View v) {
        // Only the back view registers this listener, so any click here closes the screen.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity is destroyed.
        web.destroy();
    }
}
