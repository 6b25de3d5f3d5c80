/*
 * Changes the login password. The user types the old and new passwords, and both are
 * Base64-encoded. The encoded old password must equal the value stored under "password" in the
 * "config" preferences before the request is sent. The request carries the phone number from the
 * starting intent, a time value with a key derived from it, and both encoded passwords. On success
 * the encoded new password replaces the stored one, so the next change is compared against it.
 */
package com.telvidor.opencard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Base64Utils;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwActivity extends BaseActivity {
    private SharedPreferences sp;
    private String rev, phoneNum, url;
    private TextView orgin_pw;
    private TextView new_pw;
    /**
     * init fills these on every save with the trimmed inputs and their Base64 forms.
     */
    String strOldPw ,strNewPw ,eOldPw, eNewPw ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_modify_pw);
        CommonUtils.setStatuColor(this);
        initTitlBar("修 改 密 码", true, false);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        orgin_pw = (TextView) findViewById(R.id.orgin_pw);
        new_pw = (TextView) findViewById(R.id.new_pw);
        phoneNum = getIntent().getStringExtra("phonenum");
    }
    /**
     * Must run at the start of save, because the checks there read these fields, which would
     * otherwise hold the previous tap's text or be null.
     */
    private void init() {
        strOldPw = orgin_pw.getText().toString().trim();
        strNewPw = new_pw.getText().toString().trim();
         // Encodes the whole byte array of the trimmed text, and getBytes uses the platform
         // default charset.
         eOldPw = Base64Utils.encode(strOldPw.getBytes(), 0, strOldPw.getBytes().length);
         eNewPw = Base64Utils.encode(strNewPw.getBytes(), 0, strNewPw.getBytes().length);
    }

    public void save(View v) {
        init();
        String old_pwd = sp.getString("password", null);
        // An empty new password is rejected before the old one is checked. An empty old password
        // is not rejected here and is compared like any other.
        if (strNewPw.isEmpty()) {
            ToastManager.getInstance().show(this, "新密码不能为空", Toast.LENGTH_SHORT);
            return;
        }

        // A missing stored password always fails this check, so the server is never contacted and
        // "original password incorrect" is shown. For example, say the stored value is the
        // encoding of "abc" and the user types " abc " as the old password: trimming gives "abc",
        // the encodings match and the request proceeds.
        if (old_pwd != null && old_pwd.equals(eOldPw)) {
            Map<String, String> params = new HashMap<>();
            long time = System.currentTimeMillis();
            params.put("time", "" + time);
            params.put("key", CommonUtils.getKey(time));
            params.put("phone_number", phoneNum);
            params.put("old_password", eOldPw);
            params.put("new_password", eNewPw);
            // Both conditions must hold for a request to be sent. Otherwise save returns silently.
            if (CommonUtils.isNetworkAvailable(ctx) != 0)
                if (!CommonUtils.isFastDoubleClick()) {
                    ProgressBarMannager.getInstance().showLoading(ctx);
                    getEvveNiaApi().getModifyPwdInfo(params, new Response.Listener<BaseBean>() {
                                @Override
                                public void onResponse(BaseBean baseBean) {
                                    ProgressBarMannager.getInstance().dismissLoading();
                                    if ("true".equals(baseBean.result)) {
                                        // apply stores the new encoded password asynchronously.
                                        // Keeping it in step with the server is what lets the next
                                        // old-password check pass.
                                        sp.edit().putString("password", eNewPw).apply();
                                        ToastManager.getInstance().show(ctx, ctx.getString(R.string.modify_pw_sucess), Toast.LENGTH_SHORT);
                                        finish();
                                    } else {
                                        // Server refusals show a fixed message instead of
                                        // baseBean.msg.
                                        ToastManager.getInstance().show(ctx, "修改密码失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    ProgressBarMannager.getInstance().dismissLoading();
                                    ToastManager.getInstance().show(ctx, ctx.getString(R.string.service_error), Toast.LENGTH_SHORT);
                                }
                            }
                    );
                }
        } else {
            ToastManager.getInstance().show(this, "原先密码不正确", Toast.LENGTH_SHORT);
        }
    }

}
