/*
 * Shows recharge log entries as list rows with a result text, a formatted time and a signed
 * amount. getView reuses a recycled row through a ViewHolder kept as the view's tag, and converts
 * each RechargeLog's raw strings for display.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.bean.RechargeLog;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HuaweiRechargeRecordAdapter extends BaseAdapter{

	private List<RechargeLog> mList;
	private Context mContext;
	
	
	
	public HuaweiRechargeRecordAdapter(List<RechargeLog> mList,
			Context mContext) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets a fresh ViewHolder and is tagged with it. A recycled row's tag is read
		// back, so every row carries its holder.
		ViewHolder holder = null;
		View view = null;
		
		if(convertView == null){
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.huawei_recharge_record_item, null);
			holder.tv_isRollBack = (TextView)view.findViewById(R.id.tv_isRollBack);
			holder.tv_RechargeTime = (TextView)view.findViewById(R.id.tv_RechargeTime);
			holder.tv_RechargeChannel = (TextView)view.findViewById(R.id.tv_RechargeChannel);
			holder.tv_OriginalAmt = (TextView)view.findViewById(R.id.tv_OriginalAmt);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}
		
		
		// Only the exact flag "N" shows the success text. Any other value, including lowercase
		// "n", shows the failure text.
		holder.tv_isRollBack.setText(mList.get(position).getIsRollBack().equals("N")?"充值成功":"充值失败");
		// The string from Tool.getTime1 is read as seconds, converted to milliseconds and moved
		// back 7,200,000 ms, which is two hours. For example, "7200" gives 7,200,000 - 7,200,000 =
		// 0, the epoch. Text that is not a number throws NumberFormatException.
		Long time=Long.parseLong(Tool.getTime1(mList.get(position).getRechargeTime()))*1000-7200*1000;
		Date date = new Date(time);
		// The pattern uses the device's default time zone and locale, with two spaces between the
		// date and the time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
		holder.tv_RechargeTime.setText(format.format(date));
		// The amount is in millionths and shown with two decimals: "2500000" shows "+2.50". Text that
		// is not a number throws NumberFormatException.
		holder.tv_OriginalAmt.setText("+" + new DecimalFormat("0.00").format(Integer.parseInt(mList.get(position).getOriginalAmt())/1000000.0));
		
		return view;
	}
	
	class ViewHolder{
		private TextView tv_isRollBack;
		private TextView tv_RechargeChannel;
		private TextView tv_RechargeTime;
		private TextView tv_OriginalAmt;
		
	}
}
