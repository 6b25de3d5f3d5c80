package com.telvidor.opencard;

import android.os.Bundle;

import com.telvidor.base.BaseActivity;
import com.telvidor.fragment.FragmentKami;
import com.telvidor.tool.CommonUtils;

/**
 * 卡密充值: tops a phone number up with a voucher code. The form and its request are
 * FragmentKami's; this screen gives it a title bar.
 */
public class KamiRechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kami_recharge);
        CommonUtils.setStatuColor(this);
        initTitlBar("卡密充值", true, false);
        // Added once; after a re-creation the fragment manager restores it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_content, new FragmentKami()).commit();
        }
    }
}
