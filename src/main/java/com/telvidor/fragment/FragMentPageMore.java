/*
 * Builds the "more" tab: a settings-style menu that switches push notifications on or off, opens
 * other screens, and asks the server whether a newer app version exists. onCreateView inflates the
 * layout once and reuses it. initview wires the listeners and starts the version request. The
 * request's callback fills versionboo, versionurl and versionupdate, which the version row and the
 * update dialog read later. onResume refreshes the login label from the "config" preferences and
 * registers a message listener that shows or hides the unread dot.
 */
package com.telvidor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.evvenia.service.UpdateService;
import com.telvidor.bean.Message;
import com.telvidor.bean.MessageInfo;
import com.telvidor.common.MessageManage;
import com.telvidor.customview.SlipButton;
import com.telvidor.opencard.AboutActivity;
import com.telvidor.opencard.AssistActivity;
import com.telvidor.opencard.FeedBackActivity;
import com.telvidor.opencard.MapsActivity;
import com.telvidor.opencard.MyMessageActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.SpanishEmbassyActivity;
import com.telvidor.opencard.UserInfoActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.opencard.YMpublicQrCodeActivity;
import com.telvidor.opencard.YellowPageActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is the click listener for every menu row and also for both buttons of the update
 * dialog, so all taps go through the single switch in onClick.
 */
public class FragMentPageMore extends Fragment implements View.OnClickListener {
	RelativeLayout maps, about, hotline, login, version, message, comment, yellowpage;
	LinearLayout assist;
	TextView bartext,txt_login_username;
	ImageView back, complete, newversion;
	/**
	 * Refreshed from the "config" preferences on each onResume and used only to choose the label
	 * text.
	 */
	private boolean isLogin =false;

	TextView versionTv;
	/**
	 * Created anew by each dialog() call; the update and cancel cases in onClick cancel it, and
	 * those cases can only fire after dialog() has registered its buttons.
	 */
	Dialog updatedialog;
	String url, urlroot;
	String youmobilephones = "12345";
	String otherphones = "+34 900 000 001";
	String cordphones = "+34 900 000 002";
	String call_phones;
	/**
	 * Stays false until the version response reports a newer version; if the request fails, the
	 * version row only shows the "latest version" toast.
	 */
	boolean versionboo = false;
	private SharedPreferences sp;
	/**
	 * Sent to UpdateService as the "url" extra; it is empty if no successful response has arrived.
	 */
	String versionurl = "";
	/**
	 * "0" selects version_content for the dialog text; any other server value selects
	 * version_content2.
	 */
	String versionupdate = "0";
	private ImageView iv_message_dot;
	int userid;
	private SlipButton sldbtn;

	private static final long SPLASH_TIME = 1000;
	private static final int START_MAIN = 17522;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// rootView outlives the view hierarchy, so the layout is inflated only on the first call
		// and reused afterwards.
		if(rootView == null){
		 rootView = inflater.inflate(
				R.layout.fragment_more, null);
		}
				
		// A reused view can still be attached to its old container; returning it without detaching
		// it would make Android throw because the child already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Runs on every onCreateView, so the listeners are set again and the version request is
		// sent again each time the view is recreated.
		initview(rootView);
		// Assigned after initview; initview never reads sp, but onClick and onResume depend on it
		// being set.
		sp = getActivity().getSharedPreferences("config",
				getActivity().MODE_PRIVATE);
		return rootView;
	}
	private View rootView;
	private RelativeLayout more_spanish_embassy;
	List<Message> messagesList;
	private void initview(View contentView) {

		urlroot = Constants.url;
		call_phones = "900 000 003,600 000 000";
		back = (ImageView) contentView.findViewById(R.id.bar_back);
		sldbtn =(SlipButton) contentView.findViewById(R.id.sldbtn);
		// Defaults to checked when "is_push" has never been saved.
		sldbtn.setCheck(SharedPreferencesUtils.getBooleanData(getActivity(), "is_push", true));
		sldbtn.setOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				
				// The push service is switched first and the choice is saved afterwards, so the
				// next initview restores the switch to the same state.
				if(CheckState){
					PushManager.getInstance().turnOnPush(getActivity());
				}else{
					PushManager.getInstance().turnOffPush(getActivity());
				}
				SharedPreferencesUtils.saveBooleanData(getActivity(), "is_push", CheckState);
				
			}
		});
		complete = (ImageView) contentView.findViewById(R.id.bar_complite);
		bartext = (TextView) contentView.findViewById(R.id.bar_text);
		back.setVisibility(View.INVISIBLE);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("更  多");
		
		versionTv = (TextView) contentView.findViewById(R.id.more_versionTv);
		iv_message_dot = (ImageView) contentView.findViewById(R.id.iv_message_dot);
		comment = (RelativeLayout) contentView.findViewById(R.id.more_comment);
		version = (RelativeLayout) contentView.findViewById(R.id.more_version);
		about = (RelativeLayout) contentView.findViewById(R.id.more_about);
		yellowpage = (RelativeLayout) contentView.findViewById(R.id.more_yellowpage);
		maps = (RelativeLayout) contentView.findViewById(R.id.more_maps);
		hotline = (RelativeLayout) contentView.findViewById(R.id.more_hotline);
		login = (RelativeLayout) contentView.findViewById(R.id.more_login);
		message = (RelativeLayout) contentView.findViewById(R.id.more_message);
		more_spanish_embassy = (RelativeLayout) contentView.findViewById(R.id.more_spanish_embassy);
		more_spanish_embassy.setOnClickListener(this);
		txt_login_username = (TextView) contentView.findViewById(R.id.more_login_username);
		newversion = (ImageView) contentView
				.findViewById(R.id.more_newversion);
		comment.setOnClickListener(this);
		version.setOnClickListener(this);
		about.setOnClickListener(this);
		yellowpage.setOnClickListener(this);
		maps.setOnClickListener(this);
		hotline.setOnClickListener(this);
		login.setOnClickListener(this);
		message.setOnClickListener(this);
		assist = (LinearLayout) contentView.findViewById(R.id.more_assist);
		assist.setOnClickListener(this);
		// Asynchronous; until the callback runs, versionboo and versionurl keep their initial
		// values.
		getversion();
	}

	private void dialog() {

		updatedialog = new Dialog(getActivity(),
				R.style.keyintent_dialog);
		updatedialog.setContentView(R.layout.dialog_updateversion);
		updatedialog.setCanceledOnTouchOutside(false);
		TextView content = (TextView) updatedialog
				.findViewById(R.id.version_content);
		Button update = (Button) updatedialog
				.findViewById(R.id.version_update);
		Button cancle = (Button) updatedialog
				.findViewById(R.id.version_cancle);
		if(versionupdate.equals("0")){
			content.setText(getActivity().getResources().getString(R.string.version_content));
		}
		else
		{
			content.setText(getActivity().getResources().getString(R.string.version_content2));
		}
		// Both dialog buttons route to this fragment's onClick, where version_update and
		// version_cancle are handled.
		update.setOnClickListener(this);
		cancle.setOnClickListener(this);
		updatedialog.show();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.version_update://开始更新
			// If the check fails, a toast is shown and no download starts; the dialog is cancelled
			// in both cases.
			if (Tool.checksd()) {
				Intent updateIntent = new Intent(getActivity(), UpdateService.class);
				updateIntent.putExtra("url", versionurl);
				getActivity().startService(updateIntent);
			} else {
				Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT).show();
			}
			updatedialog.cancel();
			break;
		case R.id.version_cancle://取消更新
			updatedialog.cancel();
			break;
		case R.id.more_login://如果已经登陆则
			// The user-info screen opens whenever the "isLogin" key exists, whatever its stored
			// value; otherwise the login screen opens.
			if(sp.contains("isLogin")){
				Intent infoin = new Intent(getActivity(), UserInfoActivity.class);
				// Request code 2 is matched in onActivityResult, which shows the logout toast when
				// the result code is 3.
				startActivityForResult(infoin,2);
			}else{
				Intent loginin = new Intent(getActivity(), UserLoginActivity.class);
				startActivity(loginin);
				getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
			break;
		case R.id.more_message:
			Intent message_in = new Intent(getActivity(), MyMessageActivity.class);
			startActivity(message_in);
			// The dot is hidden at once, but the message listener can show it again after the next
			// refresh in onResume.
			iv_message_dot.setVisibility(View.GONE);
			break;
		case R.id.more_spanish_embassy://进入西班牙大使馆界面
			Intent embassy_in = new Intent(getActivity(), SpanishEmbassyActivity.class);
			startActivity(embassy_in);
			break;
		case R.id.more_maps:
			// 地图
			Intent mapsIn = new Intent(getActivity(), MapsActivity.class);
			startActivity(mapsIn);
			break;	
		case R.id.more_yellowpage:
			// 列表
			
			Intent yellowpageIn = new Intent(getActivity(), YellowPageActivity.class);
			startActivity(yellowpageIn);
			break;	
		case R.id.more_hotline:
			Intent hotlineIn = new Intent(getActivity(), YMpublicQrCodeActivity.class);
			startActivity(hotlineIn);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.more_comment:
			Intent commentIn = new Intent(getActivity(), FeedBackActivity.class);
			startActivity(commentIn);
			break;
		case R.id.more_version://版本
			if (versionboo) {
				dialog();
			} else {
				Toast.makeText(getActivity(), "当前版本为最新版本", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.more_about://关于
			Intent aboutIn = new Intent(getActivity(), AboutActivity.class);
			startActivity(aboutIn);
			break;
		case R.id.more_assist:
			Intent in_assist = new Intent(getActivity(), AssistActivity.class);
			startActivity(in_assist);
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Only the pair requestCode 2 and resultCode 3 produces the toast; every other result is
		// ignored.
		if(requestCode == 2 && resultCode ==3){
			Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onResume() {
		
		super.onResume();
		isLogin = sp.getBoolean("isLogin", false);
		if(isLogin){
			// If the login flag is true but no nickname is stored, the default "click to log in"
			// text is shown.
			txt_login_username.setText(sp.getString("nickname", "点击登录"));
		}else{
			txt_login_username.setText("点击登录");
		}
		MessageManage.getInstance().refreshMessage(getActivity(), SharedPreferencesUtils.getBooleanData(getActivity(), "isLogin", false));
		// Registered again on every resume, replacing the listener the manager held before.
		MessageManage.getInstance().setOnPostSuccessListener(new MessageManage.OnPostSuccessListener() {
			
			@Override
			public void onPostSuccess(MessageInfo infos) {
				
				if(infos!=null){
					messagesList = MessageManage.getInstance().getInfos().data;
					// The dot stays hidden only when the newest id is no greater than the stored
					// old id and the manager reports the messages as read. For example, newId 12
					// and oldId 10 show the dot and set read to false.
					if ((MessageManage.getInstance().getNewId() <= MessageManage
							.getInstance().getOldId())
							&& MessageManage.getInstance().isRead()) {
						iv_message_dot.setVisibility(android.view.View.GONE);
					} else {
						iv_message_dot.setVisibility(android.view.View.VISIBLE);
						MessageManage.getInstance().setRead(false);
					}	
				}
						

			}
		});
		// Paired with onPageEnd in onPause, so each visible period is tracked under the same page
		// name.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	

	private void getversion() {

		// urlroot is set from Constants.url in initview before this call, so the request goes to
		// that root plus "get_app_version".
		url = urlroot + "get_app_version";

		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							boolean state = object.getBoolean("result");
							// When "result" is false, nothing is updated and the previous version
							// state stays.
							if (state) {
								JSONObject data = object.getJSONObject("data");
								String version = data
										.getString("version_Android");
								versionurl = data.getString("url_AppStore_Android");
								versionupdate=data.getString("is_force_update_Android");
								versionTv.setText(version);
								// A positive value is treated as the server version being ahead of
								// the installed one. For example, a result of 1 shows the
								// new-version marker and lets the version row open the dialog.
								int difference = Tool.compareVersions(version,
										Tool.getAppVersionName(getActivity()));

								if (difference > 0) {
									newversion.setVisibility(View.VISIBLE);
									versionboo = true;
								} else {
									newversion.setVisibility(View.GONE);
									versionboo = false;
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						// The raw response is logged whether or not parsing succeeded.
						Tool.Log("获取版本信息的返回结果"
								+ responseInfo.result);

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						// A failed request is only logged, so versionboo stays false and no update
						// is offered.
						Tool.Log("获取版本信息返回失败" + msg);
					}

				});

	}
}
