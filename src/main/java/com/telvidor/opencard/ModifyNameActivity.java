/*
 * Edits the user's nickname. onCreate fills the text box from the "nickname" extra of the starting
 * intent and reads the user id from the "config" preferences. save sends the trimmed new name
 * together with a time value and a key derived from it. On success the name is written to the same
 * "config" preferences under "nickname" and the screen closes. Views are looked up with
 * findViewById rather than bound by annotation.
 */
package com.telvidor.opencard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.EditTextWithDeleteName;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 *
 */
public class ModifyNameActivity extends BaseActivity {
    private SharedPreferences sp;
    private String userId, rev, nickname,url;
    private EditTextWithDeleteName et_modify_nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        initTitlBar("修改昵称",true,false);
        nickname = getIntent().getStringExtra("nickname");
        // The "config" preferences supply the "uid" sent as user_id. If no uid is stored, an empty
        // string is sent.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("uid", "");
        et_modify_nickname = (EditTextWithDeleteName) findViewById(R.id.et_modify_nickname);
        // If the intent carries no nickname extra, nickname stays null and is passed straight to
        // setText.
        et_modify_nickname.setText(nickname);
    }

    public void save(View v)
    {
        Map<String, String> params = new HashMap<>();
        // Declared final so the success callback stores exactly the text that was sent, even if
        // the box changes meanwhile.
        final String new_nickname = et_modify_nickname.getText().toString().trim();
        if(!TextUtils.isEmpty(new_nickname))
        {
            // The same timestamp goes into "time" and into getKey, so the two parameters belong
            // together. For example, time 1000 is sent alongside getKey(1000).
            long time = System.currentTimeMillis();
            params.put("time",""+time);
            params.put("key", CommonUtils.getKey(time));
            params.put("user_id", userId);
            params.put("new_nickname",new_nickname);

            if (CommonUtils.isNetworkAvailable(ctx) != 0 && !CommonUtils.isFastDoubleClick()) {
                ProgressBarMannager.getInstance().showLoading(ctx);
                getEvveNiaApi().getModifyNickNameResponse(params, new Response.Listener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean baseBean) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Writing the comparison as "true".equals keeps a null result on
                                // the failure branch instead of throwing.
                                if ("true".equals(baseBean.result)) {
                                    SharedPreferences.Editor ed = sp.edit();
                                    ed.putString("nickname", new_nickname);
                                    // commit writes synchronously, so the new nickname is stored
                                    // before the toast and finish.
                                    ed.commit();
                                    ToastManager.getInstance().show(ctx, ctx.getString(R.string.modify_nickname_sucess), Toast.LENGTH_SHORT);
                                    finish();
                                } else {
                                    ToastManager.getInstance().show(ctx, baseBean.msg, Toast.LENGTH_SHORT);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Errors show the service_error string resource.
                                ToastManager.getInstance().show(ctx, ctx.getString(R.string.service_error), Toast.LENGTH_SHORT);
                            }
                        }
                );
            }
        }else{
            ToastManager.getInstance().show(this,"昵称不能为空",Toast.LENGTH_SHORT);
        }
    }


}
