/*
 * Runs the payment screen for a cross-border order passed in under "data", with one panel of euro
 * methods and one of RMB methods. Setup starts a rate request whose callbacks fill mActRmbPrice,
 * the amount the RMB methods use. Picking a method stores a code in the shared static CheckOutType
 * and enables the pay button. checkPayType routes on that code: three codes post the order to the
 * server and show a dialog, one opens a card web page, and two hand off to PayManager, whose
 * result comes back through mHandler. Euro payments first show a guideline popup until the user
 * confirms it, which is remembered in "config" preferences.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ExChangeRateInfo;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.PayResult;
import com.telvidor.common.PayManager;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CheckOutType;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;

/**
 * 
 * 海淘的支付页面
 */
public class HaiTaoPayActivity extends BaseActivity implements
		OnClickListener, OnCheckedChangeListener {

	private TextView mCommodityName, mCountPrice;
	private ImageView mCommodityIcon;// 产品图片
	private Button mCommoditPay;// 提交支付
	private RadioGroup mChoosePay, mEuroPay, mRmbPay;
	private View mEuroPayView, mRmbPayView;
	/**
	 * IsEuroPay follows the panel of the last method picked, not the top-level choice.
	 * mPayGuidelines holds the last read of the "PaymentGuidelines" preference.
	 */
	private boolean IsEuroPay = false, mPayGuidelines;
	private String[] mCommodityStrings;
	private DisplayImageOptions options;
	private MyOrder mData;
	/**
	 * Both values are parsed from the order in initData, so a non-numeric count or total throws
	 * there.
	 */
	private int mCurrentNum;// 购买数量
	private float mCountMoney; // 货款
	private SharedPreferences sp;
	private static final int PAYTYPE_EURO = 1; // 支付类型-欧元支付
	private static final int PAYTYPE_RMB = 1; // 人民币
	private PopupWindow mPayGuidePop;
	/**
	 * Null until either callback of the rate request runs. It is the amount both RMB methods pass
	 * to PayManager.
	 */
	private String mActRmbPrice;
	private ProgressHUD progressHUD;
	private ExChangeRateInfo mRateInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hai_tao_pay);
		CommonUtils.setStatuColor(this);
		// The "config" file holds the "PaymentGuidelines" flag that onClick reads and sets.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// initData must run first: initView reads mData, mCurrentNum, mCountMoney,
		// mCommodityStrings and options, which are all set there.
		initData();
		initView();
	}
	private void initView() {
		findViewById(R.id.bar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.bar_text)).setText("支付订单");
		findViewById(R.id.bar_complite).setVisibility(View.GONE);
		mCommodityIcon = (ImageView) findViewById(R.id.iv_icon_commodity);
		mCommoditPay = (Button) findViewById(R.id.bt_commit_pay);
		mCommoditPay.setOnClickListener(this);
		// Stays disabled until onCheckedChanged sees a method chosen inside one of the two panels.
		mCommoditPay.setEnabled(false);
		mChoosePay = (RadioGroup) findViewById(R.id.rg_choose_pay);
		mEuroPay = (RadioGroup) findViewById(R.id.rg_euro);
		mEuroPay.setOnCheckedChangeListener(this);
		mRmbPay = (RadioGroup) findViewById(R.id.rg_rmb);
		mRmbPay.setOnCheckedChangeListener(this);
		mEuroPayView = findViewById(R.id.euro);
		mRmbPayView = findViewById(R.id.rmb);
		// 设置欧元支付为默认支付方式
		((RadioButton) mChoosePay.getChildAt(0)).setChecked(true);
		// The default is checked before the listener is registered, so this initial check does not
		// run onCheckedChanged.
		mChoosePay.setOnCheckedChangeListener(this);
		mCommodityName = (TextView) findViewById(R.id.tv_commodity_name);
		((TextView) findViewById(R.id.tv_buy_num)).setText(mCurrentNum + "");
		mCountPrice = (TextView) findViewById(R.id.tv_count_price);
		mCountPrice.setText(mCountMoney + "€");
		initRadioButton();
		// The image URL is Constants.url followed by the order's image path. The options show the
		// default drawable while loading, for an empty URI and on failure.
		ImageLoader.getInstance().displayImage(
				Constants.url + mData.getItem_image(), mCommodityIcon, options);
		// The item amount, the first HotBoomCommodity entry and a trailing space are colored red.
		// The span is exclusive at both ends and set before the title is appended, so the title
		// keeps the default color.
		SpannableStringBuilder style = new SpannableStringBuilder(mData.getItem_amount()
				+ mCommodityStrings[0] + " ");
		style.setSpan(new ForegroundColorSpan(Color.rgb(255, 0, 0)), 0,
				style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 追加商品标题
		style.append(mData.getItem_title());
		mCommodityName.setText(style);
	}
	private void initRadioButton() {

		SpannableString title1 = new SpannableString("银行汇款");
		SpannableString subTitle1 = new SpannableString(
				"汇款至指定账户并上传凭证");
		getSpannableStringBuilder(title1, subTitle1,
				(RadioButton) findViewById(R.id.rb_bank));
		SpannableString title2 = new SpannableString("银行卡支付");
		SpannableString subTitle2 = new SpannableString(
				"推荐欧元银行卡、信用卡用户使用");
		getSpannableStringBuilder(title2, subTitle2,
				(RadioButton) findViewById(R.id.rb_card));
		SpannableString title3 = new SpannableString(
				"友谊营业厅支付");
		SpannableString subTitle3 = new SpannableString(
				"仅支持马德里和巴塞罗那营业厅");
		getSpannableStringBuilder(title3, subTitle3,
				(RadioButton) findViewById(R.id.rb_youyi));
		SpannableString title4 = new SpannableString("货到付款");
		SpannableString subTitle4 = new SpannableString(
				"快速送货上门并并代收货款");
		getSpannableStringBuilder(title4, subTitle4,
				(RadioButton) findViewById(R.id.rb_cash));
		SpannableString title5 = new SpannableString("微信支付");
		SpannableString subTitle5 = new SpannableString("推荐已安装微信的用户使用");
		getSpannableStringBuilder(title5, subTitle5,
				(RadioButton) findViewById(R.id.rb_weixin));
		SpannableString title6 = new SpannableString("支付宝支付");
		SpannableString subTitle6 = new SpannableString("推荐支付包用户使用");
		getSpannableStringBuilder(title6, subTitle6,
				(RadioButton) findViewById(R.id.rb_alipay));
	}
	/**
	 * Styles the title black at pay_title_size and the subtitle grey at pay_hint_size. Both are
	 * appended to the button's existing text with a line break between them, so calling this twice
	 * on one button would duplicate the label.
	 */
	private void getSpannableStringBuilder(SpannableString title1,
			SpannableString subTitle1, RadioButton radioButton) {
		title1.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 0,
				title1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		title1.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
				R.dimen.pay_title_size)), 0, title1.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		subTitle1.setSpan(new ForegroundColorSpan(Color.rgb(122, 122, 122)), 0,
				subTitle1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		subTitle1.setSpan(new AbsoluteSizeSpan((int) getResources()
				.getDimension(R.dimen.pay_hint_size)), 0, subTitle1.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		radioButton.append(title1);
		radioButton.append("\n");
		radioButton.append(subTitle1);
	}
	private void initData() {
		// Clears this shared static value each time the screen opens.
		Constants.typecharge = "";
		// The launching intent must carry extras with a MyOrder under "data". Without extras,
		// getExtras returns null and this line throws.
		mData = (MyOrder) getIntent().getExtras()
				.getSerializable("data");
		mCurrentNum = Integer.parseInt(mData.getCount());
		mCountMoney = Float.parseFloat(mData.getTotal_price());
		mCommodityStrings = getResources().getStringArray(
				R.array.HotBoomCommodity);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image)
				.showImageForEmptyUri(R.drawable.home_default_image)
				.showImageOnFail(R.drawable.home_default_image).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		// The rate request is started here, before initView runs. Its callbacks only set fields
		// and preferences and do not touch views.
		getCurrEuroToRmbExChangeRate();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	// 欧元支付，初始化支付详情注意事项和绑定事件时间
	public void initPaymentGuidelines(int type) {
		// Type 0 inflates the first popup, whose three options are handled in onClick. Any other
		// value inflates the second popup, whose radio group reaches onCheckedChanged as rg_guide.
		// Both popups have an iv_close handled in onClick. The popup fills the screen, is
		// focusable, and sits centered over ll_root. Each call replaces mPayGuidePop, so later
		// dismiss calls act on the newest popup.
		View view = null;
		if (type == 0) {
			view = View.inflate(this, R.layout.pop_pay_guide_first, null);
			view.findViewById(R.id.tv_first).setOnClickListener(this);
			view.findViewById(R.id.tv_second).setOnClickListener(this);
			view.findViewById(R.id.tv_third).setOnClickListener(this);
		} else {
			view = View.inflate(this, R.layout.pop_pay_guide_second, null);
			RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_guide);
			group.setOnCheckedChangeListener(this);
		}
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		mPayGuidePop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPayGuidePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPayGuidePop.showAtLocation((View) findViewById(R.id.ll_root), Gravity.CENTER,
				0, 0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_commit_pay:
			// With euro selected, the preference is read fresh on each tap. While the guidelines
			// are unconfirmed, the first popup opens instead of paying. Otherwise payment goes
			// ahead only when a method code is set.
			if (IsEuroPay) {// 处于欧元支付页面
				// 判断当前用户是否已经阅读过支付详情注意事项
				mPayGuidelines = sp.getBoolean("PaymentGuidelines", false);
				if (!mPayGuidelines) {
					initPaymentGuidelines(0);
				} else {
					if (CheckOutType.currCheckOutType != null)
						checkPayType();
				}
			} else {// 处于人民币支付页面
				if (CheckOutType.currCheckOutType != null)
					checkPayType();
			}
			break;
		case R.id.bar_back:
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("data", mData);
			intent.putExtras(mBundle);
			// RESULT_CANCELED with the order attached under "data", matching onBackPressed.
			setResult(RESULT_CANCELED,intent);
			finish();
			break;
		// Swaps the first popup for the second one, but only while the guidelines are still
		// unconfirmed.
		case R.id.tv_first:
			mPayGuidelines = sp.getBoolean("PaymentGuidelines", false);
			if (!mPayGuidelines) {
				mPayGuidePop.dismiss();
				initPaymentGuidelines(1);
			}
			break;
		// Pays once without recording the guidelines as read, so the popup appears again on the
		// next euro payment.
		case R.id.tv_second:
			if (CheckOutType.currCheckOutType != null)
				checkPayType();
			mPayGuidePop.dismiss();
			break;
		case R.id.tv_third:
			if (CheckOutType.currCheckOutType != null)
				checkPayType();
			// Saving the flag here makes later euro payments skip the popup. commit writes
			// synchronously before the popup closes.
			sp.edit().putBoolean("PaymentGuidelines", true).commit();
			mPayGuidePop.dismiss();
			break;
		case R.id.iv_close:
			mPayGuidePop.dismiss();
			break;
		default:
			break;
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Index passed to PayGuideWebActivity: 0 when no known guide button matches.
		int guide = 0;
		// Switching currency clears the other panel's choice. clearCheck fires this listener again
		// for that group, which enables the button and flips IsEuroPay. The two steps after the
		// if/else run once that nested call returns, so they disable the button again and clear
		// the code. The return keeps the top-level group out of the branches below.
		if (group.getId() == R.id.rg_choose_pay) {
			if (group.getCheckedRadioButtonId() == R.id.rb_euro) {
				mEuroPayView.setVisibility(View.VISIBLE);
				mRmbPayView.setVisibility(View.GONE);
				mRmbPay.clearCheck();
				mCountPrice.setText(mCountMoney + "€");
			} else {
				mEuroPayView.setVisibility(View.GONE);
				mRmbPayView.setVisibility(View.VISIBLE);
				mEuroPay.clearCheck();
				mCountPrice.setText(mActRmbPrice + "€");
			}
			mCommoditPay.setEnabled(false);
			CheckOutType.setCurrCheckOutType(null);
			return;
		}
		// Euro codes: bank transfer "1", card "2", cash on delivery "3", shop payment "4". An
		// unmatched id, such as the -1 from a clear, still enables the button and leaves the code
		// unchanged.
		if (group.getId() == R.id.rg_euro) {
			IsEuroPay = true;
			mCommoditPay.setEnabled(true);
			switch (group.getCheckedRadioButtonId()) {
			case R.id.rb_bank:
				CheckOutType.setCurrCheckOutType("1");
				break;
			case R.id.rb_card:
				CheckOutType.setCurrCheckOutType("2");
				break;
			case R.id.rb_cash:
				CheckOutType.setCurrCheckOutType("3");
				break;
			case R.id.rb_youyi:
				CheckOutType.setCurrCheckOutType("4");
				break;
			default:
				break;
			}
		} else if (group.getId() == R.id.rg_rmb) {
			mCommoditPay.setEnabled(true);
			IsEuroPay = false;
			switch (group.getCheckedRadioButtonId()) {
			case R.id.rb_alipay:
				CheckOutType.setCurrCheckOutType("5");
				break;
			case R.id.rb_weixin:
				CheckOutType.setCurrCheckOutType("6");
				break;
			}
		} else if (group.getId() == R.id.rg_guide) {
			// Maps rb_second to rb_fifth onto 1 to 4. The popup is dismissed and the guide page is
			// opened with that index as "address_flag".
			switch (group.getCheckedRadioButtonId()) {
			case R.id.rb_second:
				guide = 1;
				break;
			case R.id.rb_third:
				guide = 2;
				break;
			case R.id.rb_fourth:
				guide = 3;
				break;
			case R.id.rb_fifth:
				guide = 4;
				break;
			default:
				break;
			}
			mPayGuidePop.dismiss();
			Intent intent = new Intent(this, PayGuideWebActivity.class);
			intent.putExtra("address_flag", guide);
			startActivity(intent);
		}
	}
	/**
	 * 检查支付类型，跳转到对应的处理页面
	 */
	private void checkPayType() {

		// Requires a non-null code. Every caller checks for one first. Codes "3", "1" and "4" go
		// to the server, and "2" opens the card page.
		if (CheckOutType.currCheckOutType.equals("3")) {// 货到付款
			postOrderInfo("3");
		} else if (CheckOutType.currCheckOutType.equals("2")) {// 银行卡支付
			Intent intent = new Intent(this, PayByEourBankCardActivity.class);
			// The card page URL is Constants.url, then Constants.haitao_checkout_credit_card, then
			// the order id. For order id 57 the URL ends in "57".
			String url = Constants.url + Constants.haitao_checkout_credit_card
					+ mData.getId();
			intent.putExtra("weburl", url);
			startActivity(intent);
		} else if (CheckOutType.currCheckOutType.equals("1")) {
			postOrderInfo("1");
		} else if (CheckOutType.currCheckOutType.equals("4")) {
			postOrderInfo("4");
		} else if (CheckOutType.currCheckOutType.equals("5")) {
			// A fast repeated tap is ignored. mHandler receives the result as an SDK_PAY_FLAG
			// message.
			if(!CommonUtils.isFastDoubleClick())
				PayManager.getInstance().payHaiTao("5", mData.getItem_title(),
					null, mActRmbPrice, mHandler, this, mData.getId() + "",
					SDK_PAY_FLAG);
		} else if (CheckOutType.currCheckOutType.equals("6")) {
			if(!CommonUtils.isFastDoubleClick())
				PayManager.getInstance().payHaiTao("6", mData.getItem_title(),
					null, mActRmbPrice, mHandler, this, mData.getId() + "",
					SDK_PAY_FLAG);
		}
	}
	/**
	 * 提交支付信息
	 */
	private void postOrderInfo(final String checkType) {

		// The request carries the order id, the pay type code, and the user id stored under "uid",
		// or "" if none is stored.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("order_id", mData.getId() + "");
		map.put("pay_type", checkType);
		map.put("user_id",
				SharedPreferencesUtils.getStringData(HaiTaoPayActivity.this,
						"uid", ""));
		// Sends only when isNetworkAvailable returns non-zero and the tap is not a fast repeat.
		// Otherwise nothing happens and nothing is shown.
		if (!(CommonUtils.isNetworkAvailable(ctx) == 0)) {
			if(!CommonUtils.isFastDoubleClick()){
				ProgressBarMannager.getInstance().showLoading(ctx);
				getEvveNiaApi().getHaiTaoCheckOutInfos(map,
						new Listener<BaseBean>() {
							
							@Override
							public void onResponse(BaseBean result) {
								ProgressBarMannager.getInstance().dismissLoading();
								// The server signals success with the string "true" in result. Any
								// other value shows the server's msg as a toast.
								if(result.result.equals("true")){
									Dialog(checkType);
								}else{
									ToastManager.getInstance().show(HaiTaoPayActivity.this, result.msg, Toast.LENGTH_SHORT);
								}
							}
						}, new ErrorListener() {
							
							@Override
							public void onErrorResponse(VolleyError error) {
								ProgressBarMannager.getInstance().dismissLoading();
								ToastManager.getInstance().show(HaiTaoPayActivity.this,  error.getMessage(), Toast.LENGTH_SHORT);
							}
						});
			}
		}
	}
	/**
	 * Replaced with a new builder on every Dialog call.
	 */
	private ItaoCustomDialog.Builder builder;
	/**
	 * 弹出提示框方法
	 */
	private void Dialog(String strType) {

		// The message depends on the code. Code "2" or an unknown code leaves the body empty. From
		// postOrderInfo only "1", "3" and "4" arrive here.
		String body = "";
		this.builder = new ItaoCustomDialog.Builder(HaiTaoPayActivity.this);
		if (strType.equals("3")) {
			body = "货到付款支付成功";
		} else if (strType.equals("5")) {
			body = "支付成功";
		} else if (strType.equals("6")) {
			body = "支付成功";
		} else if (strType.equals("1")) {
			body = "提交成功，请去订单详情里提交汇款凭证!";
		} else if (strType.equals("4")) {
			body = "提交成功，请前去友谊营业厅交款!";
		}
		builder.setTitle("提示");
		builder.setMessage(body);
		builder.setPositiveButton(R.string.confirm,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming brings up MainActivity with SINGLE_TOP. This activity is not
						// finished here.
						dialog.dismiss();
						Intent intent = new Intent(HaiTaoPayActivity.this,
								MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				});
		builder.create().show();
	}
	/** 获取当前欧元兑换人民币汇率 **/
	private void getCurrEuroToRmbExChangeRate() {

		// The loading indicator is dismissed in both the success and error callbacks.
		ProgressBarMannager.getInstance().showLoading(this);
		getEvveNiaApi().getCurrExChangeRateInfos(HaiTaoPayActivity.this, null,
				new Listener<ExChangeRateInfo>() {

					@Override
					public void onResponse(ExChangeRateInfo result) {

						ProgressBarMannager.getInstance().dismissLoading();
						// mActRmbPrice is set only when this request returns, whatever isResult()
						// says, as in the error listener. The rate itself is stored under
						// "euroToRmbRate" only when isResult() is true.
						mActRmbPrice = CommonUtils.getRoundResult(Double.parseDouble(mData.getTotal_price()));// 总价取整后作为人民币价格
						// A response with isResult false still sets mActRmbPrice, but keeps the
						// previous rate info and saved rate.
						if (result.isResult()) {
							mRateInfo = result;
							SharedPreferencesUtils.saveStringData(ctx,
									"euroToRmbRate", result.getRate() + "");
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressBarMannager.getInstance().dismissLoading();
						// On a network error the same rounded order total is used, so the RMB
						// methods still get an amount.
						mActRmbPrice = CommonUtils.getRoundResult(Double.parseDouble(mData.getTotal_price()));
					}
				});
	}
	@Override
	public void onBackPressed() {
		// Same as the back bar: hands the order back under "data" with RESULT_CANCELED.
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("data", mData);
		intent.putExtras(mBundle);
		setResult(RESULT_CANCELED,intent);
		finish();
	}
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * The handler is created with the activity as a field, on the main thread, so payment results
	 * are handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// For SDK_PAY_FLAG, msg.obj is cast to a String and parsed by PayResult.
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// Success returns to MainActivity with SINGLE_TOP without finishing this
					// screen.
					Intent intent = new Intent(HaiTaoPayActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					// "8000"表示支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastManager.getInstance().show(
								HaiTaoPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT);
					} else {
						// 其他值判断为支付失败
						ToastManager.getInstance()
								.show(HaiTaoPayActivity.this, "支付失败", Toast.LENGTH_SHORT);
					}
				}
				break;
			}
			// Shows msg.obj as text after a fixed prefix.
			case SDK_CHECK_FLAG: {
				ToastManager.getInstance().show(HaiTaoPayActivity.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT);
				break;
			}
			default:
				break;
			}
		};
	};
}
