/*
 * Shows the static card application screen, setting the status bar colour and a title bar with its
 * flags passed as true and false.
 */
package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class ApplyHandlerCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_card);
        CommonUtils.setStatuColor(ApplyHandlerCardActivity.this);
        initTitlBar("申请办卡", true, false);
    }
}
