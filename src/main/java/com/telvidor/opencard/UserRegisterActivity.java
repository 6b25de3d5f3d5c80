/*
 * Runs a two-step sign-up. A tap on the code button checks the number and asks the server for an
 * SMS code. A tap on register checks the number, the code and the password on the device before it
 * posts the account. Both requests are signed with the current time and a key derived from it, and
 * both show the shared loading bar until an answer or an error arrives. A 120-second countdown
 * starts only after a code is sent and keeps the code button disabled while it runs.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.RegisterInfo;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Base64Utils;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册: the phone number gets a code by SMS (type "1", the code kept in Constants.verifycode as
 * the other code screens do), then the number and a password (Base64, as the login sends it)
 * register the account. On success the screen closes back to the login.
 */
public class UserRegisterActivity extends BaseActivity {
    private EditText mPhoneView;
    private EditText mCodeView;
    private EditText mPasswordView;
    /**
     * Kept as a field because the countdown timer changes its text and enabled state on every
     * tick.
     */
    private Button mGetCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        CommonUtils.setStatuColor(this);
        initTitlBar("注 册", true, false);
        mPhoneView = (EditText) findViewById(R.id.et_register_phone);
        // Phone input type gives the user a dial-pad keyboard; getPhone still strips any spaces
        // typed.
        mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        mCodeView = (EditText) findViewById(R.id.et_register_code);
        mPasswordView = (EditText) findViewById(R.id.et_register_password);
        mGetCodeView = (Button) findViewById(R.id.btn_get_verfycode);
        mGetCodeView.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    private String getPhone() {
        // Trims the input and removes inner spaces, so "123 456 789" becomes "123456789", which is
        // 9 characters and passes the length checks below.
        return mPhoneView.getText().toString().trim().replace(" ", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_get_verfycode) {
            // The number must be exactly 9 characters after cleaning; any other length only shows
            // a toast and sends nothing.
            if (getPhone().length() != 9) {
                ToastManager.getInstance().show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            } else if (!CommonUtils.isFastDoubleClick()) {
                // Reached only when isFastDoubleClick reports no recent tap, so a quick second tap
                // sends no second request.
                getVerifyCode();
            }
        } else if (v.getId() == R.id.btn_register) {
            // The checks run in order and stop at the first that fails, so only one message is
            // shown.
            String password = mPasswordView.getText().toString().trim();
            if (getPhone().length() != 9) {
                ToastManager.getInstance().show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            } else if (Constants.verifycode == null
                    || !Constants.verifycode.equals(mCodeView.getText().toString().trim())) {
                // Also taken when no code has been received yet, since the stored code is then
                // null.
                ToastManager.getInstance().show(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
            } else if (password.length() < 6 || password.length() > 20) {
                ToastManager.getInstance().show(this, "请输入6到20位的密码", Toast.LENGTH_SHORT);
            } else if (!CommonUtils.isFastDoubleClick()) {
                register(password);
            }
        } else {
            super.onClick(v);
        }
    }

    private void getVerifyCode() {
        Map<String, String> map = new HashMap<String, String>();
        long time = System.currentTimeMillis();
        // time and key are built from the same instant, so the key matches the time sent with it.
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("type", "1");
        map.put("phone_number", getPhone());
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getVerifyCodeInfo(ctx, map, new Response.Listener<VerifyCodeInfo>() {
            @Override
            public void onResponse(VerifyCodeInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Success is the string "true" in result; any other value shows the server's msg
                // and leaves the timer stopped.
                if ("true".equals(response.result)) {
                    Constants.verifycode = response.data;
                    ToastManager.getInstance().show(ctx, "验证码已发出去,请注意查收", Toast.LENGTH_SHORT);
                    // Starting the timer only after a successful send lets the user retry at once
                    // if the request fails.
                    timer.start();
                } else {
                    ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
            }
        });
    }

    private void register(String password) {
        // getBytes uses the platform's default charset, so the Base64 text depends on that charset
        // for non-ASCII passwords.
        byte[] bytes = password.getBytes();
        Map<String, String> map = new HashMap<String, String>();
        long time = System.currentTimeMillis();
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("phone_number", getPhone());
        map.put("password", Base64Utils.encode(bytes, 0, bytes.length));
        map.put("system_type", "android");
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getRegisterInfo(map, new Response.Listener<RegisterInfo>() {
            @Override
            public void onResponse(RegisterInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // The server's msg is shown on success and on failure alike; only a result of
                // "true" closes the screen.
                ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
                if ("true".equals(response.result)) {
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Counts down 120000 ms in 1000 ms steps. Each tick disables the button, and onFinish enables
     * it again.
     */
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCodeView.setEnabled(false);
            // Integer division floors the seconds: 119600 ms left shows "119后重新获取".
            mGetCodeView.setText((millisUntilFinished / 1000) + "后重新获取");
        }

        @Override
        public void onFinish() {
            mGetCodeView.setEnabled(true);
            mGetCodeView.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching the button after the activity is gone.
        timer.cancel();
    }
}
