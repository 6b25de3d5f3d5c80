package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.aitao.CustomerInfosListActivity;
import com.telvidor.aitao.MyBargainActivity;
import com.telvidor.aitao.MyOrderListActivity;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

/**
 * Personal centre of the online mall (爱淘): the user's head image and nickname, and the ways to
 * the user's orders, bargains and saved booking persons. The mall opens it only when logged in;
 * an entry tapped after a logout goes to the login screen.
 */
public class AitaoPersonalCenterActivity extends BaseActivity {
    private ImageView mHeadView;
    private TextView mNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aitao_personal_center);
        CommonUtils.setStatuColor(this);
        initTitlBar("个人中心", true, false);
        mHeadView = (ImageView) findViewById(R.id.iv_userHead);
        mNameView = (TextView) findViewById(R.id.tvName);
        findViewById(R.id.llOrder).setOnClickListener(this);
        findViewById(R.id.ll_bargain).setOnClickListener(this);
        findViewById(R.id.ll_customer_infos).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each return, so a profile change made elsewhere shows.
        String head = SharedPreferencesUtils.getStringData(this, "head_photo", "");
        if (!TextUtils.isEmpty(head)) {
            ImageLoader.getInstance().displayImage(head, mHeadView, CommonUtils.getOptions());
        }
        mNameView.setText(SharedPreferencesUtils.getStringData(this, "nickname", ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.llOrder && id != R.id.ll_bargain && id != R.id.ll_customer_infos) {
            super.onClick(v);
            return;
        }
        if (!SharedPreferencesUtils.getBooleanData(this, "isLogin", false)) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        if (id == R.id.llOrder) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        } else if (id == R.id.ll_bargain) {
            startActivity(new Intent(this, MyBargainActivity.class));
        } else {
            Intent intent = new Intent(this, CustomerInfosListActivity.class);
            intent.putExtra("state", "userinfos");
            startActivity(intent);
        }
    }
}
