/*
 * Shows the publish menu: a back button that closes the screen and six category tiles. Each tile
 * opens its own publishing screen when CommonUtils.isLogin() is true, and the login screen
 * otherwise. No extras are put in any Intent.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class PublishActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);

      initTitlBar("发布信息",true,false);
    }

    /**
     * One handler serves all seven ids. The login check runs at tap time, so a login that finishes
     * while this screen is open counts on the next tap.
     */
    @OnClick({R.id.bar_back, R.id.ivZhaoPin, R.id.ivFindJob, R.id.ivTransfer,
            R.id.ivSecond, R.id.ivConvenient, R.id.ivRent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                // Closes this screen without starting anything.
                finish();
                break;
            case R.id.ivZhaoPin:
                if(CommonUtils.isLogin()){
                    startActivity(new Intent(this, RecruitmentActivity.class));
                }else{
                    startActivity(new Intent(this, UserLoginActivity.class));
                }


                break;
            case R.id.ivFindJob:
                if(CommonUtils.isLogin()){
                    startActivity(new Intent(this, FindJobActivity.class));
                }else{
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
            case R.id.ivTransfer:
                if(CommonUtils.isLogin()){
                    startActivity(new Intent(this, TransferShopActivity.class));
                }else{
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
            case R.id.ivSecond:
                if(CommonUtils.isLogin()){
                    startActivity(new Intent(this, SecondMarketActivity.class));
                }else{
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
            case R.id.ivConvenient:
                if(CommonUtils.isLogin()){
                    startActivity(new Intent(this, OtherConvenientActivity.class));
                }else{
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
            case R.id.ivRent:
                if(CommonUtils.isLogin()){
                    startActivity(new Intent(this, RentActivity.class));
                }else{
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
        }
    }
}
