/*
 * Shows a web page from the "url" extra under a title bar taken from the "title" extra, with a
 * spinning image while the page loads. onCreate reads the extras, starts the load and the
 * rotation, then installs a WebViewClient that swaps the loading layout for the WebView once a
 * page finishes, and cancels the load on an SSL error.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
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

import com.telvidor.base.BaseActivity;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;

public class EmbassyNewsActivity extends BaseActivity {

	private WebView embassy_wbview;
    /**
     * Each cycle turns 720 degrees in 10 seconds at constant speed, which is 72 degrees per
     * second, and repeats until the animation is cleared.
     */
    static final int ROTATION_ANIMATION_DURATION = 10000;
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	private String url;
    private ImageView animation;
    private RotateAnimation mRotateAnimation;
    private LinearLayout layout;
    private String title;
    
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embassy_news);
		CommonUtils.setStatuColor(this);
		// Must run before initTitlBar and loadUrl, which use the fields it fills.
		intent();
		initTitlBar(title, true, false);
		embassy_wbview = (WebView) findViewById(R.id.embassy_wbview);
		embassy_wbview.loadUrl(url);
        layout = (LinearLayout) findViewById(R.id.new_linear);
        animation = (ImageView) findViewById(R.id.new_animationimage);
        // The pivot is the image's own centre (0.5, 0.5 relative to itself), so the image spins in
        // place.
        mRotateAnimation=new RotateAnimation(0.0f, 720.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
         /*
         * 动画时间
         */
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
         /*
         * 重复次数
         */
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        animation.startAnimation(mRotateAnimation);
		//允许javascript脚本
		embassy_wbview.getSettings().setJavaScriptEnabled(true);
		embassy_wbview.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				// Swaps the spinner layout for the page; clearAnimation stops the endless
				// rotation.
				layout.setVisibility(View.GONE);
				embassy_wbview.setVisibility(View.VISIBLE);
				animation.clearAnimation();
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling stops the page from loading over the failed SSL connection, and the
				// shared progress indicator is dismissed so no loading overlay stays on screen.
				handler.cancel();
				ProgressBarMannager.getInstance().dismissLoading();
			}
		});
	}

    private void intent() {
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        title = extras.getString("title");
    }

}
