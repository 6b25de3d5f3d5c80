/*
 * Activity for the buy-traffic screen. initView fills two string lists, binds the title, wave view
 * and list view, and attaches a TrafficOverLayAdapter built from both lists.
 */
package com.telvidor.youyitongxin;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.adapter.TrafficOverLayAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买流量界面
 */

public class TrafficOverlayActivity extends BaseActivity {




    WaveView wave_View;
    TextView tv_title;
    List<String> mList1;
    List<String> mList2;
    ListView lv_buy_flow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_overlay);
        initView();

    }

    private void initView() {
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        // Both lists get five entries in the same order, so entry i of mList1 and entry i of
        // mList2 reach the adapter side by side; every mList2 entry is "20".
        mList1.add("5");
        mList1.add("3");
        mList1.add("2.5");
        mList1.add("1");
        mList1.add("600");

        mList2.add("20");
        mList2.add("20");
        mList2.add("20");
        mList2.add("20");
        mList2.add("20");

        wave_View = findViewById(R.id.wave_view);
        tv_title = findViewById(R.id.tv_title);
        lv_buy_flow = findViewById(R.id.lv_buy_flow);

        tv_title.setText("购买流量");
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float moveFactor) {

            }
        });
        // The adapter receives the application object from getApplication() as its context, not
        // the activity.
        lv_buy_flow.setAdapter(new TrafficOverLayAdapter(mList1, mList2, getApplication()));
    }
}
