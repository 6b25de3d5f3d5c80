/*
 * Creates or edits one orderer address and saves it to the server. onCreate reads the "data" and
 * "country" extras once into mOrderer and mCountry. These two fields then choose the title, the
 * country label, the prefilled fields, the is_es value, and whether onClick calls
 * commitOrderAddress or updateOrderAddress. Both calls share one pair of listeners, and each
 * listener dismisses the loading dialog shown just before the request.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Orderer;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds an orderer (订件人) address, or edits the Orderer passed as the Serializable "data" extra.
 * The "country" extra is 0 for Spain (the default) and 1 for China, and is sent as is_es. The
 * fields go to the server under the Orderer's own names, with time and key as the other orderer
 * calls send them; a saved address closes the screen with RESULT_OK.
 */
public class NewOrderAddressActivity extends BaseActivity {
    private EditText mFirstName;
    private EditText mLastName;
    private EditText mPhone;
    private EditText mAddress;
    private EditText mZip;
    private EditText mCity;
    /** The address being edited, or null for a new one. */
    private Orderer mOrderer;
    /**
     * 0 means Spain and any other value means China. It comes from the extra, not from the Orderer
     * being edited.
     */
    private int mCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_address);
        CommonUtils.setStatuColor(this);
        mOrderer = (Orderer) getIntent().getSerializableExtra("data");
        mCountry = getIntent().getIntExtra("country", 0);
        initTitlBar(mOrderer == null ? "新增订件人" : "修改订件人", true, false);
        mFirstName = (EditText) findViewById(R.id.et_first_name);
        mLastName = (EditText) findViewById(R.id.et_last_name);
        mPhone = (EditText) findViewById(R.id.et_phone);
        mAddress = (EditText) findViewById(R.id.et_address);
        mZip = (EditText) findViewById(R.id.et_zip);
        mCity = (EditText) findViewById(R.id.et_city);
        ((TextView) findViewById(R.id.tv_country)).setText(mCountry == 0 ? "西班牙/Spain" : "中国/China");
        findViewById(R.id.bt_save).setOnClickListener(this);
        // In edit mode the boxes start with the Orderer's values, while the country label still
        // follows the "country" extra.
        if (mOrderer != null) {
            mFirstName.setText(mOrderer.getFrist_name());
            mLastName.setText(mOrderer.getLast_name());
            mPhone.setText(mOrderer.getPhone_number());
            mAddress.setText(mOrderer.getAddress());
            mZip.setText(mOrderer.getZip());
            mCity.setText(mOrderer.getCity());
        }
    }

    /**
     * Trims surrounding whitespace. Every check and every sent value goes through it, so a box of
     * only spaces counts as empty.
     */
    private static String text(EditText view) {
        return view.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Clicks other than save, such as the title-bar back, are left to BaseActivity.
        if (v.getId() != R.id.bt_save) {
            super.onClick(v);
            return;
        }
        // Zip is the only optional field; a blank zip passes and is sent as "".
        if (text(mFirstName).length() == 0 || text(mLastName).length() == 0 || text(mPhone).length() == 0
                || text(mAddress).length() == 0 || text(mCity).length() == 0) {
            ToastManager.getInstance().show(this, "请填写完整的订件人信息", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // One timestamp feeds both "time" and the "key" derived from it, so the two values sent
        // match.
        long time = System.currentTimeMillis();
        map.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        map.put("frist_name", text(mFirstName));
        map.put("last_name", text(mLastName));
        // Spaces inside the number are removed too: "612 345 678" is sent as "612345678".
        map.put("phone_number", text(mPhone).replace(" ", ""));
        map.put("address", text(mAddress));
        map.put("zip", text(mZip));
        map.put("city", text(mCity));
        // Sent as the text "true" or "false": mCountry 0 gives "true", any other value gives
        // "false".
        map.put("is_es", mCountry == 0 ? "true" : "false");
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProgressBarMannager.getInstance().dismissLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    ToastManager.getInstance().show(NewOrderAddressActivity.this, object.optString("msg"), Toast.LENGTH_SHORT);
                    if (object.optBoolean("result")) {
                        // Only a true result closes the screen. Otherwise the server's msg toast
                        // is the only feedback and the form stays filled.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // An unparsable reply leaves the screen open with no message.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(NewOrderAddressActivity.this, "保存失败", Toast.LENGTH_SHORT);
            }
        };
        ProgressBarMannager.getInstance().showLoading(this);
        if (mOrderer == null) {
            getEvveNiaApi().commitOrderAddress(map, listener, errorListener);
        } else {
            // Edit mode sends the same fields plus address_id, which is the edited Orderer's id.
            map.put("address_id", mOrderer.getId());
            getEvveNiaApi().updateOrderAddress(map, listener, errorListener);
        }
    }
}
