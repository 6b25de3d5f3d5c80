/*
 * Shows the branch-office menu, with one row for each of five locations. Tapping a row opens that
 * branch's own activity, and the back icon closes this page. onResume and onPause report the start
 * and end of a page called "MainScreen" to MobclickAgent, so each visit is counted as one paired
 * page view.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.tool.CommonUtils;

/**
 * 营业厅页面
 */
public class MobileOfficeActivity extends BaseActivity implements View.OnClickListener {
    ImageView back, complete;
    TextView bartext;
    TextView tv_title;
    WaveViewWhite wave_View;
    RelativeLayout madridz, madridf, barcelona, valencia, fuenlabradaf;
    TextView iccid, manufacturer, model, phone;
    RelativeLayout iccidlayout, phonelayout;
    View iccidview, phoneview;
    String manuname;
    String modelname;
    String phonename = "";
    String iccidname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//Activity被初始化的时候调用的
        setContentView(R.layout.activity_mobile_office);
        CommonUtils.setStatuColor(this);
        init();
    }

    private void init() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_title.setText("友谊营业厅");
        // The listener body is empty, so the wave animation runs but its height updates are
        // ignored.
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext = (TextView) findViewById(R.id.bar_text);
        back.setOnClickListener(this);
        // INVISIBLE keeps the space of the complete icon in the title bar, so the title stays in
        // the same place.
        complete.setVisibility(View.INVISIBLE);
        bartext.setText("友谊营业厅");
        madridz = (RelativeLayout) findViewById(R.id.assistant_madridz);
        madridf = (RelativeLayout) findViewById(R.id.assistant_madridf);
        barcelona = (RelativeLayout) findViewById(R.id.assistant_barcelona);
        valencia = (RelativeLayout) findViewById(R.id.assistant_valencia);
        fuenlabradaf = (RelativeLayout) findViewById(R.id.assistant_fuenlabradaf);
        madridz.setOnClickListener(this);
        madridf.setOnClickListener(this);
        barcelona.setOnClickListener(this);
        valencia.setOnClickListener(this);
        fuenlabradaf.setOnClickListener(this);
    }

    public void onResume() {
        super.onResume();
        // onPause must end the same page name that starts here, or the analytics start and end
        // calls will not pair up.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onClick(View v) {
        // No case calls finish(), so this page stays on the back stack and pressing back on a
        // branch page returns here.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.assistant_madridz:
                intent = new Intent(MobileOfficeActivity.this, BusinessMZActivity.class);
                startActivity(intent);
                break;
            case R.id.assistant_madridf:
                intent = new Intent(MobileOfficeActivity.this, BusniessMFActivity.class);
                startActivity(intent);
                break;
            case R.id.assistant_barcelona:
                intent = new Intent(MobileOfficeActivity.this, BusniessBActivity.class);
                startActivity(intent);
                break;
            case R.id.assistant_valencia:
                intent = new Intent(MobileOfficeActivity.this, BusinessWActivity.class);
                startActivity(intent);
                break;
            case R.id.assistant_fuenlabradaf:
                intent = new Intent(MobileOfficeActivity.this, FuenlabradafWActivity.class);
                startActivity(intent);
                break;
            case R.id.bar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
