/*
 * Binds a list of orders to the rows of an Android list. Each row shows the order's image, title,
 * euro price, count and status label, and some statuses also get an action button. getView stores
 * the current order in the orderDetail field before calling canPayOperation and isExpried, which
 * both read that field, so those helpers only give meaningful results inside a getView call. A
 * status table filled by init maps each status code to its label, its button text and an optional
 * background resource id. Each button carries its order as a tag, and one shared listener reads it
 * back to open the payment screen, a notice dialog or the remittance upload screen.
 */
package com.telvidor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.aitao.AiTaoPayActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.bean.Paytypedata;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UploadRemitCertificateActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DateAndTime;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {
	/**
	 * Order bound by the getView call in progress; the helper methods read it instead of taking a
	 * parameter.
	 */
	private MyOrderDetail orderDetail;
	private Context ctx;
	private List<MyOrderDetail> orderlist;
	private String order_status;
	private DisplayImageOptions options;
	/**
	 * Status code to {label, button text, drawable id as a decimal string}, filled once by init
	 * from the constructor.
	 */
	private HashMap<String, String[]> map;
	/**
	 * Set only by dialog(); onClick dismisses it, so the button cases there assume dialog() has
	 * already run.
	 */
	private Dialog updatedialog;


	public OrderListAdapter(Context ctx, List<MyOrderDetail> orderlist) {
		this.ctx = ctx;
		this.orderlist = orderlist;
		map = new HashMap<String, String[]>();
		// One default image covers loading, an empty uri and a failed load; RGB_565 stores 2 bytes
		// per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image)
				// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.home_default_image)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.home_default_image)
				// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565).build();// 创建配置过得DisplayImageOption对象
		init();
	}

	/**
	 * Any status code on an order must be a key here, because getView indexes the lookup result
	 * directly.
	 */
	private void init() {
		// 订单状态 -> {状态文字, 操作按钮文字, 按钮背景资源id}
		map.put("0", new String[]{"待支付","立即付款","2130837829"});
		map.put("1", new String[]{"已退单",""});
		map.put("11", new String[]{"待出号",""});
		map.put("12", new String[]{"待使用",""});
		map.put("13", new String[]{"已使用",""});
		map.put("14", new String[]{"已过期",""});
		map.put("21", new String[]{"待发货",""});
		map.put("22", new String[]{"已配送",""});
		map.put("23", new String[]{"已收货",""});
		map.put("31", new String[]{"待开奖",""});
		map.put("32", new String[]{"已中奖",""});
		map.put("33", new String[]{"未中奖",""});
		map.put("41", new String[]{"待汇款","我已汇款","2130837831"});
		map.put("42", new String[]{"待确认汇款",""});
		map.put("43", new String[]{"待到营业厅付款",""});
	}

	@Override
	public int getCount() {
		// The row count is the size of the list given to the constructor.
		return orderlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A recycled row already has its ViewHolder as its tag, so the findViewById calls run only
		// for newly inflated rows.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(ctx, R.layout.item_order_list, null);
			holder.orderlist_img = (ImageView) view
					.findViewById(R.id.orderlist_img);
			holder.orderlist_title = (TextView) view
					.findViewById(R.id.orderlist_title);
			holder.orderlist_total_price = (TextView) view
					.findViewById(R.id.orderlist_total_price);
			holder.orderlist_state = (TextView) view
					.findViewById(R.id.orderlist_state);
			holder.orderlist_count = (TextView) view
					.findViewById(R.id.orderlist_count);
			holder.txt_state_operation =  (TextView) view
					.findViewById(R.id.txt_state_operation);
			view.setTag(holder);
		}
		
		// This must be assigned before canPayOperation and isExpried, which read the field rather
		// than the position.
		orderDetail = orderlist.get(position);
		// 显示网络上的图片
		ImageLoader.getInstance().displayImage(
				Constants.url + orderDetail.getImage(), holder.orderlist_img,
				options);

		// Type "5" rows get no state text here and are never treated as expired below, so they
		// always show the map label.
		if (!"5".equals(orderDetail.getItem_type())) {
			canPayOperation(holder);
		} else {
			noNeedPayOperation(holder);
		}

		holder.orderlist_title.setText(orderDetail.getItem_title());
		holder.orderlist_total_price.setText(orderDetail.getTotal_price() + "€");
		holder.orderlist_count.setText("数量 " + orderDetail.getCount());
		// 超过一周的待支付订单保留canPayOperation设置的"已过期"
		boolean expired = !"5".equals(orderDetail.getItem_type())
				&& orderDetail.getOrder_status().equals("0") && isExpried();
		// For rows that are not expired, this overwrites the "立即支付" text from canPayOperation. For
		// example, an unexpired status "0" order ends up as "待支付" and status "12" as "待使用".
		if (!expired) {
			holder.orderlist_state.setText(map.get(orderDetail.getOrder_status())[0]);
		}
		// The button shows only for statuses with button text ("0" and "41"), unless the unpaid
		// order has expired. Only those rows reach the [2] lookup.
		if (!expired && !TextUtils.isEmpty(map.get(orderDetail.getOrder_status())[1])){
			holder.txt_state_operation.setVisibility(View.VISIBLE);
			holder.txt_state_operation.setText(map.get(orderDetail.getOrder_status())[1]);
			// The third array element is parsed with Integer.valueOf and used directly as a
			// drawable resource id.
			holder.txt_state_operation.setBackgroundDrawable(ctx.getResources().getDrawable(Integer.valueOf(map.get(orderDetail.getOrder_status())[2])));
			holder.txt_state_operation.setOnClickListener(mOnclickListener);
			// The order is set as the tag on every visible bind, so a recycled button always
			// points at the order now in its row.
			holder.txt_state_operation.setTag(orderDetail);
		}else{
			// The button must be hidden explicitly, because a recycled row may have shown it for
			// an earlier order.
			holder.txt_state_operation.setVisibility(View.GONE);
		}

		return view;
	}
	View.OnClickListener mOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			MyOrderDetail od = (MyOrderDetail) v.getTag();
			// This static value is set before any branch, so screens opened afterwards can read
			// the clicked order's type.
			Constants.item_type = od.getItem_type();
			if(od.getOrder_status().equals("0")){
				// pay_type_data is parsed to a generic JSON object, serialized again and then
				// mapped onto Paytypedata.
				Paytypedata parseObject = JSON.parseObject(JSON.parseObject(
						od.getPay_type_data()).toJSONString(), Paytypedata.class);
				// When every payment flag is false, no payment screen opens and the notice dialog
				// is shown instead.
				if(!parseObject.is_pay_on_remit && !parseObject.is_pay_on_lobby && !parseObject.is_pay_on_card && !parseObject.is_pay_on_delivery && !parseObject.is_pay_on_CNY){
					showMYdialog();
				}else{
					// The item id must be numeric; Integer.valueOf throws NumberFormatException
					// otherwise.
					Constants.businessid = Integer.valueOf(od.getItem_id());
					Intent in = new Intent(ctx, AiTaoPayActivity.class);
					in.putExtra("item_title", od.getItem_title());
					in.putExtra("order_id", od.getOrder_id());
					in.putExtra("total_price", od.getTotal_price());
					Log.i("xxxxxxx", od.getTotal_price());
					in.putExtra("combo_title", od.getCombo().title);
					in.putExtra("combo_des", od.getCombo().description);
					in.putExtra("count", od.getCount());
					in.putExtra("is_pay_on_card", parseObject.is_pay_on_card);
					in.putExtra("is_pay_on_remit", parseObject.is_pay_on_remit);
					in.putExtra("is_pay_on_lobby", parseObject.is_pay_on_lobby);
					in.putExtra("is_pay_on_delivery",
							parseObject.is_pay_on_delivery);
					in.putExtra("is_pay_on_CNY", parseObject.is_pay_on_CNY);
					ctx.startActivity(in);
				}
			}else if(od.getOrder_status().equals("41")){
				// Status "41" opens the upload screen and passes only the order id.
				Intent in = new Intent(ctx, UploadRemitCertificateActivity.class);
				in.putExtra("order_id", od.getOrder_id());
				ctx.startActivity(in);
			}else if(od.getOrder_status().equals("22")){
				
			}
		}
	};

	/**
	 * Caches one row's view lookups and is stored as that row's tag.
	 */
	class ViewHolder {
		ImageView orderlist_img;
		TextView orderlist_title;
		TextView orderlist_total_price;
		TextView orderlist_state;
		TextView orderlist_count;
		TextView txt_state_operation;
		
	}

	private void noNeedPayOperation(ViewHolder holder) {
	}

	/**
	 * Runs only for rows whose type is not "5". For an expired unpaid order, the "已过期" text set
	 * here is kept because getView then skips the map label.
	 */
	private void canPayOperation(ViewHolder holder) {
		if (orderDetail.getOrder_status().equals("0")
				&& isExpried()) {
			holder.orderlist_state.setText("已过期");
		} else {
			holder.orderlist_state.setText("立即支付");
		}
	}

	private boolean isExpried() {
		String order_time = orderDetail.getOrder_time();
		long diff = DateAndTime.getmadridtimeMiao(order_time);
		// 是否超过一周期限
		if (-diff > 1000L * 60 * 60 * 24 * 7) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a confirmation dialog whose two buttons both route to this adapter's onClick, so the
	 * view ids checked there must match this layout.
	 */
	private void dialog() {
		updatedialog = new Dialog(ctx, R.style.keyintent_dialog);
		updatedialog.setContentView(R.layout.dialog_updateversion);
		updatedialog.setCanceledOnTouchOutside(false);
		TextView content = (TextView) updatedialog
				.findViewById(R.id.version_content);
		// 提示
		TextView tv_tip = (TextView) updatedialog
				.findViewById(R.id.tv_tip);
		tv_tip.setText("提示");
		Button update = (Button) updatedialog.findViewById(R.id.version_update);
		update.setText("确认");
		// 取消
		Button cancle = (Button) updatedialog.findViewById(R.id.version_cancle);
		cancle.setText("取消");
		content.setText("确定收到货物了?");
		update.setOnClickListener(this);
		cancle.setOnClickListener(this);
		updatedialog.show();
	}

	@Override
	public void onClick(View v) {
		// Both dialog buttons only dismiss the dialog that dialog() stored.
		switch (v.getId()) {
		case R.id.version_update:
			updatedialog.dismiss();
			
			break;
		case R.id.version_cancle:// 取消
			updatedialog.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * The positive button dismisses the dialog and calls MyActivityManager.finishAllTopActivity;
	 * the negative button only dismisses it.
	 */
	protected void showMYdialog() {
		NewCustomDialog.Builder builder = new NewCustomDialog.Builder(ctx);
		builder.setTitle("温馨提示");
	    builder.setMessage("您已经订购成功");
	    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	dialog.dismiss();
	        	MyActivityManager.finishAllTopActivity();
	        }
	 
	    });
	    builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	        }
	 
	    });
	 
	    builder.create().show();
	}
}
