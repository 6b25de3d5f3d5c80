/*
 * Lets the user edit their stored age. init() fills the text field from the "age" preference.
 * save() checks that the field is not blank and sends user_id and age through modifyAge. On a
 * "true" result it stores the trimmed value under "age" and closes the page. Otherwise it shows
 * the server's message and the page stays open. ButterKnife.bind must run before init() so that
 * the annotated view fields are set.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyAgeActivity extends BaseActivity {
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.et_modify_nickname)
    EditText etModifyNickname;
    @BindView(R.id.bt_pay)
    Button btPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_age);
        // Fills the @BindView fields. init() below would meet null views if this line ran later.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化操作
     */
    private void init() {
        initTitlBar("修改年龄", true, false);
        tvName.setText("年龄");
        etModifyNickname.setText(SharedPreferencesUtils.getStringData(this, "age", ""));
        // Moves the cursor to the end of the pre-filled age so that typing adds to it.
        etModifyNickname.setSelection(etModifyNickname.getText().toString().length());
    }

    /**
     * 保存
     */
    public void save(View view){
        Map<String,String> map=new HashMap<>();
        // The check trims first, so input made only of spaces counts as empty and leads to the
        // "cannot be empty" toast.
        if (!TextUtils.isEmpty(etModifyNickname.getText().toString().trim())) {
            map.put("user_id", CommonUtils.getUerID());
            // The request carries the text as typed, while the success handler saves the trimmed text
            // locally.
            map.put("age", etModifyNickname.getText().toString());
            // When there is no network (status 0) or the tap comes too soon after the previous
            // one, no request is sent. Any spinner is dismissed and the method returns, so a quick
            // double tap produces only one request.
            if (CommonUtils.isNetworkAvailable(ctx)==0||CommonUtils.isFastDoubleClick()){
                ProgressBarMannager.getInstance().dismissLoading();
                return;
            }
            ProgressBarMannager.getInstance().showLoading(ctx);
            getEvveNiaApi().modifyAge(map, new Response.Listener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    // result is compared as the string "true". Any other value only shows
                    // response.msg, and neither the preference nor the page changes.
                    if (response.result.equals("true")){
                        SharedPreferencesUtils.saveStringData(ctx,"age",etModifyNickname.getText().toString().trim());
                        ToastManager.getInstance().show(ctx,response.msg,Toast.LENGTH_SHORT);
                        finish();
                    }else {
                        ToastManager.getInstance().show(ctx,response.msg,Toast.LENGTH_SHORT);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the spinner is dismissed. The page stays
                    // open and a short message is shown.
                    ProgressBarMannager.getInstance().dismissLoading();
                    ToastManager.getInstance().show(ctx,"保存失败",Toast.LENGTH_SHORT);
                }
            });
        } else {
            ToastManager.getInstance().show(this,"年龄不能为空",Toast.LENGTH_SHORT);
        }
    }
}
