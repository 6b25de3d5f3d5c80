/*
 * Card-password recharge screen that only inflates its layout, colours the status bar and sets the
 * title bar, with no logic of its own.
 */
package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class CardPassReChargeActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpre);
        CommonUtils.setStatuColor(this);
        initTitlBar("卡密充值", true, false);

    }
}
