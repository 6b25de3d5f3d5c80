/*
 * First step of password recovery: reads a phone number and requests a verification code for it.
 * The request posts the number, a timestamp, a key derived from that timestamp and the
 * find-password type. On success it opens ForgetPwActivity with the number. The request map and
 * the returned code are left in static Constants fields, which ForgetPwActivity reads to resend
 * the code and to check what the user types. A server refusal shows a one-button dialog; a
 * transport error shows a toast.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonCode;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码 验证手机号
 */
public class FindPwPnActivity extends BaseActivity {

    private EditTextWithDeleteSpace et_findpw_pn;
    private ItaoCustomDialog.Builder dialogbuilder;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpw_pn);
        CommonUtils.setStatuColor(FindPwPnActivity.this);
        initTitlBar("找回密码", true, false);
        et_findpw_pn = (EditTextWithDeleteSpace) findViewById(R.id.et_findpw_pn);
        //弹出数字键盘
        et_findpw_pn.setInputType(InputType.TYPE_CLASS_PHONE);
        //加入Activity管理
        MyActivityManager.addActivity(this);

    }


    /**
     * 下一步  获取验证码
     * @param view
     */
    public void FindPwNextStep(View view) {
        // Spaces are removed everywhere, not only trimmed, so "612 345 678" is sent as
        // "612345678"; strPn is final because the response listener passes it to the next screen.
        final String strPn = et_findpw_pn.getText().toString().trim().replace(" ", "");
        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<String, String>();
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("phone_number", strPn);
        map.put("type", CommonCode.VERIFYCODE_FIND_PW + "");
        // The map is stored before the network check, so it is replaced even when no request goes
        // out; ForgetPwActivity's resend posts this same map, including its original time and key.
        Constants.codepost=map;
        // When isNetworkAvailable returns 0, or isFastDoubleClick reports a quick repeat tap,
        // nothing is sent and this method shows nothing.
        if (CommonUtils.isNetworkAvailable(FindPwPnActivity.this) != 0) {
            //不是快速点击状态
            if (!CommonUtils.isFastDoubleClick()) {
                // Both listeners dismiss the loading indicator, so every request that is sent
                // closes it.
                ProgressBarMannager.getInstance().showLoading(FindPwPnActivity.this);

                getEvveNiaApi().getVerifyCodeInfo(ctx, map, new Response.Listener<VerifyCodeInfo>() {
                    @Override
                    public void onResponse(VerifyCodeInfo response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        if ("true".equals(response.result)) {
                            // Kept for ForgetPwActivity, which compares the typed code against it.
                            Constants.verifycode=response.data;
                            Intent intent = new Intent(ctx, ForgetPwActivity.class);
                            intent.putExtra("phone_number", strPn);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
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


    /**
     * Shows the server message in a confirm-only dialog and falls back to the generic service
     * error text when the message is empty; msg must be non-null because equals is called on it.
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

}
