/*
 * Shows a screen of service entries. onCreate sets the status bar colours on API 21 and above,
 * then calls initView, which looks up the rows and the back button and sends all their clicks to
 * this activity's onClick. onClick switches on the view id. Most rows open another activity with a
 * slide transition, and the back button finishes. The support row builds a centred popup whose
 * kefu and del images also send clicks to onClick. mPopup keeps the most recently built popup so
 * that the del case can dismiss it.
 */
package com.telvidor.opencard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.base.BaseActivity;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.WaveViewF5;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SelectPhoneDialogUtil;

public class YouyiMoreServerActivity extends BaseActivity{
	private LinearLayout mJiaofei;
	private LinearLayout mZaixiankefu;
	private LinearLayout mYuyinxinxiang;
	private LinearLayout mYinyeting;
	private LinearLayout mWangluoshezhi;
	private LinearLayout mShebei;
	private LinearLayout mChangjianwenti;
	private WaveViewF5 mWavingView;
	private ImageButton mBack;
	
	/**
	 * Holds the latest support popup. It is replaced on every click of the support row and read by
	 * the del case to dismiss it.
	 */
	private PopupWindow mPopup;
	private ImageView iv_qrcode;
	/**
	 * These views live inside the popup layout and are looked up only when it is inflated, so they
	 * stay null until the support row has been clicked.
	 */
	private ImageView kefu,del;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youyi_more_server);

		// Two separate ImmersionBar chains run here: the first sets the white bar colour and the
		// second switches to dark icons, so the text stays readable on white.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ImmersionBar.with(this).statusBarColor(R.color.white).init();// 设置页面状态栏颜色
			ImmersionBar.with(this).statusBarDarkFont(true).init();// 设置页面状态栏字体颜色
		}

		initView();
		
	}
	private void initView() {
    	mJiaofei=(LinearLayout) findViewById(R.id.more_server_jiaofei);
    	mZaixiankefu=(LinearLayout) findViewById(R.id.more_server_zaixiankefu);
    	mBack=(ImageButton) findViewById(R.id.more_server_back);
    	mWangluoshezhi=(LinearLayout) findViewById(R.id.more_server_wangluoshezhi);
    	mYuyinxinxiang=(LinearLayout) findViewById(R.id.more_server_yuyinxinxiang);
    	mYinyeting=(LinearLayout) findViewById(R.id.more_server_yinyeting);
    	mShebei=(LinearLayout) findViewById(R.id.more_server_shebei);
    	mChangjianwenti=(LinearLayout) findViewById(R.id.more_server_changjianwenti);
    	mWavingView=(WaveViewF5) findViewById(R.id.waving_view);

    	// Each view passes this activity as its listener, so every click funnels into onClick's
    	// switch on the view id. A new clickable row needs both a listener here and a case there.
    	mJiaofei.setOnClickListener(this);
    	mZaixiankefu.setOnClickListener(this);
    	mWangluoshezhi.setOnClickListener(this);
    	mYuyinxinxiang.setOnClickListener(this);
    	mYinyeting.setOnClickListener(this);
    	mShebei.setOnClickListener(this);
    	mChangjianwenti.setOnClickListener(this);
    	mBack.setOnClickListener(this);
    	
    	mWavingView.setOnWaveAnimationListener(new WaveViewF5.OnWaveAnimationListener() {
			
			@Override
			public void OnWaveAnimation(float y, float step) {
			}
		});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.more_server_jiaofei:
			startActivity(new Intent(this,JiaofeiYouyiActivity.class));
			// overridePendingTransition must come right after startActivity so that it applies to
			// this transition and not a later one.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_server_zaixiankefu:
			// The layout is inflated with no parent, so the popup's WRAP_CONTENT size decides how
			// large it is.
			View contentView = LayoutInflater.from(this).inflate(R.layout.kefu_popup, null);
			mPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			CommonUtils.addScreenBg(mPopup, this);
			// A non-null background together with focusable lets touches outside the popup and the
			// back key close it.
			mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mPopup.setFocusable(true);
			iv_qrcode = (ImageView) contentView.findViewById(R.id.iv_qrcode);
			kefu = (ImageView) contentView.findViewById(R.id.kefu);
			del = (ImageView) contentView.findViewById(R.id.del);
			// Both popup images reuse this activity's onClick and are handled by the R.id.kefu and
			// R.id.del cases below.
			kefu.setOnClickListener(this);
			del.setOnClickListener(this);
			iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// A long press writes a fixed plain-text clip to the clipboard and reads it
					// back, and the toast appears only when the read-back text matches. Returning
					// false leaves the long press unconsumed.
					ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
					cm.setPrimaryClip(ClipData.newPlainText("Label", "sampleaccount"));
					if (cm.getText().toString().equals("sampleaccount")) {
						ToastManager.getInstance().show(YouyiMoreServerActivity.this,"拷贝成功",Toast.LENGTH_SHORT);
					}
					return false;
				}
			});
			// The popup is anchored to the decor view with zero offsets, so it sits in the middle
			// of the window.
			mPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.more_server_yuyinxinxiang:
			startActivity(new Intent(this,VoiceMailActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_server_wangluoshezhi:
			startActivity(new Intent(this,IntentSetActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_server_shebei:
			startActivity(new Intent(this,AssistantActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_server_yinyeting:
			startActivity(new Intent(this,MobileOfficeActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_server_changjianwenti:
			startActivity(new Intent(this,HelpListActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_server_back:
			finish();
			break;
		case R.id.kefu:
			// Hands a fixed, comma-separated number string to SelectPhoneDialogUtil's shared
			// instance to show its dialog.
			SelectPhoneDialogUtil.getInstance(YouyiMoreServerActivity.this).showPhoneDialog("12345,912345678");
			break;
		case R.id.del:
			// del exists only after a popup has been built, but the null check still guards the
			// dismiss.
			if (mPopup!=null) {
				mPopup.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
