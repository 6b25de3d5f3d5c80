/*
 * Dialog-style screen asking how a web payment ended, with success, failure and cancel buttons,
 * and a touch outside the content to close it. Success brings MainActivity forward with the
 * single-top flag, failure calls the application's CloseWebpayD and then closes, and cancel only
 * closes.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class CallBackWebPayActivity extends BaseActivity implements View.OnClickListener {
    Button btn_success, btn_failed, btn_cancel;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callbackwebpay);
        CommonUtils.setStatuColor(this);
        btn_success = (Button) findViewById(R.id.callweb_success);
        btn_failed = (Button) findViewById(R.id.callweb_failed);
        btn_cancel = (Button) findViewById(R.id.callweb_cancel);
        layout = (LinearLayout) findViewById(R.id.callweb_layout);
        // The empty listener makes the content area clickable, so touches inside it are consumed
        // and never reach onTouchEvent; only touches outside it close the screen.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn_cancel.setOnClickListener(this);
        btn_failed.setOnClickListener(this);
        btn_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callweb_success:

                Intent intent = new Intent(this, MainActivity.class);
                // Single-top reuses MainActivity when it is already on top instead of stacking a
                // new copy; this screen is not finished in this case.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
                break;
            case R.id.callweb_failed:
                EvveNiaApplication.CloseWebpayD();
                finish();
                break;
            case R.id.callweb_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


}
