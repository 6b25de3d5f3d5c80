/*
 * Confirms a booking submitted from the card-opening flow. onCreate runs intent() before init()
 * because init() shows the phone number, prompt and booked and finished Beijing and Madrid
 * timestamps that intent() stored from the Intent extras. Each timestamp fills both a date view
 * and a time view. The screen offers no action besides leaving, and onClick simply finishes it.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.DateAndTime;
import com.telvidor.tool.Tool;

/**
 * 在开办那里提交完成的 预约预约界面
 */
public class OpenCordLoadActivity extends BaseActivity implements
		OnClickListener {
	// 返回
	ImageView back;
	// 标题
	TextView bartext;
	// 完成按钮
	ImageView complete;
	// 用户手机号
	TextView phone;
	// 北京，马德里的日期，时间
	TextView Bdate, Btime, Mdate, Mtime;
	// 北京，马德里的完成日期，时间
	TextView Boverdate, Bovertime, Moverdate, Movertime;
	// 提示
	TextView prompt;
	// 传递过来的 值
	String phonenum, bdate, mdate, prompts, finishedbtime, finishedmtime;
	String from = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opencordload);
		CommonUtils.setStatuColor(this);
		intent();
		init();
	}

	public void intent() {
		// getExtras() is null when no extras were passed, and the first getString would then fail,
		// so every caller that starts this screen must pass extras.
		Bundle bundle = getIntent().getExtras();
		// 用户手机号
		phonenum = bundle.getString("phone");
		bdate = bundle.getString("beijingtime");
		mdate = bundle.getString("madridtime");
		prompts = bundle.getString("prompt");
		// 来自哪里
		from = bundle.getString("from");
		// 北京马德里完成时间
		finishedbtime = bundle.getString("finishedbeijingtime");
		finishedmtime = bundle.getString("finishedmadridtime");
		Tool.Log("传递过来的值" + phonenum + "/" + bdate + "/" + mdate + "/" + prompts
				+ "/" + finishedbtime + "/" + finishedmtime);
	}

	public void init() {

		bartext = (TextView) findViewById(R.id.bar_text);
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext.setText("提交成功");
		back.setOnClickListener(this);
		// INVISIBLE hides the complete button while keeping its space in the title bar.
		complete.setVisibility(View.INVISIBLE);

		phone = (TextView) findViewById(R.id.open_result_phone);
		Bdate = (TextView) findViewById(R.id.open_result_colddate);
		Btime = (TextView) findViewById(R.id.open_result_coldtime);
		Boverdate = (TextView) findViewById(R.id.open_result_coverdate);
		Bovertime = (TextView) findViewById(R.id.open_result_covertime);

		Mdate = (TextView) findViewById(R.id.open_result_molddate);
		Mtime = (TextView) findViewById(R.id.open_result_moldtime);
		Moverdate = (TextView) findViewById(R.id.open_result_moverdate);
		Movertime = (TextView) findViewById(R.id.open_result_movertime);
		// The prompt goes to open_result_prompt here, not to the fail or success prompt ids used
		// by the other two result screens.
		prompt = (TextView) findViewById(R.id.open_result_prompt);

		// The number is shown with "+34" in front and passed to Tool.setspace with 3.
		phone.setText(Tool.setspace("+34" + phonenum, 3));
		// 北京时间
		Bdate.setText(DateAndTime.getdate(bdate));
		Btime.setText(DateAndTime.gettime(bdate));
		// 马德里时间
		Mdate.setText(DateAndTime.getdate(mdate));
		Mtime.setText(DateAndTime.gettime(mdate));
		// 北京完成时间
		Boverdate.setText(DateAndTime.getdate(finishedbtime));
		Bovertime.setText(DateAndTime.gettime(finishedbtime));
		// 马德里完成时间
		Moverdate.setText(DateAndTime.getdate(finishedmtime));
		Movertime.setText(DateAndTime.gettime(finishedmtime));

		prompt.setText(prompts);

	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click it gets closes the screen
		// without checking the view id.
		finish();
	}

}
