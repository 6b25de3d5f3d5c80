/*
 * Tax-refund calculator screen. The user types a purchase amount, picks a country on a separate
 * selection screen, and taps a button. The amount and the chosen jurisdiction id go to the server,
 * which returns the refund shown in the answer field. The selected country label and id live in
 * two fields that start at a default pair, are replaced in onActivityResult, and are read by the
 * button handler on each request. Back navigation opens the start screen first when the
 * application is not flagged online.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.TaxInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.ProgressHUD;

import java.util.HashMap;
import java.util.Map;

/**
 * 计算器的实现
 */

public class CalcutorActivity extends BaseActivity {
    TextView dorebuild, country_tv, tv_answer;
    RelativeLayout ry;
    EditText ed_acound;
    /**
     * Sent as the "jurisdiction" parameter; it starts at the id paired with the default label
     * below and changes only when a country selection result comes back.
     */
    private String countryid = "724";
    /**
     * Label for the selected country; it is replaced together with countryid from a selection
     * result.
     */
    private String country = "西班牙（90€以上）";

    private ProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcutor);
        CommonUtils.setStatuColor(this);
        initTitlBar("欧洲退税计算器", true, false);
        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(this, "26");
        setview();

    }

    private void setview() {
        TextView tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_tishi.setText(Html.fromHtml("<b>温馨提示：</b><br />友行已与环球蓝联(<font color='#3f8dad'>Global Blue</font>)退税集团合作，本退税计算器为实时查询退税金额，请确保您的手机网络畅通！"));
        ry = (RelativeLayout) findViewById(R.id.calcutor_selected);
        dorebuild = (TextView) findViewById(R.id.do_rebuild);
        tv_answer = (TextView) findViewById(R.id.tv_answer);
        country_tv = (TextView) findViewById(R.id.country_tvd);
        ed_acound = (EditText) findViewById(R.id.ed_acound);

        ry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the country list with request code 2; the chosen values come back through
                // onActivityResult.
                startActivityForResult(new Intent(CalcutorActivity.this, CounutySelectActivity.class), 2);

            }
        });
        dorebuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = ed_acound.getText().toString().trim();
                // The previous answer is cleared before validation, so a stale refund never sits
                // next to a new amount, even when the input is then rejected.
                tv_answer.setText("");
                // Only emptiness is checked, so any non-empty text, numeric or not, is sent and
                // left for the server to judge.
                if (amount == null || amount.equals("")) {
                    ToastManager.getInstance().show(CalcutorActivity.this, "请输入消费金额", Toast.LENGTH_SHORT);
                    return;

                }

                ProgressBarMannager.getInstance().showLoading(CalcutorActivity.this);
                Map<String, String> post = new HashMap<>();
                post.put("jurisdiction", countryid);
                post.put("amount", amount);
                // Asynchronous request; both callbacks dismiss the loading indicator, so it closes
                // on success, business failure and network error alike.
                EvveNiaApplication.get().getEvveNiaApi().getTax_free(post, new Response.Listener<TaxInfo>() {
                    @Override
                    public void onResponse(TaxInfo response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // A null response only hides the indicator and shows nothing; a false
                        // result shows the server's message instead of an answer.
                        if (response != null) {
                            if (response.result) {
                                tv_answer.setText(response.totalRefundAmount);


                            } else {
                                ToastManager.getInstance().show(CalcutorActivity.this, response.msg, Toast.LENGTH_SHORT);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(CalcutorActivity.this, "请检查网络", Toast.LENGTH_SHORT);
                    }
                });

            }
        });
    }

    private boolean cheack() {
        // Trims and removes every space, so "  " becomes "" and " 1 2 " becomes "12"; it returns
        // false with a prompt when nothing remains.
        String adconut = ed_acound.getText().toString().trim().replace(" ", "");
        if (adconut == null || adconut.equals("")) {
            ToastManager.getInstance().show(CalcutorActivity.this, "请先输入金额", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code: the selection screen sets result 2
        // with both "country" and "countryid" extras, and the old answer is cleared because it
        // belonged to the previous jurisdiction.
        if (resultCode == 2) {
            country = data.getStringExtra("country");
            countryid = data.getStringExtra("countryid");
            country_tv.setText(country);
            tv_answer.setText("");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // When the app is not online, the start screen is launched before finishing so back still
        // leaves a screen open; otherwise the calculator simply closes.
        if (!EvveNiaApplication.OnLINE) {
            startActivity(new Intent(this,StartActivity.class));
            finish();
        }else {
            finish();
        }
    }
}
