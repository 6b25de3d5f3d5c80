/*
 * Runs an automatic network-settings request for the device. Tapping the key image runs judge(),
 * which reads the device ID, line number and subscriber ID. If the SIM operator name matches the
 * expected carrier, it posts the device ID to getSettingsWithTAC. A non-empty settings list plus
 * free uses left opens a phone-number dialog. Its confirm button builds an 11-digit number, and
 * postmsg() sends it to sendSettingWithTAC; a confirmed delivery lowers the stored use count.
 * Other outcomes show the error dialog, which also opens the manual setup screen.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.base.BaseActivity;
import com.telvidor.customview.EdittextAddtextLiten;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.tool.AppProgressDialog;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class IntentSetActivity extends BaseActivity implements View.OnClickListener {
	String urlroot;
	ImageView key, manual, back, complete;
	TextView bartext, errorcontent, getnumber;
	/**
	 * tac holds the device ID, phone the device's line number (possibly null or empty), phone2
	 * that number with a country prefix, and postphone the same without the plus sign, as sent to
	 * the server.
	 */
	String tac, phone, phone2, postphone;
	Button confirm, cancle;
	Button getconfirm, getcancle;
	String url;
	EditText setphone;
	/**
	 * Both dialogs are built fresh by dialog() and phonedialog(), and their buttons report to
	 * onClick, so each field is set before its click cases can run.
	 */
	Dialog errordialog, phonedialog;
	SharedPreferences sf;
	/**
	 * Free uses left, loaded from the setnumber preferences with a default of 3 and lowered by one
	 * after each confirmed delivery.
	 */
	int number = 0;
	SpannableString setnum;
	String imsi;
	TextView tv_title;
	WaveViewWhite wave_View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_intent);
		CommonUtils.setStatuColor(this);
		init();
	}

	private void init() {
		wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("网络设置");
		wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
			@Override
			public void OnWaveAnimation(float y) {

			}
		});
		urlroot = Constants.url;
		sf = this.getSharedPreferences("setnumber", Context.MODE_PRIVATE);
		number = sf.getInt("number", 3);
		key = (ImageView) findViewById(R.id.intent_key);
		manual = (ImageView) findViewById(R.id.intent_manual);
		bartext = (TextView) findViewById(R.id.bar_text);
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		back.setOnClickListener(this);
		bartext.setText("网络设置");
		complete.setVisibility(View.INVISIBLE);
		key.setOnClickListener(this);
		manual.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			IntentSetActivity.this.finish();
			break;
		case R.id.intent_key:
			judge();
			break;
		case R.id.intent_manual:
			Intent intent = new Intent(IntentSetActivity.this,
					ManualIntentActivity.class);
			startActivity(intent);
			break;
		// These two ids belong to the error dialog's buttons, which get this listener only in
		// dialog(), so errordialog is set whenever they arrive.
		case R.id.intenterror_confirm:
			errordialog.cancel();
			break;
		case R.id.intenterror_set:
			Intent i = new Intent(IntentSetActivity.this,
					ManualIntentActivity.class);
			startActivity(i);
			errordialog.cancel();
			break;
		case R.id.intentkey_getconfirm:
			// With no line number from the device, the typed digits get a "+34" prefix; otherwise
			// the device number is used, with a "+34" prefix when it has only 9 digits.
			if ((phone == null) || (phone.equals(""))) {
				phone2 = "+34"
						+ Tool.getnumber(String.valueOf(setphone.getText()));
			} else if (phone.length() == 9) {
				phone2 = "+34" + phone;
			} else {
				phone2 = phone;
			}
			// Stripping the leading plus gives the digits sent to the server, e.g. phone 600000000
			// becomes +34600000000 and then 34600000000.
			if (phone2.indexOf("+") != -1) {
				postphone = phone2.substring(1);
			} else {
				postphone = phone2;
			}
			Tool.Log("得到的电话号码是" + postphone);
			// Only an 11-digit result passes, which fits the country code plus a 9-digit number;
			// anything else leaves the dialog open and shows a toast.
			if (postphone.length()!=11) {
				ToastManager.getInstance().show(IntentSetActivity.this,
						"输入手机号不正确", Toast.LENGTH_SHORT);
			}else{
				phonedialog.dismiss();
				postmsg();
			}
			break;
		case R.id.intentkey_getcancle:
			phonedialog.dismiss();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing is paired between onResume and onPause under the same page name.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");   //pause方法中统计时长
	}
	
	/**
	 * Reads the device identifiers and the SIM operator name. A name other than the expected
	 * carrier shows the error dialog with a fixed message; otherwise the server is asked whether
	 * this device is supported.
	 */
	private void judge() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = telephonyManager.getSimOperatorName();// 运营商
		tac = telephonyManager.getDeviceId();
		phone = telephonyManager.getLine1Number();
		imsi = telephonyManager.getSubscriberId();
		if (!carrierName.equals("You Mobile")) {
			dialog("\u5c0a\u656c\u7684\u7528\u6237\uff0c\u5f88\u62b1\u6b49\uff01\u60a8\u7684\u624b\u673a\u5361\u4f3c\u4e4e\u4e0d\u662fYou Mobile\uff0c\u5982\u60a8\u5728\u56fd\u9645\u6f2b\u6e38\u72b6\u6001\u4e0b\u6682\u4e0d\u652f\u6301\u4f7f\u7528\uff0c\u5982\u60a8\u6253\u5f00\u4e86\u98de\u884c\u6a21\u5f0f\uff0c\u8bf7\u5173\u95ed\u540e\u91cd\u8bd5\u3002");
		} else {
			getting();
		}
	}

	/**
	 * Builds a new error dialog on each call with the given text; touching outside does not close
	 * it, so one of its two buttons must be used.
	 */
	private void dialog(String errorcontent1) {
		errordialog = new Dialog(this, R.style.keyintent_dialog);
		errordialog.setContentView(R.layout.dialog_intenterror);
		errordialog.setCanceledOnTouchOutside(false);
		errorcontent = (TextView) errordialog.findViewById(R.id.intenteror_content);
		confirm = (Button) errordialog.findViewById(R.id.intenterror_confirm);
		cancle = (Button) errordialog.findViewById(R.id.intenterror_set);
		errorcontent.setText(errorcontent1);
		confirm.setOnClickListener(this);
		cancle.setOnClickListener(this);
		errordialog.show();
	}

	@SuppressLint("ResourceAsColor")
	private void phonedialog() {
		phonedialog = new Dialog(this, R.style.keyintent_dialog);
		phonedialog.setContentView(R.layout.dialog_intentkeyget);
		phonedialog.setCanceledOnTouchOutside(false);
		getconfirm = (Button) phonedialog.findViewById(R.id.intentkey_getconfirm);
		getcancle = (Button) phonedialog.findViewById(R.id.intentkey_getcancle);
		getnumber = (TextView) phonedialog.findViewById(R.id.intentkey_getnumber);
		setphone = (EditText) phonedialog.findViewById(R.id.intent_getphone);
		setphone.addTextChangedListener(new EdittextAddtextLiten(setphone, 3));
		// When the device reported a number, the field is filled and made read-only, so the number
		// that will be sent cannot be edited.
		if ((phone != null) && (!phone.equals(""))) {
			String ph;
			// 去掉前三位区号，取9位号码
			if (phone.length() >= 12) {
				// Numbers shorter than 12 characters leave the field empty, e.g. +34600000000
				// gives 600000000, but a 9-digit 600000000 gives an empty field.
				ph = phone.substring(3, 12);
			} else {
				ph = "";
			}
			setphone.setText(ph);
			setphone.setFocusable(false);
			setphone.setTextColor(getResources().getColor(R.color.text_nofocus));
		}
		setnum = new SpannableString("您还可以免费使用   " + number + "   次");
		// Index 11 lies just past the eight leading characters and three spaces, so each span
		// covers one character: the first digit of number, shown at double size and in red.
		setnum.setSpan(new RelativeSizeSpan(2f), 11, 12,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setnum.setSpan(new ForegroundColorSpan(Color.RED), 11, 12,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getnumber.setText(setnum);
		getconfirm.setOnClickListener(this);
		getcancle.setOnClickListener(this);
		phonedialog.show();
	}

	/**
	 * Sends the device ID as a UTF-8 JSON body; if building the body fails, the error is printed
	 * and stringEntity0 is passed on still null.
	 */
	private void getting() {
		StringEntity stringEntity0 = null;
		try {
			JSONObject params0 = new JSONObject();
			params0.put("tac", tac);
			stringEntity0 = new StringEntity(params0.toString(), "UTF-8");
			Tool.Log("提交支持设备的数据" + params0.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		params.setBodyEntity(stringEntity0);
		url = urlroot + "getSettingsWithTAC/"; // 完整的url地址
		HttpUtils httpUtils0 = new HttpUtils();
		httpUtils0.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						AppProgressDialog.show(IntentSetActivity.this);
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							String status = json.getString("status");
							// The branch order decides the dialog. A non-success status or an
							// empty settings array means unsupported, uses left open the number
							// dialog, and zero uses left give the limit message.
							if (status.equals("success")) {
								JSONArray ja = json.getJSONArray("settings");
								if (ja.length() == 0) {
									dialog("\u5c0a\u656c\u7684\u7528\u6237\uff0c\u5f88\u62b1\u6b49\uff01\u60a8\u7684\u624b\u673a\u6682\u4e0d\u652f\u6301\u4e00\u952e\u8bbe\u7f6e\u7f51\u7edc\uff0c\u8bf7\u6839\u636e\u624b\u52a8\u8bbe\u7f6e\u6559\u7a0b\u8fdb\u884c\u8bbe\u7f6e\u3002");
								} else if (number > 0) {
									phonedialog();
								} else {
									dialog("\u5c0a\u656c\u7684\u7528\u6237\uff0c\u5f88\u62b1\u6b49\uff01\u60a8\u5df2\u7ecf\u8fbe3\u6b21\u7684\u514d\u8d39\u4f7f\u7528\uff0c\u8bf7\u6839\u636e\u624b\u52a8\u8bbe\u7f6e\u6559\u7a0b\u8fdb\u884c\u8bbe\u7f6e\u3002");
								}
							} else {
								dialog("\u5c0a\u656c\u7684\u7528\u6237\uff0c\u5f88\u62b1\u6b49\uff01\u60a8\u7684\u624b\u673a\u6682\u4e0d\u652f\u6301\u4e00\u952e\u8bbe\u7f6e\u7f51\u7edc\uff0c\u8bf7\u6839\u636e\u624b\u52a8\u8bbe\u7f6e\u6559\u7a0b\u8fdb\u884c\u8bbe\u7f6e\u3002");
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastManager.getInstance().show(IntentSetActivity.this,
									"请求服务器异常，请查看是否连接网络", Toast.LENGTH_SHORT);
						}
						Tool.Log("提交信息的返回结果" + responseInfo.result);
						AppProgressDialog.cancel();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Tool.Log("提交信息的返回失败" + msg);
						ToastManager.getInstance().show(IntentSetActivity.this,
								"请求服务器异常，请查看是否连接网络", Toast.LENGTH_SHORT);
						AppProgressDialog.cancel();
					}
				});
	}

	// 输入的post
	private void postmsg() {
		StringEntity stringEntity0 = null;
		try {
			JSONObject params0 = new JSONObject();
			params0.put("tac", tac);
			params0.put("setting", "internet");
			params0.put("msisdn", postphone);
			params0.put("imsi", imsi);
			params0.put("platform", "Android");
			stringEntity0 = new StringEntity(params0.toString(), "UTF-8");
			Tool.Log("提交的数据" + params0.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.setBodyEntity(stringEntity0);
		url = urlroot + "sendSettingWithTAC/"; // 完整的url地址
		HttpUtils httpUtils0 = new HttpUtils();
		httpUtils0.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						AppProgressDialog.show(IntentSetActivity.this);
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							String status = json.getString("status");
							if (status.equals("success")) {
								String deliverystatus1 = json.getString("delivery-status");
								if (deliverystatus1.equals("1")) {
									// Only delivery-status "1" counts as a use; the lowered count
									// is committed at once, so it survives a restart and the next
									// dialog shows it.
									number = number - 1;
									sf.edit().putInt("number", number).commit();
									ToastManager.getInstance().show(
											IntentSetActivity.this,
											"请求成功，请在60秒内注意查看短信", Toast.LENGTH_SHORT);
								} else {
									ToastManager.getInstance().show(
											IntentSetActivity.this, "手机号不正确",
											Toast.LENGTH_SHORT);
								}
							} else {
								// A non-success status shows the server's own error text; if the
								// error key is missing, the exception is only printed.
								ToastManager.getInstance().show(
										IntentSetActivity.this,
										json.getString("error"), Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Tool.Log("提交信息的返回结果" + responseInfo.result);
						AppProgressDialog.cancel();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Tool.Log("提交信息的返回失败" + msg);
						ToastManager.getInstance().show(IntentSetActivity.this,
								"请求服务器异常，请查看是否连接网络", Toast.LENGTH_SHORT);
						AppProgressDialog.cancel();
					}
				});
	}

}
