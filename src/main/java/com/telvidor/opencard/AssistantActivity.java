/*
 * Shows the device manufacturer, model, phone number and SIM serial number on one screen. init
 * reads these values from Build and TelephonyManager and strips letters from the serial. It hides
 * the phone or serial row, with its divider, when that value is null or empty. Tapping the serial
 * field opens a copy dialog with the stripped serial, and the back button finishes the activity.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

public class AssistantActivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    ImageView complete;
    TextView bartext;
    TextView phone;
    private EditText iccid;
    /**
     * Starts empty but is replaced by whatever getLine1Number returns, which may be null.
     */
    String phonename = "";
    String iccidname = "";
    TextView manufacturer;
    TextView model;
    String manuname;
    String modelname;
    TextView tv_title;
    WaveViewWhite wave_View;
    RelativeLayout phonelayout;
    RelativeLayout iccidlayout;
    View phoneview;
    View iccidview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);
        CommonUtils.setStatuColor(AssistantActivity.this);
        init();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_title.setText("手机型号查询");
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext = (TextView) findViewById(R.id.bar_text);
        back.setOnClickListener(this);
        complete.setVisibility(View.INVISIBLE);
        bartext.setText("手机型号查询");
        manufacturer = (TextView) findViewById(R.id.assistant_manufacturer);
        model = (TextView) findViewById(R.id.assistant_model);
        phone = (TextView) findViewById(R.id.assistant_phone);
        iccid = (EditText) findViewById(R.id.assistant_iccid);
        iccid.setOnClickListener(this);
        phonelayout = (RelativeLayout) findViewById(R.id.assistant_phonelayout);
        iccidlayout = (RelativeLayout) findViewById(R.id.assistant_iccidlayout);
        phoneview = findViewById(R.id.assistant_pview);
        iccidview = findViewById(R.id.assistant_iview);
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        manuname = Build.MANUFACTURER;// 得到手机制造商
        modelname = Build.MODEL;
        phonename = tm.getLine1Number();
        iccidname = tm.getSimSerialNumber();
        if (iccidname != null) {
            // Letters are removed and every other character is kept, e.g. 8986ABC01 becomes
            // 898601.
            iccidname = iccidname.replaceAll("[a-zA-Z]","");
        }
        Tool.Log("得到的手机号码是" + phonename + "ICCID是" + iccidname);
        manufacturer.setText(manuname);
        model.setText(modelname);
        // A null or empty number hides both the row and its divider view.
        if (phonename == null || phonename.equals("")){
            phonelayout.setVisibility(View.GONE);
            phoneview.setVisibility(View.GONE);
        } else {
            phone.setText(Tool.setspace(phonename, 3));
        }
        // The serial row is shown only when something is left after the letters are stripped.
        if (iccidname == null || iccidname.length() == 0){
            iccidlayout.setVisibility(View.GONE);
            iccidview.setVisibility(View.GONE);
        } else {
            // The spacing helper is attached to the field only when a serial exists, and before
            // its text is set.
            CommonUtils.bankCardNumAddSpace(iccid, 4);
            iccid.setText(iccidname);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assistant_iccid:
                Intent intent = new Intent(this, DialogCopyActivity.class);
                // Passes iccidname as stored after stripping, not the text shown in the field.
                intent.putExtra("copy", iccidname);
                startActivity(intent);
                break;
            case R.id.bar_back:
                finish();
                break;

        }
    }
}
