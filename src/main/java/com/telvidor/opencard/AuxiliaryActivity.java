/*
 * Helper screen that shows which server the app talks to, offers a dialog to switch it, and opens
 * the review screens and search. setServer and the dialog both use Constants.url, the shared base
 * that screens such as AuditedNewsListActivity put in front of request paths. Switching servers
 * here therefore changes where later requests go. Index i of titles pairs with the i-th URL in
 * both setServer and the dialog's switch.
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
import com.telvidor.customview.SingleChooiseDialog;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

/**
 * 辅助功能
 */

public class AuxiliaryActivity extends BaseActivity {
    @BindView(R.id.bar_text)
    TextView bar_text;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.tv_server_client)
    TextView tv_server_client;
    /**
     * The order must match the URL order in setServer and in the dialog, because one position
     * indexes both.
     */
    private final String[] titles = {"内网", "外网","西","西1","西2","中国"};
    private SingleChooiseDialog serverDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auxiliary);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    private void initUI() {
        bar_text.setText(R.string.more_assist);
        barComplite.setImageResource(R.drawable.news_icon_search);
        barComplite.setVisibility(View.VISIBLE);
        //显示当前服务器
        setServer();
    }

    /**
     * If Constants.url matches none of the six URLs, the label keeps its layout text.
     */
    private void setServer() {
        if ("http://t.server.example/".equals(Constants.url)) {
            tv_server_client.setText(titles[0]);
        } else if ("http://www.server.example/".equals(Constants.url)) {
            tv_server_client.setText(titles[1]);
        }else if ("http://es.server.example/".equals(Constants.url)) {
            tv_server_client.setText(titles[2]);
        }else if ("http://es1.server.example/".equals(Constants.url)) {
            tv_server_client.setText(titles[3]);
        }else if ("http://es2.server.example/".equals(Constants.url)) {
            tv_server_client.setText(titles[4]);
        }else if ("http://cn.server.example/".equals(Constants.url)) {
            tv_server_client.setText(titles[5]);
        }
    }

    /**
     * One handler serves every row and both bar buttons; each id opens its own screen, except
     * bar_back, which closes this one.
     */
    @OnClick({R.id.rl_server_client, R.id.rl_news, R.id.rl_goods,
            R.id.rl_life, R.id.rl_service, R.id.rl_dynamic, R.id.bar_back, R.id.bar_complite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_server_client:
                showServerClientDialog();
                break;
            case R.id.rl_news:
                startActivity(new Intent(this, AuditedNewsActivity.class));
                break;
            case R.id.rl_goods:
                startActivity(new Intent(this, CommodityClassificationActivity.class));
                break;
            case R.id.rl_life:
                startActivity(new Intent(this,AuditeLifeActivity.class));
                break;
            case R.id.rl_service:
                startActivity(new Intent(this, AuditeServiceActivity.class));
                break;
            case R.id.rl_dynamic:
                startActivity(new Intent(this, AuditeDynamicActivity.class));
                break;
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                // The search screen is told it was opened from this screen through the "from"
                // extra.
                Intent intent = new Intent(this, NewSearchActivity.class);
                intent.putExtra("from", "auxiliary");
                startActivity(intent);
                break;
        }
    }


    /**
     * The first tap only builds the dialog; showDialog is called on later taps, once serverDialog
     * exists.
     */
    private void showServerClientDialog() {
        if (serverDialog == null) {
            serverDialog = new SingleChooiseDialog(this, titles, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
                    // Only requests built after this point use the new base; URLs already built
                    // keep the old one.
                    switch (position) {
                        case 0:
                            Constants.url = "http://t.server.example/";
                            break;
                        case 1:
                            Constants.url = "http://www.server.example/";
                            break;
                        case 2:
                            Constants.url = "http://es.server.example/";
                            break;
                        case 3:
                            Constants.url = "http://es1.server.example/";
                            break;
                        case 4:
                            Constants.url = "http://es2.server.example/";
                            break;
                        case 5:
                            Constants.url = "http://cn.server.example/";
                            break;
                    }
                    // Keeps the label in step with the chosen base without calling setServer
                    // again.
                    tv_server_client.setText(titles[position]);
                }
            });
        } else {
            serverDialog.showDialog();
        }
    }
}
