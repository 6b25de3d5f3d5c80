/*
 * Shows a banner's detail page in a WebView behind a spinning placeholder, adding sharing and, for
 * type "3", a sign-up button. onCreate calls Intent() to read the extras, and that method also
 * sets up the sign-up button through showbytype; onCreate then builds the title bar, animation and
 * WebView and loads Constants.url plus the detail path. File inputs on the page reach SelectFile,
 * which stores the callback in uploadMsg and starts a picker; onActivityResult later passes the
 * chosen Uri to that callback. Sign-up either saves the banner details to the "istologin"
 * preferences and opens login, or opens BaoMingActivity with user and banner data.
 */
package com.telvidor.opencard;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.common.FileChromeClient;
import com.telvidor.customview.CustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

public class AdwardsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout btn_submitandshare;
	private Button btn_subands;
	private CustomDialog.Builder builder;
	private boolean ishowing = false;
	/**
	 * Image path from the "pre_image" extra, appended to Constants.url when sharing and saved
	 * before login.
	 */
	private String iamge_url;
	private SharedPreferences sp;
	private int banner_id;
	private String user_id;
	private LinearLayout layout;
	/**
	 * The "istologin" preferences, where pending sign-up data is written before the login screen
	 * opens.
	 */
	SharedPreferences msp;
	DialogInterface dia;
	private ImageView animation;
	private RotateAnimation mRotateAnimation;
	/**
	 * Linear interpolation keeps the spin at a constant speed: 720 degrees per 10000 ms is 72
	 * degrees per second.
	 */
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	static final int ROTATION_ANIMATION_DURATION = 10000;
	private View share_popu;
	LinearLayout ly_pop, ly_share, ly_shope;
	/**
	 * When true at sign-up, ly_pop is hidden and the flag reset before BaoMingActivity opens.
	 */
	boolean posisshow = false;
	private String type;
	 /**
	  * 5 marks the file chooser and 3 the gallery pick; 1 equals the literal that onActivityResult
	  * checks first.
	  */
	 private final static int FILE_SELECT_CODE = 5;
	 private static final int REQUEST_CODE_SELECT_PIC_GALLERY = 3;
	 private static final int REQUEST_CODE_SELECT_PIC_MOD = 1;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adwards_detail);
		CommonUtils.setStatuColor(this);
		 Log.i("show<<<<", "AdwardsDetailActivity");
		EvveNiaApplication.SetADWS(this);
		EvveNiaApplication.exitadd(this);
		btn_submitandshare = (LinearLayout) findViewById(R.id.ly_adwardwedtail_submitandshare);
		btn_subands = (Button) findViewById(R.id.btn_adwardwedtail_submitandshare);
		
		ly_pop = (LinearLayout) findViewById(R.id.ly_adward_pop);
		ly_share = (LinearLayout) findViewById(R.id.ly_adpopwindow_share);
		ly_shope = (LinearLayout) findViewById(R.id.ly_adpopwind_infoshop);
		RelativeLayout rl_adwards=(RelativeLayout) findViewById(R.id.rl_adwards);
		rl_adwards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ly_pop.setVisibility(View.GONE);
				posisshow = false;
			}
		});
		msp = this.getSharedPreferences("istologin",MODE_PRIVATE);
		
		// Must come before initTitlBar, which needs title; it also calls showbytype, which uses
		// the two button views found above.
		Intent();
		initTitlBar(title, true, true);
		getComplete().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		webView = (WebView) findViewById(R.id.ad_webview);
		animation = (ImageView) findViewById(R.id.ad_animationimage);
		layout = (LinearLayout) findViewById(R.id.new_linear);
		// Rotates about its own center and, repeating forever, keeps spinning until onPageFinished
		// clears the animation.
		mRotateAnimation = new RotateAnimation(0, +720, // 顺时针旋转720度
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f
				);
		mRotateAnimation.setFillAfter(true); // 保持旋转后效果
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		animation.startAnimation(mRotateAnimation);
		final WebSettings webSettings = webView.getSettings(); // Obtain the
																// settings
																// object
																// first.

		// set before the URL is loaded.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setJavaScriptEnabled(true);
		// Network images are blocked while the page loads and unblocked in onPageFinished, so text
		// can render first.
		webSettings.setBlockNetworkImage(true);
		webView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ly_pop.setVisibility(View.GONE);
				posisshow = true;
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// When a page finishes, the placeholder layout is hidden, the WebView is shown,
				// the spinner is stopped and images are allowed.
				layout.setVisibility(View.GONE);

				webView.setVisibility(View.VISIBLE);
				animation.clearAnimation();
				webSettings.setBlockNetworkImage(false);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// On any SSL error the load is cancelled rather than continued, and the loading
				// indicator is dismissed.
				handler.cancel();
				ProgressBarMannager.getInstance().dismissLoading();
			}
		});// 设置通知逻辑，即webview的视图控制
		webView.clearCache(true);
		// The three openFileChooser overloads cover the different callback signatures and all pass
		// the callback to SelectFile.
		webView.setWebChromeClient(new FileChromeClient(new WebChromeClient()) {  
			 
			@Override
	    	public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType, String capture) {  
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
		// A missing detail extra is concatenated as the text "null" after Constants.url.
		webView.loadUrl(Constants.url + banner_detail_url);
	}

	 @Override
	    public void onResume() {
	        super.onResume();
	        if(builder!=null&&ishowing){
	        		builder.create().dismiss();
	        }
	    }

	 /**
	  * The callback is stored so onActivityResult can answer it; the chooser offers only openable
	  * image content, and if no app can handle it a toast is shown and the callback gets no
	  * answer.
	  */
	 private void SelectFile(ValueCallback<Uri> uploadMsg) {
		 this.uploadMsg = uploadMsg;  
		 Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
	        
	        fileIntent.setType("image/*");  
	        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);  
	        try {
	        	//打开另外的activity
	        	startActivityForResult(Intent.createChooser(fileIntent, "选择一个文件上传"),FILE_SELECT_CODE);
	        	return;
	        } catch (ActivityNotFoundException ex) {
	        	 ToastManager.getInstance().show(this,"没有找到文件管理器",Toast.LENGTH_SHORT);
	        	return;
	        }
	        
	 }

	 @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {  
	        // Request codes other than 1 deliver a picker result: codes 3 and 5 pass the returned
	        // data Uri, or null plus a toast when no intent came back; only a successful code 5
	        // clears uploadMsg.
	        if (requestCode != 1) {  
	            if (requestCode == REQUEST_CODE_SELECT_PIC_GALLERY) {  
	                if (intent != null) {  
	                    uploadMsg.onReceiveValue(intent.getData());  
	                } else {  
	                    uploadMsg.onReceiveValue(null);  
	                    ToastManager.getInstance().show(ctx,"请重新选择照片",Toast.LENGTH_SHORT);
	                }  
	            }else if(requestCode == FILE_SELECT_CODE){
	            	if (intent != null) {
	                	uploadMsg.onReceiveValue(intent.getData());  
	                    uploadMsg = null;
	            	} else {  
	                    uploadMsg.onReceiveValue(null);  
	                    ToastManager.getInstance().show(ctx,"请重新选择文件",Toast.LENGTH_SHORT);
	                }  
	        	}
	            return;  
	        }  

	        // For request code 1, result code 1 opens a chooser for any file type, 2 opens a
	        // gallery pick under code 3, and any other result does nothing.
	        if (resultCode == 1) {  
	        	Intent fileIntent =  new Intent(Intent.ACTION_GET_CONTENT);  
	        fileIntent.setType("*/*");  
	        fileIntent.addCategory(Intent.CATEGORY_OPENABLE); 
	        try {
	        	startActivityForResult(Intent.createChooser(fileIntent, "选择一个文件上传"), FILE_SELECT_CODE);
	        	return;
	        } catch (ActivityNotFoundException ex) {
	        	 ToastManager.getInstance().show(this,"没有找到文件管理器",Toast.LENGTH_SHORT);
	        	return;
	        }
	  
	        } else if (resultCode == 2) {  
	        	 Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);  
		            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
		                    "image/*");  
		            startActivityForResult(galleryIntent, REQUEST_CODE_SELECT_PIC_GALLERY);  
	         
	        }  
	    }  

	private void Intent() {
		banner_detail_url = getIntent().getStringExtra("banner_detail_url");
		iamge_url = getIntent().getStringExtra("pre_image");
		title = getIntent().getStringExtra("title");
		// Callers put the id as an int or as a String.
		Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("banner_id");
		// Reading through get() and toString() lets both forms parse, e.g. 42 and "42" both give
		// 42; no extras at all give 0, and non-numeric text makes parseInt throw
		// NumberFormatException.
		banner_id = id == null ? 0 : Integer.parseInt(id.toString());
		type = getIntent().getStringExtra("type");
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// Read once here from the "config" preferences, defaulting to an empty string.
		user_id = sp.getString("uid", "");
		showbytype(type);
	}

	private void showbytype(String type) {
		// Only type "3" shows and wires the sign-up button; every other type hides it.
		if (type.equals("3")) {
			btn_submitandshare.setVisibility(View.VISIBLE);
			btn_subands.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				// The uid is read again at click time, so a login finished after this screen
				// opened is seen; an empty uid means not logged in.
				if (sp.getString("uid", "").equals("")||user_id==null) {
					// The banner fields are saved with istologin set to true, and commit writes
					// them synchronously before the login screen starts.
					SharedPreferences.Editor editor=msp.edit();
					editor.putBoolean("istologin", true);
					editor.putString("title", title);
					editor.putString("iamge_url", iamge_url);
					editor.putString("banner_detail_url", banner_detail_url);
					editor.putInt("banner_id", banner_id);
					editor.commit();
					ishowing = false;
					Intent intent2 = new Intent(AdwardsDetailActivity.this, UserLoginActivity.class);
					startActivity(intent2);
				} else {
					if(posisshow){
						ly_pop.setVisibility(View.GONE);
						posisshow = false;
					}
					
					Intent intent2 = new Intent(AdwardsDetailActivity.this, BaoMingActivity.class);
					intent2.putExtra("user_id", sp.getString("uid", ""));
					intent2.putExtra("banner_id", banner_id);
					intent2.putExtra("title", title);
					// This reads the "pre_image" extra again, the same source that filled
					// iamge_url.
					intent2.putExtra("iamge_url", getIntent().getStringExtra("pre_image"));
					intent2.putExtra("url", banner_detail_url);
					startActivity(intent2);
				}
				} 
			
			});

		} else {
			btn_submitandshare.setVisibility(View.GONE);

		}
	}

	/**
	 * Passes banner_id as text, the literal "3", the title twice, and full image and page URLs
	 * built on Constants.url.
	 */
	private void showShare() {
		ShareManager.getManager().share(this, banner_id + "", "3", title,
				title, Constants.url + iamge_url,
				Constants.url + banner_detail_url);
	}

	@Override
	public void onClick(View arg0) {
		// Hides the popup and clears posisshow, like the outside-area tap in onCreate.
		ly_pop.setVisibility(View.GONE);
		posisshow = false;
	}

	String title;
	String banner_detail_url;
	ValueCallback<Uri> uploadMsg;
	WebView webView;

	@Override
	public void onBackPressed() {
		// finish runs before the default back handling; both close this activity.
		this.finish();
		super.onBackPressed();
	}

}
