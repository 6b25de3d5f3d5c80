/*
 * Shows a fixed card with one service point's hours, address and phone numbers, and turns taps on
 * it into a call prompt, a map or leaving the screen. onCreate inflates the layout and tints the
 * status bar, then init binds the views, fills in the fixed texts and makes this activity the
 * click listener for the back button and the phone, telephone and address rows. onClick dispatches
 * by view id. The two phone rows open DialogCallPhoneActivity with a number extra. The address row
 * goes through goMap, which opens the Google Maps app at fixed coordinates when CommonUtils
 * reports it installed, and otherwise shows a dialog offering to install it.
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

public class FuenlabradafWActivity extends BaseActivity implements View.OnClickListener {


    TextView tv_title;
    TextView officetime1;
    TextView officetime2;
    TextView contact;
    TextView address;
    TextView phonetv;
    RelativeLayout contactlayout;
    RelativeLayout addresslayout;
    RelativeLayout phonelayout;
    WaveView wave_View;
    ImageView back;
    ImageView complete;
    TextView bartext;

    /**
     * Unformatted number handed to the call dialog for the telephone row. The row's visible text
     * is set from a separate literal in init, so changing one does not change the other.
     */
    String phone = "+34900000000";
    /**
     * Number handed to the call dialog for the phone row. phonetv gets its text from its own
     * literal in init, not from this field.
     */
    String phoneyoumobile = "12345";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuenlabradafw);
        CommonUtils.setStatuColor(this);
        init();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveView) findViewById(R.id.wave_view);
        tv_title.setText("马德里 Fuenlabrada国贸城营业厅");
        // The callback body is empty, so wave animation updates are received and ignored.
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
            }
        });

        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext = (TextView) findViewById(R.id.bar_text);

        back.setOnClickListener(this);
        // INVISIBLE hides the right-hand toolbar icon but keeps its space in the bar.
        complete.setVisibility(View.INVISIBLE);
        bartext.setText("友谊通信营业厅");

        officetime1 = (TextView) findViewById(R.id.business_time1);
        officetime2 = (TextView) findViewById(R.id.business_time2);
        contact = (TextView) findViewById(R.id.business_telephoneTv);
        address = (TextView) findViewById(R.id.business_addressTv);

        contactlayout = (RelativeLayout) findViewById(R.id.business_telephone);
        addresslayout = (RelativeLayout) findViewById(R.id.business_address);

        phonelayout = (RelativeLayout) findViewById(R.id.business_phone);
        phonetv = (TextView) findViewById(R.id.business_phoneTv);

        // The phone row is forced visible and given this activity as its listener, so its taps
        // reach the business_phone case in onClick.
        phonelayout.setVisibility(View.VISIBLE);
        phonelayout.setOnClickListener(this);
        phonetv.setText("12345");

        officetime1.setText("周日至周四：上午10:00—13:00  下午14:00—19:00");
        officetime2.setText("周五：10:00—14:00");
        address.setText("Calle Ejemplo, 1, 28000 Ciudad");
        contact.setText("+34 900 000 000");

        contactlayout.setOnClickListener(this);
        addresslayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.business_address:
                goMap("40.000000", "-3.000000");
                break;
            case R.id.business_phone:
                Intent intent2 = new Intent(FuenlabradafWActivity.this, DialogCallPhoneActivity.class);
                // The phone and phoneshow extras both get the same unformatted value.
                intent2.putExtra("phone", phoneyoumobile);
                intent2.putExtra("phoneshow", phoneyoumobile);
                startActivity(intent2);
                break;
            case R.id.business_telephone:
                Intent intent1 = new Intent(FuenlabradafWActivity.this, DialogCallPhoneActivity.class);
                intent1.putExtra("phone", phone);
                intent1.putExtra("phoneshow", phone);
                startActivity(intent1);
                break;
        }

    }

    private void goMap(String lat, String lng) {
        if (CommonUtils.isGoogleMapsInstalled(FuenlabradafWActivity.this)) {
            // 启动地图
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + lat + ", " + lng));
            i.addFlags(0);
            // Naming the component sends the intent only to the Maps activity, not to any handler
            // of http URLs. The isGoogleMapsInstalled check above is what guards this launch.
            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(i);
        } else {
            showDialog();
        }
    }

    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(FuenlabradafWActivity.this);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否安装谷歌地图 ?");
        // The button labelled confirm is the negative button and runs mListener to open the store
        // page. The button labelled cancel is the positive one and only dismisses.
        builder.setNegativeButton(R.string.confirm, mListener);
        builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // The dialog is not cancelable, so back or an outside tap cannot close it; one of the two
        // buttons must be pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The market: URI asks a store app for the Maps details page. The dialog itself is not
            // dismissed here.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
            startActivity(intent);

        }
    };

}
