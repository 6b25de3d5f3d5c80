/*
 * Binds a list of MyOrderDetail records to order-list rows and turns each order's status code into
 * a label, a colour scheme and, for three codes, an action button. getView fills a cached Holder
 * per row. For actionable statuses it stores the order in the button's tag and registers the
 * adapter itself as the click listener. onClick reads that tag back and, depending on the status,
 * opens a payment screen, a remittance-upload screen or a ticket-detail screen, or shows a
 * confirmation dialog when no payment method is offered.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.aitao.AiTaoPayActivity;
import com.telvidor.aitao.TicketDetailActivity;
import com.telvidor.bean.MyActivityManager;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.bean.Paytypedata;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.opencard.MyPicDitalActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UploadRemitCertificateActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.List;

/**
 * Serves as both the list adapter and the single click listener for every row's action button, so
 * the tapped order has to travel in the view's tag rather than in a per-row listener.
 */
public class AiTaoOrderAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context mContext;
    /**
     * Backing list; it may be null, in which case the adapter reports zero rows.
     */
    private final List<MyOrderDetail> mData;

    public AiTaoOrderAdapter(Context context, List<MyOrderDetail> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of a crash.
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mData != null) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; no order identifier is used here.
        return (mData != null) ? position : 0;
    }

    /**
     * Reuses convertView when one is supplied and reads its Holder from the tag. A recycled row
     * still shows the previous order's values, so every field set below has to be written again
     * for each row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view = null;
        MyOrderDetail myOrderDetail = (MyOrderDetail) getItem(position);
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(mContext, R.layout.item_order_list, null);
            holder.mTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.mCount = (TextView) view.findViewById(R.id.tv_count);
            holder.mMoney = (TextView) view.findViewById(R.id.tv_moeny);
            holder.mUse = (TextView) view.findViewById(R.id.tv_use);
            holder.mOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            holder.mCommodityLogo = (ImageView) view.findViewById(R.id.iv_logo);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        holder.mTitle.setText(myOrderDetail.getItem_title());
        // Concatenating with an empty string selects the String overload of setText; passing an
        // int directly would be taken as a string resource id.
        holder.mCount.setText(myOrderDetail.getCount()+"");
        // Shows the price value with a euro sign appended.
        holder.mMoney.setText(myOrderDetail.getPrice()+"€");

        switch (myOrderDetail.getOrder_status()) {
            case "0":
                holder.mOrderStatus.setText("待付款");
                holder.mUse.setVisibility(View.VISIBLE);
                holder.mUse.setText("立即付款");
                // The order rides on the button's tag so the shared onClick can recover which row
                // was tapped.
                holder.mUse.setTag(myOrderDetail);
                holder.mUse.setOnClickListener(this);
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus2_bg);
                // Resources.getColor turns the colour resource id into an ARGB int; highlighted
                // statuses use Theme_Color, the rest use Color_7c.
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Theme_Color));
                break;
            case "1":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("已退单");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "2":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("正在支付");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "3":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("商品不需要付款");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "12":
                holder.mOrderStatus.setText("待使用");
                holder.mUse.setVisibility(View.VISIBLE);
                holder.mUse.setText("查看券码");
                holder.mUse.setTag(myOrderDetail);
                holder.mUse.setOnClickListener(this);
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus2_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Theme_Color));
                break;
            case "13":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("已使用");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "14":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("已过期");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "11":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("待出号");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "21":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("待发货");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "22":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("已配送");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "23":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("已收货");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "31":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("待开奖");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "32":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("已中奖");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "33":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("未中奖");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "41":
                holder.mOrderStatus.setText("未支付");
                holder.mUse.setVisibility(View.VISIBLE);
                holder.mUse.setText("我已汇款");
                holder.mUse.setTag(myOrderDetail);
                holder.mUse.setOnClickListener(this);
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus2_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Theme_Color));
                break;
            case "42":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("待确认汇款");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            case "43":
                holder.mUse.setVisibility(View.GONE);
                holder.mOrderStatus.setText("待到营业厅付款");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            // Unknown codes get an empty label in the grey style, and the button's tag is cleared.
            default:
                holder.mUse.setVisibility(View.GONE);
                holder.mUse.setTag(null);
                holder.mOrderStatus.setText("");
                holder.mOrderStatus.setBackgroundResource(R.drawable.aitao_orderstatus_bg);
                holder.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.Color_7c));
                break;
            }
        // The image path is relative and is prefixed with the base URL from Constants. Universal
        // Image Loader fills the logo asynchronously using the shared display options from
        // CommonUtils.
        ImageLoader.getInstance().displayImage(Constants.url + myOrderDetail.getImage(), holder.mCommodityLogo, CommonUtils.getOptions());
        return view;
    }

    /**
     * Handles taps on the action button only. The order comes from the tag set in getView, and the
     * branch taken follows that order's status code at the moment of the tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use:
                MyOrderDetail myOrderDetail = (MyOrderDetail) v.getTag();
                switch (myOrderDetail.getOrder_status()) {
                    case "0":
                        if (myOrderDetail.getOrder_status().equals("0")) {
                            // pay_type_data is parsed to a generic JSON object, serialised back to
                            // text and then bound to Paytypedata, whose five boolean flags say
                            // which payment methods the order allows.
                            Paytypedata p = JSON.parseObject(JSON.parseObject(myOrderDetail.getPay_type_data()).toJSONString(), Paytypedata.class);
                            // If at least one method (remittance, lobby, card, on delivery or CNY)
                            // is allowed, the payment screen opens with the order details and all
                            // five flags as extras. With none allowed, the confirmation dialog
                            // appears instead.
                            if (p.is_pay_on_remit || p.is_pay_on_lobby||p.is_pay_on_card||p.is_pay_on_delivery||p.is_pay_on_CNY) {
                                // The item type is handed over through the static Constants field
                                // rather than as an extra, so each payment launch from here
                                // overwrites it.
                                Constants.item_type = myOrderDetail.getItem_type();
                                Intent intent = new Intent(mContext, AiTaoPayActivity.class);
                                intent.putExtra("item_title", myOrderDetail.getItem_title());
                                intent.putExtra("order_id", myOrderDetail.getOrder_id());
                                intent.putExtra("item_id", myOrderDetail.getItem_id());
                                intent.putExtra("total_price", myOrderDetail.getTotal_price());
                                // getCombo() must be non-null here, since its title and
                                // description are read directly.
                                intent.putExtra("combo_title", myOrderDetail.getCombo().title);
                                intent.putExtra("combo_des", myOrderDetail.getCombo().description);
                                intent.putExtra("count", myOrderDetail.getCount());
                                Log.i("parseObject", myOrderDetail.getPay_type_data()+p.is_pay_on_delivery);
                                intent.putExtra("is_pay_on_card",p.is_pay_on_card);
                                intent.putExtra("is_pay_on_remit", p.is_pay_on_remit);
                                intent.putExtra("is_pay_on_lobby", p.is_pay_on_lobby);
                                intent.putExtra("is_pay_on_delivery", p.is_pay_on_delivery);
                                intent.putExtra("is_pay_on_CNY", p.is_pay_on_CNY);
                                mContext.startActivity(intent);
                            }else{
                                showMYdialog();
                            }

                        } else if (myOrderDetail.getOrder_status().equals("41")) {
                            Intent intent = new Intent(mContext, UploadRemitCertificateActivity.class);
                            intent.putExtra("order_id", myOrderDetail.getOrder_id());
                            mContext.startActivity(intent);
                        } else if (myOrderDetail.getCheckout_type().equals("1")) {
                            Intent intent = new Intent(mContext, MyPicDitalActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("photo", myOrderDetail.getOrder_id());
                            intent.putExtra("title", "汇款凭证");
                            intent.putExtra("note", "");
                            mContext.startActivity(intent);
                        }

                        break;
                    // Unpaid remittance orders open the certificate-upload screen and pass only
                    // the order id.
                    case "41":
                        if (myOrderDetail.getOrder_status().equals("41")) {
                            //我已汇款
                            Intent intent = new Intent(mContext, UploadRemitCertificateActivity.class);
                            intent.putExtra("order_id", myOrderDetail.getOrder_id());
                            mContext.startActivity(intent);
                        }
                        break;
                    // Voucher orders open the ticket-detail screen. The shops list goes in a
                    // Bundle as a Serializable alongside the plain extras, and the finish time is
                    // sent under the key lottery_time.
                    case "12":
                        Intent i = new Intent(mContext, TicketDetailActivity.class);
                        i.putExtra("order_end_time", myOrderDetail.getOrder_end_time());
                        i.putExtra("order_code", myOrderDetail.getOrder_code());
                        i.putExtra("order_status", myOrderDetail.getOrder_status());
                        i.putExtra("item_title", myOrderDetail.getItem_title());
                        i.putExtra("use_time", myOrderDetail.getUse_time());
                        i.putExtra("combo", myOrderDetail.getCombo().description);
                        i.putExtra("item_type", myOrderDetail.getItem_type());
                        i.putExtra("lottery_time", myOrderDetail.getFinish_time());
                        i.putExtra("order_award_number", myOrderDetail.getOrder_award_number());
                        i.putExtra("seat_number", myOrderDetail.getSeat_number());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shops", myOrderDetail.getShops());
                        i.putExtras(bundle);
                        mContext.startActivity(i);

                        break;

                }
                break;

        }

    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    class Holder {
        public TextView mTitle;
        public TextView mCount;
        public TextView mMoney;
        public TextView mUse;
        public TextView mOrderStatus;
        public ImageView mCommodityLogo;
    }

    /**
     * Shows a two-button dialog titled "friendly reminder" saying the order was placed
     * successfully. It is used when an awaiting-payment order allows no payment method.
     */
    protected void showMYdialog() {
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("您已经订购成功");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming dismisses the dialog and then calls
                        // MyActivityManager.finishAllTopActivity().
                        MyActivityManager.finishAllTopActivity();
                    }
                });
        builder.setNegativeButton("不用了",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only dismisses the dialog and leaves the current screen as it
                        // is.
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }

}
