/*
 * Activity that shows contract details and leads to two other screens. initView binds the views,
 * sets the title and progress bar and registers the click targets. onClick starts
 * ExecuteComboActivity for the detail text or ComboCharge for the other-combo text.
 */
package com.telvidor.youyitongxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;

/**
 * 我的套餐信息
 */

public class MyComboActivity extends BaseActivity {


    TextView tv_title;

    WaveView wave_View;
    TextView tv_other_combo;
    TextView tv_detail;
    ProgressBar pb_heyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_combo);
        initView();
    }

    private void initView() {
        wave_View = findViewById(R.id.wave_view);
        tv_title = findViewById(R.id.tv_title);
        tv_other_combo = findViewById(R.id.tv_other_combo);
        tv_detail = findViewById(R.id.tv_detail);
        // Passing this makes the activity itself the listener, so both taps reach the onClick
        // override below, which tells them apart by view id.
        tv_other_combo.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        pb_heyue = findViewById(R.id.pb_heyue);
        tv_title.setText("合同信息");
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float moveFactor) {

            }
        });
        // Only the secondary progress is set, to the fixed value 80; the primary progress keeps
        // whatever the layout gives it.
        pb_heyue.setSecondaryProgress(80);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                //点击执行套餐
                startActivity(new Intent(this,ExecuteComboActivity.class));
                break;
            case R.id.tv_other_combo:
                //点击其他套餐
                startActivity(new Intent(this,ComboCharge.class));
                break;
        }
    }
}
