/*
 * Shows the detail page of a store reached from a banner or an advert. It reads the store id and
 * source from the launching intent, fetches the detail JSON over HTTP, fills the text views and
 * loads the image URLs into a pager with indicator dots. While the activity is started, a
 * scheduled executor ticks every 3 seconds and posts to a main-thread handler that advances the
 * pager. The address row opens a maps activity at the received coordinates, and the two phone rows
 * open DialogCallPhoneActivity with the matching number.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telvidor.adapter.StoreViewpagerAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreDetailActivity extends BaseActivity implements OnClickListener{
	String storeid,from;
	int viewmagin;
	String url;
	String urlroot;
	String storename,abstracts,recommend,datetime,officehours,address,telephone,phone,email;
	TextView bartext,abstracttv,recommendtv,datetimetv,officehourstv,addresstv,telephonttv,phonetv,emailtv;
	ImageView back,complete;
	RelativeLayout addresslayout,telephonelayout,phonelayout;
	LinearLayout emaillayout,pagerlayout;
	ViewPager viewpager;
	ViewGroup group;
	/**
	 * Latitude and Longitude stay 0 until jsonhandle reads them, so tapping the address before the
	 * data arrives opens the map at 0, 0.
	 */
	Double Latitude = (double) 0;
	Double Longitude = (double) 0;
	private ImageView[] imageViews;
	/**
	 * Created anew in each onStart and shut down in onStop, so auto-advance runs only while the
	 * activity is started.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	// 当前轮播页
		private int currentItem = 0;
		/**
		 * Image URLs from the response; its size sets both the page count used by the handler and
		 * the number of indicator dots.
		 */
		List<String> listpager = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storedetail);
		
		intent();
		init();
	}
	
	
	/**
	 * Both extras are required: a missing extras bundle fails here, and a null from fails in
	 * getstore at from.equals.
	 */
	private void intent(){
		Bundle data = getIntent().getExtras();
		storeid = data.getString("storeid");
		from = data.getString("from");
		Tool.Log("传递过来的商店id是:" + storeid +"/"+from);
		
	}
	
	private void init(){
		urlroot=Constants.url;
		// Left and right margin of each indicator dot.
		viewmagin = (int) getResources().getDimension(R.dimen.home_viewpage_viewmagin);
		bartext = (TextView) findViewById(R.id.bar_text);
		abstracttv = (TextView) findViewById(R.id.store_topabstract);
		recommendtv = (TextView) findViewById(R.id.store_recommend);
		datetimetv = (TextView) findViewById(R.id.store_timeanddate);
		officehourstv = (TextView) findViewById(R.id.store_officehours);
		addresstv = (TextView) findViewById(R.id.store_addressTv);
		telephonttv = (TextView) findViewById(R.id.store_telephoneTv);
		phonetv = (TextView) findViewById(R.id.store_phoneTv);
		emailtv = (TextView) findViewById(R.id.store_emailTv);
		
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		addresslayout = (RelativeLayout) findViewById(R.id.store_address);
		telephonelayout = (RelativeLayout) findViewById(R.id.store_telephone);
		phonelayout = (RelativeLayout) findViewById(R.id.store_phone);
		emaillayout = (LinearLayout) findViewById(R.id.store_email);
		
		pagerlayout = (LinearLayout) findViewById(R.id.store_pagerlayout);
		group = (ViewGroup) findViewById(R.id.store_viewGroup);
		
		back.setOnClickListener(this);
		telephonelayout.setOnClickListener(this);
		phonelayout.setOnClickListener(this);
		addresslayout.setOnClickListener(this);

		complete.setVisibility(View.INVISIBLE);
		
		//用于显示广告图片
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The pager is built in code at full screen width and a quarter of the screen height, so a
		// 1080 x 1920 display gives 1080 x 480 pixels.
		viewpager = new ViewPager(this);
		// 设置viewpager尺寸
		viewpager.setLayoutParams(new LayoutParams(dm.widthPixels,
				dm.heightPixels * 1 / 4));
		pagerlayout.addView(viewpager);
		
		getstore();

	}

	/**
	 * The first tick comes 3 seconds after start, then one every 3 seconds.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// 每3秒自动切换一张图片
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
	}

    @Override
    public void onStop() {
        super.onStop();
        // Stops further ticks; a message already posted may still advance the pager once.
        scheduledExecutorService.shutdown();
    }

		
		//初始化指示点图片
		private void initCirclePoint() {
			// With zero or one image the dot row is hidden, yet one dot per image is still
			// created, so imageViews.length always equals listpager.size() for onPageSelected.
			if(listpager.size() <= 1){
				group.setVisibility(View.GONE);
			}
			// 设置一个ImageView组，就是小圆点的数量
			imageViews = new ImageView[listpager.size()];
			for (int i = 0; i < listpager.size(); i++) {
				ImageView imageView = new ImageView(this);// 小圆点
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(viewmagin, 0, viewmagin, 0);// 设置小圆点的间距
				imageView.setLayoutParams(lp);
				imageViews[i] = imageView;
				// The first dot starts focused because the pager opens at page 0.
				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.point_focused);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
				}
				group.addView(imageViews[i]);
			}
		}
		
		
		/**
		 * A missing key or wrong type throws and skips every later step, leaving the views, pager
		 * adapter and dots unset; the error is only logged.
		 */
		private void jsonhandle(JSONObject data){
			try {
				storename = data.getString("shop_name");
				abstracts = data.getString("title");
				recommend = data.getString("description");
				datetime = data.getString("business_hours");
				address = data.getString("adress");
				telephone = data.getString("telephone");
				phone= data.getString("mobile_phone");
				email = data.getString("email");
				Latitude = data.getDouble("Latitude");
				Longitude = data.getDouble("Longitude");
				
				bartext.setText(storename);
				abstracttv.setText(abstracts);
				recommendtv.setText(recommend);
				datetimetv.setText(datetime);
				addresstv.setText(address);
				telephonttv.setText(telephone);
				phonetv.setText(phone);
				emailtv.setText(email);
				
				
				// Images are appended to listpager, which holds only this response's URLs because
				// jsonhandle runs once per screen.
				JSONArray array = data.getJSONArray("image");
				for(int i=0;i<array.length();i++)
				{
					listpager.add(array.getString(i));
				}
				
				// The adapter and listener are set before initCirclePoint builds imageViews, the
				// array that onPageSelected reads.
				viewpager.setAdapter(new StoreViewpagerAdapter(
						getApplicationContext(),listpager));
				viewpager.setOnPageChangeListener(new AdPageChangeListener());
				// 设置小圆点开始
				initCirclePoint();
				
			} catch (Exception e) {
				Tool.Log("解析错误是" + e);
			}
		}
		
		private void getstore(){
			// from picks the endpoint relative to Constants.url: "banner" uses
			// get_banner_detail/id/<storeid>, and any other value uses get_ad_detail/id/<storeid>.
			if(from.equals("banner")){
				url=urlroot+"get_banner_detail/id/"+storeid;
			}else{
				url=urlroot+"get_ad_detail/id/"+storeid;
			}
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.GET, url,new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					Tool.Log("获取商店详情页返回失败" + msg);
					Toast.makeText(getApplicationContext(), "请求失败，请查看是否连接网络", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						// A body that is not a JSON object is caught here and only printed, so the
						// screen stays empty.
						JSONObject object = new JSONObject(responseInfo.result);
						jsonhandle(object);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Tool.Log("获取商店详情页的返回结果" + responseInfo.result);
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onLoading(long total, long current,
						boolean isUploading) {
				}
			});
			
		}

		@Override
		public void onClick(View arg0) {
			switch ((arg0.getId())) {
			case R.id.bar_back:
				finish();
				break;
			case R.id.store_address:
				// Starts the map component by explicit class name, with the coordinates as the
				// query.
				Intent i = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+Latitude+", "+Longitude));   			   
				i.addFlags(0);	    
				i.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");    
				startActivity(i);
				break;
			case R.id.store_telephone:
				// Each phone row sends one number as both phone and phoneshow: the landline row
				// uses telephone, the mobile row uses phone.
				Intent in1 = new Intent(this, DialogCallPhoneActivity.class);
	    		in1.putExtra("phone", telephone );
	    		in1.putExtra("phoneshow", telephone );
	    		startActivity(in1);	
				break;
			case R.id.store_phone:
				Intent in2 = new Intent(this, DialogCallPhoneActivity.class);
	    		in2.putExtra("phone", phone );
	    		in2.putExtra("phoneshow", phone );
	    		startActivity(in2);	
				break;

			default:
				break;
			}
		}
		
		//任务 
		private class ViewPagerTask implements Runnable {
			public void run() {
				// The page change goes through handler so that listpager is read and setCurrentItem
				// runs on the main thread whatever thread runs this.
				handler.obtainMessage().sendToTarget();
			}
		}
		
		
		
		// 当ViewPager中页面的状态发生改变时调用
		private final class AdPageChangeListener implements
				OnPageChangeListener {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Marks the dot at position focused and every other dot unfocused; the focused
				// call repeats on each pass, but the end state is exactly one focused dot.
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[position]
							.setBackgroundResource(R.drawable.point_focused);
					if (position != i) {
						imageViews[i]
								.setBackgroundResource(R.drawable.point_unfocused);
					}
				}

			}
		}
		
		
		
		
		/**
		 * Created during field initialisation on the main thread, so handleMessage runs there and
		 * may touch the pager.
		 */
		private Handler handler = new Handler(){
			 public void handleMessage(Message msg) {
				if (listpager.size() > 0) {
					// Wraps around, so with three images the index goes 1, 2, 0, 1; before images
					// arrive the list is empty and ticks do nothing. currentItem counts only these
					// ticks because onPageSelected does not update it, so after a manual swipe the
					// next tick moves on from the last automatic index.
					currentItem = (currentItem + 1) % listpager.size();
					viewpager.setCurrentItem(currentItem);
				}
				super.handleMessage(msg);
			};
		};


	
}
