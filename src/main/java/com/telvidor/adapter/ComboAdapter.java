/*
 * Lists ComboBean entries as rows showing name, time and price, each with a detail button that
 * opens ExecuteComboActivity. When the constructor's type is 2, every row gets a different button
 * label and image.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.bean.ComboBean;
import com.telvidor.opencard.R;
import com.telvidor.youyitongxin.ExecuteComboActivity;

import java.util.List;

public class ComboAdapter extends BaseAdapter {
	private List<ComboBean> mList;
	private Context mContext;
	/**
	 * Fixed for the adapter's lifetime; the value 2 switches rows to the "前往办理" label and the
	 * baoyueda image.
	 */
	private int type;

	public ComboAdapter(List<ComboBean> list, Context context, int type) {
		mList = list;
		mContext = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		// mList is not null-checked, so a null list throws here.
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.item_combo, null);
			holder.tv_combo_type = (TextView) view
					.findViewById(R.id.tv_combo_type);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
			holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
			// Applied only when the row is inflated; recycled rows keep it, which holds because
			// type never changes.
			if (type == 2) {
				holder.tv_detail.setText("前往办理");
				holder.iv_image.setImageResource(R.drawable.baoyueda);
			}
			view.setTag(holder); // 将ViewHolder存储在View中（即将控件的引用存储在View中）

		} else {
			holder = (ViewHolder) view.getTag(); // 重新获取ViewHolder
		}
		holder.tv_combo_type.setText(mList.get(position).getName());
		holder.tv_time.setText(mList.get(position).getTime());
		holder.tv_price.setText(mList.get(position).getPrice());
		// A new listener replaces the old one on each bind; every row starts the same activity
		// with no extras, whatever its position.
		holder.tv_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ExecuteComboActivity.class);
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHolder {
		private TextView tv_combo_type;
		private TextView tv_time;
		private TextView tv_detail;
		private TextView tv_price;
		private ImageView iv_image;
	}
}
