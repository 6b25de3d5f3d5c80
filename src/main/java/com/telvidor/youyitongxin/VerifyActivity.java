/*
 * Gates a bill screen behind either a fingerprint match or a six-digit service password. On
 * success it forwards the launching intent's extras (start time, title, invoice id, detail type)
 * to the bill detail, pull-bill or PDF screen that the "from_where" extra selects. onCreate binds
 * the views, reset picks the visible panel from stored preferences and the device's fingerprint
 * support, onResume starts fingerprint listening when that panel shows, and onPause cancels it.
 * Both success paths store the mode used and the login time, so the next visit opens in the same
 * mode. Links and a popup lead to the set, modify and recover-password screens, and a 120-second
 * timer throttles verification-code requests.
 */
package com.telvidor.youyitongxin;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonCode;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.HashMap;
import java.util.Map;

/**
 * Needs API 23 because FingerprintManager is used directly. One onClick switch handles this
 * activity's own views and the buttons of the popup built in setCode.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class VerifyActivity extends BaseActivity implements
        View.OnClickListener {
    //指纹部分
    private int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;
    WaveViewWhite wave_View;
    Button btn_login;//重新登录
    /**
     * Rebuilt by each setCode call and null until the first one, so the popup cases in onClick can
     * only be reached after the popup has been shown.
     */
    PopupWindow mPopup;
    Button btn_setSecret, btn_modifySecret, btn_findSecret;
    TextView tv_getCode;
    /**
     * Its visibility also serves as the current-mode flag. The fingerprint callbacks,
     * startListening's toast and onResume act only while it is VISIBLE.
     */
    FrameLayout fl_finger;//指纹识别整体展示布局
    LinearLayout ll_1, ll_2;//输入密码验证码布局
    LinearLayout ll_modify_find;//设置密码布局
    /**
     * Read once in onCreate and passed to the bill screen after success. The set, find and modify
     * screens instead read the extra again from the intent.
     */
    String invoice_id;
    SharedPreferences sp;
    /**
     * These dialog views are re-bound on every dialog() call, so they always refer to the most
     * recently built dialog.
     */
    private Dialog errordialog;
    private TextView errorcontent;
    private Button confirm, cancle;
    private TextView tishititle;
    /**
     * etwithdel shows the phone number with spaces inserted by the watcher. Every place that sends
     * it on trims it and removes all spaces first.
     */
    EditText etwithdel, et_secret, et_verify;
    TextView tv_time, tv_findSecret, tv_modify, tv_change_mode, tv_setCode;
    ImageView iv_del;
    /**
     * Shared target intent, assigned by the fingerprint and the password success paths just before
     * startActivity.
     */
    Intent in;
    private String TAG = "finger_log";
    KeyguardManager mKeyManager;
    FingerprintManager manager;
    /**
     * Reassigned by each isFinger call, so startListening always registers the callback built by
     * the latest reset.
     */
    FingerprintManager.AuthenticationCallback mSelfCancelled;
    /**
     * Non-null only while a fingerprint request started here has not been cancelled by onPause.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * Builds a modal prompt that an outside touch cannot dismiss. The confirm button closes it and
     * finishes the activity. The other button opens the set-password screen with type "设置" and the
     * space-free phone number, then closes the dialog while this activity stays open.
     */
    private void dialog(String title, String content) {

        errordialog = new Dialog(this, R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(false);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);

        confirm.setText("返回上页");
        cancle.setText("设置密码");

        errorcontent.setText(content);
        tishititle.setText(title);

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                errordialog.cancel();
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(VerifyActivity.this,
                        ActivityServiceSercet.class);
                in.putExtra("phoneNum",
                        etwithdel.getText().toString().trim()
                                .replace(" ", ""));
                in.putExtra("type", "设置");
                startActivity(in);
                errordialog.cancel();
            }
        });
        errordialog.show();
    }

    /**
     * 创建activity.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // Kept in a field because the success paths run later, inside callbacks.
        invoice_id = getIntent().getStringExtra("invoice_id");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        fl_finger = (FrameLayout) findViewById(R.id.fl_finger);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_modify_find = (LinearLayout) findViewById(R.id.ll_modify_find);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_change_mode = (TextView) findViewById(R.id.tv_change_mode);
        // reset must run after the five views above are bound, because it sets their visibility.
        // initView then binds the rest and attaches the click listeners.
        reset();
        initView();
        // The server check runs only when the local flag says no password was set and the intent
        // has no "comefrom" extra. When the server reports a password, checkSetSecret saves the
        // flag, so later launches skip this request.
        if (!SharedPreferencesUtils.getBooleanData(this,"is_set_service_passpord",false)) { //是否为非消息通知进来的和没有设置过密码
            if (getIntent().getStringExtra("comefrom") == null) {
                checkSetSecret();
            }
        }
    }

    /**
     * Chooses which panel is shown. If fingerprint is usable, the switch link stays hidden while
     * "notSetSecret" is true, and that is also the default when the key was never saved. The panel
     * then follows "VerifyMode", which defaults to "Password". Without usable fingerprint, the
     * password panel is always shown.
     */
    public void reset() {
        if (isFinger()) {
            if (SharedPreferencesUtils.getBooleanData(this, "notSetSecret", true)) {
                tv_change_mode.setVisibility(View.INVISIBLE);
            } else {
                tv_change_mode.setVisibility(View.VISIBLE);
            }
            // Example: a stored "Finger" shows the fingerprint frame, makes both password rows
            // invisible and sets the login button to GONE.
            if (SharedPreferencesUtils.getStringData(this, "VerifyMode", "Password").equals("Password")) {
                fl_finger.setVisibility(View.INVISIBLE);
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.VISIBLE);
            } else {
                fl_finger.setVisibility(View.VISIBLE);
                ll_1.setVisibility(View.INVISIBLE);
                ll_2.setVisibility(View.INVISIBLE);
                btn_login.setVisibility(View.GONE);
            }
        } else {
            tv_change_mode.setVisibility(View.INVISIBLE);
            fl_finger.setVisibility(View.INVISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reset runs right after this, so in fingerprint mode it sets the login button back to
        // GONE even when the flag is true.
        if(SharedPreferencesUtils.getBooleanData(VerifyActivity.this,"is_set_service_passpord",false)){
            ll_modify_find.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.VISIBLE);
        }
        reset();
        // The toggle's label encodes the current mode, and onClick later compares that exact text
        // to decide which way to switch.
        if (fl_finger.getVisibility() == View.VISIBLE) {
            tv_change_mode.setText("切换到密码验证>>");
            startListening(null);
        } else if (ll_1.getVisibility() == View.VISIBLE) {
            tv_change_mode.setText("切换到指纹验证>>");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sensor request while the activity is paused. Setting the field to null lets
        // the next startListening create a fresh signal, because a cancelled CancellationSignal
        // stays cancelled.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onTick and onFinish from updating views after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Asks the server whether this user id has a service password. A stored password flips the
     * local flag and shows the modify and find row. A missing one opens the set-password screen,
     * which receives the same extras the bill screen would.
     */
    private void checkSetSecret() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().whetherSetEvveniaServiceSecret(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                // Any result other than "true" shows the server's msg and changes nothing.
                if (bean.result.equals("true")) {
                    if (bean.is_set) { //已设置
                        SharedPreferencesUtils.saveBooleanData(VerifyActivity.this,"is_set_service_passpord",true);
                        ll_modify_find.setVisibility(View.VISIBLE); //输入密码界面出现,忘记密码
                    } else {
                        Intent in = new Intent(
                                VerifyActivity.this,
                                ActivityServiceSercet.class);
                        in.putExtra("phoneNum", etwithdel.getText().toString().trim().replace(" ", ""));
                        in.putExtra("startTime", getIntent().getStringExtra("startTime"));
                        in.putExtra("dataTitle", getIntent().getStringExtra("dataTitle"));
                        in.putExtra("invoice_id", getIntent().getStringExtra("invoice_id"));
                        in.putExtra("from_where", getIntent().getStringExtra("from_where"));
                        in.putExtra("type", "设置");
                        startActivity(in);
                    }
                } else {
                    ToastManager.getInstance().show(VerifyActivity.this, bean.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Covers every Volley error; no retry is made.
                ToastManager.getInstance().show(VerifyActivity.this, "请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Rebuilds the managers and the callback on each call, then reports whether fingerprint can be
     * used. The checks run in this order: permission, sensor present, secure lock screen, at least
     * one enrolled finger. The first check that fails returns false.
     */
    public boolean isFinger() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            //验证指纹回调
            mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId,
                                                  CharSequence errString) {

                }

                @Override
                public void onAuthenticationFailed() {
                    // Listening can continue after the user switches to the password panel, so
                    // events are ignored unless the fingerprint frame is visible.
                    if (fl_finger.getVisibility() == View.VISIBLE) {
                        num++;
                        // Example: the third miss makes num 3 and opens the device credential
                        // screen, which resets num to 0. The failure toast is still shown after
                        // that.
                        if (num >= 3) {
                            showAuthenticationScreen();
                        }
                        Toast.makeText(VerifyActivity.this, "指纹识别失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId,
                                                 CharSequence helpString) {
                    if (fl_finger.getVisibility() == View.VISIBLE) {
                        Toast.makeText(VerifyActivity.this, helpString, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAuthenticationSucceeded(
                        FingerprintManager.AuthenticationResult result) {
                    // On a match, routes to the same screens with the same extras as the password
                    // path.
                    if (fl_finger.getVisibility() == View.VISIBLE) {
                        Toast.makeText(VerifyActivity.this, "指纹识别成功", Toast.LENGTH_SHORT).show();
                        String startTime = getIntent().getStringExtra("startTime");
                        //判断跳转哪个界面，那些参数
                        String fromWhere = getIntent().getStringExtra("from_where");
                        // A missing from_where goes to the bill detail screen, as does any value
                        // other than "invoice_to_wechat" and "pdf".
                        if (fromWhere == null) {
                            in = new Intent(ctx,
                                    BillDetailActivity.class);
                        } else {
                            // "invoice_to_wechat" opens the pull-bill screen and "pdf" opens the
                            // PDF screen.
                            if (fromWhere.equals("invoice_to_wechat")) {
                                in = new Intent(ctx,
                                        CheckPullBillActivity.class);
                            } else if (fromWhere.equals("pdf")) {
                                in = new Intent(ctx,
                                        PDFBillActivity.class);
                            } else {
                                in = new Intent(ctx,
                                        BillDetailActivity.class);
                            }
                        }
                        in.putExtra("phoneNum",
                                etwithdel.getText().toString().trim()
                                        .replace(" ", ""));
                        in.putExtra(
                                "startTime",
                                startTime);
                        in.putExtra("dataTitle", getIntent().getStringExtra("dataTitle"));
                        in.putExtra("invoice_id", invoice_id);
                        in.putExtra("detailType", getIntent().getStringExtra("detailType"));
                        // Saving "Finger" makes reset open in fingerprint mode next time.
                        // LoginTime is stored as a millisecond string.
                        SharedPreferencesUtils.saveStringData(VerifyActivity.this, "VerifyMode", "Finger");
                        SharedPreferencesUtils.saveStringData(VerifyActivity.this, "LoginTime",System.currentTimeMillis()+"");
                        startActivity(in);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        // Finishing removes the verification screen from the back stack, so Back
                        // from the bill screen skips it.
                        finish();
                    }

                }
            };
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            Log.e(TAG, "有指纹权限");
            if (!manager.isHardwareDetected()) {
                return false;
            }
            Log.e(TAG, "有指纹模块");
            if (!mKeyManager.isKeyguardSecure()) {
                return false;
            }
            Log.e(TAG, "已开启锁屏密码");
            if (!manager.hasEnrolledFingerprints()) {
                return false;
            }
            Log.e(TAG, "已录入指纹");
            return true;
        }
        // Devices before API 23 always fall back to the password panel.
        return false;
    }

    /**
     * Starts one fingerprint request. Without the permission it returns early and shows a toast
     * only when the fingerprint frame is visible.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            if (fl_finger.getVisibility() == View.VISIBLE) {
                Toast.makeText(VerifyActivity.this, "没有指纹识别权限", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A null crypto object means the result is not tied to any key. The cancellation signal
        // lets onPause stop listening, and no handler is passed.
        mCancellationSignal = new CancellationSignal();
        // Flags are 0. Results arrive through mSelfCancelled, the callback from the latest
        // isFinger call.
        manager.authenticate(cryptoObject, mCancellationSignal, 0, mSelfCancelled, null);
    }

    /**
     * Failed fingerprint matches since the last credential screen. It is only incremented while
     * the fingerprint frame is visible.
     */
    int num = 0;

    /**
     * Resets the counter before anything else, so another three misses trigger the screen again.
     * The screen opens only when createConfirmDeviceCredentialIntent returns a non-null intent,
     * which it does not when no secure lock is set.
     */
    private void showAuthenticationScreen() {
        // Create the Confirm Credentials screen. You can customize the title and description. Or
        // we will provide a generic one for you if you leave it null
        num = 0;
        Intent intent = mKeyManager.createConfirmDeviceCredentialIntent("finger", "测试指纹识别");
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The credential result only produces a toast; it does not navigate to any bill screen.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "识别成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 初始化控件.
     */
    private void initView() {
        tv_change_mode.setOnClickListener(this);
        tv_modify = (TextView) findViewById(R.id.tv_modify);
        tv_findSecret = (TextView) findViewById(R.id.tv_findSecret);
        tv_modify.setOnClickListener(this);
        tv_findSecret.setOnClickListener(this);
        et_secret = (EditText) findViewById(R.id.et_secret);
        et_verify = (EditText) findViewById(R.id.et_verify);
        etwithdel = (EditText) findViewById(R.id.etwithdel);
        // Phone keypad input, plus a watcher that inserts spaces as the user types.
        etwithdel.setInputType(InputType.TYPE_CLASS_PHONE);
        bankCardNumAddSpace(etwithdel);
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        tv_setCode = (TextView) findViewById(R.id.tv_setCode);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // The watcher is attached before this call, so the stored number passes through it and
        // gets spaced. The cursor is then moved to the end.
        etwithdel.setText(
                SharedPreferencesUtils.getStringData(this, "phone_number", ""));
        etwithdel.setSelection(etwithdel.getText().length());
        wave_View
                .setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {

                    @Override
                    public void OnWaveAnimation(float y) {
                    }
                });
        tv_setCode.setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent in;
        // The popup cases depend on mPopup, which setCode creates before any popup button can be
        // clicked.
        switch (v.getId()) {
            case R.id.btn_login:
                checkSubmmit();
                break;
            case R.id.tv_change_mode:
                // The label text itself is the mode state, so it must match the strings set in
                // onResume exactly.
                if (tv_change_mode.getText().toString().equals("切换到密码验证>>")) {
                    fl_finger.setVisibility(View.INVISIBLE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);
                    btn_login.setVisibility(View.VISIBLE);
                    tv_change_mode.setText("切换到指纹验证>>");
                } else if (tv_change_mode.getText().toString().equals("切换到指纹验证>>")) {
                    fl_finger.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.INVISIBLE);
                    ll_2.setVisibility(View.INVISIBLE);
                    btn_login.setVisibility(View.GONE);
                    tv_change_mode.setText("切换到密码验证>>");
                    // Switching to fingerprint starts a new request. Switching to password leaves
                    // any pending request running, and the callbacks then ignore it because the
                    // frame is hidden.
                    startListening(null);
                }
                break;
            // Falls through into tv_findSecret after closing the popup, so both open the
            // recover-password screen with the same extras.
            case R.id.btn_findSecret:
                mPopup.dismiss();
            case R.id.tv_findSecret:
                in = new Intent(this,ActivityFindSercet.class);
                in.putExtra("phoneNum", etwithdel.getText().toString().trim().replace(" ", ""));
                in.putExtra("startTime", getIntent().getStringExtra("startTime"));
                in.putExtra("dataTitle", getIntent().getStringExtra("dataTitle"));
                in.putExtra("invoice_id", getIntent().getStringExtra("invoice_id"));
                in.putExtra("from_where", getIntent().getStringExtra("from_where"));
                // Marks the launch as coming from verification.
                in.putExtra("verify", "verify");
                startActivity(in);
                break;
            // Only the phone number and type are passed here, not the bill extras that the other
            // popup buttons forward.
            case R.id.btn_setSecret:
                mPopup.dismiss();
                in = new Intent(this, ActivityServiceSercet.class);
                in.putExtra("phoneNum", etwithdel.getText().toString().trim().replace(" ", ""));
                in.putExtra("type", "设置");
                startActivity(in);
                break;
            // Falls through into tv_modify after closing the popup, so both open the modify
            // screen.
            case R.id.btn_modifySecret:
                mPopup.dismiss();
            case R.id.tv_modify:
                in = new Intent(this,ActivityServiceSercet.class);
                in.putExtra("phoneNum", etwithdel.getText().toString().trim().replace(" ", ""));
                in.putExtra("type", "修改");
                in.putExtra("startTime", getIntent().getStringExtra("startTime"));
                in.putExtra("dataTitle", getIntent().getStringExtra("dataTitle"));
                in.putExtra("invoice_id", getIntent().getStringExtra("invoice_id"));
                in.putExtra("from_where", getIntent().getStringExtra("from_where"));
                in.putExtra("verify", "verify");
                startActivity(in);
                break;
            case R.id.tv_setCode:
                setCode();
                break;
            // del is the close icon inside the popup.
            case R.id.del://关闭弹窗
                mPopup.dismiss();
                break;
            case R.id.tv_getCode:
                FindPwNextStep(v);
                break;
        }
    }


    /**
     * 提交信息.
     */
    private void checkSubmmit() {
        // Only the length is checked: "12345" shows the toast, while "123456" or anything longer
        // is sent.
        if (et_secret.getText().toString().length() < 6) {
            ToastManager.getInstance().show(this, "请输入6位服务码", Toast.LENGTH_SHORT);
        } else {
            ProgressBarMannager.getInstance().showLoading(VerifyActivity.this);
            HashMap<String, String> map = new HashMap<String, String>();
            // The same timestamp goes into "time" and into the key derived from it, so the two
            // values always match each other.
            long times = System.currentTimeMillis();
            map.put("service_password", et_secret.getText().toString());
            map.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
            map.put("time", times + "");
            map.put("key", CommonUtils.getKey(times));
            EvveNiaApplication.get().getEvveNiaApi().checkEvveniaSecret(map, new Response.Listener<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    // Only a "true" result navigates. Any other result shows the server's msg and
                    // the user stays on the password panel.
                    if (bean.result.equals("true")) {  //密码验证是否成功
                        //判断跳转哪个界面，那些参数
                        String fromWhere = getIntent().getStringExtra("from_where");
                        if (fromWhere == null) {
                            in = new Intent(ctx,
                                    BillDetailActivity.class);
                        } else {
                            if (fromWhere.equals("invoice_to_wechat")) {
                                in = new Intent(ctx,
                                        CheckPullBillActivity.class);
                            } else if (fromWhere.equals("pdf")) {
                                in = new Intent(ctx,
                                        PDFBillActivity.class);
                            } else {
                                in = new Intent(ctx,
                                        BillDetailActivity.class);
                            }
                        }
                        String startTime = getIntent().getStringExtra("startTime");
                        in.putExtra("phoneNum",
                                etwithdel.getText().toString().trim().replace(" ", ""));
                        in.putExtra("startTime", startTime);
                        in.putExtra("dataTitle", getIntent().getStringExtra("dataTitle"));
                        in.putExtra("invoice_id", invoice_id);
                        in.putExtra("detailType", getIntent().getStringExtra("detailType"));
                        // Saving "Password" makes reset open the password panel next time.
                        SharedPreferencesUtils.saveStringData(VerifyActivity.this, "VerifyMode", "Password");
                        SharedPreferencesUtils.saveStringData(VerifyActivity.this, "LoginTime",System.currentTimeMillis()+"");
                        startActivity(in);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        finish();
                    } else {
                        ToastManager.getInstance().show(VerifyActivity.this, bean.msg, Toast.LENGTH_SHORT);
                    }
                }
            }, new Response.ErrorListener() {
                // The loading indicator is cleared on error, but no message is shown.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ProgressBarMannager.getInstance().dismissLoading();
                }
            });
        }
    }

    /**
     * 设置或修改密码.
     */
    private void setCode() {
        // Builds a new 300dp-wide popup on each call and re-binds the popup button fields to it,
        // so onClick always dismisses the current popup.
        View view = (LayoutInflater.from(this)).inflate(
                R.layout.verify_popup, null);
        mPopup = new PopupWindow(view,
                Tool.dp2px(this, 300),
                LayoutParams.WRAP_CONTENT);
        CommonUtils.addScreenBg(mPopup, this);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes input and key events while it is shown.
        mPopup.setFocusable(true);

        iv_del = (ImageView) view.findViewById(R.id.del);
        btn_setSecret = (Button) view.findViewById(R.id.btn_setSecret);
        btn_modifySecret = (Button) view.findViewById(R.id.btn_modifySecret);
        btn_findSecret = (Button) view.findViewById(R.id.btn_findSecret);
        iv_del.setOnClickListener(this);
        btn_setSecret.setOnClickListener(this);
        btn_modifySecret.setOnClickListener(this);
        btn_findSecret.setOnClickListener(this);

        // Centred on the window's decor view with no offset.
        mPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 获取验证码.
     */
    public void FindPwNextStep(View v) {
        // Requests a verification code for the typed phone number. On success it starts the resend
        // countdown.
        final String type = CommonCode.VERIFYCODE_FIND_PW + "";
        // This local holds the phone string and is separate from the fingerprint failure counter
        // field of the same name.
        String num = etwithdel.getText().toString().trim().replace(" ", "");
        long times = System.currentTimeMillis();
        Map<String, String> codepost = new HashMap<String, String>();
        codepost.put("time", times + "");
        codepost.put("key", CommonUtils.getKey(times));
        codepost.put("phone_number", num);
        codepost.put("type", type);
        // The request map is stored in Constants before the network check, so it is kept even when
        // no request is sent.
        Constants.codepost = codepost;
        int flag = CommonUtils.isNetworkAvailable(this);
        // The request is sent only when isNetworkAvailable returns a nonzero value and the click
        // is not a fast repeat. Otherwise nothing happens and no message is shown.
        if (flag != 0) {
            boolean isFastDoubleClick = CommonUtils.isFastDoubleClick();
            if (!isFastDoubleClick) {
                // The loading indicator is shown only once the network and double-click checks pass.
                ProgressBarMannager.getInstance().showLoading(this);
                getEvveNiaApi().getVerifyCodeInfo(ctx,
                        codepost,
                        new Response.Listener<VerifyCodeInfo>() {
                            @Override
                            public void onResponse(
                                    VerifyCodeInfo info) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // The constant comes first, so a null result is simply treated as
                                // failure.
                                if ("true".equals(info.result)) {
                                    Constants.verifycode = info.data;
                                    // Calling start again restarts the 120-second countdown from
                                    // the beginning.
                                    timer.start();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(
                                    VolleyError error) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                ToastManager
                                        .getInstance()
                                        .show(ctx,
                                                ctx.getString(R.string.service_error), Toast.LENGTH_SHORT);
                            }
                        });
            }
        }
    }

    /**
     * 120000 ms total, ticking every 1000 ms. Example: with 119600 ms left, integer division shows
     * "119s" on both labels.
     */
    private CountDownTimer timer = new CountDownTimer(120 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(millisUntilFinished / 1000 + "s");
            tv_getCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            // Code requests stay blocked during the countdown, and onFinish unblocks them.
            tv_getCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tv_getCode.setClickable(true);
            tv_getCode.setText("重新获取");
            tv_time.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 输入时按3-4-4位给号码自动加空格.
     */
    protected void bankCardNumAddSpace(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;//记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text just before the current change.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The buffer always holds the latest text, even when no reformat follows.
                onTextLength = s.length();
                buffer.append(s.toString());
                // No reformat when the length is unchanged or is 3 or less. The isChanged test
                // handles the nested pass that setText below triggers: the flag is cleared and the
                // nested afterTextChanged does nothing, which prevents endless recursion.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the buffer so onTextChanged can fill it with exactly the new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // Cursor position before reformatting, adjusted below for any added spaces.
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removes every space. The index only advances when no character was deleted,
                    // so adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Inserts a space at each listed index of the growing buffer. Example:
                        // typing "4" after "123" gives "1234", a space goes in at index 3 to make
                        // "123 4", konggeNumberC is 1, and the cursor moves from 4 to 5.
                        if (index == 3 || index == 7 || index == 11 || index == 14) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor only shifts right when spaces were added. Deleting text never
                    // shifts it left here.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into the new text, so setSelection never gets an
                    // out-of-range index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // This setText starts the nested watcher pass that onTextChanged ignores.
                    mEditText.setText(str);
                    Selection.setSelection(mEditText.getText(), location);
                    isChanged = false;
                }
            }
        });
    }
}
