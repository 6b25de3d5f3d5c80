/*
 * Displays a static bank online recharge screen: it inflates its layout, tints the status bar and
 * sets the title bar, with no data loading or click handling of its own.
 */
package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * @ClassName: BankCardOnlineReChargeActivity
 * @Description: 银行卡在线充值页面
 */
public class BankCardOnlineReChargeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcr);
        CommonUtils.setStatuColor(this);
        initTitlBar("银行在线充值", true, false);

    }
}
