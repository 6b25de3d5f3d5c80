/*
 * Shows a transaction detail screen whose layout depends on the "tag" extra. onCreate reads the
 * tag through Intent() before init(), which compares it. "online" and "expense" relabel
 * tv_balance, "wechat" reveals ll_wechat_tab, and "alipay" and "card" leave the layout as
 * inflated.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * 友行宝收支详情
 *
 * <TextView ID="R.id.tv_balance" String="余额"/>
 * <TextView ID="R.id.tv_balance_dyn" String="账户动帐金额"/>
 * <TextView ID="R.id.tv_deal_number" String="交易单号"/>
 * <TextView ID="R.id.tv_income_type" String="收入类型"/>
 * <TextView ID="R.id.tv_pay_type" String="支付方式"/>
 * <TextView ID="R.id.tv_time" String="时间"/>	
 * <TextView ID="R.id.tv_balance_1" String="账户余额"/>
 * <TextView ID="R.id.tv_note" String="备注"/>
 */
 
public class YXBInComeDetailActivity extends BaseActivity {

	/** 余额 */
	TextView tv_balance;
	/** 账户动帐金额 */
	TextView tv_balance_dyn;
	/** 交易单号 */
	TextView tv_deal_number;
	/** 收入类型 */
	TextView tv_income_type;
	/** 支付方式 */
	TextView tv_pay_type;
	/** 时间 */
	TextView tv_time;
	/** 账户余额 */
	TextView tv_balance_1;
	/** 备注 */
	TextView tv_note;
	/** 微信充值的消息 */
	LinearLayout ll_wechat_tab;
	/** 标记 */
	String tag = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yxb_income_detail);
		CommonUtils.setStatuColor(this);
		initTitlBar("收支详情", true, false);
		// Must come before init(), which reads tag; swapping the order would leave tag null during
		// the comparisons.
		Intent();
		init();
	}

	private void init() {
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_balance_dyn = (TextView) findViewById(R.id.tv_balance_dyn);
		tv_deal_number = (TextView) findViewById(R.id.tv_deal_number);
		tv_income_type = (TextView) findViewById(R.id.tv_income_type);
		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_balance_1 = (TextView) findViewById(R.id.tv_balance_1);
		tv_note = (TextView) findViewById(R.id.tv_note);
		ll_wechat_tab = (LinearLayout) findViewById(R.id.ll_wechat_tab);
		// equals is called on tag, so the screen needs the extra; YXBInComeActivity always
		// supplies one of the five values.
		if (tag.equals("online")) {
			tv_balance.setText("收入金额");
		} else if (tag.equals("expense")) {
			tv_balance.setText("支出金额");
		}else if(tag.equals("wechat")){
			// The wechat case shows the extra block but keeps the tv_balance label from the
			// layout.
			ll_wechat_tab.setVisibility(View.VISIBLE);
		}else if(tag.equals("alipay")){
			
		}else if(tag.equals("card")){
			
		}

	}

	/**
	 * Stores the tag extra; getStringExtra returns null when the extra is absent.
	 */
	private void Intent() {
		tag = getIntent().getStringExtra("tag");
	}

}
