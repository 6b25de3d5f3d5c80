/*
 * Shows the failed result of a card-opening progress query. onCreate must call intent() before
 * init(), because intent() copies the phone number, prompt and four timestamp strings from the
 * Intent extras into fields that init() then writes into the views. The Beijing and Madrid booking
 * and finish timestamps each fill one date view and one time view. Submit reopens OpencordActivity
 * with the same number and closes both this screen and HistoryCordActivity.history.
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
 * 开办进度查询失败 界面
 *
 */
public class OpenCordFailActivity extends BaseActivity implements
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
		setContentView(R.layout.activity_opencordfail);
		CommonUtils.setStatuColor(this);
		intent();
		init();
	}

	public void intent() {
		// getExtras() is null when the Intent has no extras, so callers must pass extras here; a
		// missing key only makes its getString return null.
		Bundle bundle = getIntent().getExtras();
		// 用户手机号
		phonenum = bundle.getString("phone");
		bdate = bundle.getString("beijingtime");
		mdate = bundle.getString("madridtime");
		prompts = bundle.getString("prompt");
		// 完成北京马德里时间
		finishedbtime = bundle.getString("finishedbeijingtime");
		finishedmtime = bundle.getString("finishedmadridtime");
		Tool.Log("传递过来的值" + phonenum + "/" + bdate + "/" + mdate + "/" + prompts
				+ "/"+finishedbtime+"/"+finishedmtime);
	}

	public void init() {

		bartext = (TextView) findViewById(R.id.bar_text);
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		// INVISIBLE hides the complete button but still reserves its space in the title bar.
		bartext.setText("开卡失败");
		back.setOnClickListener(this);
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
		Prompt = (TextView) findViewById(R.id.open_fail_reason);
		submit = (TextView) findViewById(R.id.open_fail_submit);

		// The number is shown with "+34" in front and passed to Tool.setspace with 3, while
		// phonenum itself stays raw for onClick to pass on.
		phone.setText(Tool.setspace("+34" + phonenum, 3));
		// 北京预订时间
		Bolddate.setText(DateAndTime.getdate(bdate));
		Boldtime.setText(DateAndTime.gettime(bdate));
		// 马德里预订时间
		Molddate.setText(DateAndTime.getdate(mdate));
		Moldtime.setText(DateAndTime.gettime(mdate));
		// 北京完成时间
		Boverdate.setText(DateAndTime.getdate(finishedbtime));
		Bovertime.setText(DateAndTime.gettime(finishedbtime));
		// 马德里完成时间
		Moverdate.setText(DateAndTime.getdate(finishedmtime));
		Movertime.setText(DateAndTime.gettime(finishedmtime));

		Prompt.setText(prompts);
		submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only back and submit register this listener, so these two cases handle every click it
		// receives.
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		case R.id.open_fail_submit:
			// 返回预约界面
			Intent intent = new Intent(this, OpencordActivity.class);
			intent.putExtra("phone", phonenum);
			startActivity(intent);
			// Finishing the static HistoryCordActivity.history as well as this page leaves neither
			// of them behind the new OpencordActivity on the back stack.
			HistoryCordActivity.history.finish();
			finish();
			break;
		}
	}

}
