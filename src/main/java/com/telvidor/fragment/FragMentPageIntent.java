/*
 * Runs the network settings tab: one button asks a server to send settings by SMS, another opens
 * ManualIntentActivity. judge reads the SIM operator name, device id, line number and subscriber
 * id, and rejects any operator name other than the expected one; getting then posts the device id
 * to getSettingsWithTAC/. If settings exist and free uses remain, phonedialog asks for a number,
 * onClick checks that it is 11 characters, and postmsg posts it to sendSettingWithTAC/. The
 * free-use counter lives in the "setnumber" preferences, starts at 3 and drops by one per
 * confirmed delivery.
 */
package com.telvidor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.customview.EdittextAddtextLiten;
import com.telvidor.opencard.ManualIntentActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.AppProgressDialog;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragMentPageIntent extends Fragment implements OnClickListener {
	ImageView key,manual;
	private View rootView;
	//网络请求
  	String urlroot,url;
	SharedPreferences sf;
	//标题栏
	TextView bartext;
	ImageView back,complete;
	//输入电话号码的Dialog
	Dialog phonedialog;
	Button getconfirm,getcancle;
	EditText setphone;
	/**
	 * Filled by judge; phone is the SIM line number and may be null or empty, phone2 is the number
	 * chosen in onClick, and postphone is what gets sent.
	 */
	String tac,phone,imsi,phone2,postphone;  //设备的tac码，手机号，imsi码
	TextView getnumber;
	/**
	 * Free one-tap uses left, read from preferences in initView and lowered in postmsg.
	 */
	int number = 0;
	SpannableString setnum;
	
	//错误提示的dialog
	Button confirm,cancle;
	TextView errorcontent;
	Dialog errordialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and reused; detaching it from any old parent first lets the framework
		// attach it again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_intent, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		initView(rootView);
		return rootView;
	}
	
	private void initView(View view){
		// getting and postmsg build their URLs from urlroot, so this must run before either.
		urlroot = Constants.url;
		
		sf = getActivity().getSharedPreferences("setnumber", Context.MODE_PRIVATE);
		// Reread on each view creation, so it reflects the count postmsg last committed.
		number = sf.getInt("number", 3);
 		key = (ImageView)view.findViewById(R.id.intent_key);
		manual = (ImageView)view.findViewById(R.id.intent_manual);
		 
		//设置顶部的title
		bartext = (TextView)view.findViewById(R.id.bar_text);
		back = (ImageView)view.findViewById(R.id.bar_back);
		complete = (ImageView)view.findViewById(R.id.bar_complite);
		back.setVisibility(View.INVISIBLE);
		bartext.setText("网络设置");
		complete.setVisibility(View.INVISIBLE);
		key.setOnClickListener(this);
		manual.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// One handler serves the tab's buttons and both dialogs' buttons, so these ids come from
		// three layouts.
		switch (arg0.getId()) {
		case R.id.intent_key:
			judge();  //判断是否支持一键设置
			
			break;
		case R.id.intentkey_getconfirm:  
			//对电话号码进行处理，去掉+,保留11位
			
			 
			if(!simPhoneUsable()){
				// With no usable line number from the SIM, "+34" is put before Tool.getnumber's result
				// for the typed text.
				phone2 = "+34"+Tool.getnumber(String.valueOf(setphone.getText()));
			}else{
				phone2 = phone;
			}
			// Any plus makes the first character go; e.g. "+34612345678" becomes "34612345678", 11
			// characters, and passes the length check.
			if(phone2.indexOf("+")!=-1){
				postphone = phone2.substring(1);
			}else{
				postphone = phone2;
			}
			Tool.Log("得到的电话号码是"+postphone);
			// On a wrong length the dialog stays open so the number can be retyped.
			if(postphone.length()!=11){
				Toast.makeText(getActivity(), "输入手机号不正确", Toast.LENGTH_SHORT).show();
			}else{	
				phonedialog.dismiss();
				postmsg();  //获取验证下发短信
			}
			
			break;
		case R.id.intentkey_getcancle:
			
			phonedialog.dismiss();	
			
			break;
		case R.id.intenterror_confirm:
			
			errordialog.cancel();
			break;
		case R.id.intenterror_set:
			// The error dialog's second button leads to the manual guide and closes the dialog.
			Intent in1 = new Intent(getActivity(),ManualIntentActivity.class);
			startActivity(in1);
			errordialog.cancel();	
			break;
		case R.id.intent_manual: 
 			Intent in = new Intent(getActivity(),ManualIntentActivity.class);
 			startActivity(in);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	
	//判断是否为You Mobile的卡
	private void judge(){ 
		TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE); 
		String operator = tm.getSimOperatorName();
		tac = tm.getDeviceId(); 
		phone = tm.getLine1Number();
		imsi = tm.getSubscriberId();
		// Any other operator name stops here with the error dialog; only a match reaches the
		// server.
		if(!operator.equals("You Mobile")){
			dialog("尊敬的用户，很抱歉！您的手机卡似乎不是You Mobile，如您在国际漫游状态下暂不支持使用，如您打开了飞行模式，请关闭后重试。");
		}else{
			getting(); 
		}
		
	}
	
	private void dialog(String string) {
		// A new dialog is built on every call, and onClick cancels whichever one errordialog last
		// pointed to.
		errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
		errordialog.setContentView(R.layout.dialog_intenterror);
		errordialog.setCanceledOnTouchOutside(false);
		errorcontent = (TextView)errordialog.findViewById(R.id.intenteror_content);
		confirm = (Button)errordialog.findViewById(R.id.intenterror_confirm);
		cancle = (Button)errordialog.findViewById(R.id.intenterror_set);
		errorcontent.setText(string);
		confirm.setOnClickListener(this);
		cancle.setOnClickListener(this);
		errordialog.show();
	}
	/**
	 * True only for a non-empty number of 11 characters once a plus is discounted; e.g.
	 * "+34612345678" counts as 11 and passes, while "612345678" fails.
	 */
	private boolean simPhoneUsable() {
		if(phone==null||phone.equals("")){
			return false;
		}
		int len = phone.indexOf("+")!=-1 ? phone.length()-1 : phone.length();
		return len==11;
	}
	private void phonedialog() {
		phonedialog = new Dialog(getActivity(), R.style.keyintent_dialog);
		phonedialog.setContentView(R.layout.dialog_intentkeyget);
		phonedialog.setCanceledOnTouchOutside(false);
		getconfirm= (Button)phonedialog.findViewById(R.id.intentkey_getconfirm);
		getcancle= (Button)phonedialog.findViewById(R.id.intentkey_getcancle);
		getnumber = (TextView)phonedialog.findViewById(R.id.intentkey_getnumber);
		setphone = (EditText)phonedialog.findViewById(R.id.intent_getphone);
		EdittextAddtextLiten addtext = new EdittextAddtextLiten(setphone,3);
		setphone.addTextChangedListener(addtext);
		 
		// A usable SIM-provided number is shown from index 3 to 12 (or as its last 9 characters
		// when shorter) and locked from editing. For example, "+34612345678" shows as "612345678".
		if(simPhoneUsable()){
			String phones="";
			if(phone.length()>9){
				phones = phone.length()<12 ? phone.substring(phone.length()-9) : phone.substring(3, 12);
			}
			setphone.setText(phones);
			
			// With the field locked, confirming uses phone itself rather than the shown text.
			setphone.setFocusable(false);
			setphone.setTextColor(getResources().getColor(R.color.text_nofocus));
		}
		
		// Indices 11 to 12 cover the single character after the eight-character prefix and three
		// spaces, so a count of 3 is shown large and red; a two-digit count would style only its
		// first digit.
		setnum = new SpannableString("您还可以免费使用   "+number+"   次");
		setnum.setSpan(new RelativeSizeSpan(2f), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		setnum.setSpan(new ForegroundColorSpan(Color.RED), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		getnumber.setText(setnum);
		getconfirm.setOnClickListener(this);
		getcancle.setOnClickListener(this); 
		phonedialog.show();
		  
	}
	
	
	//根据tac获取配置信息，判断是否有特定的设备。
	private void getting(){
		StringEntity JsonData = null;
		
		try{
			JSONObject jobj = new JSONObject();
			jobj.put("tac", tac);
			// The request body is the device id wrapped in a JSON object, encoded as UTF-8.
			JsonData = new StringEntity(jobj.toString(),"UTF-8");
			Tool.Log("提交支持设备的数据"+jobj.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		RequestParams params =new RequestParams();
		params.setBodyEntity(JsonData);
		url = urlroot+"getSettingsWithTAC/";
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			
			@Override
			public void onStart() { 
				// The progress dialog opened here is closed at the end of both onSuccess and
				// onFailure.
				AppProgressDialog.show(getActivity());
			}

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) { 
				 
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) { 
				try{
					 JSONObject obj = new JSONObject(arg0.result);
					 // A non-success status or an empty settings list means the device is
					 // unsupported; otherwise the number dialog opens only while uses remain.
					 if(obj.getString("status").equals("success")){
						 JSONArray array = obj.getJSONArray("settings"); 
						 if(array.length()==0){
							 dialog("尊敬的用户，很抱歉！您的手机暂不支持一键设置网络，请根据手动设置教程进行设置。");
						 }else{
							 if(number>0){
								 phonedialog();
								  
							 }else{
								 dialog("尊敬的用户，很抱歉！您已经达3次的免费使用，请根据手动设置教程进行设置。");
							 } 
						 }
					 }else{
						 dialog("尊敬的用户，很抱歉！您的手机暂不支持一键设置网络，请根据手动设置教程进行设置。");
					 }
					
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getActivity(), "请求服务器异常，请查看是否连接网络", Toast.LENGTH_SHORT).show();
				}
				Tool.Log("提交信息的返回结果"+arg0.result);
  				// Outside the try, so the progress dialog closes even when parsing fails.
  				AppProgressDialog.cancel();
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) { 
				Tool.Log("提交信息的返回失败"+arg1);
				Toast.makeText(getActivity(), "请求服务器异常，请查看是否连接网络", Toast.LENGTH_SHORT).show();
				AppProgressDialog.cancel();
			}
		});
	}

	
	
	//请求服务器下发设置短信
	private void postmsg(){
		StringEntity JsonData = null;
		
		try{
			JSONObject jobj = new JSONObject();
			// msisdn is postphone as checked in onClick, so postmsg relies on that step having
			// run.
			jobj.put("tac", tac);
			jobj.put("setting", "internet");
			jobj.put("msisdn", postphone);
			jobj.put("imsi", imsi);
			jobj.put("platform", "Android");
			JsonData = new StringEntity(jobj.toString(),"UTF-8");
			Tool.Log("提交的数据"+jobj.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		RequestParams params =new RequestParams();
		params.setBodyEntity(JsonData);
		url = urlroot+"sendSettingWithTAC/";
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			
			@Override
			public void onStart() { 
				AppProgressDialog.show(getActivity());
			}

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) { 
				 
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) { 
				try{
					 JSONObject obj = new JSONObject(arg0.result);
					 if(obj.getString("status").equals("success")){
						 // Only delivery-status "1" uses up a free try; the lowered count is
						 // committed so it outlasts the process.
						 if(obj.getString("delivery-status").equals("1")){
							 number = number-1;
							  
							 sf.edit().putInt("number", number).commit();
								Toast.makeText(getActivity(), "请求成功，请在60秒内注意查看短信", Toast.LENGTH_SHORT).show(); 
						 }else{
							 Toast.makeText(getActivity(), "手机号不正确", Toast.LENGTH_SHORT).show();
						 }
					 }else{
						 // The server's own error text is shown; a missing error key throws and is
						 // only logged, with no toast.
						 Toast.makeText(getActivity(), obj.getString("error"), Toast.LENGTH_SHORT).show();
					 }
				}catch(Exception e){
					e.printStackTrace();
				}
				Tool.Log("提交信息的返回结果"+arg0.result);
  				AppProgressDialog.cancel();
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) { 
				Tool.Log("提交信息的返回失败"+arg1);
				Toast.makeText(getActivity(), "请求服务器异常，请查看是否连接网络", Toast.LENGTH_SHORT).show();
				AppProgressDialog.cancel();
			}
		});
	}
	
}
