/*
 * Second step of password recovery: shows the phone number from the "phone_number" extra. A
 * 120-second countdown locks the resend button, and resending reuses the request map saved by
 * FindPwPnActivity. On submit it checks the typed code against Constants.verifycode and requires a
 * password of at least 6 characters. It then posts the number and the Base64-encoded password.
 * Success opens UserLoginActivity with a "modify_sucess" extra, and a server refusal shows a
 * dialog. The countdown timer uses the button found in onCreate and is cancelled in onDestroy.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Base64Utils;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码  重新设置新密码
 */
public class ForgetPwActivity extends BaseActivity {
    private EditText findPw_new_pw;
    private TextView send_sms_num;
    /**
     * Space-free phone number from the intent, both displayed and sent with the new password.
     */
    private String strPn;
    private Button btngetCode;
    private String new_pw;
    private ItaoCustomDialog.Builder dialogbuilder;
    private String smscode;
    private String rev;
    private EditText et_verfy_code;
    private String url;
    private StringBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_modify);
        CommonUtils.setStatuColor(ForgetPwActivity.this);
        initTitlBar("提 交", true, false);
        et_verfy_code = (EditText) findViewById(R.id.et_verfy_code);
        et_verfy_code.setInputType(InputType.TYPE_CLASS_PHONE);
        findPw_new_pw = (EditText) findViewById(R.id.findPw_new_pw);
        send_sms_num = (TextView) findViewById(R.id.findpw_send_sms_num);
        btngetCode = (Button) findViewById(R.id.btn_get_verfycode);
        strPn = getIntent().getStringExtra("phone_number");
        // Only the new-password field changes background: white while focused, the et_code
        // drawable otherwise.
        findPw_new_pw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //获得焦点
                if (hasFocus) {
                    v.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    //失去焦点
                    //设置失去焦点的背景
                    v.setBackgroundResource(R.drawable.et_code);
                }

            }
        });
        //加入Activity管理
        MyActivityManager.addActivity(this);
        // Groups the number for display. "612345678" becomes "612 345678" after the first insert
        // and "612 345 678" after the second, whose offset counts the space already added. The
        // number must have at least 7 characters or insert throws.
        builder = new StringBuilder(strPn);
        builder.insert(3, " ");
        builder.insert(7, " ");
        // With the example above the label reads "+34 612 345 678".
        send_sms_num.setText("+34"+" "+builder.toString());
        //获取验证码第一次倒计时
        timer.start();
        btngetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown restarts before the network and double-click checks, so the button
                // locks for 120 seconds even when no request is sent.
                timer.start();
                if (CommonUtils.isNetworkAvailable(ctx) != 0) {
                    //不是快速点击状态
                    if (!CommonUtils.isFastDoubleClick()) {
                        ProgressBarMannager.getInstance().showLoading(ctx);

                        // Resends with Constants.codepost, the map FindPwPnActivity built, so the
                        // phone number and the time/key pair are those of the first request;
                        // success overwrites the stored code, so only the newest code passes
                        // findPwSumbitPw.
                        getEvveNiaApi().getVerifyCodeInfo(ctx, Constants.codepost, new Response.Listener<VerifyCodeInfo>() {
                            @Override
                            public void onResponse(VerifyCodeInfo response) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                if ("true".equals(response.result)) {
                                    Constants.verifycode=response.data;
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
                }
            }
        });

    }
    /**
     * Counts down 120000 ms in 1000 ms steps. Each tick makes the button unclickable and gray and
     * shows whole seconds left; for example, 119500 ms left shows "119后重新获取". onFinish restores a
     * clickable blue button. The timer is created as a field but touches btngetCode only once
     * started.
     */
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btngetCode.setClickable(false);
            btngetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_gray));
            btngetCode.setText((millisUntilFinished / 1000) + "后重新获取");
        }

        @Override
        public void onFinish() {
            btngetCode.setClickable(true);
            btngetCode.setBackgroundResource(R.drawable.code_blue);
            btngetCode.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the button after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 找回密码  提交修改新密码
     *
     * @param view
     */
    public void findPwSumbitPw(View view) {
        // The checks below stop at the first failure, in this order: the trimmed code must equal
        // the last stored Constants.verifycode, then the password must be non-empty, then it must
        // have at least 6 characters. Only input that passes all three reaches BackPassWord.
        url = getRootUrl() + getResources().getString(R.string.find_password);

        //对比验证码是否正确
        if (!et_verfy_code.getText().toString().trim().equals(Constants.verifycode)) {
            ToastManager.getInstance().show(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
        } else {
            //判断密码是否为空、是否少于6位
            if (TextUtils.isEmpty(findPw_new_pw.getText().toString().trim())) {
                ToastManager.getInstance().show(this, "密码不能为空", Toast.LENGTH_SHORT);
            } else if (findPw_new_pw.getText().toString().trim().length() < 6) {
                ToastManager.getInstance().show(this, "请输入6位的密码", Toast.LENGTH_SHORT);
            } else {
                //发送请求 提交新密码
                BackPassWord();
            }
        }
    }

    /**
     * Same confirm-only dialog as in FindPwPnActivity: an empty msg falls back to service_error,
     * and msg must be non-null.
     */
    protected void Dialog(String msg) {
        dialogbuilder = new ItaoCustomDialog.Builder(this);
        dialogbuilder.setTitle(R.string.prompt1);
        if (msg.equals("")) {
            dialogbuilder.setMessage(R.string.service_error);
        } else {
            dialogbuilder.setMessage(msg);
        }
        dialogbuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogbuilder.create().show();
    }


    /**
     * Encodes the trimmed password's bytes, taken in the platform default charset, with
     * Base64Utils; sends it with the phone number and a fresh time and key.
     */
    private void BackPassWord() {
        long nowtime = System.currentTimeMillis();
        new_pw = findPw_new_pw.getText().toString().trim();
        final byte[] myByte = new_pw.getBytes();
        String newpass = Base64Utils.encode(myByte, 0, myByte.length);
        Map<String, String> params = new HashMap<String, String>();
        params.put("time", nowtime + "");
        params.put("key", CommonUtils.getKey(nowtime));
        params.put("phone_number", strPn);
        params.put("new_password", newpass);
        // As with the code request, no network or a fast repeat tap drops the submission without
        // any message here.
        if (CommonUtils.isNetworkAvailable(ctx) != 0) {
            //不是快速点击状态
            if (!CommonUtils.isFastDoubleClick()) {
                ProgressBarMannager.getInstance().showLoading(ctx);

                getEvveNiaApi().getBackPassword(params, new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        if ("true".equals(response.result)) {
                            ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
                            Intent intent = new Intent(ForgetPwActivity.this, UserLoginActivity.class);
                            // UserLoginActivity receives the extra "modify_sucess" whose value is
                            // the same string.
                            intent.putExtra("modify_sucess", "modify_sucess");
                            startActivity(intent);
                        } else {
                            Dialog(response.msg);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(ctx, ctx.getString(R.string.service_error), Toast.LENGTH_SHORT);
                    }
                });

            }
        }

    }

}
