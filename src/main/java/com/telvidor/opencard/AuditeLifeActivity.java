/*
 * Shows a menu screen with two category rows and a search button in the title bar, and sends every
 * click to a single handler that picks the destination by view id. The restaurant and travel rows
 * open their listing screens. The back button closes this screen. The search button opens the
 * search screen and tells it which section opened it.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class AuditeLifeActivity extends BaseActivity {
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView bar_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audite_life);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    /**
     * Turns the title bar's action button into a search entry by giving it the search icon and
     * making it visible.
     */
    private void initUI() {
        bar_text.setText("生活");
        barComplite.setImageResource(R.drawable.news_icon_search);
        barComplite.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_restaurants, R.id.rl_travels,R.id.bar_back,R.id.bar_complite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_restaurants:
                startActivity(new Intent(AuditeLifeActivity.this, AuditeRestaurantsActivity.class));
                break;
            case R.id.rl_travels:
                startActivity(new Intent(AuditeLifeActivity.this, AuditeTravelsActivity.class));
                break;
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                // The extra tells the search screen which section opened it; the service screen
                // sends "service" instead.
                Intent intent1 = new Intent(this, NewSearchActivity.class);
                intent1.putExtra("from","life");
                startActivity(intent1);
                break;
        }
    }
}
