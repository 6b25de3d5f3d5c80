/*
 * Screen where a logged-in user confirms a product order. It reads the product from
 * Constants.product_detail and an optional combo from the launching intent, then loads the user's
 * default delivery address from the server. The quantity can be changed between 1 and 10, and the
 * total is recomputed on each change. onCreate must call init before parsing the total, because
 * init assigns the unit price. Submitting needs a delivery address in mOrdererData. It goes
 * through submitOrder, or through updateOrder when Constants.is_update_order is set. A response
 * offering any payment flag opens AiTaoPayActivity; otherwise a success dialog closes the activity
 * stack.
 */
package com.telvidor.aitao;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Combo;
import com.telvidor.bean.DefaultAddressInfo;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.Orderer;
import com.telvidor.bean.Paytypedata;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.bean.SubmitOrderInfos;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.ExpressInfoActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity {
	private TextView customer_name;// 联系人姓名
	private TextView customer_phone;// 联系人电话
	private TextView stree_infos;// 联系人书址
	private LinearLayout ll_edit_customerinfos;// 编辑收货人信息
	private String strCustomerName;
	private String strCustomerphone;
	private String strStreeInfos;

	private TextView txt_plus;
	private TextView txt_minus;
	private EditText et_count;
	private TextView aitao_product_name;// 商品名字
	private int itemId;
	private Button btnSubmitOrder;// 提交订单
	private TextView total_price;
	private TextView txt_single_price;
	private EditText et_phoneNum;
	private TextView txtVerfycode;
	/**
	 * Quantity ordered. It starts at 1 so the first total equals the unit price, and the
	 * plus/minus handlers and syncCountFromField keep it within 1..10.
	 */
	private int curcount = 1;
	Combo combo;
	private String uid;
	
	
	private LinearLayout aitao_select_combo;
	private TextView aitao_product_combo_title;
	private TextView aitao_product_combo_des;
	private TextView txt_login;
	
	private String title;
	private EditText aitao_et__note;// 订单备注

	private int count;

	private String camboTitle;

	private String camboPrice;

	private String curPrice;

	private String itemTitle;

	/**
	 * Unit price as text. It is the combo price when the product has combos and a combo was
	 * passed, otherwise the product's current price. changeTotalPrice and onCreate parse it as a
	 * double.
	 */
	private String single_prices;
	private ImageView bar_back;
	private ImageView bar_complite;
	private TextView bar_text;
	private String item_type;
	private String tag;
	private int id;
	/**
	 * Rounded total, passed as text to the payment screen.
	 */
	Double totalprice;
	private SharedPreferences sp;
	private boolean isLogin;
	private String TAG = "SubmitOrderActivity";
	/**
	 * Order id taken from the last successful submit or update response, and sent back as order_id
	 * by updateOrder.
	 */
	private String update_order_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitorder);
		EvveNiaApplication.addmyActivity(SubmitOrderActivity.this);

		// The "config" preferences hold the uid and isLogin values read by the handlers below.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		productDetail = Constants.product_detail;

		// Cleared on each new screen, so the first press of submit creates an order instead of
		// updating one.
		Constants.is_update_order = false; // 重置拦截标志

		combo = (Combo) getIntent().getSerializableExtra("combo");

		// Assumes productDetail was filled before this activity was started.
		itemTitle = productDetail.getData().title;
		curPrice = productDetail.getData().curremt_price;
		count = productDetail.getData().count;
		MyActivityManager.addActivity(this);

		item_type = getIntent().getStringExtra("item_type");// 商品类型
		// Product id, sent as item_id in both the submit and the update requests.
		mID = getIntent().getStringExtra("id");
		init(); // 初始化数据
		getDefaultAddress(); // 获取默认地址
		// Must follow init, which assigns single_prices; before that call the field is still null.
		totalprice = Double.valueOf(single_prices);// 初始化总价

		setUpClickListener();// 设置点击事件

	}

	/**
	 * 显示收货地址
	 * 
	 * @param userInfo
	 */
	public void setOrderAddress(Orderer userInfo) {
		// 设置收货地址
		customer_name.setText(userInfo.getLast_name() + " " + userInfo.getFrist_name());
		customer_phone.setText(userInfo.getPhone_number());
		stree_infos.setText(userInfo.getAddress() + ", " + userInfo.getCity() + ", " + userInfo.getZip());

	}

	/**
	 * Selected delivery address. It stays null until the default-address request or the address
	 * screen supplies one, and check blocks submission while it is null.
	 */
	private Orderer mOrdererData;

	/**
	 * 联系人信息：获取默认的用户信息
	 */
	private void getDefaultAddress() {
		// Sends the stored uid as user_id. The address is kept and shown only when the result is
		// true and the returned address has a non-null id. The spinner is dismissed on success and
		// on error, and a failed request leaves any previous address in place.
		String uid = sp.getString("uid", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", uid);
		ProgressBarMannager.getInstance().showLoading(this);
		getEvveNiaApi().getDefaultAddress(params, new Listener<DefaultAddressInfo>() {
			@Override
			public void onResponse(DefaultAddressInfo userInfo) {
				if (userInfo.isResult()) {
					if (null != userInfo.getGroup_address().getId()) {
						mOrdererData = userInfo.getGroup_address();
						setOrderAddress(userInfo.getGroup_address());
					}
				}
				ProgressBarMannager.getInstance().dismissLoading();
			}

		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				ProgressBarMannager.getInstance().dismissLoading();
			}
		});
	}

	@Override
	public void onResume() {
		// Re-read on every resume, so a login completed in UserLoginActivity is seen when the user
		// returns.
		tag = getIntent().getStringExtra("tag");
		uid = sp.getString("uid", "");
		super.onResume();

	}

	/**
	 * 初始化界面数据
	 */
	private void init() {
		aitao_product_name = (TextView) findViewById(R.id.aitao_product_name);// 商品名称
		aitao_select_combo = (LinearLayout) findViewById(R.id.aitao_select_combo);
		txt_single_price = (TextView) findViewById(R.id.txt_single_price);// 单价
		total_price = (TextView) findViewById(R.id.txt_total_price);// 总价
		txt_minus = (TextView) findViewById(R.id.txt_minus);// 减号
		et_count = (EditText) findViewById(R.id.et_count);// 商品数量
		txt_plus = (TextView) findViewById(R.id.txt_plus);// 加号
		bar_text = (TextView) findViewById(R.id.bar_text);
		btnSubmitOrder = (Button) findViewById(R.id.btn_aitao__submit_order);// 提交订单
		bar_complite = (ImageView) findViewById(R.id.bar_complite);
		bar_back = (ImageView) findViewById(R.id.bar_back);

		// 验证码
		txtVerfycode = (TextView) findViewById(R.id.txt_verfycode);
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);

		aitao_product_combo_title = (TextView) findViewById(R.id.aitao_product_combo_title);
		aitao_product_combo_des = (TextView) findViewById(R.id.aitao_product_combo_des);

		aitao_et__note = (EditText) findViewById(R.id.aitao_et__note);

		// 商品类型为 5 时禁用加减数量
		if (item_type.equals("5")) {
			txt_minus.setBackgroundResource(R.drawable.shape_order_);
			txt_minus.setTextColor(getResources().getColor(R.color.gray_background));
			txt_plus.setBackgroundResource(R.drawable.shape_order_);
			txt_plus.setTextColor(getResources().getColor(R.color.gray_background));
			txt_minus.setEnabled(false);
			txt_plus.setEnabled(false);
		}

		customer_name = (TextView) findViewById(R.id.customer_name);// 联系人姓名
		customer_phone = (TextView) findViewById(R.id.customer_phone);// 联系人电话
		stree_infos = (TextView) findViewById(R.id.stree_infos);// 联系人地址
		ll_edit_customerinfos = (LinearLayout) findViewById(R.id.ll_edit_customerinfos);// 修改收货人信息
		txt_login = (TextView) findViewById(R.id.txt_aitao_suborder_login);

		// 设置数据
		bar_complite.setVisibility(View.INVISIBLE);
		bar_text.setText("提 交 订 单");

		// Example: a product with combos, opened with a combo priced "12.50", gets single_prices
		// "12.50", and both labels show "12.50€". With combos but no combo passed, single_prices
		// and the combo row are left untouched.
		if (productDetail.getData().combos.size() > 0) {
			if (combo != null) {
				camboPrice = combo.price;
				single_prices = camboPrice;
				id = combo.id;
				aitao_select_combo.setVisibility(View.VISIBLE);
				aitao_product_combo_title.setText(combo.title);
				aitao_product_combo_des.setText(combo.description);
				camboTitle = combo.title;
			}

		} else {
			aitao_select_combo.setVisibility(View.GONE); // 隐藏选项
			single_prices = productDetail.getData().curremt_price;
		}

		aitao_product_name.setText(productDetail.getData().title);

		total_price.setText(single_prices + "€"); // 总价
		txt_single_price.setText(single_prices + "€");// 单价
		// 编辑收货人信息
		ll_edit_customerinfos.setOnClickListener(mOnclickListener);
		btnSubmitOrder.setOnClickListener(mOnclickListener);
	}

	private ProductDetailInfo productDetail;
	private ProgressHUD progressHUD;
	private String mID;

	OnClickListener mOnclickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Login state is read at click time, so a login made after onCreate is honoured.
			isLogin = sp.getBoolean("isLogin", false);
			switch (v.getId()) {
				case R.id.btn_aitao__submit_order:
					if (isLogin) {
						// Applies any quantity typed into the field before the request is built,
						// so count and total match the field.
						syncCountFromField();
						if (check()) {
							if (!Constants.is_update_order) { // 决定是否重新提交
								submitOrder();
							} else {
								// 进行订单更新，不需要重新提交
								updateOrder();
							}

						}
					} else {
						Intent intent = new Intent(SubmitOrderActivity.this, UserLoginActivity.class);
						startActivity(intent);
					}
					break;

				case R.id.ll_edit_customerinfos:

					if (isLogin) {
						Intent i = new Intent(SubmitOrderActivity.this, ExpressInfoActivity.class);
						// Request code 0; onActivityResult checks this value to pick up the
						// returned address.
						mFlag = 0;
						i.putExtra("flag", 0);
						startActivityForResult(i, mFlag);
					} else {
						Intent intent = new Intent(SubmitOrderActivity.this, UserLoginActivity.class);
						startActivity(intent);
					}
					break;
			}
		}
	};
	private int userId = -1;
	/**
	 * Request code for the address screen. It is only ever set to 0, so both branches of
	 * onActivityResult compare against 0.
	 */
	private int mFlag = 0;

	// 订单更新
	private void updateOrder() {

		LogUtils.e("======update======");

		// 封装数据
		Map param = new HashMap();

		param.put("order_id", update_order_id);
		param.put("item_id", mID);
		param.put("item_title", productDetail.getData().title);
		param.put("user_id", CommonUtils.getUerID());
		param.put("seller_id", Constants.seller_id + "");
		param.put("count", curcount + "");

		param.put("order_note", aitao_et__note.getText().toString().trim());
		param.put("phone_number", SharedPreferencesUtils.getStringData(SubmitOrderActivity.this, "phone_number", ""));
		// mOrdererData is non-null here, because the click handler runs check first.
		param.put("order_address_id", mOrdererData.getId());
		if (combo != null) {
			param.put("cambo_id", combo.id + "");
			param.put("cambo_title", combo.title);
			param.put("price", combo.price);
		} else {
			param.put("cambo_id", "");
			param.put("cambo_title", "");
			param.put("price", productDetail.getData().curremt_price);
		}
		// time and key are built from the same timestamp and sent together.
		long time = System.currentTimeMillis();
		param.put("time", time + "");
		String key = CommonUtils.getKey(time);
		param.put("key", key);
		ProgressBarMannager.getInstance().showLoading(ctx);
		getEvveNiaApi().getUpdateOrderInfos(SubmitOrderActivity.this, param, new Listener<SubmitOrderInfos>() {
					@Override
					public void onResponse(SubmitOrderInfos infos) {

						// 查看其他支付方式
						String data0 = JSON.parseObject(infos.pay_type_data).toJSONString();
						Paytypedata mdata = JSON.parseObject(data0, Paytypedata.class);

						// 是否有其他的支付方式
						if (mdata.is_pay_on_remit || mdata.is_pay_on_lobby || mdata.is_pay_on_card || mdata.is_pay_on_delivery || mdata.is_pay_on_CNY) {
							// 跳转－－－支付页面
							Intent intent = new Intent(SubmitOrderActivity.this, AiTaoPayActivity.class);
							intent.putExtra("item_title", itemTitle);
							intent.putExtra("item_id", mID);
							intent.putExtra("total_price", totalprice + "");
							intent.putExtra("count", curcount);
							if (combo != null) {
								intent.putExtra("combo_title", combo.title);
								intent.putExtra("combo_des", combo.description);
							}
							// Overwritten with the id the server returns, so a later update
							// targets the latest order.
							update_order_id = infos.data.order_id;
							intent.putExtra("order_id", update_order_id);
							intent.putExtra("rate", infos.data.rate);
							intent.putExtra("is_pay_on_card", mdata.is_pay_on_card);
							intent.putExtra("is_pay_on_remit", mdata.is_pay_on_remit);
							intent.putExtra("is_pay_on_lobby", mdata.is_pay_on_lobby);
							intent.putExtra("is_pay_on_delivery", mdata.is_pay_on_delivery);
							intent.putExtra("is_pay_on_CNY", mdata.is_pay_on_CNY);
							startActivity(intent);
						} else {
							// 没有其他支付方式，则提交订单
							showMYdialog();
						}
						ProgressBarMannager.getInstance().dismissLoading();

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						ProgressBarMannager.getInstance().dismissLoading();
						ToastManager.getInstance().show(ctx, getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);

					}
				});

	}

	private void setUpClickListener() {
		txt_minus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Syncs first so the typed value is the base. Example: the field shows "7", and
				// minus gives 6. The field shows "1", and minus stays at 1 after clamping.
				syncCountFromField();
				curcount--;
				if (curcount < 1)
					curcount = 1;
				et_count.setText(curcount + "");
				changeTotalPrice(curcount);
			}
		});
		txt_plus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: the field shows "10", and plus stays at 10 after clamping.
				syncCountFromField();
				curcount++;
				if (curcount > 10)
					curcount = 10;
				et_count.setText(curcount + "");
				changeTotalPrice(curcount);
			}
		});
		bar_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// 登陆
		txt_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SubmitOrderActivity.this, UserLoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
		});
		// 获取验证码
		txtVerfycode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				getSmsVerifuCode();
			}
		});
	}

	protected void submitOrder() {

		LogUtils.e("======submit======");
		// 采用volley的方式，进行数据的提交

		String string = SharedPreferencesUtils.getStringData(ctx, "uid", null);
		Map param = new HashMap();
		long time = System.currentTimeMillis();
		param.put("time", time + "");
		String key = CommonUtils.getKey(time);
		param.put("key", key);

		param.put("item_id", mID);
		param.put("item_title", productDetail.getData().title);
		param.put("seller_id", String.valueOf(Constants.seller_id));
		// When called from the submit click handler, isLogin is already true; "-1" is sent only
		// otherwise.
		if (isLogin) {
			param.put("user_id", string);
		} else {
			param.put("user_id", "-1");
		}

		param.put("count", String.valueOf(curcount));

		if (combo != null) {
			param.put("cambo_id", combo.id + "");
			param.put("cambo_title", combo.title);
			param.put("price", combo.price);
		} else {
			param.put("cambo_id", "");
			param.put("cambo_title", "");
			param.put("price", productDetail.getData().curremt_price);
		}

		param.put("phone_number", mOrdererData.getPhone_number());

		param.put("order_address_id", mOrdererData.getId());

		param.put("order_note", aitao_et__note.getText().toString().trim());

		// A non-zero result from isNetworkAvailable means online. isFastDoubleClick drops rapid
		// repeat presses, so nothing is sent and no message is shown for them.
		if (0 != CommonUtils.isNetworkAvailable(ctx)) {
			if (!CommonUtils.isFastDoubleClick()) {// 判断按钮是否被连续点击
				ProgressBarMannager.getInstance().showLoading(ctx);
				getEvveNiaApi().getSubmitOrderInfo(param, new Listener<SubmitOrderInfos>() {

					@Override
					public void onResponse(SubmitOrderInfos response) {

						// The server returns result as the text "true", not as a boolean.
						if ("true".equals(response.result)) {
							// Type "5" orders skip payment and show only the result dialog.
							if (!item_type.equals("5")) {
								// 查看其他支付方式
								String data0 = JSON.parseObject(response.pay_type_data).toJSONString();
								Paytypedata mdata = JSON.parseObject(data0, Paytypedata.class);

							if (mdata.is_pay_on_remit || mdata.is_pay_on_lobby || mdata.is_pay_on_card || mdata.is_pay_on_delivery || mdata.is_pay_on_CNY) {
								// 跳转－－－支付页面
								Intent intent = new Intent(SubmitOrderActivity.this, AiTaoPayActivity.class);
								intent.putExtra("item_title", itemTitle);
								intent.putExtra("item_id", mID);
								intent.putExtra("total_price", totalprice + "");
								intent.putExtra("count", curcount);
								if (combo != null) {
									intent.putExtra("combo_title", combo.title);
									intent.putExtra("combo_des", combo.description);
								}
								update_order_id = response.data.order_id;
								intent.putExtra("order_id", response.data.order_id);
								intent.putExtra("rate", response.data.rate);
								intent.putExtra("is_pay_on_card", mdata.is_pay_on_card);
								intent.putExtra("is_pay_on_remit", mdata.is_pay_on_remit);
								intent.putExtra("is_pay_on_lobby", mdata.is_pay_on_lobby);
								intent.putExtra("is_pay_on_delivery", mdata.is_pay_on_delivery);
								intent.putExtra("is_pay_on_CNY", mdata.is_pay_on_CNY);
								// The exchange rate from the response is saved under euroToRmbRate
								// for later screens.
								SharedPreferencesUtils.saveStringData(ctx, "euroToRmbRate", response.data.rate);
								startActivity(intent);
							} else {
								// 没有其他支付方式，则提交订单
								showMYdialog();
							}

							} else {
								// 抽奖券提交成功
								Dialog(response.result);
							}

						} else {

							// For type "5" a failed result is shown as a dialog instead of a
							// toast. Example: "false" shows the once-per-person message. The early
							// return needs its own dismissLoading, because it bypasses the call
							// below.
							if (item_type.equals("5")) {
								// 商品类型为 5 时以对话框提示结果
								Dialog(response.result);
								ProgressBarMannager.getInstance().dismissLoading();
								return;
							}

							ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
						}
						ProgressBarMannager.getInstance().dismissLoading();
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressBarMannager.getInstance().dismissLoading();
						ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);

					}

				});
			}
		} else {
			ToastManager.getInstance().show(this, getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);

		}

	}

	/**
	 * The only precondition checked before sending is that a delivery address is selected.
	 */
	private boolean check() {
		if (mOrdererData == null) {
			ToastManager.getInstance().show(ctx, "请选择订件人", Toast.LENGTH_SHORT);
			return false;
		}
		return true;

	}

	private ItaoCustomDialog.Builder builder;

	/**
	 * Type "3" gets its own success message, and other types get the ticket message. A result
	 * other than "true" or "false" leaves the title and message unset. Confirming closes the top
	 * activities through MyActivityManager.
	 */
	protected void Dialog(final String result) {

		builder = new ItaoCustomDialog.Builder(this);
		if (result.equals("true")) {
			if (item_type.equals("3")) {
				builder.setTitle(com.telvidor.opencard.R.string.prompt_success);
				builder.setMessage(com.telvidor.opencard.R.string.submit_order_jisong_success);
			} else {
				builder.setTitle(com.telvidor.opencard.R.string.prompt_success);
				builder.setMessage(com.telvidor.opencard.R.string.submit_order_comticket_success);
			}
		} else if (result.equals("false")) {
			builder.setTitle(com.telvidor.opencard.R.string.dialog_tishititle);
			builder.setMessage("每人只能抽奖一次");
		}

		builder.setPositiveButton(com.telvidor.opencard.R.string.confirm, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						MyActivityManager.finishAllTopActivity();
					}
				});

		builder.create().show();

	}

	protected void getSmsVerifuCode() {

		String phoneNum = et_phoneNum.getText().toString().trim();
		String key = CommonUtils.getKey(System.currentTimeMillis());

	}

	/**
	 * Reads the field and clamps it to 1..10. Example: "25" becomes 10, and "0" becomes 1. Empty
	 * or non-numeric text keeps the previous count. The field and the total label are always
	 * rewritten, which also corrects out-of-range text.
	 */
	private void syncCountFromField() {
		try {
			curcount = Math.min(10, Math.max(1, Integer.parseInt(et_count.getText().toString())));
		} catch (NumberFormatException e) {
			// 保留当前数量
		}
		et_count.setText(curcount + "");
		changeTotalPrice(curcount);
	}

	protected void changeTotalPrice(int count) {
		// Multiplies count by the parsed unit price and rounds half-up to two decimals. Example: 3
		// × 12.5 = 37.5, shown as "37.5€", because doubleValue drops trailing zeros.
		// Floating-point products like 3 × 0.1 are rounded to 0.3 by the same step.
		double single = Double.parseDouble(single_prices);
		BigDecimal b = new BigDecimal(count * single);
		totalprice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		total_price.setText( totalprice + "€");
	}

	/**
	 * Confirming closes the stacked activities through MyActivityManager. The negative button only
	 * dismisses the dialog and leaves this screen open.
	 */
	protected void showMYdialog() {

		NewCustomDialog.Builder customBuilder = new NewCustomDialog.Builder(
				SubmitOrderActivity.this);

		customBuilder.setTitle("温馨提示");
		customBuilder.setMessage("您已经订购成功");

		customBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				MyActivityManager.finishAllTopActivity();
			}
		});

		customBuilder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.create().show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The address screen returns an Orderer under the extra "data". A cancel reloads the
		// default address from the server, in case it changed there.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			mOrdererData = (Orderer) data.getExtras().getSerializable("data");
			setOrderAddress(mOrdererData);
		} else if (requestCode == mFlag && resultCode == Activity.RESULT_CANCELED) {
			getDefaultAddress();
		}
	}

}
