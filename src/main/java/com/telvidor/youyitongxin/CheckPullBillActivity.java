/*
 * Runs three checks in order (signed in, WeChat bound, official account followed), each played as
 * an animation on its own CirclePlusView. When all three pass, it offers to push the bill for the
 * month passed in as "startTime" to WeChat. View callbacks drive the chain: when a circle's left
 * animation ends, its check runs and posts a result code to mHandler; on success the handler
 * starts that circle's right animation, whose end starts the next circle. A failure puts a tap
 * target on that circle, ends the chain and sets checkedOver, so onResume rebuilds the circles and
 * reruns everything. The bind check also fills isGuanzhu, which the third check only reads.
 */
package com.telvidor.youyitongxin;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.IsBindWeChatBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.CirclePlusView;
import com.telvidor.myView.CircleView;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.HashMap;
import java.util.Map;

public class CheckPullBillActivity extends BaseActivity {

	/**
	 * Message codes handled by mHandler; each check posts exactly one code of its success/error
	 * pair.
	 */
	private static final int LOGIN_SUCCESS = 0;
	private static final int LOGIN_ERROR = 1;
	private static final int BIND_WECHAT_SUCCESS = 2;
	private static final int BIND_WECHAT_ERROR = 3;
	private static final int GUANZHU_WECHAT_SUCCESS = 4;
	private static final int GUANZHU_WECHAT_ERROR = 5;
	TextView tv_title;
	private View pb_jianche;
	private CirclePlusView circlePlusView1, circlePlusView2, circlePlusView3;
	private TextView errorcontent;
	private TextView tishititle;
	private Button confirm;
	private Button cancle;
	private Dialog errordialog;
	private CheckBox cb;
	Paint paint;
	Canvas canvas;
	Bitmap errorBitmap;
	Path path;
	Bitmap bitmap, bitmap1;
	boolean isBangDing, isLogin;
	/**
	 * Set to true only by the bind response when the subscribe value is "1", and reset to false
	 * before each rerun; the third check reads it instead of asking the server.
	 */
	Boolean isGuanzhu = false;
	Bitmap unLoginBitmap, unLoginWeChatBitmap, unattentionBitmap;
	TextView tv_jianche, t1, t2, t3;
	SharedPreferences sp;
	private String user_id;
	Resources res;
	/**
	 * True once a check chain has ended, through any error or through the follow check passing;
	 * together with flagCheckAgain it decides whether onResume reruns the checks.
	 */
	boolean checkedOver;
	/**
	 * Becomes 1 only when every check has passed, which stops onResume from resetting the finished
	 * screen.
	 */
	int flagCheckAgain = 0;
	IWXAPI wxApi;
	String nickName, subscribe;
	/**
	 * Month value from the "startTime" extra; pushBillToWeChat splits it into year and month, so
	 * it must be non-null by then.
	 */
	String billDate;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_check_push_bill);
		Intent intent = getIntent();
		billDate = intent.getStringExtra("startTime");
		res = getResources();
		initWaveView();
		sp = getSharedPreferences("config", MODE_PRIVATE);
		errorBitmap = BitmapFactory.decodeResource(res, R.drawable.tishi);
		unLoginBitmap = BitmapFactory.decodeResource(res, R.drawable.recharge_unlogin);
		unattentionBitmap = BitmapFactory.decodeResource(res, R.drawable.recharge_unattention);

		circlePlusView1 = (CirclePlusView) findViewById(R.id.circlePlusView1);
		circlePlusView2 = (CirclePlusView) findViewById(R.id.circlePlusView2);
		circlePlusView3 = (CirclePlusView) findViewById(R.id.circlePlusView3);

		circlePlusView1.setIsDrawPacket(false);
		circlePlusView2.setIsDrawPacket(false);
		circlePlusView2.setIsRedPacket(false);
		circlePlusView3.setIsDrawPacket(false);
		circlePlusView1.setTextOfCircleInfo("未知");
		circlePlusView2.setTextOfCircleInfo("未知");
		circlePlusView3.setTextOfCircleInfo("未知");
		// Only the first and third circles get a placeholder image here; the second gets its image
		// when the bind result arrives.
		circlePlusView1.networkFinishCallback("未知", unLoginBitmap);
		circlePlusView3.networkFinishCallback("未知", unattentionBitmap);
		t1 = (TextView) circlePlusView1.findViewById(R.id.tv_zhuangtai);
		t2 = (TextView) circlePlusView2.findViewById(R.id.tv_zhuangtai);
		t3 = (TextView) circlePlusView3.findViewById(R.id.tv_zhuangtai);
		t1.setText("未登录账号");
		t2.setText("未绑定微信");
		t3.setText("未关注公众号");
		path = new Path();
		canvas = new Canvas();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(20);
		// Login state and user id come from stored preferences, so the first check makes no
		// network call; user_id is empty when none is stored.
		isLogin = SharedPreferencesUtils.getBooleanData(CheckPullBillActivity.this, "isLogin", false);
		user_id = SharedPreferencesUtils.getStringData(CheckPullBillActivity.this, "uid", "");
		initView();

	}

	private void initView() {
		// The chain starts one second after the screen is built; every later step is triggered by
		// the callbacks registered below.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				circlePlusView1.startLeftLineAndCircleAnim();
			}
		}, 1000);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("条件检测");
		pb_jianche = findViewById(R.id.pb_jianche);
		tv_jianche = (TextView) findViewById(R.id.tv_jianche);

		// Each left animation end runs that circle's check, and each right animation end starts
		// the next circle.
		circlePlusView1.setOnLeftLineAndCircleAnimationFinishCallback(new CircleView.OnLeftLineAndCircleAnimationFinishCallback() {

			@Override
			public void onFinishCallback() {
				isLogin();
			}
		});

		circlePlusView1.setOnRightLineAnimationFinishCallback(new CircleView.OnRightLineAnimationFinishCallback() {

			@Override
			public void onFinishCallback() {
				circlePlusView2.startLeftLineAndCircleAnim();
			}

		});

		circlePlusView2.setOnLeftLineAndCircleAnimationFinishCallback(new CircleView.OnLeftLineAndCircleAnimationFinishCallback() {

			@Override
			public void onFinishCallback() {
				isBangDingWeChat(user_id);
			}
		});

		circlePlusView2.setOnRightLineAnimationFinishCallback(new CircleView.OnRightLineAnimationFinishCallback() {

			@Override
			public void onFinishCallback() {
				circlePlusView3.startLeftLineAndCircleAnim();
			}

		});

		// The third circle plays both of its animations before checking, so the follow result is
		// shown only after its right line has drawn.
		circlePlusView3.setOnLeftLineAndCircleAnimationFinishCallback(new CircleView.OnLeftLineAndCircleAnimationFinishCallback() {

			@Override
			public void onFinishCallback() {
				circlePlusView3.startRightLineAnim();
			}
		});
		circlePlusView3.setOnRightLineAnimationFinishCallback(new CircleView.OnRightLineAnimationFinishCallback() {

			@Override
			public void onFinishCallback() {
				isGuanzhu();
			}
		});
	}

	/**
	 * When logged in, loads the avatar from the stored head_photo URL on a worker thread, off the
	 * main thread, and reports success one second later. When not logged in, reports the error at
	 * once and the chain stops at the first circle.
	 */
	public void isLogin() {

		if (isLogin) {
			final String headUrl = sp.getString("head_photo", null);
			new Thread() {
				public void run() {
					bitmap1 = Tool.getBitMBitmap(headUrl);
					if (bitmap1 != null) {
						// Both branches report success; the fallback image keeps bitmap1
						// non-null for the circle.
						mHandler.sendEmptyMessageDelayed(LOGIN_SUCCESS, 1000);
					} else {
						bitmap1 = BitmapFactory.decodeResource(res, R.drawable.recharge_unlogin);
						mHandler.sendEmptyMessageDelayed(LOGIN_SUCCESS, 1000);
					}
				};
			}.start();
		} else {
			mHandler.sendEmptyMessage(LOGIN_ERROR);
		}
	}

	/**
	 * Makes no request. The answer was stored by isBangDingWeChat, and the third circle only
	 * starts after BIND_WECHAT_SUCCESS, which that method sends after setting the flag.
	 */
	public void isGuanzhu() {
		if (isGuanzhu) {
			mHandler.sendEmptyMessage(GUANZHU_WECHAT_SUCCESS);
		} else {
			mHandler.sendEmptyMessage(GUANZHU_WECHAT_ERROR);
		}
	}

	/**
	 * Shown when the user taps the bind hint; its second button shares a bind link. Each dialog
	 * method rebuilds errordialog and the shared view fields from the same prompt layout, so those
	 * fields refer to the dialog built last.
	 */
	private void dialog(String title, String text) {

		errordialog = new Dialog(CheckPullBillActivity.this, R.style.keyintent_dialog);
		errordialog.setContentView(R.layout.dialog_prompt);
		errordialog.setCanceledOnTouchOutside(false);
		errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
		tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
		confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
		cancle = (Button) errordialog.findViewById(R.id.tishi_close);
		confirm.setText("关闭");
		cancle.setText("分享到微信");
		errorcontent.setText(text);
		tishititle.setText(title);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				errordialog.cancel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				errordialog.cancel();
				toWeChatScan();
			}
		});
		errordialog.show();
	}

	/**
	 * Offered after all three checks pass; its second button starts the bill push.
	 */
	private void dialog1(String title, String text) {
		errordialog = new Dialog(CheckPullBillActivity.this, R.style.keyintent_dialog);
		errordialog.setContentView(R.layout.dialog_prompt);
		errordialog.setCanceledOnTouchOutside(false);
		errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
		tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
		confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
		cancle = (Button) errordialog.findViewById(R.id.tishi_close);
		confirm.setText("关闭");
		cancle.setText("推送到微信");
		errorcontent.setText(text);
		tishititle.setText(title);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				errordialog.cancel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				errordialog.cancel();
				pushBillToWeChat();

			}
		});
		errordialog.show();
	}

	/**
	 * Result dialog for the push. Its single OK button closes this screen, while a tap outside
	 * only dismisses the dialog and leaves the screen open.
	 */
	private void dialog2(String title, String text) {
		errordialog = new Dialog(CheckPullBillActivity.this, R.style.keyintent_dialog);
		errordialog.setContentView(R.layout.dialog_prompt);
		errordialog.setCanceledOnTouchOutside(true);
		errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
		tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
		confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
		cancle = (Button) errordialog.findViewById(R.id.tishi_close);
		// The close button is restyled as a plain blue OK and the other button is hidden, so only
		// one action remains.
		cancle.setBackgroundColor(Color.TRANSPARENT);
		cancle.setTextColor(Color.BLUE);
		cancle.setText("OK");
		confirm.setVisibility(View.GONE);
		errorcontent.setText(text);
		tishititle.setText(title);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				errordialog.cancel();
				CheckPullBillActivity.this.finish();

			}
		});
		errordialog.show();
	}

	/**
	 * Shown after the account name has been copied; its second button opens the WeChat app when it
	 * is installed and supported.
	 */
	private void dialog4(String title, String text) {

		errordialog = new Dialog(CheckPullBillActivity.this, R.style.keyintent_dialog);
		errordialog.setContentView(R.layout.dialog_prompt);
		errordialog.setCanceledOnTouchOutside(false);
		errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
		tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
		confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
		cancle = (Button) errordialog.findViewById(R.id.tishi_close);
		cancle.setText("点击前往关注");

		confirm.setText("关闭");
		errorcontent.setText(text);
		tishititle.setText(title);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				errordialog.cancel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				errordialog.cancel();

				// This call also assigns wxApi, so it must run before openWXApp.
				if (isWXAppInstalledAndSupported()) {
					wxApi.openWXApp();
				}
			}
		});
		errordialog.show();
	}

	/**
	 * Sends the user id, year and month to the push endpoint under a loading spinner. The spinner
	 * is dismissed before the isFinishing check in both listeners, so it is taken down even after
	 * the user has left.
	 */
	private void pushBillToWeChat() {
		ProgressBarMannager.getInstance().showLoading(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", user_id);
		// billDate must hold at least four characters. A six-character value splits into its first
		// four characters as the year and its last two as the month.
		String year = billDate.substring(0, 4);
		String month = billDate.substring(4, billDate.length());
		params.put("year", year);
		params.put("month", month);
		EvveNiaApplication.get().getEvveNiaApi().pushBillToWeChat(params, new Response.Listener<IsBindWeChatBean>() {

			@Override
			public void onResponse(IsBindWeChatBean bindWeChatResult) {
				ProgressBarMannager.getInstance().dismissLoading();
				if (isFinishing()) {
					return;
				}
				dialog2("温馨提示", bindWeChatResult.getMsg());
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				if (isFinishing()) {
					return;
				}
				ToastManager.getInstance().show(CheckPullBillActivity.this, "网络错误", Toast.LENGTH_SHORT);
				// A network failure gets both a toast and the result dialog, so OK still closes
				// the screen.
				dialog2("温馨提示", "网络错误");
			}
		});
	}

	/**
	 * Builds a fresh WeChat API handle on every call and keeps it in wxApi for the caller. Returns
	 * true only when the app is installed and supports the API; otherwise it shows a toast and
	 * returns false.
	 */
	private boolean isWXAppInstalledAndSupported() {
		wxApi = WXAPIFactory.createWXAPI(CheckPullBillActivity.this, "YOUR_WECHAT_APP_ID", false);

		boolean sIsWXAppInstalledAndSupported = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
		if (!sIsWXAppInstalledAndSupported) {
			ToastManager.getInstance().show(CheckPullBillActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT);
		}

		return sIsWXAppInstalledAndSupported;
	}

	private void toWeChatScan() {
		// user_id is appended last with no separator added here, so it forms the tail of the
		// shared URL.
		String shareUrl = Constants.url + Constants.web_wechat_login_bind + user_id;
		ShareManager.getManager().share(CheckPullBillActivity.this, "绑定示例微信，即可领取首次充值红包和订单发至微信的资格！", "点击绑定微信", Constants.weChatUrl, shareUrl);

	}

	/**
	 * Created while the activity is built on the main thread, so every message below is handled on
	 * the UI thread. The worker threads in isLogin and isBangDingWeChat only post here and never
	 * touch views. Once the user has left the screen, messages still arriving are dropped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case LOGIN_SUCCESS:
				// Starting the right line first lets its end callback start the second circle,
				// while this circle updates its label and avatar.
				circlePlusView1.startRightLineAnim();
				// Shows the stored nickname, or an empty label when none is stored, with the
				// avatar loaded in isLogin.
				circlePlusView1.networkFinishCallback(sp.getString("nickname", ""), bitmap1);
				circlePlusView1.networkLoadSuccess();
				t1.setTextColor(Color.RED);
				t1.setText("已登录账号");
				break;
			case LOGIN_ERROR:
				pb_jianche.setVisibility(View.GONE);
				// No right animation starts on error, so the chain stops here; checkedOver lets
				// onResume rerun it when the user comes back, for example from the login screen
				// opened below.
				checkedOver = true;
				circlePlusView1.networkFinishCallback("未知", errorBitmap);
				circlePlusView1.networkLoadError();
				circlePlusView1.networkFinishShowText(" 点击登录APP ");
				circlePlusView1.setTvHintInfoClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CheckPullBillActivity.this, UserLoginActivity.class);
						startActivity(intent);
					}
				});
				tv_jianche.setVisibility(View.GONE);
				break;
			case BIND_WECHAT_SUCCESS:
				t2.setTextColor(Color.RED);
				t2.setText("已绑定微信");
				circlePlusView2.setIsRedPacket(true);
				circlePlusView2.startRightLineAnim();
				// The avatar may be null here, because isBangDingWeChat sends success even when
				// its download returned nothing.
				circlePlusView2.networkFinishCallback(nickName, bitmap, true);
				circlePlusView2.networkLoadSuccess();
				break;
			case BIND_WECHAT_ERROR:
				pb_jianche.setVisibility(View.GONE);
				checkedOver = true;
				circlePlusView2.networkFinishCallback("未知", errorBitmap);
				circlePlusView2.networkFinishShowText(" 点击前往绑定 ");
				circlePlusView2.setTvHintInfoClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog("微信绑定", "1.分享到朋友圈或者分享给好友\n" + "2.点击这条分享，按照指定步骤，即可完成绑定\n"
								+ "3.绑定完成后，关注【示例】公众号，充值即可领取首次充值红包和订单发至微信的资格");
					}
				});
				tv_jianche.setVisibility(View.GONE);
				break;
			case GUANZHU_WECHAT_SUCCESS:
				// Marking full success keeps onResume from resetting the circles when this screen
				// resumes later.
				flagCheckAgain = 1;
				pb_jianche.setVisibility(View.GONE);
				checkedOver = true;
				t3.setTextColor(Color.RED);
				t3.setText("已关注公众号");
				// This local hides the field bitmap, so the WeChat avatar stored in the field is
				// left unchanged.
				Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.icon_app);
				circlePlusView3.networkFinishCallback("示例", bitmap);
				circlePlusView3.networkLoadSuccess();
				tv_jianche.setText("检测通过!");
				// Only a fully passed chain reaches the push offer.
				dialog1("温馨提示", "将账单推送到微信");
				break;
			case GUANZHU_WECHAT_ERROR:
				pb_jianche.setVisibility(View.GONE);
				checkedOver = true;
				circlePlusView3.networkFinishCallback("未知", errorBitmap);
				circlePlusView3.networkFinishShowText(" 点击前往关注 ");
				circlePlusView3.setTvHintInfoClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ClipboardManager cmb = (ClipboardManager) CheckPullBillActivity.this
								.getSystemService(CheckPullBillActivity.this.CLIPBOARD_SERVICE);
						// Copies the account name that the follow dialog tells the user to search
						// for, so it can be pasted straight into WeChat.
						cmb.setPrimaryClip(ClipData.newPlainText("Label", "demoapp"));
						dialog4("温馨提示", "请在微信中检索【demoapp】进行关注示例微信公众号，再返回领取首次充值红包和订单发至微信的资格，已将微信号拷贝到粘贴版，直接在微信中粘贴即可！");
					}
				});
				tv_jianche.setVisibility(View.GONE);

				break;
			default:
				break;
			}
		};
	};
	WaveViewWhite wave_View;

	private void initWaveView() {
		wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
		wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {

			@Override
			public void OnWaveAnimation(float y) {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume after onCreate does nothing, because checkedOver is still false while
		// the chain started in initView runs. Later resumes rerun the checks only after a chain
		// that ended in an error.
		if (checkedOver && flagCheckAgain != 1) {
			tv_jianche.setVisibility(View.VISIBLE);
			pb_jianche.setVisibility(View.VISIBLE);
			// Circles are cleared and reset to the same placeholders as in onCreate. Unlike in
			// onCreate, the second circle draws its packet and all three start in the error style.
			circlePlusView1.clear();
			circlePlusView2.clear();
			circlePlusView3.clear();
			circlePlusView2.setIsDrawPacket(true);
			circlePlusView1.setTextOfCircleInfo("未知");
			circlePlusView2.setTextOfCircleInfo("未知");
			circlePlusView3.setTextOfCircleInfo("未知");
			circlePlusView1.networkFinishCallback("未知", unLoginBitmap);
			circlePlusView3.networkFinishCallback("未知", unattentionBitmap);
			circlePlusView1.networkLoadError();
			circlePlusView2.networkLoadError();
			circlePlusView3.networkLoadError();
			t1.setText("未登录账号");
			t2.setText("未绑定微信");
			t3.setText("未关注公众号");
			t1.setTextColor(getResources().getColor(R.color.text_nofocus));
			t2.setTextColor(getResources().getColor(R.color.text_nofocus));
			t3.setTextColor(getResources().getColor(R.color.text_nofocus));

			tv_jianche.setText("系统检测中...");

			// The rerun waits two seconds before starting, against one second on first start.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					circlePlusView1.startLeftLineAndCircleAnim();
				}
			}, 2000);
			// Reset so a follow result from the previous run cannot pass the third check; the bind
			// check sets it again.
			isGuanzhu = false;
			// Login state and user id are read again, so a sign-in made since the last run is
			// picked up.
			isLogin = SharedPreferencesUtils.getBooleanData(CheckPullBillActivity.this, "isLogin", false);
			user_id = sp.getString("uid", "");
			// Same chain wiring as in initView, set again before the rerun.
			circlePlusView1.setOnLeftLineAndCircleAnimationFinishCallback(new CircleView.OnLeftLineAndCircleAnimationFinishCallback() {

				@Override
				public void onFinishCallback() {
					isLogin();
				}
			});

			circlePlusView1.setOnRightLineAnimationFinishCallback(new CircleView.OnRightLineAnimationFinishCallback() {

				@Override
				public void onFinishCallback() {
					circlePlusView2.startLeftLineAndCircleAnim();
				}

			});

			circlePlusView2.setOnLeftLineAndCircleAnimationFinishCallback(new CircleView.OnLeftLineAndCircleAnimationFinishCallback() {

				@Override
				public void onFinishCallback() {
					isBangDingWeChat(user_id);
				}
			});

			circlePlusView2.setOnRightLineAnimationFinishCallback(new CircleView.OnRightLineAnimationFinishCallback() {

				@Override
				public void onFinishCallback() {
					circlePlusView3.startLeftLineAndCircleAnim();
				}

			});

			circlePlusView3.setOnLeftLineAndCircleAnimationFinishCallback(new CircleView.OnLeftLineAndCircleAnimationFinishCallback() {

				@Override
				public void onFinishCallback() {
					circlePlusView3.startRightLineAnim();
				}
			});
			circlePlusView3.setOnRightLineAnimationFinishCallback(new CircleView.OnRightLineAnimationFinishCallback() {

				@Override
				public void onFinishCallback() {
					isGuanzhu();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending result messages and delayed start runnables, so no queued animation or
		// result is handled after destroy.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Asks the server whether user_id has WeChat bound. When it has, the nickname, subscribe value
	 * and avatar URL are kept, the avatar is fetched on a worker thread, and success is posted one
	 * second after the fetch. When it has not, the error code is posted at once and the chain ends
	 * at the second circle.
	 */
	private void isBangDingWeChat(final String user_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user_id);
		EvveNiaApplication.get().getEvveNiaApi().getBindWeChat(params, new Response.Listener<IsBindWeChatBean>() {

			@Override
			public void onResponse(IsBindWeChatBean bindWeChatResult) {
				ProgressBarMannager.getInstance().dismissLoading();
				if (bindWeChatResult.getResult()) {
					nickName = bindWeChatResult.getWechat_info().getNickname();
					subscribe = bindWeChatResult.getWechat_info().getSubscribe();
					final String imageUrl = bindWeChatResult.getWechat_info().getHeadimgurl();
					new Thread() {
						public void run() {
							bitmap = Tool.getBitMBitmap(imageUrl);
							if (bitmap != null) {
								// Both outcomes report success, so the field bitmap may reach the
								// handler as null.
								mHandler.sendEmptyMessageDelayed(BIND_WECHAT_SUCCESS, 1000);
							} else {
								mHandler.sendEmptyMessageDelayed(BIND_WECHAT_SUCCESS, 1000);
							}
						};
					}.start();

					// The flag is set synchronously inside the response, while the success message
					// waits for the download plus one second. The flag is therefore in place
					// before the third check reads it. getSubscribe must be non-null here.
					if (bindWeChatResult.getWechat_info().getSubscribe().equals("1")) {
						isGuanzhu = true;
					}
				} else {
					mHandler.sendEmptyMessage(BIND_WECHAT_ERROR);
				}
			}
		}, new Response.ErrorListener() {

			// A request error ends the chain at the second circle, as an unbound account does, so
			// the spinner stops and onResume can run the checks again.
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				mHandler.sendEmptyMessage(BIND_WECHAT_ERROR);
			}
		});
	}

}
