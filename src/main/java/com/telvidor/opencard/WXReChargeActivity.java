package com.telvidor.opencard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.EditTextWithDeleteName;
import com.telvidor.tool.SharedPreferencesUtils;

/**
 * Converts a recharge amount entered in euros into yuan and shows the result.
 */
public class WXReChargeActivity extends BaseActivity {
    TextView tv_euro_exchange_rate;
    TextView tv_conversion_money;
    EditTextWithDeleteName et_wx_recharge_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_recharge);
        initTitlBar("使用微信支付充值", true, false);
        tv_euro_exchange_rate = (TextView) findViewById(R.id.tv_euro_exchange_rate);
        tv_conversion_money = (TextView) findViewById(R.id.tv_conversion_money);
        et_wx_recharge_num = (EditTextWithDeleteName) findViewById(R.id.et_wx_recharge_num);
        showConversionMoney();
        et_wx_recharge_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showConversionMoney();
            }
        });
    }

    /**
     * Shows the entered amount converted at the stored rate; called at start and on every edit.
     */
    private void showConversionMoney() {
        tv_conversion_money.setText(String.valueOf(conversionEuroToRMB(getCurrEuroExchangeRate())));
    }

    /**
     * 将欧元换算成人民币
     */
    private float conversionEuroToRMB(float rate) {
        // The entered text is parsed as a float and multiplied by the rate. For example, "10" at
        // rate 7.5 gives 75.0. Text that is not a number, such as empty text, gives 0.
        float v;
        try {
            v = Float.valueOf(et_wx_recharge_num.getText().toString()) * rate;
        } catch (NumberFormatException e) {
            v = 0;
        }
        return v;
    }

    private float getCurrEuroExchangeRate() {

        return Float.parseFloat(SharedPreferencesUtils.getStringData(this, "euroToRmbRate", "0"));
    }
}
