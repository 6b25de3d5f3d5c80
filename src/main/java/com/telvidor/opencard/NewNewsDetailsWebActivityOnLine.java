/*
 * Shows one article in a web view and handles sharing, commenting and in-page navigation for it.
 * initData reads the article id and flag from the launching intent and requests the article
 * details. A successful response stores the page URL, share fields and comment count, starts a
 * background page fetch for the share text, then calls initView to wire the views and load the
 * page. Tapping the inline comment field opens a popup editor whose commit posts the comment and
 * bumps the displayed count. The guide overlay and the comment editor share mPopupWindow, so
 * dismiss calls act on whichever popup was created last.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.tencent.smtt.sdk.WebViewClient;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ArtilDetailMSG;
import com.telvidor.bean.ISpre;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.customview.ProgressWebView.LetfRightListener;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

@SuppressWarnings("ALL")
public class NewNewsDetailsWebActivityOnLine extends BaseActivity implements
		OnFocusChangeListener, OnDismissListener, TextWatcher,
		OnKeyListener, LetfRightListener {


	/**
	 * What codes that JsInteration puts on the messages it posts to mHandler.
	 */
	private final int COMMENT = 0;
	private final int LIKE = 1;
	public static int SHARE_FLAG = 0;
	private ProgressWebView mWebView;
	/**
	 * On a message with what 5, reruns initData and then initView. Messages with any other what
	 * code are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 5) {
				initData();
				initView();
			}
		}
	};

	JSONObject mData;

	private String mUrl;

	private LinearLayout mRootView;

	/**
	 * Holds either the full-screen guide overlay or the comment editor popup, whichever was built
	 * most recently. Commit callbacks and the guide's dismiss button both act on this field.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * The popup's edit box. It is set only after onFocusChange has built the popup, and both
	 * commitComment and afterTextChanged read it.
	 */
	private EditText mPopContentView;

	private Button mCommitView;

	private LinearLayout mOperatingView;

	private EditText mCommentView;
	/**
	 * Its text is parsed with Integer.parseInt after a comment is committed and in
	 * onActivityResult, so it must always hold a plain decimal integer.
	 */
	private TextView mCommentNumber;

	/**
	 * Taken from the intent extra "id" and sent as article_id in every request and to the comment
	 * screens.
	 */
	private String mNewsID;

	private int mCommentsNum;
	private String mTitle = "友闻";

	/**
	 * Taken from the intent extra "flag". 0 keeps the share button, and any other value hides
	 * ib_share.
	 */
	private int mFlag = 0;

	private String mShareIcon;

	private String mShareTitle;

	private String mShareUrl;
	/**
	 * Filled by the background thread in initData, so it stays null until that fetch completes.
	 */
	private String mShareContent;

	/**
	 * Preference key. Writing false to it records that the user dismissed the guide.
	 */
	private String GUIDE_NEWS_FLAG = "show_guide_news";

	private SharedPreferences mSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views. initData only queues the request,
		// and the views are wired when its response arrives.
		setContentView(R.layout.activity_new_news_details_web);
		CommonUtils.setStatuColor(this);
		initData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Both share buttons send the same payload, with the article id as a string and a fixed
		// type "1".
		case R.id.ib_share:
			ShareManager.getManager().share(this,
					"" + mNewsID, "1", mShareTitle,
					mShareContent, mShareIcon, mShareUrl);
			break;
		case R.id.bar_complite:
			ShareManager.getManager().share(this,
					"" + mNewsID, "1", mShareTitle,
					mShareContent, mShareIcon, mShareUrl);
			break;
		case R.id.ib_show_comment:
			Intent intent = new Intent(this, NewCommentActivityOnLine.class);
			intent.putExtra("id", mNewsID);
			// Request code 0. The result is handled in onActivityResult, which checks only the
			// result code.
			this.startActivityForResult(intent, 0);
			break;
		case R.id.bt_commit_comment:
			if (CommonUtils.isLogin()) {
				commitComment();
			} else {
				startActivity(new Intent(this, UserLoginActivity.class));
			}
			break;
		case R.id.ib_i_konw:
			mSp.edit().putBoolean(GUIDE_NEWS_FLAG, false).commit();
			mPopupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 updates the count. If the "commentNum" extra is missing, the
		// current shown value is reparsed, so "12" stays 12.
		if (resultCode == 100) {
			int commentNum = data.getIntExtra("commentNum",
					Integer.parseInt(mCommentNumber.getText().toString()));
			mCommentNumber.setText(commentNum + "");
		}
	}

	private void commitComment() {
		// The same timestamp is sent as "time" and used to build "key", so the two values in one
		// request always match.
		long time = System.currentTimeMillis();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", CommonUtils.getUerID());
		params.put("comment_content", mPopContentView.getText().toString());
		params.put("article_id", mNewsID);
		params.put("time", time + "");
		params.put("key", CommonUtils.getKey(time));
		// Both callbacks below hide this loading indicator and dismiss the popup, so neither
		// outcome leaves them on screen.
		ProgressBarMannager.getInstance().showLoading(this);
		EvveNiaApplication.get().getEvveNiaApi().commitComment(params, new Listener<ISpre>() {

			@Override
			public void onResponse(ISpre response) {
				ToastManager.getInstance().show(NewNewsDetailsWebActivityOnLine.this,
						response.getMsg(), Toast.LENGTH_SHORT);
				// Reloads the page and raises the local counter by one instead of refetching it,
				// so "7" becomes "8".
				mWebView.reload();
				mCommentNumber.setText(Integer.parseInt(mCommentNumber
						.getText().toString()) + 1 + "");
				ProgressBarMannager.getInstance().dismissLoading();
				mPopupWindow.dismiss();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				mPopupWindow.dismiss();
				ToastManager.getInstance().show(NewNewsDetailsWebActivityOnLine.this,
						"提交评论失败", Toast.LENGTH_SHORT);
			}
		});
	}

	boolean onLine = true;

	/**
	 * 初始化资讯详情数据
	 */
	private void initData() {
		// onLine starts true. When it is false, views are wired without any request, and mUrl, the
		// share fields and the count keep their current values.
		if (!onLine) {
			initView();
		}else{
			mFlag =  getIntent().getIntExtra("flag", 0);
			Map<String, String> params = new HashMap<String, String>();
			mNewsID = getIntent().getStringExtra("id");
			params.put("article_id", mNewsID);
			getEvveNiaApi().getArtilDetail(params,
					new Listener<ArtilDetailMSG>() {

						@Override
						public void onResponse(final ArtilDetailMSG articleDetail) {
							// When result is false nothing further happens, so initView never runs
							// for this response.
							if (articleDetail.result) {
								mUrl = articleDetail.data.article_url;
								mShareIcon = articleDetail.data.previewImage;
								mShareTitle = articleDetail.data.title;
								mShareUrl = articleDetail.data.content_share;
								mCommentsNum = articleDetail.data.comments_count;
								new Thread(){
									@Override
									public void run() {
										try {
											Document doc = Jsoup.connect(articleDetail.data.content).get();
											String text = doc.body().getElementById("content").text();
											// Runs off the main thread because
											// Jsoup.connect().get() does network I/O. Keeps at
											// most the first 20 characters as share text, so a
											// 50-character body gives 20 and an 8-character body
											// gives 8. On any error mShareContent keeps its
											// previous value.
											mShareContent = text.substring(0, Math.min(20, text.length()));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}.start();
								// initView runs right after the thread starts, so the page loads
								// while the share text may still be downloading.
								initView();
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Any request failure closes the screen.
							finish();
						}
					});
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("article_id", mNewsID);
		params.put("uuid", CommonUtils.getUuid());
		if (CommonUtils.isLogin()) {
			params.put("user_id", CommonUtils.getUerID());
		}
		

		mSp = getSharedPreferences("remember", MODE_PRIVATE);
	}

	/**
	 * Builds a full-screen, focusable overlay showing the guide image. Its ib_i_konw button routes
	 * to onClick, which stores the flag and dismisses mPopupWindow.
	 */
	private void showGuidePopupWindow() {
		View contentView = View.inflate(this, R.layout.guide_layout, null);
		ImageView guide = (ImageView) contentView.findViewById(R.id.iv_guide);
		guide.setImageResource(R.drawable.new_guide);
		contentView.findViewById(R.id.ib_i_konw).setOnClickListener(this);
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		CommonUtils.addScreenBg(mPopupWindow, this);
		mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,
				0, 0);
	}
   
	private void initView() {
		// Flag 0 builds the title bar with its share action. Other values build it without that
		// action and also hide ib_share.
		if (mFlag == 0) {
			initTitlBar(mTitle, true, true);
		} else {
			initTitlBar(mTitle, true, false);
			findViewById(R.id.ib_share).setVisibility(View.GONE);
		}
		mWebView = (ProgressWebView) findViewById(R.id.wv_news_details);
		ProgressBar pb_go = (ProgressBar) findViewById(R.id.pb_go);
		mWebView.setProgressbar(pb_go);
		mCommentNumber = (TextView) findViewById(R.id.tv_comment_number);
		mCommentView = (EditText) findViewById(R.id.et_comment);
		// Focusing this inline field opens the popup editor through onFocusChange.
		mCommentView.setOnFocusChangeListener(this);
		mWebView.setOnLeftRightListener(this);
		findViewById(R.id.ib_share).setOnClickListener(this);
		findViewById(R.id.ib_show_comment).setOnClickListener(this);
		mOperatingView = (LinearLayout) findViewById(R.id.ll_operating);
		mRootView = (LinearLayout) findViewById(R.id.ll_root);
		mCommentNumber.setVisibility(View.VISIBLE);
		mCommentNumber.setText(mCommentsNum + "");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
				Intent intent = new Intent(NewNewsDetailsWebActivityOnLine.this, NewWebActivity.class);
				intent.putExtra("title", "填写发布信息");
				// The checks run in order and the first match wins. The rest of the link is
				// dropped, so a link containing "/recruit/used/" opens Constants.url +
				// "/recruit/used/" in NewWebActivity and stays out of this view.
				if (s.contains("/recruit/find_job/")) {
					intent.putExtra("url", Constants.url + "/recruit/find_job/");
					startActivity(intent);
					return true;
				} else if (s.contains("/recruit/recruit/")) {
					intent.putExtra("url", Constants.url + "/recruit/recruit/");
					startActivity(intent);
					return true;
				} else if (s.contains("/recruit/used/")) {
					intent.putExtra("url", Constants.url + "/recruit/used/");
					startActivity(intent);
					return true;
				} else if (s.contains("/recruit/transfer/")) {
					intent.putExtra("url", Constants.url + "/recruit/transfer/");
					startActivity(intent);
					return true;
				} else if (s.contains("/recruit/others/")) {
					intent.putExtra("url", Constants.url + "/recruit/others/");
					startActivity(intent);
					return true;
				}
				// Links that match no recruit path load through the default client behavior.
				return super.shouldOverrideUrlLoading(webView, s);
			}

			@Override
			public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
				// On any certificate error the load is cancelled and the loading indicator is
				// hidden.
				sslErrorHandler.cancel();
				ProgressBarMannager.getInstance().dismissLoading();
			}
		});
		// Routes key presses to onKey so the back key walks the page history first.
		mWebView.setOnKeyListener(this);
		mWebView.loadUrl(mUrl);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs only when focus is gained. Each time it builds a new popup and replaces
		// mPopupWindow.
		if (hasFocus) {
			// Hides the bottom operating bar while the editor is open. onDismiss shows it again.
			mOperatingView.setVisibility(View.GONE);
			View contentView = View.inflate(this,
					R.layout.input_comment_layout, null);
			mPopupWindow = new PopupWindow(contentView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			mPopContentView = (EditText) contentView
					.findViewById(R.id.et_comment_content);
			mPopContentView.addTextChangedListener(this);
			mCommitView = (Button) contentView
					.findViewById(R.id.bt_commit_comment);
			mCommitView.setOnClickListener(this);
			mPopContentView.setFocusable(true);
			mPopContentView.setFocusableInTouchMode(true);
			// Moves focus into the popup's own edit box so typing goes there and not to the inline
			// field.
			mPopContentView.requestFocus();
			mPopupWindow.setTouchable(true);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.translucent)));
			// Lets the window resize for the keyboard so the editor is not covered by it.
			mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Toggles the soft keyboard so it appears together with the popup.
			im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			mPopupWindow.setOnDismissListener(this);
		}
	}

	@Override
	public void onDismiss() {
		mOperatingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// TextUtils.isEmpty checks length only, so a single space still enables the commit button.
		if (TextUtils.isEmpty(mPopContentView.getText())) {
			mCommitView.setEnabled(false);
		} else {
			mCommitView.setEnabled(true);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts only on ACTION_DOWN so one press steps back once. Returning false lets the
		// activity's onBackPressed run when there is no page history.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
		}
		return false;
	}

	/**
	 * Called by ProgressWebView's left gesture. It goes back one page if possible and otherwise
	 * closes the screen.
	 */
	@Override
	public void left() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void right() {
		Intent intent = new Intent(this, NewCommentActivity.class);
		intent.putExtra("id", mNewsID);
		// Request code 1. onActivityResult ignores the request code, so result code 100 from this
		// screen also updates the count.
		this.startActivityForResult(intent, 1);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// When EvveNiaApplication.OnLINE is false, back returns to StartActivity instead of just
		// closing this screen.
		if (!EvveNiaApplication.OnLINE) {
			startActivity(new Intent(this, StartActivity.class));
			finish();
		} else {
			finish();
		}
	}

	public class JsInteration {
		/**
		 * 获取评论数量
		 */
		@JavascriptInterface
		public void getCommentsNumber(String object) {
			android.os.Message msg = android.os.Message.obtain();
			msg.what = COMMENT;
			msg.obj = object;
			mHandler.sendMessage(msg);
		}

		/**
		 * 获取点赞数量
		 */
		@JavascriptInterface
		public void getLikeNumber(String object) {
			android.os.Message msg = android.os.Message.obtain();
			msg.what = LIKE;
			msg.obj = object;
			mHandler.sendMessage(msg);
		}
		
	}
}
