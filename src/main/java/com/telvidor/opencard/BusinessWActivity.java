/*
 * Fills the shared activity_business layout with one store's details and turns taps on its rows
 * into a call screen or a map view. init sets the texts, hides the second opening-hours line, and
 * registers this activity for clicks on the back button, the telephone row and the address row.
 * onClick sends the telephone row to DialogCallPhoneActivity with the phone field, and sends the
 * address row to goMap with fixed coordinates. goMap opens Google Maps directly when CommonUtils
 * reports it installed; otherwise it asks through a dialog whose confirm button opens the Maps
 * store listing.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.customview.CustomDialog;
import com.telvidor.myView.WaveView;
import com.telvidor.tool.CommonUtils;

/**
 * 瓦伦西亚营业厅
 */
public class BusinessWActivity extends BaseActivity implements View.OnClickListener{
    ImageView back,complete;
    TextView bartext;
    TextView officetime1,officetime2,contact,address;
    RelativeLayout contactlayout,addresslayout;
    //瓦伦西亚营业厅的电话
    String phone = "+34900000002";

    TextView tv_title;
    WaveView wave_View;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        CommonUtils.setStatuColor(this);
        init();
    }


    private void init() {
        tv_title= (TextView) findViewById(R.id.tv_title);
        wave_View= (WaveView) findViewById(R.id.wave_view);
        tv_title.setText("瓦伦西亚 青石商店营业厅");
        // The wave callback body is empty, so animation updates change nothing on this screen.
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
            }
        });
        back= (ImageView) findViewById(R.id.bar_back);
        complete= (ImageView) findViewById(R.id.bar_complite);
        bartext= (TextView) findViewById(R.id.bar_text);
        back.setOnClickListener(this);
        complete.setVisibility(View.INVISIBLE);
        bartext.setText("蓝湾网络营业厅");

        officetime1= (TextView) findViewById(R.id.business_time1);
        officetime2= (TextView) findViewById(R.id.business_time2);
        contact= (TextView) findViewById(R.id.business_telephoneTv);
        address= (TextView) findViewById(R.id.business_addressTv);

        contactlayout= (RelativeLayout) findViewById(R.id.business_telephone);
        addresslayout= (RelativeLayout) findViewById(R.id.business_address);

        officetime1.setText("周一到周日 10:00 — 20:30");
        // Only one opening-hours line is used, so the second is set to GONE and takes no space.
        officetime2.setVisibility(View.GONE);
        address.setText("C/Ejemplo 1,46000,Valencia");
        // The displayed number is a separately formatted literal, not the phone field, so a number
        // change must update both strings.
        contact.setText("+34 900 000 002");

        // Only the telephone and address rows get listeners here. onClick also has no case for the
        // extra phone row, which this screen leaves untouched.
        contactlayout.setOnClickListener(this);
        addresslayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.business_telephone:
                intent=new Intent(this,DialogCallPhoneActivity.class);
                intent.putExtra("phone",phone);
                // Both extras carry the same raw string under the keys "phone" and "phoneshow",
                // which DialogCallPhoneActivity has to read.
                intent.putExtra("phoneshow",phone);
                startActivity(intent);
                break;
            case R.id.business_address:
                // The strings are concatenated into the map query as q=39.466450, -0.378195.
                goMap("39.466450","-0.378195");
                break;
        }
    }

    /**
     * 打开是否有google地图,或打开安装页面
     */
    private void goMap(String sourceLatitude,String sourceLongitude){
        boolean isInstall = CommonUtils.isGoogleMapsInstalled(this);
        if(isInstall){
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+
                            sourceLatitude+", "+ sourceLongitude));
            intent.addFlags(0);
            // The explicit class name sends the URL straight to the Maps activity. That component
            // must exist, hence the installed check before this branch.
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        }else{
            showDialog();
        }
    }


    /**
     * 用于展示google地图的dialog
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否安装谷歌地图 ?");
        // The confirm label is in the negative slot and opens the store page through mListener.
        // The cancel label is in the positive slot and only dismisses.
        builder.setNegativeButton(R.string.confirm, mListener);
        builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // Non-cancelable, so the dialog is closed through its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
            startActivity(intent);
        }


    };
}
