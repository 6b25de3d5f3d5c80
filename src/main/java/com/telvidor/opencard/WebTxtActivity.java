/*
 * Displays one of two fixed web pages in a WebView, picking the URL from the "type" intent extra
 * before init() builds the screen. init() configures the WebView settings and sets a client that
 * unblocks network images once a page finishes. It also sets a chrome client whose file-chooser
 * callbacks all go to SelectFile. SelectFile stores the page's upload callback in uploadMsg and
 * opens an image picker; onActivityResult then hands the picked Uri, or null, back to the page and
 * clears the field. onDestroy blanks and detaches the WebView before destroying it.
 */
package com.telvidor.opencard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.common.FileChromeClient;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;

public class WebTxtActivity extends BaseActivity {

	private WebView webView;
	private String weburl;
	ImageView iv_back;
	TextView tv_title;
	private String mType;
	/**
	 * Pending upload callback from the page; set by SelectFile, then answered and cleared in
	 * onActivityResult when the FILE_SELECT_CODE result arrives.
	 */
	ValueCallback<Uri> uploadMsg;
	/**
	 * Request code given to startActivityForResult; onActivityResult answers the page only when it
	 * sees this value.
	 */
	private static final int FILE_SELECT_CODE = 5;
	private static final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;

	/* 刷新动画 */
	static final int ROTATION_ANIMATION_DURATION = 10000;
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	private RotateAnimation mRotateAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mType = intent.getStringExtra("type");
		setContentView(R.layout.activity_paybyeourbankcard);
		// Case-insensitive, with the literal on the left, so a null extra cannot throw: null or
		// any value other than "yingsi" goes to intent() and the second URL.
		if ("yingsi".equalsIgnoreCase(mType)) {
			weburl = "http://oss.appvendor.example/static/userprotocol.html";
		}else {
			intent();
		}
		// Must run after weburl is set, because init() ends with loadUrl(weburl).
		init();
	}

	/**
	 * Sets the default URL used whenever the type extra does not match.
	 */
	private void intent() {
		weburl = "http://www.appvendor.example/home/tos/tos";
	}
	
	 // 选择文件的回调方法
    private void SelectFile(ValueCallback<Uri> uploadMsg2) {
        // Kept so onActivityResult can answer this callback once the picker returns.
        this.uploadMsg = uploadMsg2;// 进行赋值
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME filter limits the picker to images, and CATEGORY_OPENABLE asks for content that
        // can be opened as a stream.
        intent.setType("image/*");// 选择图片
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
        	// Wrapped in a chooser so the user picks among installed handlers; if there are none,
        	// the catch shows a toast and no activity result follows.
        	startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"),FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ToastManager.getInstance().show(this, "没有找到文件管理器", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_SELECT_CODE && uploadMsg != null) {
            // A cancelled pick, a non-OK result or missing data gives null, which tells the page
            // no file was chosen; for example, backing out of the picker gives RESULT_CANCELED,
            // then null.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            uploadMsg.onReceiveValue(result);
            // Cleared so a later result with the same request code is not delivered to a callback
            // that already received its value.
            uploadMsg = null;
        }
    }
	
	private void init() {
		iv_back = (ImageView) findViewById(R.id.webpay_bar_back);
		tv_title = (TextView) findViewById(R.id.webpay_bar_text);

		// addMyActi
		EvveNiaApplication.addmyActivity(this);
		EvveNiaApplication.SetWebpayD(this);

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title is the same whichever URL was chosen.
		tv_title.setText("使用条款");
		webView = (WebView) findViewById(R.id.pay_webview);
		// Rotates from 0 to 720 degrees about the view centre, repeating forever with a linear
		// pace over 10000 ms, which is two full turns every 10 seconds.
		mRotateAnimation = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateAnimation.setFillAfter(true);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		
		final WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// 使页面支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 等待页面加载完了后加载图片
		webSettings.setBlockNetworkImage(true);
		webSettings.setJavaScriptEnabled(true);
		// 设置允许File访问
		webSettings.setAllowFileAccess(true);
		//设置支持缩放    
       webSettings.setBuiltInZoomControls(true);  
		
		// Wide viewport plus overview mode scale the page to the screen width; zoom is enabled,
		// but the on-screen zoom buttons are hidden.
		webSettings.setUseWideViewPort(true);
		//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
		// 在本程序中打开网页，而不会询问是否用其他应用程序打开网页
		webView.setWebViewClient(new WebViewClient() {
			/**
			 * 当WebView完成页面加载时，回调该方法
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				// 等页面加载完后再加载图片
				webView.setVisibility(View.VISIBLE);
				// Lifts the image block set during setup, so network images load only after the
				// page has finished.
				webSettings.setBlockNetworkImage(false);
			}
			
			 @Override
	            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	                // Cancels the load on any certificate error and dismisses the shared loading
	                // indicator.
	                handler.cancel(); // Android默认的处理方式
	                ProgressBarMannager.getInstance().dismissLoading();
	            }

		});

		// Passing true also clears disk-cached files, so the page is fetched fresh on each visit.
		webView.clearCache(true);
		
		// All three openFileChooser overloads go to SelectFile and ignore the acceptType and
		// capture arguments, so the picker always asks for images.
		webView.setWebChromeClient(new FileChromeClient(new WebChromeClient()) {
			
	        @Override
	        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
	            SelectFile(uploadMsg);
	        }

	        @Override
	        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
	            SelectFile(uploadMsg);
	        }

	        @Override
	        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
	            SelectFile(uploadMsg);
	        }
	});
		 // Loads the URL chosen in onCreate.
		 webView.loadUrl(weburl);
	}
	
	

	@Override
	public void onBackPressed() {
		// Back always closes the activity instead of stepping back through the WebView's history.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // 释放资源
        if (webView != null) {
            // Loads empty content first so the current page stops before the view is detached and
            // destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();


            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the check above skip any second teardown.
            webView = null;
        }
	}

	
	
	
}
