/*
 * Shows a remote detail page in a WebView under a title bar whose back button closes the screen.
 * onCreate calls intent() to choose a path from the extras, then init() puts Constants.url in
 * front of it, configures the view and loads the page. Network images stay blocked until the page
 * has finished loading. MyWebChromeClient moves an HTML5 full-screen view into
 * mFullscreenContainer and back. It shares mCustomView with the activity to know whether such a
 * view is already showing.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.customview.CustomWebView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.List;

public class InformationWebActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Custom WebView from the layout, bound in init(); onResume and onPause forward to it, so it
	 * must be set before the activity first resumes.
	 */
	CustomWebView web;
	ImageView back,complete;
	TextView  bartext;
	private FrameLayout mContentView;
	String url;
	private String item_id;
	/**
	 * Container that holds the full-screen view supplied by the page; mContentView is hidden while
	 * this is visible.
	 */
	private FrameLayout mFullscreenContainer;
	/**
	 * Full-screen view currently shown, or null; while it is non-null, further show requests are
	 * refused.
	 */
	private View mCustomView = null;
	private WebChromeClient myWebChromeClient;
	/**
	 * urlroot is the server base and urls the path appended to it, so url is their plain
	 * concatenation with no separator added between them.
	 */
	String urlroot;
	String urls;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webinformation);
		CommonUtils.setStatuColor(this);
		EvveNiaApplication.exitadd(this);
		intent();
		init();
	}

	/**
	 * Reads the launch extras, which must be present because getString is called on the bundle
	 * directly. A non-empty item_id overrides the url extra, e.g. item_id "42" gives the path
	 * /item_detail_description/id/42.
	 */
	private void intent() {
		Bundle b = getIntent().getExtras();
		urls = b.getString("url");
		item_id = b.getString("item_id");
		if (!TextUtils.isEmpty(item_id)){
			urls = "/item_detail_description/id/"+item_id;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void init() {
		//urls para concatenar
		urlroot = Constants.url;
		
		url = urlroot+urls;
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("图文详情");
		mFullscreenContainer = (FrameLayout) findViewById(R.id.fullscreen_custom_content);
		mContentView = (FrameLayout) findViewById(R.id.main_content);
		web =(CustomWebView) findViewById(R.id.informaiton_webview);
        WebSettings webSettings0 = web.getSettings();
		webSettings0.setJavaScriptEnabled(true);
		webSettings0.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings0.setPluginState(WebSettings.PluginState.ON);// 设置支持flash
		 webSettings0.setAllowFileAccess(true);
		webSettings0.setLoadWithOverviewMode(true);
		// Images are blocked for the first load and re-enabled only in onPageFinished below, so
		// text and layout render before pictures are fetched.
		webSettings0.setBlockNetworkImage(true);
		web.loadUrl(url);
		web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		final WebSettings	webSettings = web.getSettings();
		webSettings.setBlockNetworkImage(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web.setWebChromeClient(new MyWebChromeClient());
		// The anonymous client extends MyWebViewClient, so clicked links still load inside this
		// view.
		web.setWebViewClient(new MyWebViewClient(){

			@Override
			public void onPageFinished(WebView arg0, String arg1) {
				webSettings.setBlockNetworkImage(false);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Cancelling stops the page load on any certificate error, and the loading
				// indicator is dismissed so it does not stay on screen.
				handler.cancel();// Android默认的处理方式
				ProgressBarMannager.getInstance().dismissLoading();
			}

		});
	}

	/**
	 * Scans the installed packages for one fixed package name and returns true on the first match;
	 * it returns false when nothing matches or the list is empty.
	 */
	private boolean check() {
		PackageManager pm = this.getPackageManager();
		// 获取全部应用程序的信息
		List<PackageInfo> pinfo = pm.getInstalledPackages(PackageManager.GET_SERVICES);
		boolean flag = false;
		for (PackageInfo packageInfo : pinfo) {
			if ("com.adobe.flashplayer".equals(packageInfo.packageName) ) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	/**
	 * Parses the string form of the SDK level and returns 0 when it is not a number.
	 */
	public static int getPhoneAndroidSDK(){

		int version = 0;
		try {
			version = Integer.valueOf(android.os.Build.VERSION.SDK); 
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	class MyWebChromeClient extends WebChromeClient {
		/**
		 * Orientation saved when the full-screen view is shown; it starts as portrait and is
		 * replaced by the activity's current request on each show.
		 */
		private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		private WebChromeClient.CustomViewCallback mCustomViewCallback;

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
		{
			// The two-argument form goes through the three-argument one with the last saved
			// orientation, then lets the base class run.
			onShowCustomView(view, this.mOriginalOrientation,
					callback);
			super.onShowCustomView(view,
					callback);
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				WebChromeClient.CustomViewCallback callback) {
			// Only one full-screen view is allowed at a time: a second request is answered at once
			// as hidden, and the first view stays in place.
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			mCustomViewCallback = callback;
			mCustomView = view;
			mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			mFullscreenContainer.setVisibility(View.VISIBLE);
			mContentView.setVisibility(View.INVISIBLE);
			// Reads the activity's current requested orientation and applies it again, so showing
			// the view leaves the orientation unchanged.
			mOriginalOrientation = getRequestedOrientation();
			setRequestedOrientation(mOriginalOrientation);
		}

		@Override
		public void onHideCustomView() {
			// Normal content is made visible before the null check, so it is restored even when no
			// custom view was showing.
			mContentView.setVisibility(View.VISIBLE);
			if (mCustomView == null) {
				return;
			}
			mCustomView.setVisibility(View.GONE);
			mFullscreenContainer.removeView(mCustomView);
			// Clearing the field lets the next onShowCustomView succeed.
			mCustomView = null;
			mFullscreenContainer.setVisibility(View.GONE);
			try {
				// Exceptions from the page's callback are swallowed, so the orientation below is
				// still forced back to portrait.
				mCustomViewCallback.onCustomViewHidden();
			} catch (Exception e) {
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each clicked link inside this same view, then returns the base class result.
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the WebView pause and resume its own processing together with the activity.
		web.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		web.onPause();
	}

	@Override
	public void onClick(View view) {
		// Only the back button is registered with this listener, so every click closes the screen.
		InformationWebActivity.this.finish();
	}

}
