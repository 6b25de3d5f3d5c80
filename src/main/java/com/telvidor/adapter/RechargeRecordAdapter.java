/*
 * Shows the recharge records held in the static list Constants.rechargeRecordDitla rather than a
 * list of its own. Each row shows the phone number, charge type, time, platform, order id, the
 * paid amount with a currency sign, and a payment label. Because the data is global, code that
 * changes that list must call notifyDataSetChanged on this adapter for the rows to update. Every
 * getView call inflates a fresh row, so a recycled convertView is never reused.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.bean.RechargeRecordDitla;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;

public class RechargeRecordAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	public RechargeRecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Count and items are read live from the static list, which must not be null.
		return Constants.rechargeRecordDitla.size();
	}

	@Override
	public RechargeRecordDitla getItem(int position) {
		return Constants.rechargeRecordDitla.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// The incoming convertView is replaced by a freshly inflated row on every call, so every
		// view lookup below runs again for each row.
		convertView = inflater.inflate(R.layout.record_item, null);
		holder.tv_num = (TextView) convertView
				.findViewById(R.id.record_item_tvnum);
		holder.record_operator_id = (TextView) convertView
				.findViewById(R.id.record_operator_id);
		holder.tv_je = (TextView) convertView.findViewById(R.id.record_item_tvje);
		holder.tv_paytype = (TextView) convertView
				.findViewById(R.id.record_item_tvhuobi);
		holder.tv_sfje = (TextView) convertView.findViewById(R.id.record_item_tvsfje);
		holder.tv_time = (TextView) convertView
				.findViewById(R.id.record_item_tvtime);
		holder.record_item_order = (TextView) convertView
				.findViewById(R.id.record_item_order); 
		convertView.setTag(holder);
		holder.tv_num.setText(Constants.rechargeRecordDitla.get(position).phone_number);
		holder.tv_je.setText(Constants.rechargeRecordDitla.get(position).charge_type);
		holder.tv_time.setText(Constants.rechargeRecordDitla.get(position).time);
        holder.record_operator_id.setText(Constants.rechargeRecordDitla.get(position).platform);
         holder.record_item_order.setText(Constants.rechargeRecordDitla.get(position).order_id);
        // pay_type chooses the sign and label: "1" and "2" append ￥ and set their two payment
        // labels, "3" appends € and sets the euro label, e.g. money "20" with type "3" shows
        // "20€". Any other value leaves the amount and payment fields as the layout inflated them.
        // pay_type must not be null.
        String type=Constants.rechargeRecordDitla.get(position).pay_type;
       String je= Constants.rechargeRecordDitla.get(position).money;
        if(type.equals("1")){
        	holder.tv_sfje.setText(je+"￥");
            holder.tv_paytype.setText("支付宝");
        }
        if(type.equals("2")){
        	holder.tv_sfje.setText(je+"￥");
            holder.tv_paytype.setText("微信支付");
        }
        if(type.equals("3")){
        	holder.tv_sfje.setText(je+"€");
            holder.tv_paytype.setText("欧元");
        }  
        return convertView;
	}

	class ViewHolder {
		TextView tv_num;
		TextView tv_je;
		TextView tv_paytype;
		TextView tv_sfje;
		TextView tv_time;
        TextView record_operator_id;
        TextView record_item_order;
	}
}
