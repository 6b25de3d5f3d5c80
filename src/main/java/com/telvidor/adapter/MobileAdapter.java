/*
 * Shows five fixed plan rows, each with a price, a unit label and a picture taken from arrays
 * indexed by position. Rows are recycled through a Holder kept in the view tag.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.opencard.R;

public class MobileAdapter extends BaseAdapter {
	
	String[] moneys={"200","36.9","9.9","19.9"};
	/**
	 * Five entries, one more than moneys. Its length sets getCount, so the last row has a label
	 * but no price.
	 */
	String[] moneyfuhao={"￥","€/M","€/M","€/M","免月租"};
	int[] images={R.drawable.mobile1,R.drawable.mobile2,R.drawable.mobile3,R.drawable.mobile4,R.drawable.mobile5};
	Context mcontext;

	public MobileAdapter(Context context) {
		this.mcontext=context;
	}
	@Override
	public int getCount() {
		return moneyfuhao.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's unit label string.
		return moneyfuhao[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if (convertView!=null) {
			holder=(Holder)convertView.getTag();
		}else {
			holder=new Holder();
			convertView=View.inflate(mcontext, R.layout.item_evvenia, null);
			holder.moneys=(TextView) convertView.findViewById(R.id.mobile_moneys);
			holder.moneybiao=(TextView) convertView.findViewById(R.id.mobile_moneybiao);
			holder.image=(ImageView) convertView.findViewById(R.id.mobile_image);
			convertView.setTag(holder);
		}
		// Position 4 is the row without a price, and hiding the field there also means moneys[4],
		// which does not exist, is never read.
		if (position==4) {
			holder.moneys.setVisibility(View.GONE);
		}else {
			// a recycled row may have been hidden for the last item
			holder.moneys.setVisibility(View.VISIBLE);
			holder.moneys.setText(moneys[position]);			
		}
		holder.moneybiao.setText(moneyfuhao[position]);
		holder.image.setImageResource(images[position]);
		return convertView;
	}
	
	class Holder{
		TextView moneys;
		TextView moneybiao;
		ImageView image;
	}

}
