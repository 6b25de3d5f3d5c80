/*
 * Creates or edits one receive address and saves it to the server. mReceive is read once from the
 * "data" extra. It picks the title, the prefilled fields, and whether onClick calls
 * commitReceiveAddress or updateReceiveAddress with the same field map. Both calls share one pair
 * of listeners that dismiss the loading dialog shown just before the request. Unlike the orderer
 * form, no time or key is sent.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Receive;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a receive (收件人) address, or edits the Receive passed as the Serializable "data" extra.
 * The fields go to the server under the names CommitOrderActivity sends them; a saved address
 * closes the screen with RESULT_OK.
 */
public class NewReceiveAddressActivity extends BaseActivity {
    private EditText mName;
    private EditText mPhone;
    private EditText mCity;
    private EditText mAddress;
    private EditText mZip;
    private EditText mIdNumber;
    /** The address being edited, or null for a new one. */
    private Receive mReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_receive_address);
        CommonUtils.setStatuColor(this);
        // Null when the extra is absent, which is how ManagerAddressActivity's add button opens
        // this screen.
        mReceive = (Receive) getIntent().getSerializableExtra("data");
        initTitlBar(mReceive == null ? "新增收件人" : "修改收件人", true, false);
        mName = (EditText) findViewById(R.id.et_name);
        mPhone = (EditText) findViewById(R.id.et_phone);
        mCity = (EditText) findViewById(R.id.et_city);
        mAddress = (EditText) findViewById(R.id.et_address);
        mZip = (EditText) findViewById(R.id.et_zip);
        mIdNumber = (EditText) findViewById(R.id.et_id_number);
        findViewById(R.id.bt_save).setOnClickListener(this);
        // Edit mode fills the boxes from the Receive, so saving without changes resends the stored
        // values.
        if (mReceive != null) {
            mName.setText(mReceive.getName());
            mPhone.setText(mReceive.getPhone_number());
            mCity.setText(mReceive.getCity());
            mAddress.setText(mReceive.getAddress_detail());
            mZip.setText(mReceive.getZip_code());
            mIdNumber.setText(mReceive.getIdentity_card_number());
        }
    }

    /**
     * Trims surrounding whitespace, so a box of only spaces fails the required check below.
     */
    private static String text(EditText view) {
        return view.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.bt_save) {
            super.onClick(v);
            return;
        }
        // Name, phone, city and address are required. Zip and ID number may be blank and are then
        // sent as "".
        if (text(mName).length() == 0 || text(mPhone).length() == 0 || text(mCity).length() == 0
                || text(mAddress).length() == 0) {
            ToastManager.getInstance().show(this, "请填写完整的收件人信息", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        map.put("name", text(mName));
        // Spaces inside the number are removed as well, so "612 345 678" becomes "612345678".
        map.put("phone_number", text(mPhone).replace(" ", ""));
        map.put("city", text(mCity));
        // The server key is spelled address_detial, while the Receive getter used to prefill reads
        // address_detail.
        map.put("address_detial", text(mAddress));
        map.put("zip_code", text(mZip));
        map.put("identity_card_number", text(mIdNumber));
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProgressBarMannager.getInstance().dismissLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    ToastManager.getInstance().show(NewReceiveAddressActivity.this, object.optString("msg"), Toast.LENGTH_SHORT);
                    if (object.optBoolean("result")) {
                        // RESULT_OK is set only on a true result; ManagerAddressActivity reloads
                        // in onResume rather than from this result.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(NewReceiveAddressActivity.this, "保存失败", Toast.LENGTH_SHORT);
            }
        };
        // Shown just before either request; each listener dismisses it.
        ProgressBarMannager.getInstance().showLoading(this);
        if (mReceive == null) {
            getEvveNiaApi().commitReceiveAddress(map, listener, errorListener);
        } else {
            // Edit mode adds the edited Receive's id as address_id.
            map.put("address_id", mReceive.getId());
            getEvveNiaApi().updateReceiveAddress(map, listener, errorListener);
        }
    }
}
