/*
 * Shows one help entry. onCreate calls intent() first to read the "title" and "content" extras
 * into fields, then init() binds the views and fills the header and body text from those fields,
 * so intent() must run before init(). The support icon opens a phone dialog built from a fixed
 * string, and the wave animation callback does nothing. The back arrow is the only view wired to
 * onClick, which closes the screen.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;

public class HelpDetailActivity extends BaseActivity implements View.OnClickListener {


    String url;
    String urlroot;
    TextView text;
    ImageView back;
    ImageView complete;
    TextView help_title;
    ImageView kefu;
    TextView contentTv;
    WaveView wave_View;
    TextView tv_title;
    String content;
    String title;
    WebView web;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        CommonUtils.setStatuColor(this);
        intent();
        init();
    }

    private void intent() {
        // getExtras returns null when the starting Intent carries no extras, so this screen
        // expects to be opened with both keys set, as the help list does; otherwise the next line
        // throws.
        Bundle data = getIntent().getExtras();
            content = data.getString( "content" );
            title = data.getString("title");


    }

    private void init() {
        help_title = (TextView) findViewById(R.id.help_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveView) findViewById(R.id.wave_view);
        kefu = (ImageView) findViewById(R.id.kefu);
        tv_title.setText("常见问题");
        // title was filled by intent(); if the extra was missing it is null and the view shows
        // nothing.
        help_title.setText(title);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPhoneDialogUtil.getInstance(HelpDetailActivity.this).showPhoneDialog("10000,600000000");
            }
        });
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });

        urlroot = Constants.url;
        back = (ImageView)findViewById(R.id.bar_back);
        complete= (ImageView)findViewById(R.id.bar_complite);
        text = (TextView)findViewById(R.id.bar_text);
        contentTv= (TextView)findViewById(R.id.help_content);
        back.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the hidden bar button still keeps its space in the
        // layout.
        complete.setVisibility(View.INVISIBLE);
        text.setText("常见问题详情");
        contentTv.setText(content);



    }

    /**
     * Only the back arrow registers this activity as its listener, so every click that reaches
     * here means leaving the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
