/*
 * Binds a Spanish phone number and password for an account. Tapping bind validates the number,
 * then the password, then asks for confirmation in a dialog. On confirmation it requests a
 * verification code from the server. On success it opens SetWXBindPwActivity with the phone,
 * password and code. The request parameters and returned code are also kept in the static fields
 * Constants.codepost and Constants.verifycode, where other screens can read them.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 绑定手机页面
 */
public class BindPhoneActivity extends BaseActivity {

    private Button btn_get_verfycode;

    private CustomDialog.Builder builder;
    private String openid;
    private String encodePwd;
    EditText et_pwd_code;
    EditTextWithDeleteSpace bind_phone_num;
    private String getuiAppId;
    private ProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        CommonUtils.setStatuColor(BindPhoneActivity.this);
        initTitlBar("绑定手机号码", true, false);
        MyActivityManager.addActivity(this);

        // The number field may contain spaces; each request strips them before sending.
        bind_phone_num = (EditTextWithDeleteSpace) findViewById(R.id.bind_phone_num);

        btn_get_verfycode = (Button) findViewById(R.id.btn_get_verfycode);
        et_pwd_code = (EditText) findViewById(R.id.et_pwd_code);

        // check() runs before checkpwd(), so with both inputs bad only the phone toast appears,
        // and the password is never examined.
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check() && checkpwd()) {
                    dialog();
                }
            }
        });
    }

    /**
     * check手机号码
     *
     * @return
     */
    private boolean check() {
        // Accepts a number only if its first character is 6 or 7 and its text is at least 9
        // characters long; spaces are still counted here, e.g. "612 345 678" passes (first char 6,
        // length 11), while "512345678" fails on the first digit.
        if (!TextUtils.isEmpty(bind_phone_num.getText().toString())) {
            Pattern patten = Pattern.compile("6|7");
            if (patten.matcher(bind_phone_num.getText().toString().substring(0, 1)).find() && bind_phone_num.getText().toString().length() >= 9) {
                return true;

            } else {
                ToastManager.getInstance().show(BindPhoneActivity.this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
                return false;
            }

        } else {
            ToastManager.getInstance().show(BindPhoneActivity.this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
            return false;
        }
    }

    private boolean checkpwd() {
        String pwd = et_pwd_code.getText().toString();
        if (pwd != null && !pwd.equals("")) {
            // Length is measured in bytes of the platform default charset, not characters, so
            // multibyte characters count more than once; "abcd" (4 bytes) fails, "abcde" passes.
            if (pwd.getBytes().length >= 5 && pwd.getBytes().length <= 20) {
                return true;
            } else {
                ToastManager.getInstance().show(BindPhoneActivity.this, "确保密码在5位到20位", Toast.LENGTH_SHORT);
                return false;
            }

        } else {
            ToastManager.getInstance().show(BindPhoneActivity.this, "请输入密码", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Builds a type "1" code request; unlike dialog() it sends the number without trim().
        Map<String, String> map = new HashMap<String, String>();
        final long time = System.currentTimeMillis();
        map.put("time", time + "");
        // The key is computed from the same timestamp that is sent as "time", so both must come
        // from this one currentTimeMillis() call.
        map.put("key", CommonUtils.getKey(time));
        map.put("type", "1");
        map.put("phone_number", bind_phone_num.getText().toString().replace(" ", ""));

        // The loading indicator is shown before the network and double-click checks, so each early
        // return has to dismiss it itself.
        ProgressBarMannager.getInstance().showLoading(ctx);
        if (CommonUtils.isNetworkAvailable(this) == 0) {
            ProgressBarMannager.getInstance().dismissLoading();
            return;
        }
        if (CommonUtils.isFastDoubleClick()) {
            ProgressBarMannager.getInstance().dismissLoading();
            return;
        }

        getEvveNiaApi().getVerifyCodeInfo(ctx, map, new Response.Listener<VerifyCodeInfo>() {
            @Override
            public void onResponse(VerifyCodeInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // The server signals success with the string "true" in result; any other value is
                // treated as an already registered number.
                if ("true".equals(response.result)) {
                    Constants.verifycode = response.data;
                    Toast.makeText(ctx, "验证码已发出去,请注意查收" + Constants.verifycode, Toast.LENGTH_LONG).show();
                    Constants.verifycode = response.data;
                    Intent intent = new Intent(BindPhoneActivity.this, SetWXBindPwActivity.class);
                    intent.putExtra("phone_number", bind_phone_num.getText().toString().trim().replace(" ", ""));
                    intent.putExtra("pwd", et_pwd_code.getText().toString());
                    startActivity(intent);

                } else {
                    ToastManager.getInstance().show(ctx, "绑定的手机号码已经注册过了!", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(ctx, "网络连接有问题,请稍后再试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shows a confirm/cancel dialog naming the trimmed phone number; only the positive button
     * sends the request.
     */
    public void dialog() {
        builder = new CustomDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("我们将给" + bind_phone_num.getText().toString().trim() + "发送注册验证码");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<String, String>();
                final long time = System.currentTimeMillis();
                map.put("time", time + "");
                map.put("key", CommonUtils.getKey(time));
                map.put("phone_number", bind_phone_num.getText().toString().trim().replace(" ", ""));
                // Type "9" is the request kind used on this path; the full map is kept in
                // Constants.codepost so it is available after this screen starts the next one.
                map.put("type", "9");
                Constants.codepost = map;
                // Same order as in getVerifyCode: show loading first, then dismiss on each guard
                // that aborts.
                ProgressBarMannager.getInstance().showLoading(BindPhoneActivity.this);
                if (CommonUtils.isNetworkAvailable(BindPhoneActivity.this) == 0) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    return;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    return;
                }
                getEvveNiaApi().getVerifyCodeInfo(BindPhoneActivity.this, map, new Response.Listener<VerifyCodeInfo>() {
                    @Override
                    public void onResponse(VerifyCodeInfo response) {

                        ProgressBarMannager.getInstance().dismissLoading();
                        if ("true".equals(response.result)) {
                            // The code is stored in the shared static field and also passed
                            // explicitly as the "verifycode" extra.
                            Constants.verifycode = response.data;
                            Intent intent = new Intent(BindPhoneActivity.this, SetWXBindPwActivity.class);
                            intent.putExtra("phone_number", bind_phone_num.getText().toString().trim().replace(" ", ""));
                            intent.putExtra("pwd", et_pwd_code.getText().toString());
                            intent.putExtra("verifycode", Constants.verifycode);
                            startActivity(intent);

                        } else {
                            // On failure the server's own msg text is shown instead of a fixed
                            // message.
                            ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(BindPhoneActivity.this, getString(R.string.service_error), Toast.LENGTH_SHORT);
                    }
                });


            }
        });
        // Cancel only closes the dialog; no request is made.
        builder.setNegativeButton("不用了",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }
}
