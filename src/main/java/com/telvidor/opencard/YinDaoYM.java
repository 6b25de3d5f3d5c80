/*
 * A single screen that closes on any tap on its root layout, showing ll_yindao only when the
 * boolean "title" extra is true.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * 引导页面
 *
 * extra "title": 为 false 时隐藏 ll_yindao
 */
 
public class YinDaoYM extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yindao_ym);
        CommonUtils.setStatuColor(this);
        Intent intent = getIntent();
        // The default is false, so with no extra ll_yindao is hidden; putExtra("title", true)
        // keeps it visible.
        boolean tag = intent.getBooleanExtra("title",false);
        View ll_yindao  = findViewById(R.id.ll_yindao);
        if (!tag){
            ll_yindao.setVisibility(View.GONE);
        }
        RelativeLayout yindao_ym = (RelativeLayout) findViewById(R.id.rl_yindao);
        // A tap anywhere inside rl_yindao closes the screen without setting a result.
        yindao_ym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
