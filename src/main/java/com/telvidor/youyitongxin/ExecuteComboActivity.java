/*
 * Activity that inflates its layout, finds the wave view and title, sets the title text and
 * registers a wave animation listener whose callback does nothing; it holds no data and starts no
 * requests.
 */
package com.telvidor.youyitongxin;

import android.os.Bundle;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;

/**
 * 执行套餐
 */
public class ExecuteComboActivity extends BaseActivity {


    WaveView wave_View;
    TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_execute_combo);
        initView();
    }

    private void initView() {
        wave_View = findViewById(R.id.wave_view);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("套餐办理");
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float moveFactor) {

            }
        });
    }
}
