/*
 * Second step of binding a phone number to the logged-in account. It receives the phone number, a
 * password and the code that was sent, all as intent extras. The user types the code, which is
 * checked locally against the expected code. The phone number, the Base64 password and a
 * time-based key are then posted to the server. A 120-second countdown controls when another code
 * can be requested, and a new request replaces the expected code. On success the phone number is
 * saved and the activities registered with MyActivityManager are closed.
 */
package com.telvidor.opencard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.Base64;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置登陆密码
 */
public class SetWXBindPwActivity extends BaseActivity {

	
	private String rev;
	private SharedPreferences sp;
	private String url;
	private TextView new_pw;
	private String strNewPw;
	private String strOldPw;
	/**
	 * phone_number, pwd and verifycode come from the intent extras. verifycode is overwritten
	 * whenever a new code arrives from the server.
	 */
	String eNewPw,eOldPw,phone_number,pwd,verifycode;
	Button btn_save,btn_get_verifycode;
	ProgressHUD progress;
	private String phoneNum;
	private TextView tv_mun;

	private EditText et_vifcode;

	/**
	 * Counts down 120 seconds in one-second ticks while the request button stays disabled and
	 * grey. For example, 119500 ms left shows 119 in the label. onFinish makes the button
	 * clickable again.
	 */
	private CountDownTimer timer = new CountDownTimer(120000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			btn_get_verifycode.setClickable(false);
			btn_get_verifycode.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_gray));
			btn_get_verifycode.setText(millisUntilFinished / 1000 + "后重新获取");
		}
		@Override
		public void onFinish() {
			btn_get_verifycode.setClickable(true);
			btn_get_verifycode.setBackgroundResource(R.drawable.code_blue);
			btn_get_verifycode.setText("重新获取");
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_bind_pw);
		CommonUtils.setStatuColor(this);
		initTitlBar("绑定手机", true, false);
		// Registers this screen so that finishAllTopActivity can close it after a successful bind.
		MyActivityManager.addActivity(this);
		
		phone_number = this.getIntent().getStringExtra("phone_number");
		pwd = this.getIntent().getStringExtra("pwd");
		verifycode = this.getIntent().getStringExtra("verifycode");

		tv_mun = (TextView) findViewById(R.id.wsend_sms_num);
		tv_mun.setText(phone_number);
		et_vifcode = (EditText) findViewById(R.id.etwx_verfy_code);
		
		
		// The button must be looked up before init starts the timer, because onTick writes to it.
		btn_get_verifycode = (Button) findViewById(R.id.btn_wget_verfycode);
		init();
	}
	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer update the button of a destroyed screen.
		timer.cancel();
		super.onDestroy();
	}
	private void init() {
		// The countdown starts as soon as the screen opens, since a code was already sent before
		// it was launched.
		timer.start();
		btn_get_verifycode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getVerifyCode();
			}
		});
		btn_save = (Button) findViewById(R.id.newpw_save);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bind()){
					getWXBindPhoneInfos();
				}
			}
		});

	}
	
	/**
	 * Returns true only when the entered code is not empty, is exactly four bytes long and equals
	 * verifycode. Each failing check shows its own toast.
	 */
	public boolean bind(){
		String wcode = et_vifcode.getText().toString();
		if(null == wcode || wcode.equals("")){
			ToastManager.getInstance().show(this,"请输入验证码",Toast.LENGTH_LONG);
			return false;
		}else if (wcode.getBytes().length != 4) {
			ToastManager.getInstance().show(this,"验证码为四位",Toast.LENGTH_LONG);
			return false;
		}else if(!wcode.equals(verifycode)){
			ToastManager.getInstance().show(this,"输入验证码不正确",Toast.LENGTH_LONG);
			return false;
		}
		return true;
		}
	private void getWXBindPhoneInfos() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The same timestamp goes into the "time" field and into CommonUtils.getKey, so both
		// values must come from this one reading.
		long time = System.currentTimeMillis();
		map.put("time", time + "");
		map.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
		map.put("phone_number", phone_number);
		map.put("key", CommonUtils.getKey(time));

		// The password is sent Base64-encoded from its bytes in the default charset.
		map.put("password",Base64.encode(pwd.getBytes()));
		ProgressBarMannager.getInstance().showLoading(ctx);
		getEvveNiaApi().getWXBindInfos(map, new Response.Listener<BaseBean>() {
			@Override
			public void onResponse(BaseBean response) {
				ProgressBarMannager.getInstance().dismissLoading();
				// The server's "result" string is compared with "true". The message it returns is
				// shown as a toast in both cases.
				if (response.result.equals("true")) {
					SharedPreferencesUtils.saveStringData(ctx, "phone_number",phone_number);
					ToastManager.getInstance().show(ctx,response.msg, Toast.LENGTH_SHORT);
					// The phone number is saved locally only after the server accepts the binding.
					MyActivityManager.finishAllTopActivity();
				} else {
					ToastManager.getInstance().show(ctx,response.msg, Toast.LENGTH_SHORT);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ctx,getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);
			}
		});
	}
	
	private void getVerifyCode() {
		HashMap<String, String> map = new HashMap<String, String>();
		long time = System.currentTimeMillis();
		map.put("time", time + "");
		map.put("key", CommonUtils.getKey(time));
		map.put("type", "1");

		map.put("phone_number", phone_number);
		// The parameter map is built first, but nothing is sent when there is no network or the
		// tap is a quick double click.
		if (CommonUtils.isNetworkAvailable(this) == 0 || CommonUtils.isFastDoubleClick()) {
			return;
		}
		getEvveNiaApi().getVerifyCodeInfo(ctx, map, new Response.Listener<VerifyCodeInfo>() {
			@Override
			public void onResponse(VerifyCodeInfo response) {
				if ("true".equals(response.result)) {
					// The new code is kept both here and in the shared Constants field, and the
					// countdown restarts.
					verifycode = Constants.verifycode = response.data;
					timer.start();
					ToastManager.getInstance().show(ctx,"验证码已发出去,请注意查收",Toast.LENGTH_SHORT);
				} else {
					// Any non-true result is reported as the phone number already being
					// registered.
					ToastManager.getInstance().show(ctx,"绑定的手机号码已经注册过了!",Toast.LENGTH_SHORT);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastManager.getInstance().show(ctx,"网络连接有问题,请稍后再试",Toast.LENGTH_SHORT);
			}
		});
	}
}
