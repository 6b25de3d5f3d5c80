/*
 * A menu of five rows that each open YXBInComeDetailActivity, differing only in the "tag" extra:
 * online, expense, alipay, wechat or card. init() wires all five rows to this activity's onClick.
 * onClick builds the intent, sets the tag for the clicked row and starts the detail screen.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/** * 友行宝收支明细 * * tag: * online:线上充值 * expense:支出 * alipay:支付宝充值 * wechat:微信充值 * card:银行卡充值 * */
 
public class YXBInComeActivity extends BaseActivity implements View.OnClickListener {
	/** 线上充值 */
	private LinearLayout ll_online_recharge;
	/** 支出 */
	private LinearLayout ll_expense;
	/** 微信充值 */
	private LinearLayout ll_wechat_recharge;
	/** 支付宝充值 */
	private LinearLayout ll_alipay_recharge;
	/** 银行卡充值 */
	private LinearLayout ll_card_recharge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yxb_income);
		CommonUtils.setStatuColor(this);
		initTitlBar("收支明细", true, false);
		init();
	}

	private void init() {
		ll_online_recharge = (LinearLayout) findViewById(R.id.ll_online_recharge);
		ll_expense = (LinearLayout) findViewById(R.id.ll_expense);
		ll_wechat_recharge = (LinearLayout) findViewById(R.id.ll_wechat_recharge);
		ll_alipay_recharge = (LinearLayout) findViewById(R.id.ll_alipay_recharge);
		ll_card_recharge = (LinearLayout) findViewById(R.id.ll_card_recharge);
		ll_online_recharge.setOnClickListener(this);
		ll_expense.setOnClickListener(this);
		ll_wechat_recharge.setOnClickListener(this);
		ll_alipay_recharge.setOnClickListener(this);
		ll_card_recharge.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The intent is built before the switch, so an unlisted id would still start the detail
		// screen with no tag; only the five rows are registered, though.
		Intent intent = new Intent(this, YXBInComeDetailActivity.class);
		switch (v.getId()) {
		case R.id.ll_online_recharge:// 线上充值
			// Tag values must match the strings compared in YXBInComeDetailActivity.init(); for
			// example, "online" relabels its amount field.
			intent.putExtra("tag", "online");
			break;
		case R.id.ll_expense:// 支出
			intent.putExtra("tag", "expense");
			break;
		case R.id.ll_alipay_recharge:// 支付宝充值
			intent.putExtra("tag", "alipay");
			break;
		case R.id.ll_wechat_recharge:// 微信充值
			intent.putExtra("tag", "wechat");
			break;
		case R.id.ll_card_recharge:// 银行卡充值
			intent.putExtra("tag", "card");
			break;

		}
		startActivity(intent);
	}
}
