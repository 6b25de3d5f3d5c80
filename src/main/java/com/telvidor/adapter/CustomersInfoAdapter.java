/*
 * Adapts the address list in orderAdress.data for a ListView, in one of two modes picked by the
 * state string given to the constructor. Each row shows name, phone and address, plus an edit
 * area, a delete area and a check image. Their clicks go to listener interfaces that the host sets
 * through setters, and each handler reads the row's item back from a view tag set during getView.
 * In "userinfos" mode the default address is also written to shared preferences as JSON. In
 * "submitorder" mode the row whose id matches the JSON stored under uid + "#order_by_address" is
 * marked.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telvidor.bean.MyOrderAddress;
import com.telvidor.bean.MyOrderAddressInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

public class CustomersInfoAdapter extends BaseAdapter {

	public MyOrderAddressInfo orderAdress;
	public Context ctx;
	private ModifyOrderInfoListener mModiFyOrderInfoListener;
	private DefaultAddressSelectedListener mDefultAddressSelectedListener;
	private DeleteInfoListener mListener;
	private OrderByThisAddressListener mOrderByThisAddressListener;
	/**
	 * uid is read once in the constructor from the "uid" preference, defaulting to null, and
	 * prefixes each preference key used here; with a null uid the keys begin "null#". state must
	 * be non-null, since getView calls state.equals.
	 */
	String uid, state, curClickPosition;
	public CustomersInfoAdapter(String state,Context ctx,MyOrderAddressInfo orderAdress) {
		this.orderAdress = orderAdress;
		this.ctx = ctx;
		this.state = state;
		this.uid = SharedPreferencesUtils.getStringData(ctx, "uid", null);
	}

	@Override
	public int getCount() {
		// orderAdress and its data list must be non-null. getItem returns null and getItemId 0 for
		// every position, so rows read orderAdress.data directly.
		return orderAdress.data.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the view tag, so the lookups below run once per
		// inflated row. A recycled row still shows the previous item's values until they are set
		// again below.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.orderinfo_item_layout,
					null);
			holder.orderinfo_name = (TextView) convertView
					.findViewById(R.id.orderinfo_name);
			holder.config_order_add = (TextView) convertView
					.findViewById(R.id.config_order_add);
			holder.orderinfo_pn = (TextView) convertView
					.findViewById(R.id.orderinfo_pn);
			holder.orderinfos_address = (TextView) convertView
					.findViewById(R.id.orderinfos_address);
			holder.edit_orderinfos = (LinearLayout) convertView
					.findViewById(R.id.edit_orderinfos);
			holder.delete_orderinfos = (LinearLayout) convertView
					.findViewById(R.id.delete_orderinfos);
			holder.cb_order_address_default = (ImageView) convertView
					.findViewById(R.id.cb_order_address_default);
			convertView.setTag(holder);
		}
		final MyOrderAddress addressItem = orderAdress.data.get(position);

		// The edit handler reads its item from this tag rather than capturing position, so a
		// recycled row reports the item it currently shows.
		holder.edit_orderinfos.setTag(addressItem);
		
		// With a state other than "userinfos" or "submitorder", neither branch runs, so the label
		// and check image keep what the layout or an earlier bind gave them.
		if(state.equals("userinfos")) {
			holder.config_order_add.setText("设为默认");
			// Only "1" and "0" change the image; any other value leaves the one from an earlier
			// bind.
			if (addressItem.is_default_address.equals("1")) {
				Gson g = new Gson();
				// The default address is saved each time its row is bound, so if several rows
				// carry "1", the last one bound wins.
				SharedPreferencesUtils.saveStringData(ctx,
						uid + "#default_order_address", g.toJson(addressItem));
				holder.cb_order_address_default
						.setImageResource(R.drawable.orderinfos_cb_selected);

			} else if (addressItem.is_default_address.equals("0")) {
				holder.cb_order_address_default
						.setImageResource(R.drawable.orderinfos_cb);
			}
			
			final ViewHolder holder1 = holder;
			holder.cb_order_address_default
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The item comes from the tag set further down in getView, which finishes
						// before any click can reach this handler.
						MyOrderAddress item = (MyOrderAddress) holder1.cb_order_address_default
								.getTag();
						// In this mode the check image calls OrderByThisAddressListener with no
						// null check, so setOrderByThisAddressListener must be called before rows
						// are clicked.
						mOrderByThisAddressListener
								.OrderByThisAddress(item);
						
				}
			});
		}
		if(state.equals("submitorder")){
			MyOrderAddress defaultOrderAdress = null;
			String selectedAdressItem = SharedPreferencesUtils.getStringData(ctx,
					uid + "#order_by_address", "");
			// The empty-string default means nothing is stored; then parsing is skipped and no row
			// is marked.
			if(!selectedAdressItem.equals(""))
			defaultOrderAdress = JSON.parseObject(selectedAdressItem,
					MyOrderAddress.class);
			// Rows are matched by id, because the stored address is a separate object parsed from
			// JSON.
			if (null != defaultOrderAdress
					&& defaultOrderAdress.id.equals(addressItem.id)) {
				holder.config_order_add.setText("预定地址");
				holder.cb_order_address_default.setBackgroundResource(R.drawable.orderinfos_cb_selected);
			} else {
				holder.config_order_add.setText("用此预定");
				holder.cb_order_address_default.setBackgroundResource(R.drawable.orderinfos_cb);
			}

			final ViewHolder holder1 = holder;
			holder.cb_order_address_default
            .setOnClickListener(new View.OnClickListener() {
                 @Override
                public void onClick(View v) {
                	MyOrderAddress item = (MyOrderAddress) holder1.cb_order_address_default
                					.getTag();
                	// This mode routes the check image to DefaultAddressSelectedListener, passing
                	// the image view along with the item.
                	mDefultAddressSelectedListener
                					.DefaultAddressSelected(item,holder1.cb_order_address_default);
					}
				});
			}
		
		holder.orderinfo_name.setText(addressItem.last_name
				+ " " + addressItem.frist_name);
		holder.orderinfo_pn.setText(addressItem.phone_number);
		holder.orderinfos_address.setText(addressItem.address);

		final ViewHolder holder2 = holder;
		holder.edit_orderinfos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyOrderAddress itemdata = (MyOrderAddress) holder2.edit_orderinfos
						.getTag();
				mModiFyOrderInfoListener.ModifyOrerInfo(itemdata);
			}
		});
		holder.cb_order_address_default.setTag(addressItem);
		// The delete area carries only the id, which is all DeleteOrderAddress receives.
		holder.delete_orderinfos.setTag(addressItem.id);
		final ViewHolder holder3 = holder;
		holder.delete_orderinfos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = (String) holder3.delete_orderinfos.getTag();
				mListener.DeleteOrderAddress(id);
			}
		});
		
		return convertView;
	}
	public ModifyOrderInfoListener getmModiFyOrderInfoListener() {
		return mModiFyOrderInfoListener;
	}

	public void setModiFyOrderInfoListener(
			ModifyOrderInfoListener mModiFyOrderInfoListener) {
		this.mModiFyOrderInfoListener = mModiFyOrderInfoListener;
	}

	public void setDefultAddressSelectedListener(
			DefaultAddressSelectedListener defultAddressSelectedListener) {
		mDefultAddressSelectedListener = defultAddressSelectedListener;
	}

	public void setDeleteInfoListener(DeleteInfoListener listener) {
		this.mListener = listener;
	}
	public void setOrderByThisAddressListener(
			OrderByThisAddressListener listener) {
		this.mOrderByThisAddressListener = listener;
	}
	class ViewHolder {
		TextView orderinfo_name, config_order_add, orderinfo_pn,
				orderinfos_address;
		LinearLayout edit_orderinfos, delete_orderinfos;
		ImageView cb_order_address_default;
	}

	public interface ModifyOrderInfoListener {
		void ModifyOrerInfo(MyOrderAddress addressItem);
	}

	public interface DeleteInfoListener {
		void DeleteOrderAddress(String id);
	}
	
	public interface DefaultAddressSelectedListener {
		void DefaultAddressSelected(MyOrderAddress addressItem,ImageView imagebtn);
	}
	public interface OrderByThisAddressListener {
		void OrderByThisAddress(MyOrderAddress addressItem);
	}
}
