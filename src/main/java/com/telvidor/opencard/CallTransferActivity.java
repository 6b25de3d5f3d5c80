/*
 * Static help screen about call forwarding. It sets the title, fills two instruction texts with
 * styled HTML, and labels two section headers. There is no user input or network work; everything
 * is set once in onCreate.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.tool.CommonUtils;

public class CallTransferActivity extends BaseActivity {


    private LinearLayout ll_call_transfer;
    private LinearLayout ll_cancel_call_transfer;
    private TextView ym_header_tag;
    private TextView ym_header_type;
    private TextView ym_header_tag_cancel;
    private TextView ym_header_type_cancel;
    WaveViewWhite wave_View;
    TextView tv_title;
    private TextView txt_call_transfer;
    private TextView txt_cancel_call_transfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_transfer);
        CommonUtils.setStatuColor(this);
        initTitlBar("来电转移", true, false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_title.setText("来电转移");
        // The wave animation callback has an empty body, so the per-frame y value is ignored.
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });

        txt_call_transfer= (TextView) findViewById(R.id.txt_call_transfer);
        txt_cancel_call_transfer= (TextView) findViewById(R.id.txt_cancel_call_transfer);
        // Html.fromHtml turns the font and bold tags into styled spans. The two texts explain
        // where to turn on forwarding in the phone settings and which code to dial to cancel it.
        txt_call_transfer.setText(Html.fromHtml("<font color=#999999> 请到手机</font> <b><font color=#5b5b5b>设置</font></b> <font color=\"#999999\">里面的</font> <b><font color=#5b5b5b>呼叫转移</font></b> <font color=\"#999999\">或</font> <b><font color=#5b5b5b>来电转接</font></b> <font color=\"#999999\">里自行配置即可</font>"));
        txt_cancel_call_transfer.setText(Html.fromHtml("<font color=\"#999999\">用手机拨打</font> <b><font color=#5b5b5b>##002#</font></b> <font color=\"#999999\">→ 取消来电转移<br>(此方法将会同时取消语音信箱)</font>"));

        // Both sections include the same header layout, so each header view id appears twice.
        // Lookups are scoped to each container to get that section's own tag and type views; an
        // activity-wide findViewById would return only one of them.
        ll_call_transfer = (LinearLayout) findViewById(R.id.ll_call_transfer);
        ll_cancel_call_transfer = (LinearLayout) findViewById(R.id.ll_cancel_call_transfer);
        ym_header_tag = (TextView) ll_call_transfer.findViewById(R.id.ym_header_tag);
        ym_header_type = (TextView) ll_call_transfer.findViewById(R.id.ym_header_type);

        ym_header_tag_cancel = (TextView) ll_cancel_call_transfer.findViewById(R.id.ym_header_tag);
        ym_header_type_cancel = (TextView) ll_cancel_call_transfer.findViewById(R.id.ym_header_type);

        ym_header_type.setText("开通来电转移");
        // Both header tags get the same red colour; only the type text differs between the two
        // sections.
        ym_header_tag.setBackgroundColor(getResources().getColor(R.color.red));

        ym_header_type_cancel.setText("免费取消来电转移");
        ym_header_tag_cancel.setBackgroundColor(getResources().getColor(R.color.red));
    }
}
