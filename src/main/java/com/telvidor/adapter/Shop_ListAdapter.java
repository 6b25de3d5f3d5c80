/*
 * Lists shops with their name, address, opening time and one or two phone numbers. The lists field
 * holds the shop details, and the list field holds each shop's phone numbers at the same index, so
 * both must be equally long and every phone list must be non-empty. Tapping an address opens the
 * shop's coordinates in Google Maps when it is installed; otherwise showDialog offers the store
 * page. Tapping a phone row starts CallPhoneActicity with the number stored in that row's tag. Row
 * views are reused through the Holder kept as the view's tag.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.bean.ShopContactItem;
import com.telvidor.customview.CustomDialog;
import com.telvidor.opencard.CallPhoneActicity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class Shop_ListAdapter extends BaseAdapter{
	
	Context mContext;
	/**
	 * Shop details, one per row; the row count comes from this list.
	 */
	ArrayList<ShopContactItem> lists;
	/**
	 * Phone numbers per row: index 0 fills the first phone row, and index 1, if present, fills the
	 * second.
	 */
	ArrayList<List<String>> list;
	/**
	 * Overwritten with the row being bound on every getView call, so they hold the last bound
	 * row's values rather than those of the row that gets tapped.
	 */
	String latitude;
	String longitude;
	
	public Shop_ListAdapter(Context context,ArrayList<ShopContactItem> lists,ArrayList<List<String>> list) {
		this.mContext = context;
		this.lists = lists;
		this.list = list;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Views are inflated only when there is nothing to reuse; a reused view brings its Holder
		// back through the tag.
		if(convertView==null){
			convertView =View.inflate(mContext, R.layout.item_shop, null);
			holder =new Holder();
			holder.title=(TextView) convertView.findViewById(R.id.shop_item_name);
			holder.address=(TextView) convertView.findViewById(R.id.shop_addressTv);
			holder.phone1=(TextView) convertView.findViewById(R.id.shop_phoneTv1);
			holder.phone2=(TextView) convertView.findViewById(R.id.shop_phoneTv2);
			holder.mOpenTime=(TextView) convertView.findViewById(R.id.tv_open_time);
			holder.addresslayout=(LinearLayout) convertView.findViewById(R.id.shop_address);
			holder.phonelayout1=(LinearLayout) convertView.findViewById(R.id.shop_phone1);
			holder.phonelayout2=(LinearLayout) convertView.findViewById(R.id.shop_phone2);
			holder.mOpenTimeLayout=(LinearLayout)convertView.findViewById(R.id.shop_open_time);
			convertView.setTag(holder);
		}else{
			
			holder= (Holder) convertView.getTag();
			
		}
		latitude=lists.get(position).getLatitude();
		longitude=lists.get(position).getLongitude();
		//如果有两个电话 就显示第二个电话的布局
		if(list.get(position).size()>1){
			// The number is also stored as the layout's tag, because the click listener reads it
			// from there.
			holder.phonelayout2.setVisibility(View.VISIBLE);
			holder.phone2.setText(list.get(position).get(1));
			holder.phonelayout2.setTag(list.get(position).get(1));
			holder.phonelayout2.setOnClickListener(new lister(latitude , longitude));
		}else{
			// It must be hidden explicitly because a reused view may have shown a second phone for
			// an earlier shop.
			holder.phonelayout2.setVisibility(View.GONE);
		}
		//开店时间
		if (TextUtils.isEmpty(lists.get(position).getmOpenTime())){
			holder.mOpenTimeLayout.setVisibility(View.GONE);
		}else{
			holder.mOpenTimeLayout.setVisibility(View.VISIBLE);
			holder.mOpenTime.setText(lists.get(position).getmOpenTime());
		}
		holder.title.setText(lists.get(position).getName());
		holder.address.setText(lists.get(position).getAddress());
		// Reading index 0 throws IndexOutOfBoundsException if a shop's phone list is empty.
		holder.phone1.setText(list.get(position).get(0));
		holder.phonelayout1.setTag(list.get(position).get(0));
		// A new listener is created on every bind and captures this row's final position, so a tap
		// reads the coordinates of the row that was tapped.
		holder.addresslayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(CommonUtils.isGoogleMapsInstalled(mContext)){
				// The query is "latitude, longitude". For example, 40.4 and -3.7 give q=40.4,
				// -3.7.
				String laddresstext1= "http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + lists.get(position).getLatitude() + ", " + lists.get(position).getLongitude();
				 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(laddresstext1));
				// Adding flag value 0 leaves the intent's flags unchanged.
				intent.addFlags(0);
				 // Naming the Maps activity directly is why the installation check comes first;
				 // otherwise startActivity would have nothing to launch.
				 intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
				 mContext.startActivity(intent);
				}else{
					showDialog();
				}
				
			}
		});
		holder.phonelayout1.setOnClickListener(new lister(latitude , longitude));
		return convertView;
	}
	
	//如果没有安装谷歌地图 就弹出下载
	public void showDialog(){
		// The negative button, labelled with the confirm string, runs mListener to open the store
		// page. The positive button only dismisses the dialog. Cancelable is off, so Back does not
		// close it.
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle(R.string.prompt);
		builder.setMessage("是否安装谷歌地图 ?");
		builder.setNegativeButton(R.string.confirm, mListener);
		builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		CustomDialog dialog=builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}
	private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			//跳转到谷歌商店 下载谷歌地图
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.google.android.apps.maps"));
			mContext.startActivity(intent);
		}
	};
	
	
	class Holder{
		LinearLayout addresslayout;
		LinearLayout phonelayout1;
		LinearLayout phonelayout2;
		LinearLayout mOpenTimeLayout;
		TextView title;
		TextView address;
		TextView phone1;
		TextView phone2;
		TextView mOpenTime;
	}
	
	/**
	 * Acts according to the id of the clicked view. Both phone branches rely on the number that
	 * getView stored as the view's tag.
	 */
	class lister implements View.OnClickListener{
		 String latitude ;
		 String longitude ;

		public lister(String latitude,String longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shop_phone1:
				String phone1 = (String) v.getTag();
				Intent intent1 = new Intent(mContext, CallPhoneActicity.class);
				intent1.putExtra("phone", phone1);
				// The same number goes into both extras.
				intent1.putExtra("phoneshow", phone1);
				mContext.startActivity(intent1);
				break;
			case R.id.shop_phone2:
				String phone2 = (String) v.getTag();
				Intent intent2 = new Intent(mContext, CallPhoneActicity.class);
				intent2.putExtra("phone", phone2);
				intent2.putExtra("phoneshow", phone2);
				mContext.startActivity(intent2);
				break;

			case R.id.shop_address:
				if(CommonUtils.isGoogleMapsInstalled(mContext)){
					String laddresstext= "http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + Shop_ListAdapter.this.latitude + ", " + Shop_ListAdapter.this.longitude;
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(laddresstext));
					intent.addFlags(0);
					intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
					 mContext.startActivity(intent);
					}else{
						showDialog();
					}
				break;
			}
		}
	}

}
