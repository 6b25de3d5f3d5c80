/*
 * Shows the operator selection layout with a tinted status bar: on Android 4.4 and later onCreate
 * makes the system bars translucent and tints the status bar with the theme color, then inflates
 * the layout and runs an empty view setup.
 */
package com.telvidor.opencard;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telvidor.base.BaseActivity;

/**
 * 运营商选择
 */
public class OperatorSelectActivity extends BaseActivity{

    private SystemBarTintManager tintManager;//状态栏管理者

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the window flags are already set when
        // the content is first laid out.
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_select);
        initView();
    }

    /**
     * 设置状态栏全透明,设置状态栏颜色 4.4以上版本才支持
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.Theme_Color));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
    }
}
