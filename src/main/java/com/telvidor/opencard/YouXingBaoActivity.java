/*
 * A hub screen with four rows, each opening a different screen: the income list in
 * YXBInComeActivity or one of three recharge screens. All rows share this activity's onClick,
 * which picks the target class by view id and starts it without extras.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/** * 友行宝界面 * */
 
public class YouXingBaoActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout ll_card_recharge, ll_wx_recharge, ll_yxk_recharge, ll_yxb_balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youxingbao);
		CommonUtils.setStatuColor(this);
		initTitlBar("友行宝", true, false);
		init();
	}

	private void init() {
		ll_yxb_balance = (LinearLayout) findViewById(R.id.ll_yxb_balance);
		ll_card_recharge = (LinearLayout) findViewById(R.id.ll_card_recharge);
		ll_yxk_recharge = (LinearLayout) findViewById(R.id.ll_yxk_recharge);
		ll_wx_recharge = (LinearLayout) findViewById(R.id.ll_wx_recharge);
		ll_yxb_balance.setOnClickListener(this);
		ll_card_recharge.setOnClickListener(this);
		ll_yxk_recharge.setOnClickListener(this);
		ll_wx_recharge.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// There is no default case, so clicks from other views do nothing; unlike
		// YXBInComeActivity, these launches carry no tag extra.
		switch (v.getId()) {
		case R.id.ll_yxb_balance: // 友行宝余额
			startActivity(new Intent(this, YXBInComeActivity.class));
			break;
		case R.id.ll_card_recharge: // 银行卡充值
			startActivity(new Intent(this, BankCardOnlineReChargeActivity.class));
			break;
		case R.id.ll_yxk_recharge: // 友行卡充值
			startActivity(new Intent(this, CardPassReChargeActivity.class));
			break;
		case R.id.ll_wx_recharge: // 微信充值
			startActivity(new Intent(this, WXReChargeActivity.class));
			break;
		}
	}
}
