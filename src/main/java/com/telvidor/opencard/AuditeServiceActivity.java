/*
 * Shows the service-category menu. Six rows each open the same listing screen, passing a different
 * integer "type" extra from 1 to 6. The back button closes the screen, and the title bar button
 * opens search tagged as coming from services.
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

public class AuditeServiceActivity extends BaseActivity {
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView bar_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audite_service);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    /**
     * Turns the title bar's action button into a visible search button.
     */
    private void initUI() {
        bar_text.setText("生活");
        barComplite.setImageResource(R.drawable.news_icon_search);
        barComplite.setVisibility(View.VISIBLE);
    }

    /**
     * Every id listed here needs a case below; a listed id with no case would do nothing when
     * clicked.
     */
    @OnClick({R.id.rl_findjobs, R.id.rl_recruit, R.id.rl_rent, R.id.rl_transfers, R.id.rl_seconduseds, R.id.rl_convenients, R.id.bar_back, R.id.bar_complite})
    public void onViewClicked(View view) {
        // Each row sends a fixed type: rl_findjobs 1, rl_recruit 2, rl_rent 3, rl_transfers 4,
        // rl_seconduseds 5 and rl_convenients 6. This number is the only thing that distinguishes
        // the six launches.
        switch (view.getId()) {
            case R.id.rl_findjobs:
                startActivity(new Intent(AuditeServiceActivity.this, AuditeServiceJobsActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_recruit:
                startActivity(new Intent(AuditeServiceActivity.this, AuditeServiceJobsActivity.class).putExtra("type", 2));
                break;
            case R.id.rl_rent:
                startActivity(new Intent(AuditeServiceActivity.this, AuditeServiceJobsActivity.class).putExtra("type", 3));
                break;
            case R.id.rl_transfers:
                startActivity(new Intent(AuditeServiceActivity.this, AuditeServiceJobsActivity.class).putExtra("type", 4));
                break;
            case R.id.rl_seconduseds:
                startActivity(new Intent(AuditeServiceActivity.this, AuditeServiceJobsActivity.class).putExtra("type", 5));
                break;
            case R.id.rl_convenients:
                startActivity(new Intent(AuditeServiceActivity.this, AuditeServiceJobsActivity.class).putExtra("type", 6));
                break;
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                // The "service" value tells the search screen which section opened it, as the life
                // screen does with "life".
                Intent intent2 = new Intent(this, NewSearchActivity.class);
                intent2.putExtra("from","service");
                startActivity(intent2);
                break;
        }
    }
}
