/*
 * Lets the user top up a Spanish mobile number online: pick one of four amount labels, type the
 * number, tick the checkbox, then submit. Submission chains two server calls. getsimcardispre asks
 * whether the number is eligible, and only on a true result does setordor create a prepaid order
 * and pass its id, discounts and rate to PayRechargeOnlineActivity. checkeCanSubmit enables the
 * submit button only once there is text, an amount selection and a checked box, so much is always
 * set before setordor reads it. The last ordered number is kept in the "rechargphone" preferences
 * and prefilled next time, and logged-in users can open their recharge history from the title bar.
 */
package com.telvidor.opencard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ISpre;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.bean.RechargeRecodeInfo;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargeOnlineActivity extends BaseActivity implements OnClickListener {

	private EditTextWithDeleteSpace editTextWithDelete;
	private Button btn;
	private ArrayList<TextView> alist = new ArrayList<TextView>();
	/**
	 * Becomes true on the first amount tap and is never reset, so after that checkeCanSubmit
	 * depends only on the text and the checkbox.
	 */
	private boolean isSelected = false;
	private CheckBox cb;
	private int rechargeNum;
	boolean isLogin;
	/**
	 * Text of the selected amount label, such as "10€"; it is null until redraw() runs, and
	 * setordor maps it to money.
	 */
	String much;
	/**
	 * Amount sent as charge_type and passed on to the payment screen; it keeps its previous value
	 * when much matches none of the four labels.
	 */
	String money = "";
	/**
	 * Shared by both submission calls: getsimcardispre shows it and, for an eligible number,
	 * leaves it up for setordor's callbacks to dismiss.
	 */
	private ProgressHUD progressHUD;
	/**
	 * msp holds the last ordered number under "phonenum"; sp ("config") holds the account's
	 * phone_number, used as username in requests.
	 */
	SharedPreferences msp,sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_online);
		EvveNiaApplication.addmyActivity(this);
		MyActivityManager.addActivity(this);
		isLogin = SharedPreferencesUtils.getBooleanData(this,"isLogin", false);
		if (isLogin) {
			initTitlBar("充值卡在线充值", true, true);
			getComplete().setImageResource(R.drawable.recharge_record);
			getComplete().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getsmcardrecord();
				}
			});
		} else {
			initTitlBar("充值卡在线充值", true, false);
		}
		
		isLogin = SharedPreferencesUtils.getBooleanData(this, "isLogin", false);
		msp = getSharedPreferences("rechargphone", MODE_PRIVATE);
		sp=getSharedPreferences("config", MODE_PRIVATE);
		initView();
		// Prefill order is the number saved after the last successful order, otherwise, for a
		// logged-in user only, the account number from config; with nothing saved and phone_number
		// "612345678", the field shows 612345678.
		editTextWithDelete.setText(msp.getString("phonenum", ""));
		if(isLogin)
		{
			if(msp.getString("phonenum","").equals("")  || (msp.getString("phonenum","") == null))
			{
				//默认显示的手机号码
				editTextWithDelete.setText(sp.getString("phone_number", ""));	
			}			
		}
		
	}
	
	//获取在线充值记录
	private void getsmcardrecord()
	{
		progressHUD = ProgressHUD.show(this, "", true, true, null);
		Map<String,String> map=new HashMap<String, String>();
		// History is looked up by the account number from config, not by the number typed in the
		// field.
		map.put("username", sp.getString("phone_number", ""));
		getEvveNiaApi().getSIMcharge(map, new Listener<RechargeRecodeInfo>() {
			@Override
			public void onResponse(RechargeRecodeInfo response) {
				if (progressHUD != null && progressHUD.isShowing()) {
					progressHUD.dismiss();
				}
				if (response.result) {
					// A successful response with an empty or null list shows a dialog instead of
					// opening an empty history screen; a false result gives a data-error toast.
					if(response.data!=null && response.data.size()>0){
					// The list is handed over through this static field before the history screen
					// is started.
					Constants.rechargeRecordDitla = response.data;
					Intent i = new Intent(RechargeOnlineActivity.this,RechargeRecordActivity.class);
					 startActivity(i);
					}else{
						showMYdialog("暂时没有充值记录");
					}
				}else{
					Toast.makeText(RechargeOnlineActivity.this, "数据异常", Toast.LENGTH_LONG).show();
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (progressHUD != null && progressHUD.isShowing()) {
					progressHUD.dismiss();
				}
				Toast.makeText(RechargeOnlineActivity.this, "网络异常", Toast.LENGTH_LONG).show();
				
			}
		});
	}
	

	private void initView() {
		TextView txt_guize =  (TextView) findViewById(R.id.read_txt);
		txt_guize.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RechargeOnlineActivity.this, WebTxtActivity.class));
			}
		});
		editTextWithDelete = (EditTextWithDeleteSpace) findViewById(R.id.etwithdel);
		editTextWithDelete.setInputType(InputType.TYPE_CLASS_PHONE);
		editTextWithDelete.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				checkeCanSubmit();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				checkeCanSubmit();
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkeCanSubmit();
			}
		});
		btn = (Button) findViewById(R.id.btn_login);
		cb = (CheckBox) findViewById(R.id.cb);
		// setSelected changes only the drawn selected state; checkeCanSubmit tests isChecked().
		cb.setSelected(true);
		cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				checkeCanSubmit();
			}
		});
		// The amount labels get this activity as their click listener, so taps reach onClick(View)
		// and then redraw().
		alist.add((TextView) findViewById(R.id.tv_1));
		alist.add((TextView) findViewById(R.id.tv_2));
		alist.add((TextView) findViewById(R.id.tv_3));
		alist.add((TextView) findViewById(R.id.tv_4));

		for (TextView tv : alist) {
			tv.setOnClickListener(this);
		}
		btn.setOnClickListener(this);
		        // A view keeps a single click listener, so this one replaces the registration just
		        // above, and button taps run check() and the eligibility request.
		        btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (check()) {
							 
							getsimcardispre();//手机号码是否是优悦通充值卡接口
						}
					}
				});
	} 
	
	
	
	 //手机号是否是优悦通充值卡
		private void getsimcardispre()
		{
			// When the number is eligible, the HUD stays on screen across both requests.
			progressHUD = ProgressHUD.show(this, "", true, true, null);
			 Map<String,String> map =new HashMap<String, String>();
			 // Spaces are stripped, so "612 345 678" is sent as "612345678", the same form whose
			 // length check() counted.
			 map.put("phone_number", editTextWithDelete.getText().toString().trim().replace(" ", ""));
			 getEvveNiaApi().getSIMcardIsPre(map, new Listener<ISpre>() {
				@Override
				public void onResponse(ISpre response) {
					// Only a true result continues to the order request; a false one closes the
					// HUD and tells the user the number is not eligible, while a network error
					// only closes the HUD.
					if(response.result)
					{
						setordor();
					}else
					{ if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
					showMYdialog("您输入的号码不是友谊通信充值卡！");
					}
					
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
				}
			});
		}
		
		 //预付费订单流水号
		private void setordor()
		{
			// Maps the label text to a two-decimal amount string, so "20€" becomes "20.00"; the
			// label must match exactly, euro sign included.
			if(much.equals("5€"))
			{
				money="5.00";
			}else if(much.equals("10€"))
			{
				money="10.00";
			}else if(much.equals("20€"))
			{
				money="20.00";
			}else if(much.equals("40€"))
			{
				money="40.00";			
			}

			Map<String,String> map = new HashMap<String, String>();
			long time = System.currentTimeMillis();
			// username falls back from the config account number to Constants.openid and finally
			// to an empty string.
			if (sp.getString("phone_number", "") != null && !sp.getString("phone_number", "").equals("")) {
				map.put("username",sp.getString("phone_number", ""));
			} else {
				if (Constants.openid != null) {
					map.put("username", Constants.openid);
				} else {
					map.put("username", "");
				}
			}
			map
					.put("phone_number", editTextWithDelete
							.getText().toString().trim().replace(" ", ""));
			map.put("charge_type", money);
			map.put("time", time + "");
			// key is derived from the same time value sent in the time field, so both come from
			// this one timestamp.
			map.put("key", CommonUtils.getKey(time));
			getEvveNiaApi().getPayRechargeOrdor(this, map, new Listener<PayRechargeOrdor>() {
				@Override
				public void onResponse(PayRechargeOrdor response) {
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
					// result is compared as the string "true"; any other value closes the HUD and
					// does nothing else.
					if (response.result.equals("true")) 
					{

						if (progressHUD != null && progressHUD.isShowing()) {
							progressHUD.dismiss();
						}
						// Saves the text as typed, spaces included, and onCreate later puts it
						// back into the field; the extras below carry the stripped form.
						setSharephone(editTextWithDelete.getText().toString());
						Intent i = new Intent(RechargeOnlineActivity.this,
								PayRechargeOnlineActivity.class);
						i.putExtra("phonenum", editTextWithDelete.getText()
								.toString().trim().replace(" ", ""));
						i.putExtra("much", money);
						i.putExtra("id", response.id);
						i.putExtra("bank_discount", response.bank_discount);
						i.putExtra("weixin_discount", response.weixin_discount);
						i.putExtra("zhifubao_discount", response.zhifubao_discount);
						i.putExtra("rate", response.rate);
						startActivity(i);
					}
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
					Toast.makeText(RechargeOnlineActivity.this, "网络异常", Toast.LENGTH_SHORT)
					.show();
				}
			});
		}

	
	@Override
	public void onClick(View v) {
		// Amount labels are redrawn, and every click ends by re-evaluating whether the button may
		// be enabled.
		if (v != btn) {
			redraw(v);
		} else  
		{

			if (isEvveNiaCard()) {

			}
		}
		checkeCanSubmit();
	}
	
	/**
	 * commit() writes synchronously, so the number is stored before the payment screen starts.
	 */
	protected void setSharephone(String num) {
		Editor edit = msp.edit();
		edit.putString("phonenum", num);
		edit.commit();
	}

	/**
	 * Accepts a number whose first character is 6 or 7 and whose length without spaces is 9;
	 * otherwise it shows a toast and returns false, so "712 345 678" passes while "812345678" and
	 * "61234567" fail.
	 */
	private boolean check() {
		boolean result = true;
		String regEx = "6|7";
		if (!TextUtils.isEmpty(editTextWithDelete.getText().toString())) {
					Pattern p = Pattern.compile(regEx);
			// The pattern is applied to the first character only, so find() succeeds exactly when
			// that character is 6 or 7; a leading space fails here even though spaces are ignored
			// in the length test.
			Matcher m = p.matcher(editTextWithDelete.getText().toString().substring(0,1));
			if(!(m.find() && editTextWithDelete.getText().toString().replace(" ","").length()==9))
			{
				result = false;
				Toast.makeText(this, "请输入西班牙手机号", Toast.LENGTH_SHORT).show();
			}
			
		} else {
			Toast.makeText(this, "请输入西班牙手机号", Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	private boolean isEvveNiaCard() {
		return false;

	}

	/**
	 * Paints the tapped label white on the pressed background, resets the others and records the
	 * tapped label's text in much.
	 */
	private void redraw(View view) {

		for (TextView tv : alist) {

			if (tv == view) {
				tv.setTextColor(getResources().getColor(R.color.white));
				tv.setBackgroundResource(R.drawable.shape_pressed_tv);
				much=tv.getText().toString();
			} else {
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setBackgroundResource(R.drawable.shape_unpressed_tv);
			}
		}
		isSelected = true;
	}

	/**
	 * Enables the button only while there is text, an amount is selected and the box is checked.
	 * Otherwise it is disabled.
	 */
	private void checkeCanSubmit() {

		// Called from all three TextWatcher callbacks, the checkbox listener and every onClick, so
		// the button state follows each change.
		if (!TextUtils.isEmpty(editTextWithDelete.getText().toString())
				&& isSelected && (cb.isChecked())) {
			btn.setEnabled(true);
		} else {
			btn.setEnabled(false);
		}
	}

	/**
	 * Both buttons only dismiss the dialog; neither has a follow-up action.
	 */
	protected void showMYdialog(String str) {

		NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage(str);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("不用了",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	protected void showMYdialog2(String str) {

		NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage(str);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("不用了",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
