/*
 * Checks a verification code for the phone number in the host intent. On first view creation it
 * starts the 120-second resend countdown and requests a code, which the server response stores in
 * Constants.verifycode. When the typed code matches, it asks the host activity to log out through
 * ChatBackListener1. It sends no password and does no fingerprint handling.
 */
package com.telvidor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonCode;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

public class FragmentVerifyCodeFind extends Fragment {
    View mView;

    EditText et_verfy_code;
    Button btngetCode;
    Button btn_next;
    String phoneNum;


    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // View and listeners are built once, so the first countdown and request fire only on first
        // creation, not on later onCreateView calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_verify_code, null);
            initView();
        }
        ViewGroup parent=(ViewGroup) mView.getParent();
        if(parent!=null){
            parent.removeView(mView);

        }
        return mView;
    }

    public void getVerifyCode() {

        long time = System.currentTimeMillis();

        Map<String, String> params = new HashMap<>();
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("phone_number", phoneNum);
        params.put("type", CommonCode.VERIFYCODE_FIND_PW + "");
        // Shared statically and overwritten on every request.
        Constants.codepost = params;
        ProgressBarMannager.getInstance().showLoading(getActivity());

        // No network (status 0) or a fast repeat click only closes the spinner; nothing is sent.
        if(CommonUtils.isNetworkAvailable(getActivity())==0){
            ProgressBarMannager.getInstance().dismissLoading();
        }else{
            if(CommonUtils.isFastDoubleClick()){ProgressBarMannager.getInstance().dismissLoading();}else{

                EvveNiaApplication.get().getEvveNiaApi().getVerifyCodeInfo(getActivity(),params, new Response.Listener<VerifyCodeInfo>() {
                    @Override
                    public void onResponse(VerifyCodeInfo verifyCodeInfo) {

                        ProgressBarMannager.getInstance().dismissLoading();

                        // A null result counts as failure, and the stored code is left unchanged.
                        if ("true".equals(verifyCodeInfo.result)) {

                            Constants.verifycode = verifyCodeInfo.data;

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



    }


    private void initView() {
        phoneNum = getActivity().getIntent().getStringExtra("phoneNum");
        et_verfy_code = (EditText) mView.findViewById(R.id.et_verfy_code);
        btngetCode = (Button) mView.findViewById(R.id.btn_get_verfycode);
        btngetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.start();
                getVerifyCode();
            }
        });

        btn_next = (Button) mView.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Constants.verifycode is null, equals returns false and the error toast is
                // shown.
                if (!et_verfy_code.getText().toString().trim().equals(Constants.verifycode)) {

                    ToastManager.getInstance().show(getActivity(), "请输入正确的验证码", Toast.LENGTH_SHORT);
                } else {
                    // A matching code has no effect unless the host implements ChatBackListener1.
                    if (getActivity() instanceof ChatBackListener1) {
                      ((ChatBackListener1) getActivity()).logout();
                    }
                }
            }
        });
        // Requests a code as soon as the view is first built, so the user need not tap the button.
        timer.start();
        getVerifyCode();
    }


    private CountDownTimer timer = new CountDownTimer(120000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // The button stays unclickable until onFinish; the first tick shows 119, from about
            // 119999 ms divided by 1000.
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
     * Implemented by a host activity to handle a successful code match.
     */
    public interface ChatBackListener1 {

        public void logout();
    }

}
