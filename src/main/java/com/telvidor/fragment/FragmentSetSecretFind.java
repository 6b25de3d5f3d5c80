/*
 * Lets the user set a new service password for a phone number and then settles which verification
 * mode is used next. The button checks the two entries, setSecret posts the password with a
 * time-based key, and on success isFinger probes the device and opens one of three dialogs. Each
 * dialog stores a VerifyMode and a LoginTime in shared preferences before or while closing the
 * activity. Shared fields hold the current dialog and its views, and isShowDialog makes onResume
 * offer the mode choice again when the user returns, for example from system settings.
 */
package com.telvidor.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.youyitongxin.VerifyActivity;

import java.util.HashMap;

public class FragmentSetSecretFind extends Fragment {
    TextView tv_title;
    public EditText et_passNew;
    public EditText et_passConfig;

    Button btn_next;
    View mView;
    String comes_from;
    private Button cancle;
    private TextView errorcontent;
    private TextView tishititle;
    private Button confirm;
    private Dialog errordialog;
    private TextView tv_handlertext;
    private TextView tv_commit;
    private ImageView iv_del;
    /**
     * Three-second countdown with one-second ticks, started by dialog2; integer division truncates
     * the remaining time, so 2,400 ms shows as 2s. When it runs out it finishes the host activity,
     * and onDestroy cancels it so it cannot fire after the fragment is gone.
     */
    private CountDownTimer timer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_handlertext.setText("" + millisUntilFinished / 1000 + "s后自动关闭");
        }

        @Override
        public void onFinish() {
            getActivity().finish();
        }
    };
    /**
     * Any message sent here finishes the activity and cancels the current dialog, so errordialog
     * must already have been created.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            getActivity().finish();
            errordialog.cancel();
        }
    };
    /**
     * Set only after the server accepts the password; onResume reads it to offer the verification
     * choice again.
     */
    boolean isShowDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and wired once and then reused on later onCreateView calls, so
        // initView runs only the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_set_secret, null);
            initView();
        }  //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    String phoneNum;

    private void initView() {
        // The launch extras comes_from and verify later decide whether the mode dialog just closes
        // or opens VerifyActivity.
        comes_from = getActivity().getIntent().getStringExtra("comes_from");
        verify = getActivity().getIntent().getStringExtra("verify");
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        phoneNum = getActivity().getIntent().getStringExtra("phoneNum");
        String phonetoBack = "找回 " + phoneNum + " 的服务密码";
        // The prefix is three characters, so the red span from index 3 to 12 starts right at the
        // phone number and covers its first nine characters.
        SpannableStringBuilder style = new SpannableStringBuilder(phonetoBack);
        //设置文字的前景色
        style.setSpan(new ForegroundColorSpan(Color.RED), 3, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_title.setText(style);
        et_passNew = (EditText) mView.findViewById(R.id.et_passNew);
        et_passConfig = (EditText) mView.findViewById(R.id.et_passConfig);
        btn_next = (Button) mView.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: a new password under six
                // characters, such as "12345", is rejected before the confirmation is looked at,
                // an empty confirmation comes next, and only two identical entries reach
                // setSecret.
                if (et_passNew.getText().toString().length() < 6) {
                    ToastManager.getInstance().show(getActivity(), "密码长度小于6位,请重新输入", Toast.LENGTH_SHORT);
                } else if (et_passConfig.getText().toString().length() <= 0) {
                    ToastManager.getInstance().show(getActivity(), "请确认您的密码", Toast.LENGTH_SHORT);
                } else if (et_passNew.getText().toString().equals(et_passConfig.getText().toString())) {
                    setSecret();
                } else {
                    ToastManager.getInstance().show(getActivity(), "两次输入的密码不一致,请重新输入", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    KeyguardManager mKeyManager;
    FingerprintManager manager;
    String verify;

    /**
     * Offers the choice between password and fingerprint verification. Either button stores its
     * mode and a LoginTime 36,000,000 ms (ten hours) before now, then closes the dialog. If the
     * activity was launched from the "更多" entry or with verify set to "verify", it just finishes;
     * otherwise it starts VerifyActivity and then finishes.
     */
    private void dialog(String title, String content) {
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        // 设置它的ContentView
        errordialog.setContentView(R.layout.dialog_prompt);
        // Outside taps cannot dismiss it, so one of the two buttons must be pressed.
        errordialog.setCanceledOnTouchOutside(false);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        confirm.setText("密码验证");
        cancle.setText("指纹验证");
        errorcontent.setText(content);
        tishititle.setText(title);

        // Built once and shared by both buttons; the phone number comes from preferences with
        // every space removed, so "12 34" becomes "1234", and the other extras are forwarded from
        // the launching intent.
        final Intent intent = new Intent(getActivity(), VerifyActivity.class);
        intent.putExtra("phoneNum", SharedPreferencesUtils.getStringData(getActivity(), "phonenum", "").trim().replace(" ", ""));
        intent.putExtra("startTime", getActivity().getIntent().getStringExtra("startTime"));
        intent.putExtra("dataTitle", getActivity().getIntent().getStringExtra("dataTitle"));
        intent.putExtra("invoice_id", getActivity().getIntent().getStringExtra("invoice_id"));
        intent.putExtra("from_where", getActivity().getIntent().getStringExtra("from_where"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
                SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime", "" + ((System.currentTimeMillis()) - (36000000)));

                errordialog.cancel();
                if ((null != comes_from && comes_from.equals("更多")) || (null != verify && verify.equals("verify"))) {
                    getActivity().finish();

                } else {

                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Finger");
                SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime", "" + ((System.currentTimeMillis()) - (36000000)));
                errordialog.cancel();
                if ((null != comes_from && comes_from.equals("更多")) || (null != verify && verify.equals("verify"))) {
                    getActivity().finish();

                } else {

                    startActivity(intent);
                    getActivity().finish();
                }


            }
        });
        errordialog.show();
    }

    /**
     * Shown when the device has fingerprint hardware but no secure lock screen or no enrolled
     * fingerprint. The first button falls back to password mode, records notSetSecret as true and
     * finishes. The second only opens system settings and leaves the activity alive, so onResume
     * can check the device again when the user comes back.
     */
    private void dialog1(String title, String content) {
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        // 设置它的ContentView
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(false);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        confirm.setText("取消");
        cancle.setText("去设置");
        errorcontent.setText(content);
        tishititle.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
                //密码验证
                SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
                SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime", "" + ((System.currentTimeMillis()) - (36000000)));
                SharedPreferencesUtils.saveBooleanData(getActivity(), "notSetSecret", true);
                getActivity().finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        errordialog.show();
    }

    /**
     * Final notice used when fingerprints cannot be used at all; password mode and the LoginTime
     * are saved up front, before anything is shown. The dialog closes itself through the timer,
     * and the text and the close icon both stop the timer before finishing, so onFinish does not
     * run afterwards.
     */
    private void dialog2(String title, String content) {
        SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
        SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime", "" + ((System.currentTimeMillis()) - (36000000)));
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        // 设置它的ContentView
        errordialog.setContentView(R.layout.onebuttondialog);
        errordialog.setCanceledOnTouchOutside(false);
        tv_handlertext = (TextView) errordialog.findViewById(R.id.tv_handlertext);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        tv_commit = (TextView) errordialog.findViewById(R.id.tv_commit);
        tv_commit.setText("点击关闭");
        errorcontent.setText(content);
        tishititle.setText(title);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                getActivity().finish();
                errordialog.cancel();
            }
        });
        iv_del = (ImageView) errordialog.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                getActivity().finish();
                errordialog.cancel();
            }
        });
        // Starts at a fixed "3" label; the first tick then overwrites it with the computed
        // remaining seconds.
        tv_handlertext.setVisibility(View.VISIBLE);
        tv_handlertext.setText("3秒后自动关闭");
        errordialog.show();
        timer.start();

    }

    /**
     * 设置验证密码
     */
    public void setSecret() {
        // Shows a loading indicator, then posts the new password, the stored user id, the current
        // time and a key computed from that same time value.
        ProgressBarMannager.getInstance().showLoading(getActivity());
        HashMap myMap = new HashMap<String, Object>();
        long time = System.currentTimeMillis();
        myMap.put("new_service_password", et_passNew.getText().toString());
        myMap.put("user_id", SharedPreferencesUtils.getStringData(getActivity(), "uid", ""));
        myMap.put("time", time);
        myMap.put("key", CommonUtils.getKey(time));
        EvveNiaApplication.get().getEvveNiaApi().setEvveniaSecret(myMap,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean mBean) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // The response can arrive after the fragment has detached; without an
                        // activity nothing is shown and no preference is written.
                        if (getActivity() == null) {
                            return;
                        }
                        // Success is signalled by the string "true" in result; any other value
                        // only shows the server message.
                        if (mBean.result.equals("true")) {
                            isShowDialog = true;
                            ToastManager.getInstance().show(getActivity(), mBean.msg, Toast.LENGTH_SHORT);
                            SharedPreferencesUtils.saveBooleanData(getActivity(), "is_set_service_passpord", true);
                            // On API 23 and up, isFinger shows its own dialog when a check fails,
                            // so the mode chooser appears only when it returns true. Below API 23
                            // the user sees just the toast.
                            if (isFinger()) {
                                SharedPreferencesUtils.saveBooleanData(getActivity(), "notSetSecret", false);
                                dialog("温馨提示", "您的手机支持指纹验证和服务密码验证两种验证方式,请选择优先使用的验证方式");

                            }
                        } else {
                            ToastManager.getInstance().show(getActivity(), mBean.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (getActivity() != null) {
                    ToastManager.getInstance().show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a successful save, coming back to the fragment with no dialog on screen runs the
        // device checks again. A user who enrolled a fingerprint in settings now gets the mode
        // chooser, while one who did not sees the matching fallback dialog again.
        if (isShowDialog && (errordialog == null || !errordialog.isShowing())) {
            if (isFinger()) {
                SharedPreferencesUtils.saveBooleanData(getActivity(), "notSetSecret", false);
                dialog("温馨提示", "您的手机支持指纹验证和服务密码验证两种验证方式,请选择优先使用的验证方式");
            }

        }
    }


    /**
     * Returns true only on API 23 or newer when the fingerprint permission is granted, hardware is
     * present, the lock screen is secure and at least one fingerprint is enrolled. The checks run
     * in that order, and the first failure opens dialog2 (permission or hardware) or dialog1 (lock
     * screen or enrolment) before returning false, so calling it has visible side effects.
     */
    public boolean isFinger() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            mKeyManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                dialog2("温馨提示", "密码设置成功");
                return false;
            }
            if (!manager.isHardwareDetected()) {
                dialog2("温馨提示", "密码设置成功");
                return false;
            }

            if (!mKeyManager.isKeyguardSecure()) {
                dialog1("温馨提示", "密码设置成功,但您要先在本机系统设置中添加指纹才能使用指纹验证功能");

                return false;
            }
            if (!manager.hasEnrolledFingerprints()) {
                dialog1("温馨提示", "密码设置成功,但您要先在本机系统设置中添加指纹才能使用指纹验证功能");

                return false;
            }
            return true;
        } else {
            return false;
        }

    }
}
