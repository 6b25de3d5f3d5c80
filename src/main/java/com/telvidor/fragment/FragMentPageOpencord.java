/*
 * Collects a SIM-card activation form, checks it, posts it as JSON to the server and, on success,
 * stores the entry locally, resets the form and opens the loading screen. A submit click runs
 * hidekeyboard, then getmsg, then checkcontent, which calls postmsg only when every check passes.
 * The fields sex, state, cstate and date live across calls. The constructor sets them, the country
 * and sex pickers update them through onActivityResult, the date picker listener updates date, and
 * postmsg both sends and resets them. The network reply comes back asynchronously on the callback,
 * which writes through the DBManager created in initview.
 */
package com.telvidor.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.customview.EdittextAddtextLiten;
import com.telvidor.customview.MyDatePickerdialog;
import com.telvidor.opencard.ChoiceStateActivity;
import com.telvidor.opencard.HistoryCordActivity;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.OpenCordLoadActivity;
import com.telvidor.opencard.OpenSimmeanActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.SelectPicPopupWindowActivity;
import com.telvidor.tool.AllCapTransformationMethod;
import com.telvidor.tool.AppProgressDialog;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DBManager;
import com.telvidor.tool.DateAndTime;
import com.telvidor.tool.Tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class FragMentPageOpencord extends Fragment implements View.OnClickListener
{
 
	/**
	 * getmsg fills these form values just before validation. state holds the country name sent as
	 * nationality, cstate the localized name shown in stateTv and stored locally. id is filled
	 * from the server reply.
	 */
	String id, urlroot, url, phone, simcord, first_name,
			last_name, possport, state,cstate, sex,chinaphone;
	String prompts; 
	DBManager manager;
	/**
	 * These times come from a successful server reply and are only forwarded in the bundle to
	 * OpenCordLoadActivity.
	 */
	String time_madrid, time_beijing, finishtime_madrid, finishtime_beijing;
	String manufacturer;
	String model;
	String version;
	String phonetype;
	public static final String USER_TABLE = "cord"; 
	TextView bartext,submit,sextext;
	ImageView back, complete,simimage;
	EditText phoneEt, simcordEt,  possportEt, xingEt,mingEt,chinaphoneEt;
	RelativeLayout sexLayout,stateLyout;
	TextView stateTv,detatext; 
	/**
	 * An empty string means no arrival date has been accepted yet, and checkcontent refuses to
	 * submit while it is empty.
	 */
	String date="";
	LinearLayout layout;
	DatePickerDialog picker;
	 
	 /**
	  * These defaults must stay in step with the reset in postmsg's success branch, which restores
	  * the same China, male and empty-date values.
	  */
	 public FragMentPageOpencord() 
	 {
		sex="male";
		state="China";
		cstate="中国";
		date="";
		
	}
	private DatePickerDialog.OnDateSetListener DatePickerListener=new DatePickerDialog.OnDateSetListener() 
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) 
		{
			// monthOfYear is zero-based like Calendar.MONTH, so it is set without adjustment. A
			// monthOfYear of 0 is formatted as "01".
			Calendar calen = Calendar.getInstance();
            calen.set(Calendar.YEAR, year);
            calen.set(Calendar.MONTH, monthOfYear);
            calen.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            String picked = sd.format(calen.getTime());
          // Only a date accepted by DateAndTime.checkmin is kept and shown in the label.
          if(DateAndTime.checkmin(picked))
          {
        	  date = picked;
        	  detatext.setText(date);
          }else {
			// A rejected date leaves the previous value of date and the label unchanged.
			Toast.makeText(getActivity(), "选择到达时间("+picked+")已过时", Toast.LENGTH_SHORT).show();
		}
        
		} 
	};
	
   /**
    * The view is cached so that it is inflated once and typed input survives the fragment's view
    * being recreated.
    */
   private View rootView;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.fragment_opencord, null);
		}
		// A view that still has a parent cannot be attached again, so it is detached from the old
		// container before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// initview runs on every onCreateView, so listeners, the picker and a new DBManager are
		// set up again each time.
		initview(rootView);
		return rootView;
	}

	private void initview(View view) {
		urlroot = Constants.url;
		// onDestroy closes this manager, and the success callback in postmsg uses it to write the
		// entry.
		manager = new DBManager(getActivity());
 
		bartext = (TextView) view.findViewById(R.id.bar_text);
		back = (ImageView) view.findViewById(R.id.bar_back);
		complete = (ImageView) view.findViewById(R.id.bar_complite);

		phoneEt = (EditText) view.findViewById(R.id.open_phone);
		simcordEt = (EditText) view.findViewById(R.id.open_sim);
		possportEt = (EditText) view.findViewById(R.id.open_passport);
		xingEt = (EditText) view.findViewById(R.id.open_xing);
		mingEt = (EditText) view.findViewById(R.id.open_ming);
		chinaphoneEt = (EditText) view.findViewById(R.id.open_chinaphone); 
		stateLyout = (RelativeLayout) view.findViewById(R.id.open_state);
		sexLayout = (RelativeLayout) view.findViewById(R.id.open_sex);
		stateTv = (TextView) view.findViewById(R.id.open_statetv);
		submit = (TextView) view.findViewById(R.id.open_submit);
		simimage = (ImageView) view.findViewById(R.id.open_simimage);
		layout = (LinearLayout) view.findViewById(R.id.open_bottomlayout);
		sextext =  (TextView) view.findViewById(R.id.open_sextv);
		
		detatext = (TextView) view.findViewById(R.id.open_datetext); 

		back.setVisibility(View.INVISIBLE);
		bartext.setText("开  卡");
		

		complete.setOnClickListener(this);
		submit.setOnClickListener(this);
		stateLyout.setOnClickListener(this);
		simimage.setOnClickListener(this);
		layout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		detatext.setOnClickListener(this);
		 
		// getmsg reads these three fields through Tool.getnumber rather than using their raw text
		// before length checks.
		phoneEt.addTextChangedListener(new EdittextAddtextLiten( phoneEt, 3));
		chinaphoneEt.addTextChangedListener(new EdittextAddtextLiten( chinaphoneEt, 3));
		simcordEt.addTextChangedListener(new EdittextAddtextLiten( simcordEt, 5));
		// A transformation method only changes how the text is displayed, so getmsg still
		// upper-cases the real text itself.
		possportEt.setTransformationMethod(new AllCapTransformationMethod());
		xingEt.setTransformationMethod(new AllCapTransformationMethod());
		mingEt.setTransformationMethod(new AllCapTransformationMethod());
		
		// The picker opens on today's date. The listener then filters whatever date is picked.
		Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        picker = new MyDatePickerdialog(getActivity(),DatePickerListener,year,month,day);
        picker.setCancelable(true);
        picker.setCanceledOnTouchOutside(true);
        
        
        TelephonyManager tm=(TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE); 
 	   // Device details are not shown anywhere. postmsg only adds them to the request body.
 	   manufacturer=  Build.MANUFACTURER; 
 	   model= Build.MODEL; 
 	   version=Build.VERSION.RELEASE;
 		phonetype="Android";

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Tool.Log("回调执行" + requestCode + resultCode);
        Activity activity = getActivity();
        // Only RESULT_OK is handled, so a cancelled picker leaves state, cstate and sex as they
        // were.
        if (resultCode ==Activity.RESULT_OK) 
		{
			// The picker returns two extras: poststate becomes the value sent to the server, and
			// state becomes the label text.
			if (MainActivity.STATE_GET == requestCode) {
				Tool.Log("传回英文国家"+data.getStringExtra("poststate")); 
				state = data.getStringExtra("poststate");
				cstate = data.getStringExtra("state"); 
	 			stateTv.setText(cstate);
			} 
			
			if (MainActivity.SEX_GET == requestCode) {
				Tool.Log("传回的性别"+data.getStringExtra("sex"));
				sex = data.getStringExtra("sex");
				// A value other than "male" or "female" is still stored in sex, but the label is
				// not changed.
				if(sex.equals("male"))
				{
					sextext.setText("男");
				}else if(sex.equals("female"))
				{
					sextext.setText("女");
				}
			} 
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
 
	/**
	 * The checks run in a fixed order, and the first failure shows a toast and stops. A phone must
	 * be 9 digits starting with 6, so "612345678" passes and "712345678" fails. The SIM code must
	 * be exactly 19 digits, and the China number 11 digits starting with 1.
	 */
	private void checkcontent() 
	{
		if(phone.length() ==0)
		{
			Toast.makeText(getActivity(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
		} else if (phone.length() != 9||!phone.substring(0,1).equals("6"))
		{
			Toast.makeText(getActivity(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
		} else
		{
			if (simcord.length() != 19)
			{
				Toast.makeText(getActivity(), "请输入正确的SIM 卡编码！",
						Toast.LENGTH_SHORT).show();
			} else if (first_name.length() == 0)
			{
				Toast.makeText(getActivity(), "请输入您的护照上的姓！", Toast.LENGTH_SHORT)
						.show();
			} else if (last_name.length() == 0)
			{
				Toast.makeText(getActivity(), "请输入您的护照上的名！", Toast.LENGTH_SHORT)
						.show();
			}
			else if(chinaphone.length() !=11||!chinaphone.substring(0,1).equals("1"))
			{
				
				Toast.makeText(getActivity(), "请输入正确的中国手机号码！", Toast.LENGTH_SHORT)
				.show();
				
			}
			else if (possport.length() == 0)
			{
				Toast.makeText(getActivity(), "请输入正确的护照号！", Toast.LENGTH_SHORT)
						.show();
			}
			else if (date.length() == 0)
			{
				Toast.makeText(getActivity(), "请选择正确的到达时间！", Toast.LENGTH_SHORT)
						.show();
			} 
			else
			{
				// For China, the passport must be exactly 9 characters and start with a letter
				// judged by its char code. possport was upper-cased in getmsg, so the 65–90 (A–Z)
				// range is the one that decides. For example, "E12345678" passes and "123456789"
				// fails.
				if (state.equals("China")) 
				{
					// 如果选中中国，护照号要判断首字母
					char[] temC = possport.toCharArray();
					// possport is known to be non-empty here because of the earlier length check,
					// so temC[0] exists.
					int mid = (int) temC[0];
					if (possport.length() == 9)
					{
						if((mid >= 65&&mid<=90)||(mid>97&&mid<=122))
						{
							postmsg();
						}else {
							Toast.makeText(getActivity(), "请输入正确的护照号！", Toast.LENGTH_SHORT)
							.show();
						}
						
					}else 
					{
						Toast.makeText(getActivity(), "请输入正确的护照号！", Toast.LENGTH_SHORT)
						.show();
					}
			
				}
				else
				{
					postmsg();
				}

			}
		} 
	}

	private void getmsg()
	{
		// This takes a snapshot of the inputs, and every later step reads these fields, not the
		// EditTexts.
		phone = Tool.getnumber(String.valueOf(phoneEt.getText()));
		simcord= Tool.getnumber(String.valueOf(simcordEt.getText()));
		possport = String.valueOf(possportEt.getText()).toUpperCase();
		// first_name is taken from mingEt and last_name from xingEt, and these are the values sent
		// under the first_name and last_name keys.
		first_name = String.valueOf(mingEt.getText()).toUpperCase();
		last_name = String.valueOf(xingEt.getText()).toUpperCase(); 
 		chinaphone =Tool.getnumber(String.valueOf(chinaphoneEt.getText()));
		Tool.Log("改变的几个edittext获取到的数据"+phone+"/"+simcord+"/"+chinaphone);
	}
	@Override
	public void onClick(View v) 
	{
		// Clicks are dispatched by view id. The state and sex cases expect a result back in
		// onActivityResult under the matching request code.
		switch (v.getId())
		{
		case R.id.open_simimage :
			Intent in1 = new Intent(getActivity(),OpenSimmeanActivity.class);
	 	 	startActivity(in1);
	 	 	getActivity().overridePendingTransition(R.anim.activity_open,0);
			
			break;
		case R.id.open_datetext :
			picker.show();
			break;
		case R.id.open_state :
			 
		 	Intent in = new Intent(getActivity(), ChoiceStateActivity.class);
		 	startActivityForResult(in, MainActivity.STATE_GET);
		 	getActivity().overridePendingTransition(R.anim.activity_open,0);
			break;
		case R.id.open_sex :
			Intent in2 = new Intent(getActivity(), SelectPicPopupWindowActivity.class);
		 	startActivityForResult(in2, MainActivity.SEX_GET);
			break;
		// Tapping the bottom area only hides the soft keyboard, in the same way as hidekeyboard.
		case R.id.open_bottomlayout :
			InputMethodManager im = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);  
			im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

			break;
		// The keyboard is hidden first, then the fields are read, then checked. checkcontent
		// relies on getmsg having filled phone, simcord and the other fields.
		case R.id.open_submit :
			hidekeyboard();
			getmsg();
			checkcontent();
			break;
		case R.id.bar_complite :
			Intent intent = new Intent(getActivity(),
					HistoryCordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	@Override
	public void onResume() {//友盟统计
		super.onResume();
		// These page-tracking calls are paired with the end call in onPause.
		MobclickAgent.onPageStart("MainScreen");
	}
	
	@Override
	public void onPause() {//友盟统计
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	private void hidekeyboard()
	{
		InputMethodManager im = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);  
		im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

	}
	/**
	 * postmsg builds the JSON body from the current fields and POSTs it to urlroot plus
	 * "activate_app/". The reply is handled asynchronously in the callback below.
	 */
	private void postmsg() {
		StringEntity JsonData = null;
		JSONObject object;
  		try
		{ 
			object = new JSONObject();
			object.put("phone_number_china", chinaphone);
			object.put("phone_number", phone);
			object.put("SIM_card_number", simcord);
			object.put("first_name", first_name);
			object.put("passport_number", possport);
			object.put("last_name", last_name); 
			object.put("nationality", state);
			object.put("sex", sex);
			object.put("tipo_documento", "Pasaporte");
			object.put("arrive_date", date);
			object.put("phone_manufacturer", manufacturer);
			object.put("phone_model", model);
			object.put("sys_version", version);
			object.put("sys_type", phonetype);
			JsonData = new StringEntity(object.toString(), "UTF-8");
			Tool.Log("提交的数据"+object.toString());
		} catch (Exception e1) 
		{ 
			e1.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.setBodyEntity(JsonData);
		url = urlroot + "activate_app/";
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() { 
						// The progress dialog opened here is cancelled in both onSuccess and
						// onFailure.
						AppProgressDialog.show(getActivity());
 					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject object;
 						try {
							object = new JSONObject(responseInfo.result);
							// Only a reply whose "result" is true is stored and leads to the
							// loading screen. Any other reply shows the server's msg.
							if(object.getBoolean("result"))
							{
								id = object.getString("id");
								time_madrid = object.getString("time_madrid");
								time_beijing = object.getString("time_beijing");
								finishtime_madrid = object.getString("finished_time_madrid");
								finishtime_beijing = object.getString("finished_time_beijing");
								prompts = object.getString("msg");
								//覆盖写入
								if(manager.select(phone))
								{
									manager.update(id, phone, simcord, possport, state,cstate,sex, first_name, last_name,chinaphone,date);
								}else {
									manager.insert(id, phone, simcord, possport, state,cstate,sex, first_name, last_name,chinaphone,date);

								}
								
								
								// The inputs and labels are reset to the constructor defaults. The
								// phone field still holds the submitted number, and the bundle
								// below uses it.
								phoneEt.setText("");
								simcordEt.setText("");
								possportEt.setText("");
								xingEt.setText("");
								mingEt.setText("");
								chinaphoneEt.setText("");
								detatext.setText("");
								stateTv.setText("中国");
								sextext.setText("男");
								state="China";
								cstate="中国";
								sex="male";
								date="";
								
								// The bundle carries the server times and message to
								// OpenCordLoadActivity, and "from" marks this fragment as the
								// sender.
								Bundle bundle = new Bundle();
								bundle.putString("phone", phone);
								bundle.putString("beijingtime", time_beijing);
								bundle.putString("madridtime", time_madrid);
								bundle.putString("prompt", prompts);
								bundle.putString("from", "fragment");
								bundle.putString("finishedbeijingtime", finishtime_beijing);
								bundle.putString("finishedmadridtime", finishtime_madrid);
								Intent in2 = new Intent(getActivity(),OpenCordLoadActivity.class);
								 	in2.putExtras(bundle);
								 	startActivity(in2);
							}else{
								Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) { 
							e.printStackTrace();
						}

						Tool.Log("传递开卡信息的返回结果" + responseInfo.result);
						AppProgressDialog.cancel();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Tool.Log("传递开卡信息的返回失败" + msg);
						// On a network failure the form is left as entered, so the user can submit
						// again.
						Toast.makeText(getActivity(), "请求失败，请查看是否连接网络", Toast.LENGTH_SHORT).show();
						AppProgressDialog.cancel();
					}
				});

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// manager may still be null if no view was ever created, so it is checked before closing.
		if(manager!=null)
		{
			manager.close();
		} 
	}

}
