/*
 * Edits the user's signature using the nickname layout. init relabels the field and fills it from
 * the stored "sign" value. save sends the text to the server, stores it under "sign" on success
 * and closes the screen. Views are bound by annotation, so the layout must contain every bound id,
 * including the pay and complete buttons.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.EditTextWithDeleteName;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifySignActivity extends BaseActivity {
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.et_modify_nickname)
    EditTextWithDeleteName etModifyNickname;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bar_text)
    TextView barText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_modify_name with the nickname screen, and only the title and label set
        // in init tell the two apart.
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        initTitlBar("个性签名",true,false);
        // Relabels the shared field for the signature.
        tvName.setText("签名");
        // If no "sign" value is stored, the box starts empty.
        etModifyNickname.setText(SharedPreferencesUtils.getStringData(this,"sign",""));
    }

    public void save(View v)
    {
        Map<String, String> params = new HashMap<>();
        // Emptiness is judged on the trimmed text, but the value sent is the text as typed, and
        // the stored copy is trimmed again. For example, "  hi " passes the check, is sent with
        // its spaces and is saved as "hi".
        if(!TextUtils.isEmpty(etModifyNickname.getText().toString().trim()))
        {
            params.put("user_id",CommonUtils.getUerID());
            params.put("sign",etModifyNickname.getText().toString());
            // Sends only when the network check returns nonzero and no fast double click is
            // reported. Otherwise the tap is ignored without a toast.
            if (CommonUtils.isNetworkAvailable(ctx) != 0 && !CommonUtils.isFastDoubleClick()) {
                ProgressBarMannager.getInstance().showLoading(ctx);
                getEvveNiaApi().modifySign(params, new Response.Listener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean baseBean) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Only the exact string "true" in result counts as success.
                                // Otherwise the server's msg is shown and the screen stays open.
                                if (baseBean.result.equals("true")) {
                                    // Reads the text box again at callback time rather than using
                                    // a copy taken when the request was sent.
                                    SharedPreferencesUtils.saveStringData(ctx,"sign",etModifyNickname.getText().toString().trim());
                                    ToastManager.getInstance().show(ctx, baseBean.msg, Toast.LENGTH_SHORT);
                                    finish();
                                } else {
                                    ToastManager.getInstance().show(ctx, baseBean.msg, Toast.LENGTH_SHORT);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Errors show a fixed "signature save failed" message.
                                ToastManager.getInstance().show(ctx, "签名保存失败", Toast.LENGTH_SHORT);
                            }
                        }
                );
            }
        }else{
            ToastManager.getInstance().show(this,"个性签名不能为空",Toast.LENGTH_SHORT);
        }
    }


}
