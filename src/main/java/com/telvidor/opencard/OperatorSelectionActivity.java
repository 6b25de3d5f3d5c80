/*
 * Presents operator images and routes taps: operators one to five open OperatorRechargeActivity,
 * the Youyi image opens RechargeYouyiActivity, and the back button either returns or, when the app
 * is not online, restarts at StartActivity. For logged-in users a record button fetches recharge
 * history through the app's API, keyed by the phone number saved in the "config" preferences. A
 * non-empty history is placed in a static field on Constants and RechargeRecordActivity is started
 * to show it; an empty one raises a dialog, and failures raise toasts.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.RechargeRecodeInfo;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营商选择界面
 */
public class OperatorSelectionActivity extends BaseActivity {

    private SystemBarTintManager tintManager;//状态栏管理者
    private ImageView mGotoYouyiRecharge, mOperatorOne, mOperatorTwo, mOperatorThree, mOperatorFour, mOperatorFive, mOperatorSix,
            mOperatorSeven, mOperatorEight, mOperatorNine, mOperatorTen, mOperatorEleven, mOperatorTwelve;
    private ImageButton mImgBack;
    private TextView TextOne, TextTwo, TextThree, TextFour;
    /**
     * Opened in onCreate before initView; getsmcardrecord reads the saved phone number from it.
     */
    private SharedPreferences msp;
    /**
     * Shown and wired only when isLogin is true; otherwise its visibility is whatever the layout
     * gives it.
     */
    ImageButton ib_recharge_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the translucent flags and tint are on the window before
        // any content is set.
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_selection);
        msp = getSharedPreferences("config", MODE_PRIVATE);
        initView();
    }

    /**
     * 设置状态栏全透明,设置状态栏颜色 4.4以上版本才支持
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.Theme_Color));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; the switch below then handles the ids this screen
        // lists, and any other id gets no action here.
        super.onClick(v);
        // Built once per click and shared by the five operator cases; it carries no extras, so
        // each of them opens OperatorRechargeActivity in the same way.
        Intent intent = new Intent(OperatorSelectionActivity.this, OperatorRechargeActivity.class);

        switch (v.getId()) {
            case R.id.goto_youyi_recharge:  //跳友译充值界面
                startActivity(new Intent(OperatorSelectionActivity.this, RechargeYouyiActivity.class));
                break;
            case R.id.operator_one:
                startActivity(intent);
                break;
            case R.id.operator_two:
                startActivity(intent);
                break;
            case R.id.operator_three:
                startActivity(intent);
                break;
            case R.id.operator_four:
                startActivity(intent);
                break;
            case R.id.operator_five:
                startActivity(intent);
                break;
            case R.id.operator_eight:
                break;
            case R.id.operator_nine:
                break;
            case R.id.operator_eleven:
                break;

            case R.id.operator_selection_back:
                // When offline, going back restarts the app at StartActivity, and the break inside
                // the if keeps the online path below from also running.
                if (!EvveNiaApplication.OnLINE) {
                    startActivity(new Intent(OperatorSelectionActivity.this, StartActivity.class));
                    finish();
                    break;
                }
                // The slide animation is set before finish so it applies to this screen's exit.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ib_recharge_record = (ImageButton) findViewById(R.id.operator_ib_recharge_record);
        // isLogin comes from BaseActivity and is read once here, so a login made while this screen
        // is open does not show the button until the screen is created again.
        if (isLogin) {
            ib_recharge_record.setVisibility(View.VISIBLE);
            ib_recharge_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取充值记录
                    getsmcardrecord();
                }
            });
        }

        mGotoYouyiRecharge = ((ImageView) findViewById(R.id.goto_youyi_recharge));
        mOperatorOne = ((ImageView) findViewById(R.id.operator_one));
        mOperatorTwo = ((ImageView) findViewById(R.id.operator_two));
        mOperatorThree = ((ImageView) findViewById(R.id.operator_three));
        mOperatorFour = ((ImageView) findViewById(R.id.operator_four));
        mOperatorFive = ((ImageView) findViewById(R.id.operator_five));
        mOperatorSix = ((ImageView) findViewById(R.id.operator_six));
        mOperatorSeven = ((ImageView) findViewById(R.id.operator_seven));
        mOperatorEight = ((ImageView) findViewById(R.id.operator_eight));
        mOperatorNine = ((ImageView) findViewById(R.id.operator_nine));
        mOperatorTen = ((ImageView) findViewById(R.id.operator_ten));
        mOperatorEleven = ((ImageView) findViewById(R.id.operator_eleven));
        mOperatorTwelve = ((ImageView) findViewById(R.id.operator_twelve));
        mImgBack = (ImageButton) findViewById(R.id.operator_selection_back);
        TextOne = ((TextView) findViewById(R.id.text_one));
        TextTwo = ((TextView) findViewById(R.id.text_two));
        TextThree = ((TextView) findViewById(R.id.text_three));
        TextFour = ((TextView) findViewById(R.id.text_four));

        // All twelve operator images and the two controls below share this activity as listener,
        // so their taps reach onClick and are told apart by view id.
        mOperatorOne.setOnClickListener(this);
        mOperatorTwo.setOnClickListener(this);
        mOperatorThree.setOnClickListener(this);
        mOperatorFour.setOnClickListener(this);
        mOperatorFive.setOnClickListener(this);
        mOperatorSix.setOnClickListener(this);
        mOperatorSeven.setOnClickListener(this);
        mOperatorEight.setOnClickListener(this);
        mOperatorNine.setOnClickListener(this);
        mOperatorTen.setOnClickListener(this);
        mOperatorEleven.setOnClickListener(this);
        mOperatorTwelve.setOnClickListener(this);

        mGotoYouyiRecharge.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
    }



    /**
     * 获取充值记录
     */
    private void getsmcardrecord() {
        //提示框
        ProgressBarMannager.getInstance().showLoading(this);
        // The request carries one field, username, set to the phone number saved under
        // phone_number; if none is saved it is sent as an empty string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", msp.getString("phone_number", ""));
        // The loading indicator shown above is dismissed first in both the success and the error
        // listener, so it leaves the screen whichever way the call ends.
        EvveNiaApplication.get().getEvveNiaApi().getSIMcharge(map, new Response.Listener<RechargeRecodeInfo>() {
            @Override
            public void onResponse(RechargeRecodeInfo rechargeRecodeInfo) {
                ProgressBarMannager.getInstance().dismissLoading();

                // Three outcomes: result true with at least one record opens the record list,
                // result true with a null or empty list shows a dialog, and result false shows a
                // data error toast.
                if (rechargeRecodeInfo.result) {
                    if (rechargeRecodeInfo.data != null && rechargeRecodeInfo.data.size() > 0) {
                        // The records reach the next screen through this static field rather than
                        // the intent, so it must be assigned before startActivity.
                        Constants.rechargeRecordDitla = rechargeRecodeInfo.data;
                        Intent intent = new Intent(OperatorSelectionActivity.this, RechargeRecordActivity.class);
                        startActivity(intent);
                    } else {
                        showMYdialog("暂时没有充值记录");
                    }
                } else {
                    ToastManager.getInstance().show(OperatorSelectionActivity.this, "数据异常", Toast.LENGTH_LONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Any Volley error ends here with a network error toast and no retry.
                ToastManager.getInstance().show(OperatorSelectionActivity.this, "网络异常", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Shows a titled message dialog built with NewCustomDialog; both buttons only dismiss it, so
     * the choice has no further effect.
     */
    protected void showMYdialog(String string) {
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(string);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
