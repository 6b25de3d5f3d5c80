/*
 * Lets the user enter and confirm a service password for the phone number taken from the hosting
 * activity's intent. The title reads as set or reset depending on the host activity's title. The
 * button runs its checks only if the host implements ChatBackListener: the new password needs at
 * least 6 characters, the confirmation must be non-empty and equal to it, and then the host's
 * logout is called. Each failed check shows its own toast instead. The view is inflated once and
 * reused on later onCreateView calls.
 */
package com.telvidor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.youyitongxin.ActivityServiceSercet;

public class FragmentSetSecret extends Fragment {

    View mView;
    TextView tv_tltle;
    Button btn_next;
    String phoneNum;
    public EditText et_passNew;
    public EditText et_passConfig;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_set_secret, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initView() {
        phoneNum = getActivity().getIntent().getStringExtra("phoneNum");
        tv_tltle = (TextView) mView.findViewById(R.id.tv_title);
        et_passNew = (EditText) mView.findViewById(R.id.et_passNew);
        et_passConfig = (EditText) mView.findViewById(R.id.et_passConfig);
        String msg = "设置 "+phoneNum+" 的服务密码";
        // The host activity must be an ActivityServiceSercet; its title picks the set wording, and
        // any other title gives the reset wording.
        if(((ActivityServiceSercet)getActivity()).getmTitle().equals("设置服务码")){
            msg = "设置 "+phoneNum+" 的服务密码";
        }else {
            msg = "重置 "+phoneNum+" 的服务密码";
        }
        tv_tltle.setText(msg);
        btn_next = (Button) mView.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ChatBackListener) {
                    // Checks run in order, so a 5-character password shows the length message
                    // whatever the confirmation holds.
                    if(et_passNew.getText().toString().length() < 6){
                        ToastManager.getInstance().show(getActivity(),"密码长度小于6位,请重新输入" , Toast.LENGTH_SHORT);
                    }else {
                        if (et_passConfig.getText().toString().length() > 0) {
                            // Passwords are compared as exact strings, so case and spaces must
                            // match.
                            if (et_passNew.getText().toString().equals(et_passConfig.getText().toString())) {
                                ((ChatBackListener) getActivity()).logout();
                            } else {
                                ToastManager.getInstance().show(getActivity(),"两次输入的密码不一致,请重新输入" , Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastManager.getInstance().show(getActivity(),"请确认您的密码", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    /**
     * Callback the host activity implements to receive the validated password step; it takes no
     * arguments.
     */
    public interface ChatBackListener {
        void logout();
    }
}
