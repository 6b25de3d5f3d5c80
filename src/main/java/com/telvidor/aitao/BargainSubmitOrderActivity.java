/*
 * Shows an order confirmation screen for one product and submits it either as a regular order or
 * as a bargain-activity order. onCreate reads the product from Constants.product_detail and the
 * combo, price and type from the launching intent. init derives the unit price into single_prices,
 * and getDefaultAddress fetches the buyer's default address asynchronously into mOrdererData. The
 * plus and minus controls keep curcount and totalprice in step through changeTotalPrice. Pressing
 * submit requires a stored login flag and a chosen address, then sends a signed request whose
 * response opens the payment screen, shows a result dialog or opens BargainActivity.
 */
package com.telvidor.aitao;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BargainSubmitInfo;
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
import com.telvidor.tool.SharedPreferencesUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class BargainSubmitOrderActivity extends BaseActivity {
	private TextView txt_single_price, total_price;
	private TextView txt_minus;
	private EditText et_count;
	private TextView txt_plus;
	/**
	 * Unit price as a decimal string, chosen in init; changeTotalPrice parses it, and submitOrder
	 * sends it as the price when there is no combo.
	 */
	private String single_prices;
	private String camboTitle;
	private TextView bar_text;
	private Button btnSubmitOrder;
	private ImageView bar_complite, bar_back;
	/**
	 * Upper bound for the quantity, taken from the product's count in onCreate; the plus button
	 * never lets curcount go above it.
	 */
	private int count;
	private int id;// 组合标题的id
	private TextView aitao_product_name;
	private TextView aitao_product_combo_title;
	private TextView aitao_product_combo_des;
	private TextView customer_name;
	private TextView customer_phone;
	private TextView stree_infos;
	private LinearLayout aitao_select_combo;
	/**
	 * Rounded total for curcount units; set to one unit price in onCreate, recomputed by
	 * changeTotalPrice, then handed to the payment screen as total_price.
	 */
	Double totalprice;
	private EditText aitao_et__note;

	private LinearLayout ll_edit_customerinfos;

	/**
	 * Quantity being ordered; starts at 1 so the initial total set in onCreate equals one unit
	 * price, and it is sent as the order count.
	 */
	private int curcount = 1;
	private String low_price;
	private String from;
	private int itemId;
	Combo combo;

	private String curPrice;
	private String camboPrice;
	private String itemTitle;

	private String TAG = "SubmitOrderActivity";
	private TextView txtVerfycode; // 验证码
	private EditText et_phoneNum; // 手机号

	private String tag;
	private String item_type, uid;

	private boolean isLogin;
	private ItaoCustomDialog.Builder builder;
	private SharedPreferences sp;
	private String title;
	private int userId = -1;
	private TextView txt_login;
	/**
	 * Intent extra "flag"; the value "bargain" routes the submit button to submitOrder, and any
	 * other value, including null, routes it to submitBargainOrder.
	 */
	private String orderFlag;

	private String mID;
	/**
	 * Request code for ExpressInfoActivity; it stays 0, which is the value onActivityResult
	 * compares against.
	 */
	private int mFlag = 0;
	/**
	 * Buyer address used for the order; null until the default address loads or one is picked, and
	 * check blocks submission while it is null.
	 */
	private Orderer mOrdererData;

	private ProductDetailInfo productDetail;

	/**
	 * Order matters here: the product and intent extras, item_type included, must be read before
	 * init, which uses them to set single_prices, and totalprice can only be parsed after init has
	 * filled single_prices.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_bargain_submitorder);
		CommonUtils.setStatuColor(this);
		EvveNiaApplication.addmyActivity(this);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		productDetail = Constants.product_detail;
		Constants.is_update_order = false;
		low_price = getIntent().getStringExtra("low_price");
		combo = (Combo) getIntent().getSerializableExtra("combo");
		from = getIntent().getStringExtra("from");
		itemTitle = productDetail.getData().title;
		curPrice = productDetail.getData().curremt_price;
		count = productDetail.getData().count;
		MyActivityManager.addActivity(this);
		item_type = getIntent().getStringExtra("item_type");
		mID = getIntent().getStringExtra("id");

		orderFlag = getIntent().getStringExtra("flag");

		init();
		getDefaultAddress();
		totalprice = Double.valueOf(single_prices);
		setUpClickListener();
	}

	/**
	 * 设置订单人地址等信息
	 * 
	 * @param orderer
	 */
	public void setOrderAddress(Orderer orderer) {
		// Shows last name before first name, and the street line as address, city and zip joined
		// by commas.
		customer_name.setText(orderer.getLast_name() + " "
				+ orderer.getFrist_name());
		customer_phone.setText(orderer.getPhone_number());
		stree_infos.setText(orderer.getAddress() + ", " + orderer.getCity()
				+ ", " + orderer.getZip());
	}

	/**
	 * 获取订单人的默认地址
	 */
	private void getDefaultAddress() {
		// Sends the uid saved in the "config" preferences; an absent uid is sent as an empty
		// string.
		String savedUid = sp.getString("uid", "");
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", savedUid);
		ProgressBarMannager.getInstance().showLoading(this);
		getEvveNiaApi().getDefaultAddress(map,
				new Response.Listener<DefaultAddressInfo>() {
					@Override
					public void onResponse(DefaultAddressInfo res) {
						// Only a successful result carrying an address id replaces mOrdererData,
						// so a user with no default address keeps the previous value (initially
						// null) and the address fields stay unchanged.
						if (res.isResult()
								&& res.getGroup_address().getId() != null) {
							mOrdererData = res.getGroup_address();
							setOrderAddress(res.getGroup_address());
						}
						// The spinner is dismissed on both the success and error paths so it does
						// not remain after the request ends.
						ProgressBarMannager.getInstance().dismissLoading();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressBarMannager.getInstance().dismissLoading();
					}
				});
	}

	@Override
	public void onResume() {
		// Re-read on every resume, so a uid saved while the user was on the login screen is picked
		// up on return.
		tag = getIntent().getStringExtra("tag");
		uid = sp.getString("uid", "");
		super.onResume();
	}

	/**
	 * 初始化控件
	 * */
	private void init() {
		aitao_product_name = (TextView) findViewById(R.id.aitao_product_name);
		aitao_select_combo = (LinearLayout) findViewById(R.id.aitao_select_combo);
		txt_single_price = (TextView) findViewById(R.id.txt_single_price);
		total_price = (TextView) findViewById(R.id.txt_total_price);
		txt_minus = (TextView) findViewById(R.id.txt_minus);
		et_count = (EditText) findViewById(R.id.et_count);
		txt_plus = (TextView) findViewById(R.id.txt_plus);
		bar_text = (TextView) findViewById(R.id.bar_text);
		btnSubmitOrder = (Button) findViewById(R.id.btn_aitao__submit_order);
		bar_complite = (ImageView) findViewById(R.id.bar_complite);
		bar_back = (ImageView) findViewById(R.id.bar_back);
		txtVerfycode = (TextView) findViewById(R.id.txt_verfycode);
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
		aitao_product_combo_title = (TextView) findViewById(R.id.aitao_product_combo_title);
		aitao_product_combo_des = (TextView) findViewById(R.id.aitao_product_combo_des);
		aitao_et__note = (EditText) findViewById(R.id.aitao_et__note);

		// Item types "5" and "18" grey out and disable both quantity buttons, so such orders stay
		// at quantity 1.
		if (item_type.equals("5") || item_type.equals("18")) {
			txt_minus.setBackgroundResource(R.drawable.shape_order_);
			txt_minus.setTextColor(getResources().getColor(
					R.color.gray_background));
			txt_plus.setBackgroundResource(R.drawable.shape_order_);
			txt_plus.setTextColor(getResources().getColor(
					R.color.gray_background));
			txt_minus.setEnabled(false);
			txt_plus.setEnabled(false);
		}

		customer_name = (TextView) findViewById(R.id.customer_name);
		customer_phone = (TextView) findViewById(R.id.customer_phone);
		stree_infos = (TextView) findViewById(R.id.stree_infos);
		ll_edit_customerinfos = (LinearLayout) findViewById(R.id.ll_edit_customerinfos);
		txt_login = (TextView) findViewById(R.id.txt_aitao_suborder_login);
		bar_complite.setVisibility(View.INVISIBLE);
		bar_text.setText("信 息 确 认");
		// When the product has combos, the unit price comes from the combo passed in the intent;
		// without combos the combo block is hidden and the price comes from low_price.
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

			aitao_select_combo.setVisibility(View.GONE);
			if (from != null) {
				// Coming from BargainActivity, the unit price is the bargain price added to
				// low_price; for example BARGAIN_PRICE "5" and low_price "20" give 25.0, stored as
				// the string "25.0".
				if (from != "" & from.equals("BargainActivity")) {
					double bainPrice = Double.parseDouble(Constants.BARGAIN_PRICE);
					double lowprice = Double.parseDouble(low_price);
					single_prices = (bainPrice + lowprice) + "";
				} else {
					single_prices = low_price;
				}

			} else {
				single_prices = low_price;
			}
		}
		aitao_product_name.setText(productDetail.getData().title);
		// Total starts equal to the unit price because the quantity starts at 1.
		total_price.setText(single_prices + "€");
		txt_single_price.setText(single_prices + "€");

		// 设置点击事件 修改地址，提交订单
		ll_edit_customerinfos.setOnClickListener(mOnclickListener);
		btnSubmitOrder.setOnClickListener(mOnclickListener);

	}

	/**
	 * 设置加减单击事件
	 * */
	private void setUpClickListener() {
		txt_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// readCount is used instead of curcount so a number typed into et_count is the
				// starting point; the result is then clamped to at least 1.
				curcount = readCount();
				curcount--;
				if (curcount < 1) {
					curcount = 1;
				}
				et_count.setText(curcount + "");
				changeTotalPrice(curcount);

			}
		});
		txt_plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				curcount = readCount();
				curcount++;
				// For example with count 3 and et_count showing 3, plus yields 4, which is clamped
				// back to 3.
				if (curcount > count) {
					curcount = count;
				}
				et_count.setText(curcount + "");
				changeTotalPrice(curcount);
			}
		});
		bar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 点击登录
		txt_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BargainSubmitOrderActivity.this,
						UserLoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

			}
		});
		txtVerfycode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSmsVerifuCode();
			}
		});

	}

	/**
	 * Parses the quantity field; if it is empty or not an integer, the previous curcount is
	 * returned instead of throwing.
	 */
	private int readCount() {
		try {
			return Integer.parseInt(et_count.getText().toString());
		} catch (NumberFormatException e) {
			return curcount;
		}
	}

	/**
	 * Handles the submit button and the address row; both re-read the isLogin flag on each click
	 * and send a user who is not logged in to UserLoginActivity instead.
	 */
	View.OnClickListener mOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			isLogin = sp.getBoolean("isLogin", false);
			switch (v.getId()) {
			case R.id.btn_aitao__submit_order:
				if (isLogin) {
					// check lets submission proceed only when an address is set, since both submit
					// methods read mOrdererData without a null test.
					if (check()) {
						if (orderFlag != null
								&& orderFlag.equals("bargain")) {
							submitOrder();
						} else {
							submitBargainOrder();
						}
					}
				} else {
					Intent intentlogin = new Intent(
							BargainSubmitOrderActivity.this,
							UserLoginActivity.class);
					startActivity(intentlogin);

				}

				break;
			case R.id.ll_edit_customerinfos:
				if (isLogin) {
					Intent toExpressInfo = new Intent(
							BargainSubmitOrderActivity.this,
							ExpressInfoActivity.class);
					mFlag = 0;
					toExpressInfo.putExtra("flag", mFlag);
					// Starts the address picker with request code 0; its result or cancellation is
					// handled in onActivityResult.
					startActivityForResult(toExpressInfo, mFlag);
				} else {
					Intent intentlogin = new Intent(
							BargainSubmitOrderActivity.this,
							UserLoginActivity.class);
					startActivity(intentlogin);
				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * 提交商品订单详情
	 * */
	protected void submitOrder() {
		// Builds the order request from the form: time and a key derived from it by
		// CommonUtils.getKey, item and seller ids, quantity, combo or plain price, address and the
		// trimmed note.
		String userId = SharedPreferencesUtils.getStringData(ctx, "uid", null);
		Map<String, String> maps = new HashMap<String, String>();
		long time = System.currentTimeMillis();
		maps.put("time", time + "");
		String sercetKey = CommonUtils.getKey(time);
		maps.put("key", sercetKey);
		maps.put("item_id", mID);
		maps.put("item_title", productDetail.getData().title);
		maps.put("seller_id", Constants.seller_id + "");
		// When reached from the submit button isLogin is true, so the stored uid is the user id
		// sent.
		if (isLogin) {
			maps.put("user_id", userId);
		} else {
			maps.put("user_id", "-1");
		}
		maps.put("count", curcount + "");
		// A combo supplies its own id, title and price; otherwise cambo_id and cambo_title are
		// sent as empty strings and single_prices is the price.
		if (combo != null) {
			maps.put("cambo_id", combo.id + "");
			maps.put("cambo_title", combo.title);
			maps.put("price", combo.price);
		} else {
			maps.put("cambo_id", "");
			maps.put("cambo_title", "");
			maps.put("price", single_prices);
		}

		maps.put("phone_number", mOrdererData.getPhone_number());
		maps.put("order_address_id", mOrdererData.getId());
		maps.put("order_note", aitao_et__note.getText().toString().trim());

		// Nothing is sent when no network is reported or when isFastDoubleClick reports a repeated
		// tap.
		if (CommonUtils.isNetworkAvailable(ctx) != 0) {
			if (!CommonUtils.isFastDoubleClick()) {
				ProgressBarMannager.getInstance().showLoading(ctx);
				getEvveNiaApi().getSubmitOrderInfo(maps,
						new Response.Listener<SubmitOrderInfos>() {

							@Override
							public void onResponse(SubmitOrderInfos res) {
								if ("true".equals(res.result)) {// 提交成功
									// For items other than type "5", pay_type_data is parsed as
									// JSON, re-serialized and mapped onto Paytypedata, whose flags
									// decide the next step.
									if (!item_type.equals("5")) {
										Paytypedata data = JSON
												.parseObject(
														JSON.parseObject(
																res.pay_type_data)
																.toJSONString(),
														Paytypedata.class);
										// With no payment method enabled the order is treated as
										// complete and showMYdialog is shown; otherwise the
										// payment screen receives the order id, totals, combo
										// text, rate and each payment flag.
										if (!data.is_pay_on_remit
												&& !data.is_pay_on_lobby
												&& !data.is_pay_on_card
												&& !data.is_pay_on_delivery
												&& !data.is_pay_on_CNY) {
											showMYdialog();
										} else {
											Intent intent = new Intent(
													BargainSubmitOrderActivity.this,
													AiTaoPayActivity.class);
											intent.putExtra("item_title",
													itemTitle);
											intent.putExtra("item_id", mID);
											LogUtils.e("========mId===" + mID);
											intent.putExtra("total_price",
													totalprice + "");
											intent.putExtra("count", curcount);
											if (combo != null) {
												intent.putExtra("combo_title",
														combo.title);
												intent.putExtra("combo_des",
														combo.description);
											}
											intent.putExtra("order_id",
													res.data.order_id);
											intent.putExtra("rate",
													res.data.rate);
											intent.putExtra("is_pay_on_card",
													data.is_pay_on_card);
											intent.putExtra("is_pay_on_remit",
													data.is_pay_on_remit);
											intent.putExtra("is_pay_on_lobby",
													data.is_pay_on_lobby);
											intent.putExtra(
													"is_pay_on_delivery",
													data.is_pay_on_delivery);
											intent.putExtra("is_pay_on_CNY",
													data.is_pay_on_CNY);
											// The euro-to-RMB rate from the response is also saved
											// to preferences under "euroToRmbRate".
											SharedPreferencesUtils
													.saveStringData(
															ctx,
															"euroToRmbRate",
															res.data.rate);
											startActivity(intent);
										}
									} else {
										Dialog(res.result);
									}
								} else {
									// Type "5" failures dismiss the spinner themselves and return
									// early to show the result dialog, whose "false" branch
									// carries the one-draw-per-person message.
									if (item_type.equals("5")) {
										ProgressBarMannager.getInstance()
												.dismissLoading();
										Dialog(res.result);
										return;
									} else {
										ToastManager.getInstance()
												.show(ctx, res.msg,
														Toast.LENGTH_SHORT);
									}
								}

								// Reached by every path except the early return above, so the
								// spinner closes after success, the dialog or a failure toast.
								ProgressBarMannager.getInstance()
										.dismissLoading();
							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								ProgressBarMannager.getInstance()
										.dismissLoading();
								ToastManager
										.getInstance()
										.show(ctx,
												getString(R.string.service_error),
												Toast.LENGTH_SHORT);
							}
						});
			}
		} else {
			ToastManager.getInstance().show(this,
					getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 砍价活动订单提交
	 */
	private void submitBargainOrder() {
		// Sends only the item id, user id, address id and a signed time; the id in the server's
		// response is passed on to BargainActivity.
		Map<String, String> maps = new HashMap<String, String>();
		long time = System.currentTimeMillis();
		// Time is multiplied by 1000 before it is both sent and used for the key, so the key is
		// derived from the same scaled value the server receives.
		time = time * 1000;
		maps.put("item_id", mID);
		maps.put("user_id", CommonUtils.getUerID());
		maps.put("address_id", mOrdererData.getId());
		maps.put("time", time + "");
		String sercetKey = CommonUtils.getKey(time);
		maps.put("key", sercetKey);
		if (CommonUtils.isNetworkAvailable(ctx) != 0) {
			if (!CommonUtils.isFastDoubleClick()) {
				ProgressBarMannager.getInstance().showLoading(ctx);
				getEvveNiaApi().bargainSubmitOrder(maps,
						new Response.Listener<BargainSubmitInfo>() {

							@Override
							public void onResponse(BargainSubmitInfo res) {
								ProgressBarMannager.getInstance()
										.dismissLoading();
								if (res.isResult()) {// 提交成功
									Intent intent = new Intent(
											BargainSubmitOrderActivity.this,
											BargainActivity.class);
									intent.putExtra("id", res.getData().getId()
											+ "");
									startActivity(intent);
									// This screen is finished after opening BargainActivity, so
									// going back does not return to the submitted order form.
									finish();
								} else {
									ToastManager.getInstance().show(ctx,
											res.getMsg(), Toast.LENGTH_SHORT);
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								ProgressBarMannager.getInstance()
										.dismissLoading();
								ToastManager
										.getInstance()
										.show(ctx,
												getString(R.string.service_error),
												Toast.LENGTH_SHORT);
							}
						});
			}
		} else {
			ToastManager.getInstance().show(this,
					getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 检查数据
	 */
	private boolean check() {
		// Only the address is validated; quantity and price are taken as already set by init and
		// the quantity buttons.
		if (mOrdererData == null) {
			ToastManager.getInstance().show(ctx, "请选择订件人", Toast.LENGTH_SHORT);
			return false;
		} else {
			return true;
		}
	}

	/*
	 * 弹窗显示提交结果
	 * 
	 * 3,邮寄成功
	 */
	protected void Dialog(String data) {
		// Builds the result dialog: "true" shows success with a message that depends on whether
		// item_type is "3", "false" shows a prompt, and any other value leaves title and message
		// unset. Confirming closes the stacked activities through
		// MyActivityManager.finishAllTopActivity.
		builder = new ItaoCustomDialog.Builder(this);
		if (data.equals("true")) {
			if (item_type.equals("3")) {
				builder.setTitle(R.string.prompt_success);
				builder.setMessage(R.string.submit_order_jisong_success);
			} else {
				builder.setTitle(R.string.prompt_success);
				builder.setMessage(R.string.submit_order_comticket_success);
			}
		} else if (data.equals("false")) {
			builder.setTitle(R.string.dialog_tishititle);
			builder.setMessage("每人只能抽奖一次");
		}
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {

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
		long time = System.currentTimeMillis();
		String key = CommonUtils.getKey(time);

	}

	/**
	 * Multiplies the unit price by the quantity and rounds half-up to two decimals, for example
	 * 19.99 times 3 gives about 59.97 as a double and shows "59.97€"; the displayed text and
	 * totalprice use the same rounding.
	 */
	protected void changeTotalPrice(int curcount) {
		double dp = Double.parseDouble(single_prices);// 单价
		double tp = dp * curcount;// 总价
		total_price.setText(new BigDecimal(tp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "€");
		totalprice = new BigDecimal(tp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	protected void showMYdialog() {

		// Confirming closes the stacked activities as Dialog does, while the negative button only
		// dismisses and leaves the user on this screen.
		NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您已经订购成功");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						MyActivityManager.finishAllTopActivity();

					}
				});
		builder.setNegativeButton("不用了", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 0 with RESULT_OK takes the picked Orderer from the "data" extra and shows
		// it; a cancelled picker fetches the default address again from the server.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			mOrdererData = (Orderer) data.getExtras().getSerializable("data");
			setOrderAddress(mOrdererData);
		} else if (requestCode == mFlag && resultCode == RESULT_CANCELED) {
			getDefaultAddress();
		}
	}
}
