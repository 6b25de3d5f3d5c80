/*
 * Changes the phone number bound to the current user. When the bind button is tapped, the number
 * and password are validated locally, the password is Base64-encoded, and a verify request is
 * sent. Only a true result triggers a second request that rebinds the number; the new number is
 * then saved in shared preferences and the screen closes. Both requests carry the same time and
 * the key derived from it. The dialog method is a separate path that requests a verification code
 * for the entered number and opens SetWXBindPwActivity with it, sharing the request and the code
 * through static Constants fields.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.ResultBean;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Base64Utils;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeBindPhoneActivity extends BaseActivity {


    private Button mChangeBtnBind;
    private EditTextWithDeleteSpace mChangeBindPhoneNum;
    private TextView mBarText;
    private ImageButton mBarBack;
    private ImageButton mBarComplite;
    private Button mBtPay;
    private EditText mChangeEtPwdCode;
    /**
     * Base64 form of the typed password, rewritten on each bind attempt and sent as the "password"
     * parameter.
     */
    private String encodePwd;
    private CustomDialog.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);
        CommonUtils.setStatuColor(this);
        initTitlBar("修改绑定手机号码", true, false);
        // Registers this screen with the shared activity manager.
        MyActivityManager.addActivity(this);

        mChangeBindPhoneNum = (EditTextWithDeleteSpace) findViewById(R.id.change_bind_phone_num);
        mChangeEtPwdCode = (EditText) findViewById(R.id.change_et_pwd_code);

        mChangeBtnBind = (Button) findViewById(R.id.change_btn_bind);


        mChangeBtnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is validated before the password, so when both are wrong only the
                // phone prompt appears.
                if (!check()) {
                    return;
                }
                if (!checkpwd()) {
                    return;
                }
                String originalPwd = mChangeEtPwdCode.getText().toString().trim();
                // The password is trimmed here, although checkpwd measured the untrimmed text.
                // getBytes uses the platform default charset, so a non-ASCII character becomes
                // several bytes, and the whole byte array from offset 0 is encoded.
                encodePwd = Base64Utils.encode(originalPwd.getBytes(), 0, originalPwd.getBytes().length);
                // Spaces are stripped from the number sent to the server, while check() measured
                // the text with any spaces still in it.
                final String phoneNum = mChangeBindPhoneNum.getText().toString().replace(" ", "");

                // One timestamp is captured and its key is reused for both requests, so the rebind
                // call is signed with the same time as the verify call.
                final long time = System.currentTimeMillis();

                Map<String, String> params = new HashMap<>();
                params.put("time", "" + time);
                params.put("key", CommonUtils.getKey(time));
                params.put("user_id", CommonUtils.getUerID());
                params.put("password", encodePwd);
                params.put("phone_number", phoneNum);

                ProgressBarMannager.getInstance().showLoading(ctx);

                getEvveNiaApi().verifyWxUserPhone(params, new Response.Listener<ResultBean>() {

                    @Override
                    public void onResponse(ResultBean bean) {
                        // The loading indicator is dismissed as soon as the verify reply arrives,
                        // before the rebind request is issued.
                        ProgressBarMannager.getInstance().dismissLoading();
                        String msg = bean.getMsg();
                        boolean result = bean.isResult();
                        if (!result) {
                            ToastManager.getInstance().show(ctx, msg, Toast.LENGTH_SHORT);
                        } else {
                            // Second step: it runs only after verify returns true and sends the
                            // number without the password.
                            Map<String, String> changeWxBindPhoneParams = new HashMap<>();
                            changeWxBindPhoneParams.put("user_id", CommonUtils.getUerID());
                            changeWxBindPhoneParams.put("phone_number", phoneNum);
                            changeWxBindPhoneParams.put("time", "" + time);
                            changeWxBindPhoneParams.put("key", CommonUtils.getKey(time));
                            getEvveNiaApi().changeWxBoundPhone(changeWxBindPhoneParams, new Response.Listener<ResultBean>() {
                                @Override
                                public void onResponse(ResultBean response) {
                                    ProgressBarMannager.getInstance().dismissLoading();
                                    String msg = response.getMsg();
                                    boolean result = response.isResult();
                                    if (result) {
                                        // The new number is saved locally only when the server
                                        // reports success, and the screen then closes.
                                        SharedPreferencesUtils.saveStringData(ctx, "phone_number", phoneNum);
                                        finish();
                                    } else {
                                        ToastManager.getInstance().show(ctx, msg, Toast.LENGTH_SHORT);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ProgressBarMannager.getInstance().dismissLoading();
                                    ToastManager.getInstance().show(ChangeBindPhoneActivity.this,
                                            getString(R.string.service_error),Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or parse error in the first step shows the generic service
                        // error text, and no rebind is attempted.
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(ChangeBindPhoneActivity.this,
                                getString(R.string.service_error),Toast.LENGTH_SHORT);
                    }
                });
            }
        });

    }

    private boolean check() {
        if (TextUtils.isEmpty(mChangeBindPhoneNum.getText().toString())) {
            ToastManager.getInstance().show(this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
            return false;
        }
        // Only the first character is matched against 6 or 7, and the full text must be at least 9
        // characters. "612345678" passes, "512345678" fails on the first digit, and "61234" fails
        // on length. The emptiness test above keeps substring(0, 1) from throwing on an empty
        // field.
        Pattern p2 = Pattern.compile("6|7");
        Matcher m2 = p2.matcher(mChangeBindPhoneNum.getText().toString().substring(0, 1));
        if (!m2.find() || mChangeBindPhoneNum.getText().toString().length() < 9) {
            ToastManager.getInstance().show(this, "请输入西班牙手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    //判断密码
    private boolean checkpwd() {
        // Length is counted in bytes, not characters, and must be 5 to 20 inclusive. "abcd" (4
        // bytes) is rejected and "abcde" passes. With a UTF-8 default charset, seven three-byte
        // characters make 21 bytes and fail.
        String pwd = mChangeEtPwdCode.getText().toString();
        if (pwd == null || pwd.equals("")) {
            ToastManager.getInstance().show(ChangeBindPhoneActivity.this, "请输入密码", Toast.LENGTH_SHORT);
            return false;

        } else if (!(pwd.getBytes().length >= 5 && pwd.getBytes().length <= 20)) {
            ToastManager.getInstance().show(ChangeBindPhoneActivity.this, "确保密码在5位到20位", Toast.LENGTH_SHORT);
            return false;

        }
        return true;

    }

    //开启对话框
    public void dialog() {
        // Asks the user to confirm sending a code to the trimmed number. The positive button
        // builds a request with type "9"; the negative one only dismisses the dialog.
        builder = new CustomDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("我们将给" + mChangeBindPhoneNum.getText().toString().trim() + "发送注册验证码");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Map<String, String> post = new HashMap<>();
                // Each confirmation uses a fresh timestamp and the key derived from it.
                long time = System.currentTimeMillis();
                String key = CommonUtils.getKey(time);
                post.put("time", time + "");
                post.put("key", key);
                post.put("phone_number", mChangeBindPhoneNum.getText().toString().trim().replace(" ", ""));
                post.put("type", "9");
                //保存数据
                Constants.codepost = post;

                // The request map is already stored in Constants.codepost at this point, so it is
                // kept even when no network (isNetworkAvailable returns 0) or a fast repeated tap
                // returns here without sending.
                if (CommonUtils.isNetworkAvailable(ChangeBindPhoneActivity.this) == 0) {
                    return;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                ProgressBarMannager.getInstance().showLoading(ChangeBindPhoneActivity.this);


                getEvveNiaApi().getVerifyCodeInfo(ChangeBindPhoneActivity.this, post, new Response.Listener<VerifyCodeInfo>() {
                    @Override
                    public void onResponse(VerifyCodeInfo response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        String result = response.result;
                        // The result is compared with the string "true". The returned data becomes
                        // the shared verification code and is passed to the next screen together
                        // with the space-stripped number.
                        if ("true".equals(result)) {

                            Constants.verifycode = response.data;
                            Intent intent = new Intent(ChangeBindPhoneActivity.this, SetWXBindPwActivity.class);
                            intent.putExtra("phone_number", mChangeBindPhoneNum.getText().toString().trim().replace(" ", ""));
                            intent.putExtra("verifycode", Constants.verifycode);
                            startActivity(intent);
                        } else {
                            ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(ChangeBindPhoneActivity.this,
                                getString(R.string.service_error),Toast.LENGTH_SHORT);
                    }
                });
            }

        });
        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
