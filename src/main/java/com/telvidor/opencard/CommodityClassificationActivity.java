/*
 * Entry screen for goods. The title bar reads "商品" and gets a search button, and four rows each
 * open AuditedCommodityListActivity with a "type" extra from 0 to 3. All six clicks go through
 * onViewClicked, which picks the action by view id.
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

public class CommodityClassificationActivity extends BaseActivity {


    @BindView(R.id.bar_text)
    TextView bar_text;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_classification);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(CommodityClassificationActivity.this);
        initUI();
    }


    /**
     * bar_back is listed without a bound field, so its clicks reach this method even though no
     * field holds that view.
     */
    @OnClick({R.id.bar_back, R.id.bar_complite,R.id.rl_to_be_audited, R.id.rl_already_online, R.id.rl_downline, R.id.rl_forthcoming_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                Intent intent = new Intent(this, NewSearchActivity.class);
                // The search screen receives "from" set to "commodity".
                intent.putExtra("from", "commodity");
                startActivity(intent);
                break;
            case R.id.rl_to_be_audited:
                // Type numbers follow the row order: to be audited 0, already online 1, downline
                // 2, forthcoming sale 3.
                startActivity(new Intent(this, AuditedCommodityListActivity.class).putExtra("type", 0));
                break;
            case R.id.rl_already_online:
                startActivity(new Intent(this, AuditedCommodityListActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_downline:
                startActivity(new Intent(this, AuditedCommodityListActivity.class).putExtra("type", 2));
                break;
            case R.id.rl_forthcoming_sale:
                startActivity(new Intent(this, AuditedCommodityListActivity.class).putExtra("type", 3));
                break;
        }
    }

    private void initUI() {

        bar_text.setText("商品");
        // The right bar button is given the search icon and then made visible, so it appears as
        // the search entry.
        barComplite.setImageResource(R.drawable.news_icon_search);
        barComplite.setVisibility(View.VISIBLE);
    }
}
