/*
 * Edits the user's gender with a spinner. init preselects the entry that matches the stored
 * "gender" value. save sends the chosen text to the server, stores it under "gender" on success
 * and closes the screen. Server refusals and errors show a toast and leave the screen open. The
 * same preference is both the starting point and the place the result is written back, so the next
 * open reflects the last successful save.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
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

public class ModifyGenderActivity extends BaseActivity {
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.spSex)
    Spinner spSex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so that the bound ids resolve.
        setContentView(R.layout.activity_modify_gender);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitlBar("修改性别",true,false);
//绑定 Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_title, getResources().getStringArray(R.array.Sex2));
//设置下拉列表项的布局
        adapter.setDropDownViewResource(R.layout.simple_content);
        // Items come from the Sex2 array. The preselection below picks by index, not by text, so
        // it depends on the order of that array.
        spSex.setAdapter(adapter);
        // A stored "男" selects index 0 and "女" selects index 1. A missing or any other value falls
        // through to index 0, and the "" default sends the missing case to the last branch.
        if(SharedPreferencesUtils.getStringData(ModifyGenderActivity.this, "gender", "").equals("男"))
        {
            spSex.setSelection(0);
        }else if(SharedPreferencesUtils.getStringData(ModifyGenderActivity.this, "gender", "").equals("女"))
        {
            spSex.setSelection(1);
        }else{
            spSex.setSelection(0);
        }
    }

    public void save(View v)
    {
        Map<String, String> params = new HashMap<>();
        // The selected text is not trimmed, either for this check or when it is sent or stored.
        if(!TextUtils.isEmpty(spSex.getSelectedItem().toString()))
        {
            params.put("user_id",CommonUtils.getUerID());
            params.put("gender",spSex.getSelectedItem().toString());
            // Sends only when the network check returns nonzero and no fast double click is
            // reported. Otherwise nothing happens and no toast appears.
            if (CommonUtils.isNetworkAvailable(ctx) != 0 && !CommonUtils.isFastDoubleClick()) {
                ProgressBarMannager.getInstance().showLoading(ctx);
                getEvveNiaApi().modifyGender(params, new Response.Listener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean baseBean) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Only the exact string "true" counts as success. Anything else
                                // shows the server's msg.
                                if (baseBean.result.equals("true")) {
                                    // The locally saved gender is read from the spinner again at
                                    // callback time.
                                    SharedPreferencesUtils.saveStringData(ctx,"gender",spSex.getSelectedItem().toString());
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
                                // Any Volley error shows a fixed failure message.
                                ToastManager.getInstance().show(ctx, "修改失败，请稍后重试", Toast.LENGTH_SHORT);
                            }
                        }
                );
            }
        }else{
            ToastManager.getInstance().show(this,"性别不能为空",Toast.LENGTH_SHORT);
        }
    }

}
