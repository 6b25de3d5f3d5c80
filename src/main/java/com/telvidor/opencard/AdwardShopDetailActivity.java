/*
 * Fetches the shops tied to one banner and lists them, with each row able to open a map location
 * or a calling screen. onCreate reads banner_id from the launching intent, then getAdShopDetail
 * sends it through the shared API and, on a "true" result, wraps the returned list in
 * AdwardShopAdapter. The adapter reuses row views through Holder and attaches lister objects whose
 * onClick picks an action from the clicked view's id. When the maps app is absent, showDialog
 * offers a store page through mListener. mContext is set early in onCreate because the listeners
 * and dialog start activities through it.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BannerShop;
import com.telvidor.bean.BannerShopInfos;
import com.telvidor.customview.CustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.ProgressHUD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家列表界面
 *
 */
public class AdwardShopDetailActivity extends BaseActivity {
	private ProgressHUD progressHUD;
	private AdwardShopAdapter adapter;
	private ListView lv_shop_detail;
	/**
	 * Sent as the "banner_id" request parameter; 0 when the launching intent lacks that extra.
	 */
	private int banner_id;
	/**
	 * The activity itself, kept so the inner listener and dialog code can start activities and
	 * build dialogs.
	 */
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adwards_shop_detail);
		CommonUtils.setStatuColor(this);
		 Log.i("show<<<<", "AdwardShopDetailActivity");
		  mContext = AdwardShopDetailActivity.this;
		initTitlBar("商家详情", true, false);
		lv_shop_detail= (ListView) findViewById(R.id.lv_shop_detail);
		// Must run before getAdShopDetail, because the request reads banner_id.
		Intent();
		getAdShopDetail();
	}

	private void getAdShopDetail() {
		// When CommonUtils reports a fast double click, no request is sent and no loading
		// indicator is shown, so the list stays as it was.
		if(!CommonUtils.isFastDoubleClick()){
			Map<String, String > params = new HashMap<String, String>();	
			// Concatenating with an empty string turns the int into text, e.g. 12 becomes "12".
			params.put("banner_id", banner_id+"");	
			ProgressBarMannager.getInstance().showLoading(this);
			getEvveNiaApi().getBannerShopsInfos(params, new Response.Listener<BannerShopInfos>() {
			@Override
			public void onResponse(BannerShopInfos resp) {
				// The loading indicator is dismissed on both the success and the error path, so it
				// never stays on screen after a reply.
				ProgressBarMannager.getInstance().dismissLoading();

				// Any result other than "true" shows no message and leaves the list unchanged.
				if (resp.result.equals("true")) {
		     		adapter  = new AdwardShopAdapter(resp.data);
					lv_shop_detail.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(AdwardShopDetailActivity.this,"请求失败,请稍后重试",Toast.LENGTH_SHORT);
			}
		});	
		}	
	}

	private void Intent() {
		banner_id = getIntent().getIntExtra("banner_id", 0);
	}
	
	/**
	 * Caches the child views of one row so that a recycled row skips the findViewById lookups.
	 */
	class Holder{
		TextView title;
		TextView address;
		TextView	 phone1;
		TextView	 phone2;
		public ImageView shop_phoneimage1;
		public ImageView shop_phoneimage2;
		public RelativeLayout shop_email;
		public TextView tv_shop_email;
		public RelativeLayout business_hours;
		public TextView tv_business_hours;
		LinearLayout addresslayout;
		LinearLayout phonelayout1;
		LinearLayout phonelayout2;
	}
	 /**
	  * Rows are addressed only by position into data, which is why getItem and getItemId return
	  * fixed values.
	  */
	 class AdwardShopAdapter extends BaseAdapter{
			private List<BannerShop> data ;
		 
			AdwardShopAdapter(List<BannerShop> data){
				this.data = data;
			}
			@Override
			public int getCount() {
				return data.size();
			}
			@Override
			public Object getItem(int arg0) {
				return null;
			}
			@Override
			public long getItemId(int arg0) {
				return 0;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				Holder holder = null;
				// A recycled row gets its Holder back from the view tag; a new row is inflated
				// once, filled and tagged.
				if(convertView!=null){
					holder = (Holder) convertView.getTag();
				}else{
					convertView = View.inflate(AdwardShopDetailActivity.this, R.layout.item_shop, null);
					holder = new Holder();
					holder.title = (TextView) convertView.findViewById(R.id.shop_item_name);
					holder.address = (TextView) convertView.findViewById(R.id.shop_addressTv);
					holder.phone1 = (TextView)convertView.findViewById(R.id.shop_phoneTv1);
					holder.phone2 = (TextView)convertView.findViewById(R.id.shop_phoneTv2);
					holder.shop_phoneimage1 = (ImageView) convertView.findViewById(R.id.shop_phoneimage1);
					holder.shop_phoneimage2 = (ImageView) convertView.findViewById(R.id.shop_phoneimage2);
					holder.addresslayout = (LinearLayout) convertView.findViewById(R.id.shop_address);
					holder.phonelayout1 = (LinearLayout) convertView.findViewById(R.id.shop_phone1);
					holder.phonelayout2 = (LinearLayout) convertView.findViewById(R.id.shop_phone2);
					holder.shop_email = (RelativeLayout) convertView.findViewById(R.id.shop_email);
					holder.tv_shop_email = (TextView) convertView.findViewById(R.id.tv_shop_email);
					holder.business_hours = (RelativeLayout) convertView.findViewById(R.id.business_hours);
					holder.tv_business_hours = (TextView) convertView.findViewById(R.id.tv_business_hours);
					convertView.setTag(holder);
				}
				BannerShop BannerShop= data.get(position);
				List<String> contract = BannerShop.contract;
				// The second number appears only with at least two contacts, e.g. ["111","222"]
				// shows both rows while ["111"] hides this one; the number is also stored as the
				// tag that the click handler reads.
				if(contract!=null&&contract.size()>1){
					holder.phonelayout2.setVisibility(View.VISIBLE);
					holder.phone2.setText(contract.get(1));
					holder.phonelayout2.setTag(contract.get(1));
					holder.phonelayout2.setOnClickListener(new lister(BannerShop.Latitude,BannerShop.Longitude));
					// The icon depends only on whether the number starts with "9"; every other
					// number gets store_phone.
					if(contract.get(1).startsWith("9")){
						holder.shop_phoneimage2.setImageResource(R.drawable.em_add_4);
					}else{
						holder.shop_phoneimage2.setImageResource(R.drawable.store_phone);
					}
				}else{
					// Hiding is required because a recycled row may still show the previous shop's
					// second number.
					holder.phonelayout2.setVisibility(View.GONE);
				}
				// Only null hides the section; an empty string still shows an empty email row.
				if(BannerShop.email!=null){
					holder.shop_email.setVisibility(View.VISIBLE);
					holder.tv_shop_email.setText(BannerShop.email);
				}else{
					holder.shop_email.setVisibility(View.GONE);
				}
				if(BannerShop.business_hours!=null){
					holder.business_hours.setVisibility(View.VISIBLE);
					holder.tv_business_hours.setText(BannerShop.business_hours);
				}else{
					holder.business_hours.setVisibility(View.GONE);
				}
				holder.title.setText(BannerShop.title);
				holder.address.setText(BannerShop.address);
				//点击经纬度找点
				holder.addresslayout.setOnClickListener(new lister(BannerShop.Latitude,BannerShop.Longitude));
				if(contract!=null&&contract.size()>0){
					holder.phonelayout1.setVisibility(View.VISIBLE);
					holder.phone1.setText(contract.get(0));
					if(contract.get(0).startsWith("9")){
						holder.shop_phoneimage1.setImageResource(R.drawable.em_add_4);
					}else{
						holder.shop_phoneimage1.setImageResource(R.drawable.store_phone);
					}
					holder.phonelayout1.setOnClickListener(new lister(BannerShop.Latitude,BannerShop.Longitude));
					holder.phonelayout1.setTag(contract.get(0));
				}else{
					holder.phonelayout1.setVisibility(View.GONE);
				}
				return convertView;
			}
	 }
	 
	 /**
	  * Holds one shop's coordinates as strings; clicks on shop_address open the map at "latitude,
	  * longitude", and clicks on either phone layout start CallPhoneActicity with the tagged
	  * number.
	  */
	 class lister implements View.OnClickListener{
			String latitude1;
			String longitude1;
			public lister(String latitude,String longitude){
				this.latitude1=latitude;
				this.longitude1=longitude;
			}
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.shop_address:
					if(CommonUtils.isGoogleMapsInstalled(mContext)){
						// The intent is pinned to the maps app's class name, so it can only open
						// there, which is why the install check comes first.
						Intent googleMap = new Intent(
								android.content.Intent.ACTION_VIEW,
								Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + latitude1+", "+longitude1));
						googleMap.addFlags(0);
						googleMap.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
						mContext.startActivity(googleMap);
					}else{
						showDialog();
					}
					break;
				case R.id.shop_phone1:
					Intent call = new Intent(mContext, CallPhoneActicity.class);
					// The number comes from the tag set in getView, not from the visible text.
					String phone = (String) v.getTag();
					call.putExtra("phone", phone);
					call.putExtra("phoneshow", phone);
					mContext.startActivity(call);
				break;
				case R.id.shop_phone2:
					Intent call2 = new Intent(mContext, CallPhoneActicity.class);
					String phone2 = (String) v.getTag();
					call2.putExtra("phone", phone2);
					call2.putExtra("phoneshow", phone2);
					mContext.startActivity(call2);
				break;
				default:
					break;
				}
			}
	}
	 /**
		 * 显示是否安装谷歌地图的对话框
		 */
		public void showDialog() {
			// Builds a dialog whose confirm button runs mListener and whose cancel button only
			// dismisses it.
			CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			builder.setTitle(R.string.prompt);
			builder.setMessage("是否安装谷歌地图 ?"); 
			builder.setNegativeButton(R.string.confirm, mListener);

				builder.setPositiveButton(R.string.exit_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.dismiss();
						}
					});
			CustomDialog dialog = builder.create();
			// Not cancelable, so back or an outside tap cannot close it; one of the two buttons
			// must be pressed.
			dialog.setCancelable(false);
			dialog.show();	
		}
			
		/**
		 * dialog的点击事件
		 */
		private android.content.DialogInterface.OnClickListener mListener = new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dia, int which) {
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.google.android.apps.maps"));
							mContext.startActivity(intent);
						}
					};
}
