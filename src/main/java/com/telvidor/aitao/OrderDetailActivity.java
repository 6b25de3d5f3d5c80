/*
 * Shows one order passed in by an earlier screen and wires a single action button whose label and
 * click behavior depend on the order's status code. onCreate fills the status and payment-type
 * lookup maps before init, because init and initData read them. init binds views, fills the
 * payment section and calls Checked. initData then writes the product, price, buyer and note
 * fields into those views. A click on the button either starts payment, opens the ticket,
 * remittance or product screens, or does nothing, chosen by the same status code.
 */
package com.telvidor.aitao;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.bean.Paytypedata;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.opencard.InformationWebActivity;
import com.telvidor.opencard.MyPicDitalActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UploadRemitCertificateActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;

public class OrderDetailActivity extends BaseActivity {
	/**
	 * Order read from the "data" extra in onCreate; every section and button action on this screen
	 * reads from it.
	 */
	private MyOrderDetail mod;
	/**
	 * Maps checkout type codes ("1" to "6") to payment method labels; filled by checkCheckOutType.
	 */
	private HashMap<String, String> checkOutMap;
	private StringBuilder builder;
	private Button btn_see_ticket;
	private TextView orderDetail_product_name, orderDetail_product_combo,
			orderDetail_single_price, orderDetail_count,
			orderDetail_total_price, orderDetail_order_id, orderDetail_order_time,
			orderDetail_order_state;
	private LinearLayout ll_pay_container, ll_order_can_usetime,
			ll_youxingbaopay, peisong_item, ll_product_name;
	private TextView od_paycurrency, od_paytype, od_payyouxingbao,
			od_payactmoney, od_pay_time;

	private TextView tv_order_can_use_time;

	private TextView orderDetail_order_peisong_company;
	private TextView orderDetail_order_peisong_danhao;
	private TextView orderDetail_order_peisong_time;

	private TextView od_dinggouren, od_contact, od_id_number, od_id_addr,
			od_note;

	private TextView bar_text;

	/**
	 * Status copied once in onCreate; payMoney branches on this copy, while Checked and onClick
	 * read mod directly.
	 */
	private String order_statue;
	/**
	 * Maps order status codes to display labels; unknown codes give null from get.
	 */
	private HashMap<String, String> statusMap;

	private LinearLayout ll_see_ticket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		CommonUtils.setStatuColor(this);
		EvveNiaApplication.addmyActivity(this);
		// Both getExtras() and the "data" extra must be present; without them this line or the
		// next throws.
		mod = (MyOrderDetail) getIntent().getExtras().getSerializable("data");
		order_statue = mod.getOrder_status();
		MyActivityManager.addActivity(this);
		initTitlBar("订单详情", true, false);
		checkOutMap = new HashMap<String, String>();
		statusMap = new HashMap<String, String>();
		// Both maps are filled before init and initData, which look up labels in them.
		checkStatus();
		checkCheckOutType();
		// init must run before initData, since initData writes into the views that init finds.
		init();
		initData();
	}

	/**
	 * Fills the product, price, status and buyer fields. A checkout time of exactly "0" leaves the
	 * pay time at its layout default.
	 */
	private void initData() {
		orderDetail_product_name.setText(mod.getItem_title());
		if (!mod.getCheckout_time().equals("0")) {
			od_pay_time.setText(mod.getCheckout_time());
		}
		orderDetail_single_price.setText(mod.getPrice() + "€");
		// The combo line stays at its layout visibility when the combo title is empty; otherwise
		// it shows title and description joined by a space.
		if (!mod.getCombo().title.equals("")) {
			orderDetail_product_combo.setVisibility(View.VISIBLE);
			orderDetail_product_combo.setText(mod.getCombo().title + " "
					+ mod.getCombo().description);
		}
		orderDetail_count.setText("" + mod.getCount());
		orderDetail_total_price.setText(mod.getTotal_price() + "€");
		orderDetail_order_id.setText(mod.getOrder_number());
		orderDetail_order_time.setText(mod.getOrder_time());
		// A status code with no entry in statusMap gives null here.
		orderDetail_order_state.setText(statusMap.get(mod.getOrder_status()));

		// Name, tax id and address are set only when an address object exists, and the name is
		// shown last name first.
		if (mod.getOrder_address() != null) {
			od_dinggouren.setText(mod.getOrder_address().last_name + " "
					+ mod.getOrder_address().frist_name);
			od_id_number.setText(mod.getOrder_address().tax_id);
			od_id_addr.setText(mod.getOrder_address_detail());
		}
		od_contact.setText(mod.getPhone_number());
		if (mod.getOrder_note() != null) {
			od_note.setText(mod.getOrder_note());
		}
	}

	/**
	 * Labels for every status code this screen handles, for example "12" maps to the pending-use
	 * label and "41" to the awaiting-remittance label.
	 */
	private void checkStatus() {
		statusMap.put("0", "未支付");
		statusMap.put("1", "已退单");
		statusMap.put("11", "待出号");
		statusMap.put("12", "待使用");
		statusMap.put("13", "已使用");
		statusMap.put("14", "已过期");
		statusMap.put("21", "待发货");
		statusMap.put("22", "已配送");
		statusMap.put("31", "待开奖");
		statusMap.put("32", "已中奖");
		statusMap.put("33", "未中奖");
		statusMap.put("41", "待汇款");
		statusMap.put("42", "待确认汇款");
		statusMap.put("43", "待到营业厅付款");
	}

	/**
	 * Checkout codes "5" and "6" are the two types that later switch the currency display to RMB.
	 */
	private void checkCheckOutType() {
		checkOutMap.put("5", "支付宝");
		checkOutMap.put("6", "微信支付");
		checkOutMap.put("1", "银行汇款");
		checkOutMap.put("4", "友谊通信营业厅交款");
		checkOutMap.put("2", "欧元银行卡/信用卡");
		checkOutMap.put("3", "货到付款");
	}

	private void init() {

		ll_product_name = (LinearLayout) findViewById(R.id.ll_product_name);
		ll_product_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderDetailActivity.this,
						InformationWebActivity.class);
				intent.putExtra("item_id", mod.getItem_id());
				startActivity(intent);
			}
		});

		/**
		 * 支付信息
		 */
		ll_pay_container = (LinearLayout) findViewById(R.id.ll_pay_container);
		ll_pay_container.setVisibility(View.VISIBLE);
		ll_youxingbaopay = (LinearLayout) findViewById(R.id.ll_youxingbaopay);
		od_paycurrency = (TextView) findViewById(R.id.od_paycurrency);// 支付币种
		od_paytype = (TextView) findViewById(R.id.od_paytype);// 支付类型
		od_payyouxingbao = (TextView) findViewById(R.id.od_payyouxingbao);// 用的优行宝
		od_payactmoney = (TextView) findViewById(R.id.od_payactmoney);// 实际支付金额

		// For example, type "6" with money 20 shows "20￥" and RMB. Any other type, including an
		// unknown one, shows euros.
		if (mod.getCheckout_type().equals("5")
				|| mod.getCheckout_type().equals("6")) {
			od_paycurrency.setText("人民币");
			od_payactmoney.setText(mod.getMoney() + "￥");
		} else {
			od_paycurrency.setText("欧元");
			od_payactmoney.setText(mod.getMoney() + "€");
		}

		// An unknown checkout type gives null from the map.
		od_paytype.setText(checkOutMap.get(mod.getCheckout_type()));
		// String comparison, so only the exact text "0.0" hides the row; a value such as "0.00"
		// would still show it.
		if (!mod.getYouxingbao().equals("0.0")) {
			ll_youxingbaopay.setVisibility(View.VISIBLE);
			od_payyouxingbao.setText(mod.getYouxingbao());
		} else {
			ll_youxingbaopay.setVisibility(View.GONE);
		}

		orderDetail_product_name = (TextView) findViewById(R.id.orderDetail_product_name);
		orderDetail_product_combo = (TextView) findViewById(R.id.orderDetail_product_combo);

		orderDetail_single_price = (TextView) findViewById(R.id.orderDetail_single_price);
		orderDetail_count = (TextView) findViewById(R.id.orderDetail_count);
		od_pay_time = (TextView) findViewById(R.id.od_pay_time);
		orderDetail_total_price = (TextView) findViewById(R.id.orderDetail_total_price);
		orderDetail_order_id = (TextView) findViewById(R.id.orderDetail_order_id);
		orderDetail_order_time = (TextView) findViewById(R.id.orderDetail_order_time);

		peisong_item = (LinearLayout) findViewById(R.id.peisong_item);
		ll_order_can_usetime = (LinearLayout) findViewById(R.id.ll_order_can_usetime);
		orderDetail_order_state = (TextView) findViewById(R.id.orderDetail_order_state);

		tv_order_can_use_time = (TextView) findViewById(R.id.tv_order_can_use_time);

		orderDetail_order_peisong_company = (TextView) findViewById(R.id.orderDetail_order_peisong_company);
		orderDetail_order_peisong_danhao = (TextView) findViewById(R.id.orderDetail_order_peisong_danhao);
		orderDetail_order_peisong_time = (TextView) findViewById(R.id.orderDetail_order_peisong_time);

		od_dinggouren = (TextView) findViewById(R.id.od_dinggouren);
		od_contact = (TextView) findViewById(R.id.od_contact);
		od_id_number = (TextView) findViewById(R.id.od_id_number);
		od_id_addr = (TextView) findViewById(R.id.od_id_addr);
		od_note = (TextView) findViewById(R.id.od_note);

		btn_see_ticket = (Button) findViewById(R.id.btn_see_ticket);
		ll_see_ticket = (LinearLayout) findViewById(R.id.ll_see_ticket);

		// Checked relies on the button, ticket container and delivery views found above it, so it
		// must stay after those lookups.
		Checked();
		checkStatus();

		btn_see_ticket.setOnClickListener(this);
	}

	/**
	 * Sets the button label from the status, then chooses between the validity end time and
	 * delivery details. Status "22" reads as buy again, "0" as submit payment, "41" as upload
	 * proof and "42" as view proof. Every other code, including unknown ones, falls back to the
	 * view-code label.
	 */
	private void Checked() {
		// 按订单状态设置按钮文字
		String str = mod.getOrder_status();
		switch (str) {
		case "0":
			btn_see_ticket.setText("提交付款");
			break;
		case "11":
			btn_see_ticket.setText("查看使用码");
			break;
		case "12":
			btn_see_ticket.setText("查看使用码");
			break;
		case "13":
			btn_see_ticket.setText("查看使用码");
			break;
		case "14":
			btn_see_ticket.setText("查看使用码");
			break;
		case "21":
			btn_see_ticket.setText("查看使用码");
			break;
		case "22":
			btn_see_ticket.setText("再次购买");
			break;
		case "31":
			btn_see_ticket.setText("查看使用码");
			break;
		case "32":
			btn_see_ticket.setText("查看使用码");
			break;
		case "33":
			btn_see_ticket.setText("查看使用码");
			break;
		case "41":
			btn_see_ticket.setText("上传汇款凭证");
			break;
		case "42":
			btn_see_ticket.setText("查看汇款凭证");
			break;
		case "43":
			btn_see_ticket.setText("查看使用码");
			break;
		default:
			btn_see_ticket.setText("查看使用码");
			break;
		}

		// 有效期与配送信息
		if (!mod.getOrder_status().equals("11")
				&& mod.getIs_checkOut().equals("是")) {
			// Reached only when the order is checked out and the status is not "11". Item type "3"
			// shows the delivery block, and any other type shows the validity end time.
			if (mod.getItem_type().equals("3")
					|| mod.getOrder_status().equals("11")) {
				peisong_item.setVisibility(View.VISIBLE);
				// Each missing delivery field is shown as empty text rather than left at the
				// layout default.
				if (mod.getDistribution_company() != null) {
					orderDetail_order_peisong_company.setText(mod
							.getDistribution_company());
				} else {
					orderDetail_order_peisong_company.setText("");
				}
				if (mod.getDistribution_info() != null) {
					orderDetail_order_peisong_danhao.setText(mod
							.getDistribution_info());
				} else {
					orderDetail_order_peisong_danhao.setText("");
				}
				if (mod.getDistribution_date() != null) {
					orderDetail_order_peisong_time.setText(mod
							.getDistribution_date());
				} else {
					orderDetail_order_peisong_time.setText("");
				}
			} else {
				ll_order_can_usetime.setVisibility(View.VISIBLE);
				tv_order_can_use_time.setText(mod.getOrder_end_time());
			}
			// A refunded order (status "1") hides the whole ticket button container.
			if (mod.getOrder_status().equals("1")) {
				ll_see_ticket.setVisibility(View.GONE);
			}
		} else {
			// Taken when the status is "11" or the order is not checked out. The end time is
			// always shown here, and item type "3" also shows delivery details.
			ll_order_can_usetime.setVisibility(View.VISIBLE);
			tv_order_can_use_time.setText(mod.getOrder_end_time());
			if (mod.getItem_type().equals("3")) {
				peisong_item.setVisibility(View.VISIBLE);
				if (mod.getDistribution_company() != null) {
					orderDetail_order_peisong_company.setText(mod
							.getDistribution_company());
				} else {
					orderDetail_order_peisong_company.setText("");
				}
				if (mod.getDistribution_info() != null) {
					orderDetail_order_peisong_danhao.setText(mod
							.getDistribution_info());
				} else {
					orderDetail_order_peisong_danhao.setText("");
				}
				if (mod.getDistribution_date() != null) {
					orderDetail_order_peisong_time.setText(mod
							.getDistribution_date());
				} else {
					orderDetail_order_peisong_time.setText("");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Statuses without a case below, such as "11", "21" and "43", fall to default and start
		// nothing on click.
		if (v.getId() == R.id.btn_see_ticket) {
			// 查看电子票
			switch (mod.getOrder_status()) {
			case "0":// 未付款
				payMoney();
				break;
			case "12":// 待使用
				seeTicket(1);
				break;
			case "13":// 已使用
				seeTicket(2);
				break;
			case "14":// 已过期
				seeTicket(3);
				break;
			case "31":// 待开奖
				seeTicket(1);
				break;
			case "32":// 已中奖
				seeTicket(1);
				break;
			case "33":// 未中奖
				seeTicket(1);
				break;
			// A delivered order opens the customer detail screen for the same item, matching the
			// buy-again label.
			case "22":// 已配送
				Intent buIntent = new Intent(this,
						CustormersDetailActivity.class);
				buIntent.putExtra("id", mod.getItem_id());
				startActivity(buIntent);
				break;
			case "41":// 待汇款
				Intent ttIntent = new Intent(this,
						UploadRemitCertificateActivity.class);
				ttIntent.putExtra("order_id", mod.getOrder_id());
				startActivity(ttIntent);
				break;
			// A remittance proof is opened only when the checkout type is "1", which is bank
			// remittance; other types do nothing.
			case "42":
				if (mod.getCheckout_type().equals("1")) {
					Intent intent = new Intent(this,MyPicDitalActivity.class);
					intent.putExtra("type", "2");
					intent.putExtra("photo", mod.getOrder_id());
					intent.putExtra("title", "汇款凭证");
					intent.putExtra("note", "");
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Passes everything the ticket screen displays. Tag 1 is used for status 12 and for all
	 * lottery states, tag 2 for used and tag 3 for expired.
	 */
	private void seeTicket(int tag) {
		// 1-待使用 2-已使用 3-已过期
		Intent intent = new Intent(this, TicketDetailActivity.class);
		intent.putExtra("tag", tag);
		intent.putExtra("order_end_time", mod.getOrder_end_time());
		intent.putExtra("order_code", mod.getOrder_code());
		intent.putExtra("order_status", mod.getOrder_status());
		intent.putExtra("item_title", mod.getItem_title());
		intent.putExtra("combo", mod.getCombo().title + " "
				+ mod.getCombo().description);
		intent.putExtra("use_time", mod.getUse_time());
		intent.putExtra("item_type", mod.getItem_type());
		intent.putExtra("order_award_number", mod.getOrder_award_number());
		intent.putExtra("seat_number", mod.getSeat_number());
		intent.putExtra("lottery_time", mod.getKaijiang_time());
		intent.putExtra("shops", mod.getShops());
		startActivity(intent);
	}

	/**
	 * Only status "0" starts payment from the click handler. The "41" and other branches open the
	 * upload screen or the remittance proof viewer, as onClick does.
	 */
	private void payMoney() {
		if (order_statue.equals("0")) {
			// The pay type data goes through a parsed JSON object and back to text, then is bound
			// to Paytypedata by fastjson.
			Paytypedata paytypedata = JSON.parseObject(JSON.parseObject(
					mod.getPay_type_data()).toJSONString(), Paytypedata.class);
			// If at least one of the five payment methods is allowed, the pay screen opens with
			// those flags. If none is allowed, the order is treated as complete and the dialog is
			// shown.
			if (paytypedata.is_pay_on_remit || paytypedata.is_pay_on_lobby
					|| paytypedata.is_pay_on_card
					|| paytypedata.is_pay_on_delivery
					|| paytypedata.is_pay_on_CNY) {
				// Item type is handed to the pay flow through the static Constants field as well
				// as the intent extras.
				Constants.item_type = mod.getItem_type();
				Intent intent = new Intent(ctx, AiTaoPayActivity.class);
				intent.putExtra("item_title", mod.getItem_title());
				intent.putExtra("order_id", mod.getOrder_id());
				intent.putExtra("item_id", mod.getItem_id());
				intent.putExtra("total_price", mod.getTotal_price());
				intent.putExtra("combo_title", mod.getCombo().title);
				intent.putExtra("combo_des", mod.getCombo().description);
				intent.putExtra("count", mod.getCount());
				Log.i("parseObject",
						mod.getPay_type_data() + paytypedata.is_pay_on_delivery);

				intent.putExtra("is_pay_on_card", paytypedata.is_pay_on_card);
				intent.putExtra("is_pay_on_remit", paytypedata.is_pay_on_remit);
				intent.putExtra("is_pay_on_lobby", paytypedata.is_pay_on_lobby);
				intent.putExtra("is_pay_on_delivery",
						paytypedata.is_pay_on_delivery);
				intent.putExtra("is_pay_on_CNY", paytypedata.is_pay_on_CNY);
				ctx.startActivity(intent);
			} else {
				showMYdialog();
			}
		} else if (order_statue.equals("41")) {
			Intent ttIntent = new Intent(ctx,
					UploadRemitCertificateActivity.class);
			ttIntent.putExtra("order_id", mod.getOrder_id());
			startActivity(ttIntent);
		} else {
			if (mod.getCheckout_type().equals("1")) {
				Intent intent = new Intent(ctx,MyPicDitalActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("photo", mod.getOrder_id());
				intent.putExtra("title", "汇款凭证");
				intent.putExtra("note", "");
				startActivity(intent);
			}
		}
	}

	/****
	 * 完结
	 */
	protected void showMYdialog() {
		// Offers to close the order flow. Confirm dismisses the dialog and finishes the activities
		// registered with MyActivityManager, which includes this one from onCreate; the other
		// button only dismisses it.
		NewCustomDialog.Builder builder = new NewCustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您已经订购成功");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				MyActivityManager.finishAllTopActivity();
			}
		});
		builder.setNegativeButton("不用了",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
