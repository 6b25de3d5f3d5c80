/*
 * Shows the recharge record screen, with a title bar and a divider-less ListView filled by
 * RechargeRecordAdapter.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.widget.ListView;

import com.telvidor.adapter.RechargeRecordAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.tool.CommonUtils;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        //通知栏变色
        CommonUtils.setStatuColor(this);
        EvveNiaApplication.addmyActivity(this);
        MyActivityManager.addActivity(this);
        initTitlBar("充值记录", true, false);
        ListView list_view = (ListView) findViewById(R.id.record_lv);
        // The adapter receives only this activity as its context; no record list is passed here or
        // read from the Intent.
        RechargeRecordAdapter adapter = new RechargeRecordAdapter(this);
        //取消绘制分割线
        list_view.setDividerHeight(0);
        list_view.setAdapter(adapter);
    }

}
