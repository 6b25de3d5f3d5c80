/*
 * Shows the about screen with the themed status bar and a title bar, and fills the version line
 * with the app name, " V" and the build's version name.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

/**
 * 关于我们: the app's name and the version it was built as.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        CommonUtils.setStatuColor(this);
        initTitlBar("关于我们", true, false);
        ((TextView) findViewById(R.id.tv_version)).setText(
                getString(R.string.app_name) + " V" + BuildConfig.VERSION_NAME);
    }
}
