/*
 * Shows a news menu with four rows, each opening AuditedNewsListActivity with a "type" extra from
 * 0 to 3, and a back button that finishes the activity. onCreate binds the views, which also
 * installs the click handling, and then sets the title.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class AuditedNewsActivity extends BaseActivity {
    //标题
    @BindView(R.id.bar_text)
    TextView bar_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_news);
        // Must run before initUI, since bar_text stays null until it is bound.
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    @OnClick({R.id.rl_to_be_audited, R.id.rl_already_online, R.id.rl_timed_line, R.id.rl_already_edited,R.id.bar_back})
    public void onViewClicked(View view) {
        // The type extra is the only data passed, so the pairing of row and number here decides
        // what the list screen is told.
        switch (view.getId()) {
            case R.id.rl_to_be_audited:
                startActivity(new Intent(AuditedNewsActivity.this,AuditedNewsListActivity.class)
                .putExtra("type",0));
                break;
            case R.id.rl_already_online:
                startActivity(new Intent(AuditedNewsActivity.this,AuditedNewsListActivity.class)
                        .putExtra("type",1));
                break;
            case R.id.rl_timed_line:
                startActivity(new Intent(AuditedNewsActivity.this,AuditedNewsListActivity.class)
                        .putExtra("type",2));
                break;
            case R.id.rl_already_edited:
                startActivity(new Intent(AuditedNewsActivity.this,AuditedNewsListActivity.class)
                        .putExtra("type",3));
                break;
            case R.id.bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initUI() {
        bar_text.setText("新闻");
    }
}
