/*
 * Runs the step that saves a new service password. It requests a verification code for the phone
 * number in the host intent and checks the typed code against the code the server returned. It
 * then sends the password held by the host activity to the server. On success it probes
 * fingerprint support: when fingerprints are usable it offers a choice between password and
 * fingerprint verification, otherwise it shows one of two informational dialogs. The choice is
 * written to shared preferences as VerifyMode and LoginTime before the host activity finishes or
 * VerifyActivity is started. The returned code and the request parameters are shared through
 * static fields on Constants.
 */
package com.telvidor.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonCode;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.youyitongxin.ActivityServiceSercet;
import com.telvidor.youyitongxin.VerifyActivity;

import java.util.HashMap;
import java.util.Map;

public class FragmentVerifyCode extends Fragment {
    View mView;
    KeyguardManager mKeyManager;
    EditText et_verfy_code;
    Button btngetCode;
    Button btn_next;
    String phoneNum;
    String verify;
    /**
     * Set from the host ActivityServiceSercet each time visibility changes, and sent as
     * new_service_password once the typed code matches.
     */
    public String password;
    /**
     * Becomes true only after the server accepts the new password; onResume then re-offers the
     * verify-mode choice, for instance when the user comes back from system settings opened by
     * dialog1.
     */
    boolean isShowDialog=false;
    /**
     * One field shared by dialog, dialog1 and dialog2; each call replaces it, so onResume and the
     * save callback check isShowing on whichever dialog was built last.
     */
    private Dialog errordialog;
    private Button confirm, cancle;
    private TextView errorcontent;//内容
    private TextView tishititle, tv_commit, tv_handlertext;
    private ImageView iv_del;
    FingerprintManager manager;
    String comes_from;

    @Override
    public void onResume() {

        super.onResume();
        // Short-circuit order matters: isFinger runs only when the two earlier conditions hold,
        // and its false branches themselves open dialog1 or dialog2, so no probe or dialog happens
        // before a password is saved or while a dialog is still showing.
        if(isShowDialog&&(errordialog==null||!errordialog.isShowing())&&isFinger()) {
            // Resets the flag that dialog1's confirm button sets to true.
            SharedPreferencesUtils.saveBooleanData(getActivity(), "notSetSecret", false);
            dialog("温馨提示","您的手机支持指纹验证和服务密码验证两种验证方式,请选择优先使用的验证方式");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so onTick no longer touches btngetCode after the fragment is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so the password is re-read from the host each time; the cast
        // requires the host to be an ActivityServiceSercet, or a ClassCastException is thrown.
        password=((ActivityServiceSercet)getActivity()).getPassword();
        if(!hidden){
            // Each time the fragment becomes visible, the 120-second countdown restarts and a
            // fresh code is requested.
            timer.start();
            getVerifyCode();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so initView and its listeners run only once per
        // fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_verify_code, null);
            initView();
        }
        // A cached view may still be attached to an earlier container; detaching it avoids the
        // IllegalStateException thrown when a view that already has a parent is added again.
        ViewGroup parent=(ViewGroup) mView.getParent();
        if(parent!=null){
            parent.removeView(mView);
        }
        return mView;
    }

    public void getVerifyCode() {

        // One timestamp feeds both the time parameter and the key derived from it, so the two
        // match.
        long time = System.currentTimeMillis();

        Map<String, String> params = new HashMap<>();
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("phone_number", phoneNum);
        params.put("type", CommonCode.VERIFYCODE_FIND_PW + "");
        // Published statically on Constants and overwritten on every request.
        Constants.codepost = params;
        ProgressBarMannager.getInstance().showLoading(getActivity());

        // With no network (status 0) the spinner is closed and nothing is sent.
        if(CommonUtils.isNetworkAvailable(getActivity())==0){
            ProgressBarMannager.getInstance().dismissLoading();
        }else{
            // A rapid repeat click also closes the spinner without sending, so two quick taps
            // yield one request.
            if(CommonUtils.isFastDoubleClick()){ProgressBarMannager.getInstance().dismissLoading();}else{

                EvveNiaApplication.get().getEvveNiaApi().getVerifyCodeInfo(getActivity(),params, new Response.Listener<VerifyCodeInfo>() {
                    @Override
                    public void onResponse(VerifyCodeInfo verifyCodeInfo) {

                        ProgressBarMannager.getInstance().dismissLoading();

                        // Comparing from the literal side makes a null result count as failure
                        // instead of throwing; on failure the previously stored code stays in
                        // place.
                        if ("true".equals(verifyCodeInfo.result)) {

                            // The next-button handler compares the user's input against this
                            // stored code.
                            Constants.verifycode = verifyCodeInfo.data;

                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        ProgressBarMannager.getInstance().dismissLoading();
                        // The callback can arrive after the fragment is detached, when getActivity
                        // returns null.
                        if (getActivity() != null) {
                            ToastManager.getInstance().show(getActivity(), getActivity().getString(R.string.service_error), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }



    }


    private void initView() {
        // All three extras come from the host intent and may be null; phoneNum is sent unchanged
        // in the code request.
        phoneNum = getActivity().getIntent().getStringExtra("phoneNum");
        comes_from=getActivity().getIntent().getStringExtra("comes_from");
        verify=getActivity().getIntent().getStringExtra("verify");
        et_verfy_code = (EditText) mView.findViewById(R.id.et_verfy_code);
        btngetCode = (Button) mView.findViewById(R.id.btn_get_verfycode);
        btngetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request, so the button is disabled even when the
                // request is skipped for lack of network or a double click.
                timer.start();
                getVerifyCode();
            }
        });

        btn_next = (Button) mView.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before matching; if Constants.verifycode is null, equals
                // returns false and the error toast is shown.
                if (!et_verfy_code.getText().toString().trim().equals(Constants.verifycode)) {

                    ToastManager.getInstance().show(getActivity(), "请输入正确的验证码", Toast.LENGTH_SHORT);
                } else {
                    ProgressBarMannager.getInstance().showLoading(getActivity());
                    Map<String,String> map=new HashMap<>();
                    long time = System.currentTimeMillis();
                    map.put("new_service_password",password);
                    // An empty string is sent as user_id when no uid is stored in preferences.
                    map.put("user_id",SharedPreferencesUtils.getStringData(getActivity(), "uid", ""));
                    map.put("time", time + "");
                    map.put("key", CommonUtils.getKey(time));
                    EvveNiaApplication.get().getEvveNiaApi().setEvveniaSecret(map, new Response.Listener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            ProgressBarMannager.getInstance().dismissLoading();
                                if(baseBean.result.equals("true")){
                                    // Marks that a password was saved so onResume may later
                                    // re-offer the verify-mode dialog.
                                    isShowDialog=true;
                                    SharedPreferencesUtils.saveBooleanData(getActivity(), "is_set_service_passpord", true);

                                    // isFinger has side effects: on Android M and later, each
                                    // false result has already opened dialog1 or dialog2.
                                    if(isFinger()){
                                        SharedPreferencesUtils.saveBooleanData(getActivity(), "notSetSecret", false);
                                        dialog("温馨提示","您的手机支持指纹验证和服务密码验证两种验证方式,请选择优先使用的验证方式");
                                    }else{
                                        // Stores password mode directly; this path is the only one
                                        // taken below Android M, where isFinger opens no dialog.
                                        SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
                                        // Stored as now minus 36,000,000 ms (1000*60*60*10, ten
                                        // hours); the product fits in an int before being
                                        // subtracted from the long timestamp.
                                        SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime",(System.currentTimeMillis() - 1000 * 60 * 60* 10)+"");
                                        // Finishes only when no dialog is showing; if isFinger
                                        // opened dialog1 or dialog2, that dialog's buttons or
                                        // timer decide when the activity closes.
                                        if(errordialog==null||!errordialog.isShowing()){
                                            getActivity().finish();
                                        }
                                    }



                                }else{
                                    ToastManager.getInstance().show(getActivity(), baseBean.msg, Toast.LENGTH_SHORT);
                                }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ProgressBarMannager.getInstance().dismissLoading();
                            if (getActivity() != null) {
                                ToastManager.getInstance().show(getActivity(), getActivity().getString(R.string.service_error), Toast.LENGTH_SHORT);
                            }
                        }
                    });

                }
            }
        });
    }

    private CountDownTimer timer = new CountDownTimer(120000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            btngetCode.setClickable(false);
            btngetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btngetCode.setClickable(true);
            btngetCode.setText("重新获取");
        }
    };

    /**
     * Builds the verify-mode choice dialog; touching outside does not close it, so the user must
     * press one of its two buttons.
     */
    private void dialog(String title, String content) {

        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(false);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        confirm.setText("密码验证");
        cancle.setText("指纹验证");
        errorcontent.setText(content);
        tishititle.setText(title);
        final Intent intent=new Intent(getActivity(), VerifyActivity.class);

        // The phone number comes from preferences rather than the phoneNum extra, trimmed and with
        // inner spaces removed, e.g. " 12 34 " becomes "1234".
        intent.putExtra("phoneNum", SharedPreferencesUtils.getStringData(getActivity(), "phonenum", "").trim().replace(" ", "") );
        // The remaining extras are copied unchanged from the host intent into the VerifyActivity
        // intent.
        intent.putExtra("startTime",getActivity().getIntent().getStringExtra("startTime"));
        intent.putExtra("dataTitle",getActivity().getIntent().getStringExtra("dataTitle"));
        intent.putExtra("invoice_id",getActivity().getIntent().getStringExtra("invoice_id"));
        intent.putExtra("from_where",getActivity().getIntent().getStringExtra("from_where"));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm button selects Password mode and the cancle button below selects
                // Finger mode; both write the same ten-hour-shifted LoginTime.
                SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
                SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime",( System.currentTimeMillis() - 1000 * 60 * 60 *10 ) + "");
                errordialog.cancel();
                // && binds tighter than ||, so this reads (comes_from equals the literal) OR
                // (verify equals "verify"); in either case the activity only finishes, otherwise
                // VerifyActivity is started first.
                if(comes_from!=null&&comes_from.equals("更多")||verify!=null&&verify.equals("verify")){
                    getActivity().finish();
                }else{
                    startActivity(intent);
                    getActivity().finish();
                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime", (System.currentTimeMillis() - 1000 * 60 * 60 * 10)+"");
                SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Finger");
                errordialog.cancel();
                if(comes_from!=null&&comes_from.equals("更多")||verify!=null&&verify.equals("verify")){
                    getActivity().finish();
                }else{
                    startActivity(intent);
                    getActivity().finish();

                }

            }
        });
        errordialog.show();
    }

    /**
     * Shown when fingerprint hardware exists but the keyguard is not secure or no fingerprint is
     * enrolled.
     */
    private void dialog1(String title, String content) {
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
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
                SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
                SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime",( System.currentTimeMillis() - 1000 * 60 * 60 *10 ) + "");
                // Records that fingerprint setup was declined; onResume and the save callback set
                // it back to false before offering the choice.
                SharedPreferencesUtils.saveBooleanData(getActivity(), "notSetSecret", true);
                getActivity().finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening system settings leaves the activity running; because isShowDialog is
                // already true, onResume re-runs isFinger when the user returns.
                errordialog.cancel();
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);

            }
        });
        errordialog.show();
    }

    /**
     * Used when the fingerprint permission is missing or no hardware is detected; password mode is
     * saved up front because this dialog offers no choice.
     */
    private void dialog2(String title, String content) {
        SharedPreferencesUtils.saveStringData(getActivity(), "VerifyMode", "Password");
        SharedPreferencesUtils.saveStringData(getActivity(), "LoginTime",( System.currentTimeMillis() - 1000 * 60 * 60 *10 )  + "");
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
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

                // Both close paths finish the activity and cancel the dialog; closeTimer keeps
                // running, and its onFinish checks for a null activity.
                getActivity().finish();
                errordialog.cancel();
            }
        });
        iv_del = (ImageView) errordialog.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                errordialog.cancel();
            }
        });
        tv_handlertext.setVisibility(View.VISIBLE);
        tv_handlertext.setText("3秒后自动关闭");
        errordialog.show();
        // Starts the three-second auto-close only after the dialog is visible.
        closeTimer.start();
    }

    /**
     * Finishes the activity and cancels the current dialog for any message it receives.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            getActivity().finish();
            errordialog.cancel();
        }

    };
    //3秒后关闭页
    private CountDownTimer closeTimer = new CountDownTimer(3000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, e.g. 2999 ms gives 2.
            tv_handlertext.setText(millisUntilFinished / 1000 + "s后自动关闭");
        }

        public void onFinish() {
            // the page may already have been closed by hand
            if (getActivity() != null) {
                errordialog.dismiss();
                getActivity().finish();
            }
        }
    };
    /**
     * Reports whether fingerprint verification can be offered; below Android M it returns false
     * without any UI, and on M and later each false return first opens a dialog.
     */
    public boolean isFinger() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both system services are looked up on every call and kept in fields.
            manager = (FingerprintManager) getActivity().getSystemService(getActivity().FINGERPRINT_SERVICE);
            mKeyManager = (KeyguardManager) getActivity().getSystemService(getActivity().KEYGUARD_SERVICE);
            //判断是否有指纹权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                dialog2("温馨提示","密码设置成功");
                return false;

            }
            // Checks run in order (permission, hardware, secure keyguard, enrolled fingerprints),
            // and the first failure decides which dialog appears.
            if (!manager.isHardwareDetected()) {
                dialog2("温馨提示","密码设置成功");
                return false;

            } else if (!mKeyManager.isKeyguardSecure()) {

                // A toast is shown on top of dialog1 for this case and the next.
                Toast.makeText(getActivity(), "没有开启锁屏密码", Toast.LENGTH_LONG).show();
                dialog1("温馨提示","密码设置成功,但您要先在本机系统设置中添加指纹才能使用指纹验证功能");

                return false;

            } else if (!manager.hasEnrolledFingerprints()) {


                Toast.makeText(getActivity(), "没有录入指纹", Toast.LENGTH_SHORT).show();
                dialog1("温馨提示","密码设置成功,但您要先在本机系统设置中添加指纹才能使用指纹验证功能");
                return false;


            }
            return true;
        }
        return  false;
    }
}
