/*
 * Hosts a recharge screen that shows one of two fragments, FragmentRecharegOnlineCopy or
 * FragmentCSQ, in the fl_content container, chosen through a radio group, and lets a logged-in
 * user fetch their recharge records. onCreate reads the optional "change_fragment" extra and calls
 * initView, which wires the buttons and the radio listener. onStart then checks the tab named by
 * the saved "value" preference. The listener swaps the fragments and writes "value" back, so the
 * last tab chosen is restored on the next visit. The record button sends a request keyed by the
 * stored phone number and opens RechargeRecordActivity when records exist.
 */
package com.telvidor.opencard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivityCopy;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.RechargeRecodeInfo;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.fragment.FragmentCSQ;
import com.telvidor.fragment.FragmentRecharegOnlineCopy;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值页面
 */
public class RechargeOnlineActivity2 extends BaseActivityCopy {


    /**
     * Its checked id decides which fragment is visible; onStart calls check on it, so it must
     * already be set by initView.
     */
    private RadioGroup rg_recharge;
    /**
     * Null until the first time its tab is chosen, or until it is found by tag after the activity
     * is recreated.
     */
    Fragment fragment_online;
    Fragment fragment_kami;

    FragmentTransaction transaction;
    private FragmentManager mFragmentManager;

    /**
     * -1 when the extra is absent; only the value 0 changes behaviour, by preselecting the rb_kami
     * tab.
     */
    private int mChangeFragment;
    SharedPreferences msp;
    ImageButton ib_recharge_record;//充值记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_online2);
        Constants.refresh = true;
        EvveNiaApplication.addmyActivity(this);
        MyActivityManager.addActivity(this);
        // The "config" preferences supply the phone_number sent with the recharge-record request;
        // an empty string is sent if none is stored.
        msp = getSharedPreferences("config", MODE_PRIVATE);
        Intent intent = getIntent();
        if (intent != null) {
            mChangeFragment = intent.getIntExtra("change_fragment", -1);
        }
        // Must run before onStart, which dereferences rg_recharge.
        initView();
    }

    private void initView() {
        //初始化充值记录按钮
        ib_recharge_record = findViewById(R.id.ib_recharge_record);
        // isLogin comes from the base class; when false the record button is neither made visible
        // nor given a click handler.
        if (isLogin) {
            ib_recharge_record.setVisibility(View.VISIBLE);
            ib_recharge_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getsmcardrecord();
                }
            });
        }
        //返回button
        findViewById(R.id.ib_custmoer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When EvveNiaApplication.OnLINE is false, StartActivity is opened before this
                // screen closes; otherwise it closes with a slide-right animation.
                if (!EvveNiaApplication.OnLINE) {
                    Intent intent = new Intent(RechargeOnlineActivity2.this, StartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    finish();
                }
            }
        });
        mFragmentManager = getFragmentManager();
        // After recreation the manager still holds the fragments, so they are looked up by tag;
        // adding new ones would stack duplicates in fl_content.
        fragment_online = mFragmentManager.findFragmentByTag("fragment_online");
        fragment_kami = mFragmentManager.findFragmentByTag("fragment_kami");
        //判断单选按钮
        rg_recharge = findViewById(R.id.rg_recharge);
        rg_recharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A transaction can be committed only once, so every tab change starts a new one.
                // Both fragments are hidden first so only the chosen one ends up visible. On the
                // first change both are still null unless they were restored by tag.
                transaction = mFragmentManager.beginTransaction();
                if (fragment_online != null) transaction.hide(fragment_online);
                if (fragment_kami != null) transaction.hide(fragment_kami);

                switch (checkedId) {
                    case R.id.rb_online:

                        if (fragment_online == null) {
                            fragment_online = new FragmentRecharegOnlineCopy();
                            transaction.add(R.id.fl_content, fragment_online, "fragment_online");
                        } else {
                            transaction.show(fragment_online);
                        }

                        // Remembers the tab so onStart can restore it: 1 for rb_online, 2 for
                        // rb_kami.
                        SharedPreferencesUtils.saveIntData(RechargeOnlineActivity2.this, "value", 1);

                        break;

                    case R.id.rb_kami:

                        if (fragment_kami == null) {
                            fragment_kami = new FragmentCSQ();
                            transaction.add(R.id.fl_content, fragment_kami, "fragment_kami");
                        } else {
                            transaction.show(fragment_kami);
                        }
                        SharedPreferencesUtils.saveIntData(RechargeOnlineActivity2.this, "value", 2);

                        break;
                    // An unknown id still commits, leaving both fragments hidden.
                    default:
                        break;
                }

                transaction.commit();
            }
        });

        // Example: with change_fragment = 0 this check fires the listener, which adds FragmentCSQ
        // and saves value 2. onStart then reads 2 and checks rb_kami again, which RadioGroup
        // ignores because that id is already checked.
        if (mChangeFragment == 0)
            rg_recharge.check(R.id.rb_kami);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Defaults to 1, so with nothing saved the online tab is requested. The listener fires
        // only if the id differs from the one currently checked.
        int value = SharedPreferencesUtils.getIntData(RechargeOnlineActivity2.this, "value", 1);
        switch (value) {
            case 1:
                rg_recharge.check(R.id.rb_online);
                break;

            case 2:
                rg_recharge.check(R.id.rb_kami);
                break;
            default:
                break;
        }
    }

    /**
     * 充值记录
     */
    private void getsmcardrecord() {

        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("username", msp.getString("phone_number", ""));
        // Both callbacks dismiss the loading indicator shown above, whatever the outcome.
        EvveNiaApplication.get().getEvveNiaApi().getSIMcharge(map, new Response.Listener<RechargeRecodeInfo>() {
            @Override
            public void onResponse(RechargeRecodeInfo rechargeRecodeInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                // A false result gives a data-error toast. A true result with a null or empty list
                // gives a dialog instead of opening the record screen.
                if (rechargeRecodeInfo.result) {
                    if (rechargeRecodeInfo.data != null && rechargeRecodeInfo.data.size() > 0) {
                        // The list is handed over through this static field, not through the
                        // Intent.
                        Constants.rechargeRecordDitla = rechargeRecodeInfo.data;
                        Intent intent = new Intent(RechargeOnlineActivity2.this, RechargeRecordActivity.class);
                        startActivity(intent);
                    } else {

                        showMYdialog("暂时没有充值记录");

                    }

                } else {
                    ToastManager.getInstance().show(RechargeOnlineActivity2.this, "数据异常", Toast.LENGTH_LONG);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(RechargeOnlineActivity2.this, "网络异常", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Both buttons only dismiss the dialog; neither triggers any further action.
     */
    protected void showMYdialog(String content) {
        final NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
        builder.setTitle("温馨提示");


        builder.setMessage(content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();


            }
        });

        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();


            }
        });

        builder.create().show();


    }

    /**
     * Same branching as the back button in initView, but without the slide animation.
     */
    public void onBackPressed() {
        if (!EvveNiaApplication.OnLINE) {
            Intent intent = new Intent(RechargeOnlineActivity2.this,
                    StartActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
