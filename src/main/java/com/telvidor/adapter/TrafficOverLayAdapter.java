/*
 * Fills a list with rows that pair an entry from the first list, a unit label and the entry at the
 * same index in the second list. The row count comes from the first list alone, so the second must
 * hold at least as many items. Row views are recycled through a holder stored in the view's tag.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.List;

public class TrafficOverLayAdapter extends BaseAdapter{
	private List<String> mList1;
	private List<String> mList2;
	private Context mContext;
	public TrafficOverLayAdapter(List<String> list1,List<String> list2,Context context){
		mList1=list1;
		mList2=list2;
		mContext=context;
	}
	
	class ViewHolder{
		TextView tv_1;
		TextView tv_unit;
		TextView tv_2;
	}
	
	@Override
	public int getCount() {
		return mList1.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mList1.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A fresh row is inflated only when there is nothing to recycle; otherwise the holder
		// cached in the tag saves repeated findViewById calls.
		if (convertView==null) {
			view=View.inflate(mContext, R.layout.item_buy_flow, null);
			holder=new ViewHolder();
			holder.tv_1=(TextView) view.findViewById(R.id.tv_1);
			holder.tv_2=(TextView) view.findViewById(R.id.tv_2);
			holder.tv_unit=(TextView) view.findViewById(R.id.tv_unit);
			view.setTag(holder);
		}else {
			view = convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.tv_1.setText(mList1.get(position));
		// Only the fifth row (index 4) uses "M"; every other row shows "GB".
		if (position==4) {
			holder.tv_unit.setText("M / ");
		}else {
			holder.tv_unit.setText("GB / ");
		}
		holder.tv_2.setText(mList2.get(position));
		return view;
	}

}
