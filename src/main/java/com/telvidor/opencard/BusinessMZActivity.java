/*
 * Fills the shared activity_business layout with one store's details and turns taps on its rows
 * into a call screen or a map view. onCreate sets the layout and status colour, then init fills
 * the texts and makes this activity the click handler for the back button and the phone, telephone
 * and address rows. onClick routes by view id: the two phone rows start DialogCallPhoneActivity
 * with different numbers, and the address row calls goMap with fixed coordinates. goMap opens
 * Google Maps when CommonUtils reports it installed; otherwise it shows a dialog whose confirm
 * button opens the Maps store listing.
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

public class BusinessMZActivity extends BaseActivity implements View.OnClickListener{
    ImageView back,complete;
    TextView bartext;
    TextView officetime1,officetime2,contact,address;
    RelativeLayout contactlayout,addresslayout;

    TextView tv_title;
    WaveView wave_View;

    //西班牙营业厅电话
    String phoneyoumobile = "20000";
    //其他电话
    String phoneother = "+34900000001";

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
        tv_title.setText("马德里 蓝湾网络总部");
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
        phonetv = (TextView) findViewById(R.id.business_phoneTv);
        phonelayout = (RelativeLayout) findViewById(R.id.business_phone);
        // This screen makes the extra phone row visible and clickable. That row shows and dials
        // phoneyoumobile, while the telephone row below dials phoneother.
        phonelayout.setVisibility(View.VISIBLE);
        phonelayout.setOnClickListener(this);
        phonetv.setText(phoneyoumobile);
        officetime1.setText("周一到周五10:00 — 20:00");
        officetime2.setText("周六11:00 — 20:00");
        address.setText("C/Ejemplo 3,28000,Madrid");
        // The displayed number is a separately formatted literal, not phoneother itself, so a
        // number change must update both strings.
        contact.setText("＋34 900 000 001");

        contactlayout.setOnClickListener(this);
        addresslayout.setOnClickListener(this);
    }

    /**
     * Declared after init, but as instance fields they are assigned inside init when onCreate runs
     * it.
     */
    RelativeLayout phonelayout;
    TextView phonetv;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.business_phone:
                intent=new Intent(this,DialogCallPhoneActivity.class);
                // Both extras carry the same raw string. "phone" and "phoneshow" are the keys
                // DialogCallPhoneActivity has to read.
                intent.putExtra("phone",phoneyoumobile);
                intent.putExtra("phoneshow",phoneyoumobile);
                startActivity(intent);
                break;
            case R.id.business_telephone:
                intent=new Intent(this,DialogCallPhoneActivity.class);
                intent.putExtra("phone",phoneother);
                intent.putExtra("phoneshow",phoneother);
                startActivity(intent);
                break;
            case R.id.business_address:
                // Coordinates are passed as strings and joined into the map query, giving
                // q=40.385465, -3.707617.
                goMap("40.385465","-3.707617");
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
            // setClassName targets the Maps activity explicitly, so the URL is not offered to
            // other handlers. Starting an explicit component that is absent would fail, which is
            // why the installed check comes first.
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
        // The confirm label sits in the negative slot with mListener, which opens the store page.
        // The cancel label sits in the positive slot and only dismisses.
        builder.setNegativeButton(R.string.confirm, mListener);
        builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // The dialog is made non-cancelable so it is left through one of its two buttons.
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
