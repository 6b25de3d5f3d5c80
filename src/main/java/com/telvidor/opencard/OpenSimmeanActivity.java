/*
 * Shows a fixed SIM card explanation page whose only control is the back button in the title bar.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * sim 卡说明 界面
 *
 */
public class OpenSimmeanActivity extends BaseActivity implements
		OnClickListener {
	TextView bartext;

	ImageView back, complete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simmean);
		CommonUtils.setStatuColor(this);
		init();
	}

	private void init() {
		bartext = (TextView) findViewById(R.id.bar_text);

		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("SIM卡说明");
		back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only back registers this listener, so any click it receives closes the page.
		finish();
		// overridePendingTransition takes effect when called right after finish(); 0 gives no
		// enter animation for the screen beneath, and activity_close animates this one out.
		overridePendingTransition(0, R.anim.activity_close);// 退出的动画效果
	}
}
