/*
 * Shows the successful result of a card-opening progress query and leads on to SIM setup. onCreate
 * calls intent() first to copy the phone number, prompt and booked and finished Beijing and Madrid
 * timestamps from the Intent extras. Then init() binds the views and fills them, so the two calls
 * cannot be swapped. Each timestamp string feeds one date view and one time view. Submit opens
 * IntentSetActivity and closes this screen.
 */
package com.telvidor.opencard;

import android.content.Intent;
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
 * 开办进度查询成功 界面
 *
 */
public class OpenCordSuccessActivity extends BaseActivity implements
		OnClickListener {
	// 返回
	ImageView back;
	// 标题
	TextView bartext;
	// 完成按钮
	ImageView complete;
	// 用户手机号 和提示
	TextView phone, Prompt;
	// 北京，马德里的日期，时间
	TextView Bolddate, Boldtime, Boverdate, Bovertime, Molddate, Moldtime,
			Moverdate, Movertime;
	// 提交键
	TextView submit;
	// 传递过来的 值
	String phonenum, bdate, mdate, prompts,finishedbtime, finishedmtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opencordsuccess);
		CommonUtils.setStatuColor(this);
		intent();
		init();
	}

	public void intent() {
		// getExtras() returns null if no extras were passed, and the getString calls below would
		// then fail; a missing key alone just yields null.
		Bundle bundle = getIntent().getExtras();
		// 用户手机号
		phonenum = bundle.getString("phone");
		bdate = bundle.getString("beijingtime");
		mdate = bundle.getString("madridtime");
		prompts = bundle.getString("prompt");
		// 传递过来时间是，完成时间，马德里，北京
		finishedbtime = bundle.getString("finishedbeijingtime");
		finishedmtime = bundle.getString("finishedmadridtime");

		Tool.Log("传递过来的值" + phonenum + "/" + bdate + "/" + mdate + "/" + prompts
				+ "/"+finishedbtime+"/"+finishedmtime);
	}

	public void init() {

		bartext = (TextView) findViewById(R.id.bar_text);
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext.setText("提交成功");
		back.setOnClickListener(this);
		// INVISIBLE hides the complete button but keeps its space in the title bar.
		complete.setVisibility(View.INVISIBLE);

		phone = (TextView) findViewById(R.id.open_result_phone);
		Bolddate = (TextView) findViewById(R.id.open_result_colddate);
		Boldtime = (TextView) findViewById(R.id.open_result_coldtime);
		Boverdate = (TextView) findViewById(R.id.open_result_coverdate);
		Bovertime = (TextView) findViewById(R.id.open_result_covertime);

		Molddate = (TextView) findViewById(R.id.open_result_molddate);
		Moldtime = (TextView) findViewById(R.id.open_result_moldtime);
		Moverdate = (TextView) findViewById(R.id.open_result_moverdate);
		Movertime = (TextView) findViewById(R.id.open_result_movertime);
		// Unlike the failure screen, the prompt and submit ids here are the success ones, and
		// onClick switches on open_suc_submit to match.
		Prompt = (TextView) findViewById(R.id.open_result_sucprompt);
		submit = (TextView) findViewById(R.id.open_suc_submit);

		// The number is shown with "+34" in front and passed to Tool.setspace with 3.
		phone.setText(Tool.setspace("+34" + phonenum, 3));
		// 北京预订时间
		Bolddate.setText(DateAndTime.getdate(bdate));
		Boldtime.setText(DateAndTime.gettime(bdate));
		// 北京完成时间
		Boverdate.setText(DateAndTime.getdate(finishedbtime));
		Bovertime.setText(DateAndTime.gettime(finishedbtime));
		// 马德里预定时间
		Molddate.setText(DateAndTime.getdate(mdate));
		Moldtime.setText(DateAndTime.gettime(mdate));
		// 马德里完成时间
		Moverdate.setText(DateAndTime.getdate(finishedmtime));
		Movertime.setText(DateAndTime.gettime(finishedmtime));

		Prompt.setText(prompts);
		submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		case R.id.open_suc_submit:
			// 进入sim卡设置界面
			startActivity(new Intent(OpenCordSuccessActivity.this,
					IntentSetActivity.class));
			// Finishing after starting IntentSetActivity keeps this result page off the back
			// stack, so going back from SIM setup skips it; no phone number is passed on.
			finish();
			break;

		}
	}

}
