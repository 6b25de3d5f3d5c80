/*
 * Presents a menu screen of service rows where each click opens another activity, opens a call
 * screen with a number and a label, or shows a prompt for codes that must be dialed by hand. The
 * inflated view is cached in rootView and reused across onCreateView calls, while initview rebinds
 * the rows each time. Every click, including the two prompt buttons, goes through the single
 * onClick switch keyed on view id. The dialog fields are set by dialog() and read by onClick, so
 * the prompt-button cases rely on dialog() having run first.
 */
package com.telvidor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.opencard.AssistantActivity;
import com.telvidor.opencard.CallPhoneActicity;
import com.telvidor.opencard.DialogCopyActivity;
import com.telvidor.opencard.HelpListActivity;
import com.telvidor.opencard.IntentSetActivity;
import com.telvidor.opencard.MobileActivity;
import com.telvidor.opencard.MobileOfficeActivity;
import com.telvidor.opencard.OpencordActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RechargeActivity;

public class FragMentEvveNia extends Fragment implements View.OnClickListener{

	/**
	 * Each of these rows is registered in initview and has a matching case in onClick.
	 */
	RelativeLayout office,opencord,question,intent,assistant,recharge,chongzhi,mobile_package,seacher,cancleemail;
	RelativeLayout youmobilelayout,otherphonelayout,cordlayout,weixin;
	ImageView back,complete;
	TextView bartext,tishititle;
	private View rootView;
	Dialog errordialog;
	TextView errorcontent;
		Button confirm,cancle;
		ImageView newversion;
	/**
	 * Each number is passed as the "phone" extra to the call screen and is also appended to the
	 * label sent as "phoneshow".
	 */
	String youmobilephones="22968",otherphones="+34 600 000 001",cordphones="+34 600 000 002";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only on the first call, so later calls reuse the same view tree instead of
		// rebuilding the screen.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.fragment_evvenia, null);
		}
		// A reused view can still be attached to the container it was last returned for, and
		// Android refuses to add a view that already has a parent, so it is detached first.
		ViewGroup vg=(ViewGroup) rootView.getParent();
		if(vg!=null){
			vg.removeView(rootView);
		}
		// Runs on every call, so the row fields and listeners are reassigned even when the view is
		// reused.
		initview(rootView);
		return rootView;
	}
	private void initview(View view){
		back=(ImageView) view.findViewById(R.id.bar_back);
		complete=(ImageView) view.findViewById(R.id.bar_complite);
		bartext=(TextView) view.findViewById(R.id.bar_text);
		// The shared title bar's back and action icons are hidden but keep their space, because
		// INVISIBLE is used rather than GONE.
		back.setVisibility(View.INVISIBLE);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("星海通信");
		office=(RelativeLayout) view.findViewById(R.id.mobile_office);
		question=(RelativeLayout) view.findViewById(R.id.mobile_question);
		opencord=(RelativeLayout) view.findViewById(R.id.mobile_opencord);
		intent=(RelativeLayout) view.findViewById(R.id.mobile_intent);
		recharge=(RelativeLayout) view.findViewById(R.id.mobile_recharge);
		assistant=(RelativeLayout) view.findViewById(R.id.mobile_assistant);
		mobile_package=(RelativeLayout) view.findViewById(R.id.mobile_package);
		chongzhi=(RelativeLayout) view.findViewById(R.id.mobile_chongzhi);
		seacher=(RelativeLayout) view.findViewById(R.id.mobile_seacher);
		cancleemail=(RelativeLayout) view.findViewById(R.id.mobile_cancleemail);
		youmobilelayout=(RelativeLayout) view.findViewById(R.id.more_youmobilephone);
		otherphonelayout=(RelativeLayout) view.findViewById(R.id.more_otherphone);
		cordlayout=(RelativeLayout) view.findViewById(R.id.more_cordphone);
		weixin=(RelativeLayout) view.findViewById(R.id.more_weixin);
		office.setOnClickListener(this);
		question.setOnClickListener(this);
		opencord.setOnClickListener(this);
		intent.setOnClickListener(this);
		youmobilelayout.setOnClickListener(this);
		otherphonelayout.setOnClickListener(this);
		cordlayout.setOnClickListener(this);
		weixin.setOnClickListener(this);
		assistant.setOnClickListener(this);
		mobile_package.setOnClickListener(this);
		recharge.setOnClickListener(this);
		chongzhi.setOnClickListener(this);
		seacher.setOnClickListener(this);
		cancleemail.setOnClickListener(this);
		
	}
		/**
		 * Builds a new Dialog on each call and stores it in errordialog, replacing any earlier
		 * one. Its OK and close buttons route back to this fragment's onClick through their ids.
		 * Touches outside do not dismiss it, so the user has to pick one of the buttons.
		 */
		private void dialog(String title,String msg) {
			errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
			errordialog.setContentView(R.layout.dialog_prompt);
			errordialog.setCanceledOnTouchOutside(false);
			errorcontent=(TextView) errordialog.findViewById(R.id.tishi_content);
			tishititle=(TextView) errordialog.findViewById(R.id.tishi_title);
			confirm = (Button)errordialog.findViewById(R.id.tishi_ok);
			cancle = (Button)errordialog.findViewById(R.id.tishi_close);
			errorcontent.setText(msg);
			tishititle.setText(title);
			confirm.setOnClickListener(this);
			cancle.setOnClickListener(this);
			errordialog.show();


		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tishi_ok:
			// ACTION_DIAL with a bare tel: URI opens the dialer without placing a call, so the
			// user can key in the code the prompt showed.
			Intent in=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"));
			startActivity(in);
			errordialog.cancel();
			break;
		case R.id.tishi_close:
			errordialog.cancel();
			break;
		case R.id.mobile_package:
			Intent in9 = new Intent(getActivity(), MobileActivity.class);
			startActivity(in9);
			break;
		case R.id.mobile_opencord:
			Intent in4=new Intent(getActivity(),OpencordActivity.class);
			in4.putExtra("phone", "0");
			startActivity(in4);
			break;
		case R.id.mobile_intent:
			Intent in5=new Intent(getActivity(),IntentSetActivity.class);
			startActivity(in5);
			break;
		case R.id.mobile_recharge:
			Intent in10=new Intent(getActivity(),RechargeActivity.class);
			in10.putExtra("url", "https://payments.example/pub/recarga");
			in10.putExtra("title", "在线充值");
			startActivity(in10);
			break;
		case R.id.mobile_chongzhi:
			// The call screen gets the number to dial in "phone" and the text to display in
			// "phoneshow". The three hotline rows below follow the same pattern, using the fields
			// declared above.
			Intent in11=new Intent(getActivity(),CallPhoneActicity.class);
			in11.putExtra("phone", "22988");
			in11.putExtra("phoneshow", "充值卡充值：22988");
			startActivity(in11);
			break;
		case R.id.mobile_seacher:
			// These two rows show a prompt instead of a call screen because their codes contain *
			// and #. The prompt's OK button then opens the dialer through the tishi_ok case.
			dialog("话费查询","很抱歉，由于系统限制，不允许拨出的号码带*和＃号，故不能为你直接拨打，需要您手动拨打 *113# 查询话费。");
			break;
		case R.id.mobile_cancleemail:
			dialog("取消语音信箱及来电转移","很抱歉，由于系统限制，不允许拨出的号码带*和＃号，故不能为你直接拨打，需要您手动拨打 ##002# 取消语音信箱及来电转移。");
			break;
		case R.id.mobile_question:
			Intent in1=new Intent(getActivity(),HelpListActivity.class);
			startActivity(in1);
			break;
		case R.id.mobile_office:
			Intent in0=new Intent(getActivity(),MobileOfficeActivity.class);
			startActivity(in0);
			break;
		case R.id.mobile_assistant:
			Intent in8 = new Intent(getActivity(), AssistantActivity.class);
			startActivity(in8);
			break;
		case R.id.more_youmobilephone:
			Intent in2=new Intent(getActivity(),CallPhoneActicity.class);
			in2.putExtra("phone", youmobilephones);
			in2.putExtra("phoneshow", "星海用户服务热线："+youmobilephones);
			startActivity(in2);
			break;
		case R.id.more_otherphone:
			Intent in3=new Intent(getActivity(),CallPhoneActicity.class);
			in3.putExtra("phone", otherphones);
			in3.putExtra("phoneshow", "其他用户服务热线："+otherphones);
			startActivity(in3);
			break;
		case R.id.more_cordphone:
			Intent in7 = new Intent(getActivity(), CallPhoneActicity.class);
			in7.putExtra("phone", cordphones);
			in7.putExtra("phoneshow", "星海开卡服务热线："+cordphones);
			startActivity(in7);
			break;
		case R.id.more_weixin:
			// Hands a fixed account string to DialogCopyActivity under the "copy" extra.
			Intent in6=new Intent(getActivity(),DialogCopyActivity.class);
			in6.putExtra("copy", "example-account");
			startActivity(in6);
			break;

		// Clicks on any other id are ignored.
		default:
			break;
		}
		
	}

}
