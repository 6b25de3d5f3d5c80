/*
 * Offers a single button that copies a string supplied by the caller under the "copy" extra to the
 * system clipboard as plain text, then closes the screen.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class DialogCopyActivity extends BaseActivity implements View.OnClickListener{
	TextView copy;
	LinearLayout layout;
	String copystring;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copydialog);
		CommonUtils.setStatuColor(DialogCopyActivity.this);
		copy=(TextView)findViewById(R.id.copydialog_cancle);
		layout=(LinearLayout)findViewById(R.id.copydialog_layout);
		// An empty listener makes the dialog body clickable, so taps on it are consumed there.
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		copy.setOnClickListener(this);
		intent();
	}
	private void intent(){
		Bundle bundle=getIntent().getExtras();
		copystring=bundle.getString("copy");
		
	}
	/**
	 * The copy button is the only view using this listener, so any click here copies copystring
	 * and finishes.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		cmb.setPrimaryClip(ClipData.newPlainText ("simple text", copystring));
		finish();
	}

}
