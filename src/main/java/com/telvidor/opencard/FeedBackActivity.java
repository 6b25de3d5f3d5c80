/*
 * A feedback form: the user types feedback and a contact, picks a reason from eight radio buttons,
 * and submits with either the top confirm icon or the tvCommit button. getedmsg checks that both
 * text fields are filled, turns the checked button into a reason code from 1 to 8, and calls
 * postmsg. postmsg sends a JSON body with the stored user id to the feedback endpoint under
 * Constants.url. When the server returns result true, a thank-you dialog opens, and its finish
 * button closes the screen. A clickable "click to call" span in the help text opens a phone-number
 * chooser.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telvidor.base.BaseActivity;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
	ImageView back,complete;
	EditText comment,email;
	String comments;
	String emails;
	TextView toptext;
	String url,urlroot;

	private PopupWindow pw;
	private View pop_side;
	/**
	 * Screen height in pixels, used only to size the call popup in showPopu.
	 */
	private int hd;
	private TextView tv_finish;

	String feed_call;
	//拨打电话
	private TextView txt_feed_call;
	@BindView(R.id.rb1)
	RadioButton rb1;
	@BindView(R.id.rb2)
	RadioButton rb2;
	@BindView(R.id.rb3)
	RadioButton rb3;
	@BindView(R.id.rb4)
	RadioButton rb4;
	@BindView(R.id.rb5)
	RadioButton rb5;
	@BindView(R.id.rb6)
	RadioButton rb6;
	@BindView(R.id.rb7)
	RadioButton rb7;
	@BindView(R.id.rb8)
	RadioButton rb8;
	@BindView(R.id.rg)
	RadioGroup rg;
	/**
	 * Reason code from the checked radio button; it keeps its last value, or 0 at first, when no
	 * button is checked.
	 */
	private int reason;
	@BindView(R.id.tvCommit)
	TextView tvCommit;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Binding must come before init: it fills the rb1–rb8, rg and tvCommit fields and wires
		// tvCommit to onViewClicked.
		ButterKnife.bind(this);
		CommonUtils.setStatuColor(this);
		init();
	}

	public  void init(){
		// Base server address; postmsg appends the feedback path to it.
		urlroot= Constants.url;
		back=(ImageView)findViewById(R.id.top_back);
		complete=(ImageView)findViewById(R.id.top_complite);
		comment=(EditText)findViewById(R.id.feedback_comment);
		email=(EditText)findViewById(R.id.feedback_email);
		toptext=(TextView)findViewById(R.id.top_text);
		txt_feed_call=(TextView)findViewById(R.id.txt_feed_call);
		pop_side=findViewById(R.id.pop_side);

		back.setOnClickListener(this);
		complete.setOnClickListener(this);

		toptext.setText("意见反馈");
		 feed_call = "点击拨打";

		//获取屏幕高度
		hd=getWindowManager().getDefaultDisplay().getHeight();
		// 设置ClickableSpan
		SpannableString spString = new SpannableString(feed_call);
		// The span covers the whole feed_call text, from 0 to its length; a tap opens the chooser
		// dialog with two numbers.
		spString.setSpan(new ClickableSpan(){
			TextView pop_feed_call,pop_feed_other_call,pop_feed_call_cancle;
			@Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				// 设置文本的颜色
				ds.setColor(Color.BLUE);
				// 超链接形式的下划线，false 表示不显示下划线，true表示显示下划线
				ds.setUnderlineText(true);
			}

			@Override
			public void onClick(View widget){
				// 处理文本点击事件，弹出号码选择框
				SelectPhoneDialogUtil.getInstance(FeedBackActivity.this).showPhoneDialog("600000001,600000002");
			}

			// Builds a bottom popup with two call entries and a cancel entry, all handled by the
			// activity's onClick; its height is hd/2-100, e.g. a 1920 px screen gives 860 px.
			private void showPopu(){
				View view = View.inflate(ctx, R.layout.pop_feed_call, null);
				pop_feed_call=(TextView) view.findViewById(R.id.pop_feed_call);
				pop_feed_other_call=(TextView) view.findViewById(R.id.pop_feed_other_call);
				pop_feed_call_cancle=(TextView) view.findViewById(R.id.pop_feed_call_cancle);
				pop_feed_call.setOnClickListener(FeedBackActivity.this);
				pop_feed_other_call.setOnClickListener(FeedBackActivity.this);
				pop_feed_call_cancle.setOnClickListener(FeedBackActivity.this);
				pw=new PopupWindow(view,LayoutParams.MATCH_PARENT,hd/2-100,true);
				pw.setAnimationStyle(R.style.AnimBottom);
				pw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
				pw.showAtLocation(pop_side, Gravity.BOTTOM, 0, 0);
			}
		}, 0, feed_call.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置TextView可点击
		txt_feed_call.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
		// The span is appended after the layout's own text, followed by a closing bracket and full
		// stop.
		txt_feed_call.append(spString);
		txt_feed_call.append(" ）.");
		// Without LinkMovementMethod the ClickableSpan never receives taps.
		txt_feed_call.setMovementMethod(LinkMovementMethod.getInstance());

	}

	//  点击事件
	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.top_back:
				// The keyboard is hidden before leaving so it does not stay open over the previous
				// screen.
				hidekeyboard();
				finish();
				break;
			case R.id.top_complite:
				hidekeyboard();
				getedmsg();
				break;
			case R.id.pop_feed_call:
				// 拨打电话
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("600000001")));//此方法需要<uses-permission android:name="android.permission.CALL_PHONE" />权限
				break;
			case R.id.pop_feed_other_call:
				// 拨打电话
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("600000002")));//此方法需要<uses-permission android:name="android.permission.CALL_PHONE" />权限
				break;
			case R.id.pop_feed_call_cancle:
				// pw is created only in showPopu, so this entry exists only in that popup.
				pw.dismiss();
				break;
		}
	}



	//关闭键盘
	private void hidekeyboard(){
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}
	// 获得输入的信息
	private void getedmsg(){
		comments=String.valueOf(comment.getText());
		emails=String.valueOf(email.getText());
		// Feedback is checked before contact; each empty field shows its own toast and nothing is
		// sent; whitespace-only text passes.
		if(comments!=null&&!comments.equals("")){
			if(emails!=null&&!emails.equals("")){
				// Maps the checked id to its code, e.g. rb3 gives 3; with none checked the id
				// matches no case and reason is unchanged.
				switch (rg.getCheckedRadioButtonId()) {
					case R.id.rb1:
						reason=1;
						break;
					case R.id.rb2:
						reason=2;
						break;
					case R.id.rb3:
						reason=3;
						break;
					case R.id.rb4:
						reason=4;
						break;
					case R.id.rb5:
						reason=5;
						break;
					case R.id.rb6:
						reason=6;
						break;
					case R.id.rb7:
						reason=7;
						break;

					case R.id.rb8:
						reason=8;
						break;
				}
					// The post goes out whether or not a reason was picked.
					postmsg();
			}else{
				ToastManager.getInstance().show(this, "请输入联系方式", Toast.LENGTH_SHORT);
			}

		}else{
			ToastManager.getInstance().show(this, "意见不可为空", Toast.LENGTH_SHORT);
		}



	}
	//上传信息
	private void postmsg(){
		// The loading indicator is shown here and closed in both callbacks.
		ProgressBarMannager.getInstance().showLoading(this);
		StringEntity se = null;
		try {
			JSONObject jsObj = new JSONObject();
			jsObj.put("contact", emails);
			jsObj.put("content",comments);
			jsObj.put("reason", reason);
			// User id from shared preferences, an empty string when none is stored.
			jsObj.put("user_id", SharedPreferencesUtils.getStringData(this, "uid",""));
			// The JSON text is sent as a UTF-8 request body rather than as form fields.
			se=new StringEntity(jsObj.toString(),"UTF-8");
			Tool.Log("提交的数据" +jsObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.setBodyEntity(se);
		url=urlroot+"/others/feedback_v2/";
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url,params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				//成功
				try {
					// The reply must be a JSON object with a boolean "result"; false shows
					// nothing, and parse errors are only printed.
					JSONObject jsonObject=new JSONObject(responseInfo.result);
					Boolean result=jsonObject.getBoolean("result");
					if (result){
						ToastManager.getInstance().show(getApplicationContext(), "意见反馈成功", Toast.LENGTH_SHORT);
						dialog("温馨提示","感谢您的反馈,我们将尽快审核您所反馈的内容，一旦采纳，我们将给您发放红包以示鼓励!微信人工客服:\nexamplesupport");
					}
				} catch (Exception e){
					e.printStackTrace();
				}
				Tool.Log("传递意见反馈的返回结果"+responseInfo.result);
				// Placed after the try block so the indicator closes even when parsing fails.
				ProgressBarMannager.getInstance().dismissLoading();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				//失败
				Tool.Log("传递意见反馈的返回失败"+msg);
				ToastManager.getInstance().show(getApplicationContext(), "请求失败，请查看是否连接网络", Toast.LENGTH_SHORT);
				ProgressBarMannager.getInstance().dismissLoading();
			}

		});
	}
	LinearLayout ll_commit;
	ImageView iv_del;
	private TextView tishi_content;
	Dialog hopeDialog;
	/**
	 * Builds a new dialog on each call that an outside touch cannot close: the close icon only
	 * hides it and leaves the form open, and tv_finish closes the activity.
	 */
	private void dialog(String title,String content){
		hopeDialog = new Dialog(this, R.style.keyintent_dialog);
		hopeDialog.setContentView(R.layout.hope_dialog);
		hopeDialog.setCanceledOnTouchOutside(false);
		ll_commit= (LinearLayout) hopeDialog.findViewById(R.id.ll_commit);
		ll_commit.setVisibility(View.VISIBLE);
		iv_del= (ImageView) hopeDialog.findViewById(R.id.iv_del);
		tv_finish= (TextView) hopeDialog.findViewById(R.id.tv_finish);
		tishi_content=(TextView) hopeDialog.findViewById(R.id.tishi_content);
		tishi_content.setText(content);
		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				hopeDialog.dismiss();
			}
		});
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				finish();

			}
		});
			hopeDialog.show();
	}

	/**
	 * Wired by FeedBackActivity_ViewBinding; it runs the same check and post as the top confirm
	 * icon but does not hide the keyboard.
	 */
	@OnClick({R.id.tvCommit})
	public void onViewClicked(View view){
		switch (view.getId()){
			case R.id.tvCommit:
				getedmsg();
				break;
			default:
				break;
		}
	}
}
