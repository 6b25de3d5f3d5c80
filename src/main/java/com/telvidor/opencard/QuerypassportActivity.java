/*
 * Sends the typed passport number to the server and writes the reply into a text view under the
 * box. onClick normalizes and checks the input, then query issues the request behind a loading
 * dialog that both listeners dismiss.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.PassportInfos;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 护照领取查询: the user enters a passport number and the embassy's list says whether that
 * passport is ready to be picked up. The server's message (and the embassy, when it names one) is
 * shown under the box.
 */
public class QuerypassportActivity extends BaseActivity {
    private EditText mPassportView;
    private TextView mResultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_passport);
        CommonUtils.setStatuColor(this);
        initTitlBar("护照领取查询", true, false);
        mPassportView = (EditText) findViewById(R.id.et_passport);
        mResultView = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.bt_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_query) {
            // Upper-cased after trimming, so " x1234567 " is sent as "X1234567".
            String number = mPassportView.getText().toString().trim().toUpperCase();
            if (number.length() == 0) {
                ToastManager.getInstance().show(this, "请输入护照号", Toast.LENGTH_SHORT);
            } else {
                query(number);
            }
        } else {
            // Other clicks, such as the title-bar back, go to BaseActivity.
            super.onClick(v);
        }
    }

    private void query(String number) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("passport_number", number);
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getPassportInfo(params, new Response.Listener<PassportInfos>() {
            @Override
            public void onResponse(PassportInfos info) {
                ProgressBarMannager.getInstance().dismissLoading();
                // A null msg becomes "", so the text view never shows the word null.
                String text = info.msg == null ? "" : info.msg;
                // result is a string compared with "true". A msg of "ready" with embassy_name "E"
                // shows as "ready\nE"; any other result shows msg alone.
                if ("true".equals(info.result) && !TextUtils.isEmpty(info.embassy_name)) {
                    text = text + "\n" + info.embassy_name;
                }
                // Each reply replaces the previous result text.
                mResultView.setText(text);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On error only a toast appears, and the previous result text stays.
                ToastManager.getInstance().show(QuerypassportActivity.this, "查询失败", Toast.LENGTH_SHORT);
            }
        });
    }
}
