/*
 * Shows a paged, pull-to-refresh list of commodities fetched from the app's API, with a header
 * holding a category grid, a search button and a radio group of distance filters. The location,
 * the chosen distance, the chosen category type and the page number live in fields that initData
 * reads each time it builds a request. Pull gestures, radio changes, grid taps and country changes
 * all reload through lv_page, whose refresh listener calls initData. Responses for page 0 replace
 * the shown list and later pages append to it. The host must call setSelectDistance before the
 * view is first created, and setSelectType before the grid is tapped, because setup and the tap
 * handler call them.
 */
package com.telvidor.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.AitaoOtherAdapter;
import com.telvidor.adapter.ZAiTaoCommodityAdapter;
import com.telvidor.anima.Rotate3dAnimation;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AiTaoItemInfo;
import com.telvidor.bean.AiTaoItemsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.AiTaoSearchActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.viewinterface.SelectDistance;
import com.telvidor.viewinterface.SelectType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentAll extends Fragment implements View.OnClickListener {
	/**
	 * zRb1 to zRb4 set 5, 10, 30 and 10000000 as the distance value sent with each request.
	 */
	public RadioGroup zRg;
	public RadioButton zRb1, zRb2, zRb3, zRb4;
	View mView;
	public SelectDistance selectDistance;
	public SelectType selectType;
	// 纬度
	public double latitude = 0;
	// 经度
	public double longitude = 0;

	/**
	 * Distance value put into the request; it is 0 until a radio button changes, and initData
	 * sends "100000" in that case.
	 */
	private int distance_s;
	/**
	 * Zero-based page sent to the server: a pull-down resets it to 0, a pull-up advances it, and a
	 * failed later-page load steps it back.
	 */
	private int mPage = 0;
	private View convertView;
	PullToRefreshListView lv_page;
	ListView mContetnListView;
	boolean changeFinish = false;
	private LocationManager mLocationManager;
	private String mLocationProvider;

	ZAiTaoCommodityAdapter mAdapter;
	private AitaoOtherAdapter mOtherAdapter;
	GridView mOtherView;
    private String mType;

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and set up only on the first call, so the listeners, the list
        // header and the location request are registered once per fragment instance.
        if (mView == null) {
        	mView = inflater.inflate(R.layout.aitao_fragment, null);
        	initView();
        }
		// A cached view may still be attached to the container from an earlier call, and a view
		// can have only one parent, so it is detached here before being returned.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if(parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	/**
	 * mImages, mCheckedImages and mTitles are parallel arrays given together to the grid adapter,
	 * so entry i of each describes the same cell and all three must keep the same length and
	 * order.
	 */
	private int[] mImages = new int[] {
			R.drawable.icon_aitao_order,
			R.drawable.icon_aitao_electronics,
			R.drawable.icon_aitao_food,
			R.drawable.icon_aitao_travel,
			R.drawable.icon_aitao_curriculum,
			R.drawable.icon_aitao_package,
			R.drawable.icon_aitao_ticket,
			R.drawable.icon_aitao_more };
	/**
	 * The first cell has no checked drawable, so its slot holds 0.
	 */
	private int[] mCheckedImages = new int[] {
			0, 
			R.drawable.icon_aitao_electronics_checked,
			R.drawable.icon_aitao_food_checked,
			R.drawable.icon_aitao_travel_checked,
			R.drawable.icon_aitao_curriculum_checked,
			R.drawable.icon_aitao_package_checked,
			R.drawable.icon_aitao_ticket_checked,
			R.drawable.icon_aitao_more_checked };
	private String[] mTitles = new String[] {
			"我的订单",
			"手机电子",
			"餐馆美食",
			"旅游出行",
			"课程学习",
			"名牌箱包",
			"便民服务",
			"更多精品" };
	
	private void initView() {
		// Location is read first so that the refresh at the end of setup can already send the last
		// known coordinates.
		getLocation();
		convertView = View.inflate(getActivity(), R.layout.aitao_other_function, null);

		mOtherAdapter = new AitaoOtherAdapter(getActivity(), mTitles, mImages, mCheckedImages);
		mOtherView = (GridView)convertView.findViewById(R.id.gd_other);
		mOtherView.setAdapter(mOtherAdapter);
		convertView.findViewById(R.id.ib_search).setOnClickListener(this);
			
		zRb1 = (RadioButton) convertView.findViewById(R.id.zRb1);
		zRb2 = (RadioButton) convertView.findViewById(R.id.zRb2);
		zRb3 = (RadioButton) convertView.findViewById(R.id.zRb3);
		zRb4 = (RadioButton) convertView.findViewById(R.id.zRb4);
		// zRb4 is checked before the change listener is attached, so no refresh is requested here
		// while lv_page is still unassigned.
		zRb4.setChecked(true);
		zRg = (RadioGroup) convertView.findViewById(R.id.zRg);

		zRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each button stores its distance and reloads the list; for example, choosing zRb2
				// makes the next request send "10".
				switch (checkedId) {
				case R.id.zRb1:
					distance_s = 5;
					lv_page.doPullRefreshing(true, 500);
					break;
					
				case R.id.zRb2:
					distance_s = 10;  
					lv_page.doPullRefreshing(true, 500);
					break;
					
				case R.id.zRb3:
					distance_s = 30;
					lv_page.doPullRefreshing(true, 500);
					break;
					
				case R.id.zRb4:
					distance_s = 10000000; 
					lv_page.doPullRefreshing(true, 500);
					break;
				}
				selectDistance.distance(distance_s);
			}
		});
		// This runs during setup, so selectDistance must already be set when the view is first
		// created.
		selectDistance.distance(1000000);

        // lv_page comes from the fragment layout, while the radio buttons and grid come from
        // convertView, which is added below as the list header.
        lv_page = (PullToRefreshListView) mView.findViewById(R.id.lv_page);
        lv_page.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over at page 0, and the response then clears and refills both
                // lists.
                mPage = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the next page; if that load fails or returns a false result,
                // initData's callbacks step mPage back so the next pull-up asks for the same page
                // again.
                mPage ++;
                initData();
            }
        });

        mOtherAdapter.setmOnGridClick(new AitaoOtherAdapter.OnGridClick() {
            @Override
            public void OnGridClick(String type) {
                // A grid tap resets the distance filter to zRb4, stores the category type that
                // initData sends, reports it to the host and reloads; if zRb4 was not already
                // checked, its change listener also requests a reload.
                zRb4.setChecked(true);
                mType = type;
                selectType.type(mType);
                lv_page.doPullRefreshing(true, 500);
            }
        });

        // Set PullListView Options
        lv_page.setPullLoadEnabled(true);
        lv_page.setPullRefreshEnabled(true);
        mContetnListView = lv_page.getRefreshableView();
        mContetnListView.setDivider(getActivity().getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int) getActivity().getResources().getDimension(R.dimen.aitao_item_divider));
        mContetnListView.setVerticalScrollBarEnabled(false);
        // The header is added before any adapter is set; setAdapter only happens in the first
        // successful page-0 response.
        mContetnListView.addHeaderView(convertView);

        // refresh data
        lv_page.doPullRefreshing(true, 500);
	}

	/**
	 * Builds the request parameters from the current fields and calls the commodity API with mType
	 * as the category; every callback path ends in setComplete, so the pull indicator stops
	 * whether the load succeeds or not.
	 */
	private void initData() {
        HashMap map = new HashMap();//输入的信息
        // Country comes from preferences that are not cleared, with "1" used when none is stored;
        // onResume reloads the list when the country changes.
        map.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(),"CountryId","1"));
        map.put("city", "1");
        map.put("page", "" + mPage);
        // The same timestamp is sent as "time" and passed to CommonUtils.getKey, so the key and
        // time in one request always match.
        long time = System.currentTimeMillis();
        map.put("time", "" + time);
        map.put("key", CommonUtils.getKey(time));
        // Coordinates are sent as doubles and stay 0 until a location has been read.
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // For example, distance_s 0 sends "100000" and distance_s 30 sends "30".
        map.put("distance", distance_s == 0 ? "100000" : ""+distance_s);
        EvveNiaApplication.get().getEvveNiaApi().getAiTaoCommoditty(mType,map,
                new Response.Listener<AiTaoItemsInfo>() {

                    @Override
                    public void onResponse(AiTaoItemsInfo response) {
                        if (response.isResult()) {
                            // Page 0 rebuilds both lists and creates the adapter on mItemData the
                            // first time; later responses change that same list in place and only
                            // notify the adapter.
                            if (mPage == 0) {
                                mAllData.clear();
                                if (response.getData() != null) {
                                    mAllData.addAll(response.getData());
                                }
                                mItemData.clear();
                                mItemData.addAll(mAllData);
                                lv_page.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                                if (null == mAdapter) {
                                    mAdapter = new ZAiTaoCommodityAdapter(getActivity(), mItemData);
                                    mContetnListView.setAdapter(mAdapter);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else {
                                // A later page appends its items to both lists; a null data field
                                // adds nothing but still stops the indicator.
                                if(response.getData() != null) {
                                    mAllData.addAll(response.getData());
                                    mItemData.addAll(response.getData());
                                }
                                if(mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            setComplete();
                        } else {
                            // A false result on a later page steps the page back so the next
                            // pull-up retries it; on page 0 the current list is left as it is.
                            if (mPage > 0) {
                                mPage--;
                            }
                            setComplete();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or parse error rolls the page back the same way.
                        if (mPage > 0) {
                            mPage--;
                        }
                        setComplete();
                    }
                });

    }

    /**
     * Both indicators are stopped because this one method ends both pull-up and pull-down loads.
     */
    private void setComplete() {
        lv_page.onPullUpRefreshComplete();
        lv_page.onPullDownRefreshComplete();
    }

    /**
     * mAllData and mItemData receive the same items in the same order; mItemData is the list the
     * adapter was built with.
     */
    private List<AiTaoItemInfo> mAllData = new ArrayList<AiTaoItemInfo>();
    private List<AiTaoItemInfo> mItemData = new ArrayList<AiTaoItemInfo>();

	/**
	 * Flips the logo in two halves: iv_logo turns from 0 to 90, then on its end it is hidden,
	 * tv_lable and iv_logo2 are shown and iv_logo2 turns from 90 to 180, so the swap happens
	 * between the halves, 500 ms each.
	 */
	public static void inAnimation(View view) {
		final ImageView imageView = (ImageView)view.findViewById(R.id.iv_logo);
		final ImageView imageView2 = (ImageView)view.findViewById(R.id.iv_logo2);
		final TextView textView = (TextView)view.findViewById(R.id.tv_lable);
		// The pivot is the centre of iv_logo read from its current size, so the view must already
		// be laid out for the turn to centre correctly.
		final float centerX = imageView.getWidth()/2F;
		final float centerY = imageView.getHeight()/2F;
		Rotate3dAnimation rotation = new Rotate3dAnimation(0,90, centerX, centerY,100,true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);//设置该动画完成后停留在该动画的最终状态
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				// The second half also pivots on iv_logo's size, read again when the first half
				// ends.
				float centerX = imageView.getWidth()/2F;
				float centerY = imageView.getHeight()/2F;
				imageView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView2.requestFocus();
				Rotate3dAnimation rotation = new Rotate3dAnimation(90,180, centerX, centerY,100,true);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				imageView2.startAnimation(rotation);
			}
		});
		imageView.startAnimation(rotation);
	}

	/**
	 * Reverses inAnimation: iv_logo2 turns away first, then tv_lable and iv_logo2 are hidden and
	 * iv_logo turns back in, again 500 ms per half.
	 */
	public static void outAnimation(View view) {
		final ImageView imageView = (ImageView)view.findViewById(R.id.iv_logo);
		final ImageView imageView2 = (ImageView)view.findViewById(R.id.iv_logo2);
		final TextView textView = (TextView)view.findViewById(R.id.tv_lable);
		final float centerX = imageView.getWidth()/2F;
		final float centerY = imageView.getHeight()/2F;
		Rotate3dAnimation rotation = new Rotate3dAnimation(0,90, centerX, centerY,0,true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				float centerX = imageView.getWidth()/2F;
				float centerY = imageView.getHeight()/2F;
				imageView2.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				imageView.requestFocus();
				Rotate3dAnimation rotation = new Rotate3dAnimation(90,180, centerX, centerY,0,true);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				imageView.startAnimation(rotation);
			}
		});
		imageView2.startAnimation(rotation);
	}

	//Button 监听事件
	@Override
	public void onClick(View v) {
		// Only the search button in the header uses this listener; tapping it opens the search
		// screen.
		switch (v.getId()) {
		case R.id.ib_search:
			Intent searchAct = new Intent(getActivity(), AiTaoSearchActivity.class);
			getActivity().startActivity(searchAct);
	    default:
	    	break;
		}
		
	}


	//获取经纬度
	public void getLocation() {
		// Prefers the network provider over GPS among the enabled providers; if neither is enabled
		// it returns early, the coordinates keep their current values and no update listener is
		// registered.
		mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// 查找到服务信息
		List<String> providers = mLocationManager.getProviders(true);
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			// 如果是网络定位
			mLocationProvider = LocationManager.NETWORK_PROVIDER;
		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			// 如果是GPS定位
			mLocationProvider = LocationManager.GPS_PROVIDER;
		} else {
			return;
		}

		// The last known fix fills in the coordinates at once; it can be null, in which case they
		// stay unchanged until an update arrives.
		Location locations = mLocationManager.getLastKnownLocation(mLocationProvider);
		if (locations != null) {
			latitude = locations.getLatitude();
			longitude = locations.getLongitude();
		}
		// Updates come at most once every 1000 ms and only after 2000 m of movement.
		mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 2000, locationListener);
	}

	// 当我们位置变化后会调用这里的方法
	LocationListener locationListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		// 当我们位置发生改变的时候系统会自动调用这个方法
		@Override
		public void onLocationChanged(Location location) {
			// Only the fields change here; the list is not reloaded, so the new coordinates are
			// sent on the next refresh.
			longitude = location.getLongitude();
			latitude = location .getLatitude();
		}
	};

	/**
	 * Must be called before onCreateView first runs, because initView reports a distance during
	 * setup.
	 */
	public void setSelectDistance(SelectDistance selectDistance){
		this.selectDistance = selectDistance;
	}
	/**
	 * Must be called before the grid is tapped, because the tap handler reports the type through
	 * it.
	 */
	public void setSelectType(SelectType selectType){
		this.selectType = selectType;
	}

	/**
	 * Set to false when the user is sent to the location settings screen, so that onResume reads
	 * the location again once they return and then sets it back to true.
	 */
	private boolean getLocationAgain = true;
	private void initGPS() {
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// The user is asked twice, by a toast and by a dialog; confirming opens the system
		// location settings and cancelling just closes the dialog.
		Toast.makeText(getActivity(), "请打开位置信息", Toast.LENGTH_SHORT).show();
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage("请打开位置信息");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// 转到手机设置界面，用户设置GPS
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				getLocationAgain = false;
				startActivity(intent); // 设置完成后返回到原来的界面
			}
		});
		dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is true on an ordinary resume, so location is read again only after the
		// settings screen was opened from the dialog.
		if(!getLocationAgain) {
			getLocationAgain = true;
			getLocation();
		}
		// ChangeCountry is a static flag on the application class; when it is set, the shown list
		// is emptied and reloaded so initData reads the new country from preferences. The flag is
		// cleared even when no adapter exists yet.
		if(EvveNiaApplication.ChangeCountry) {
			if(mAdapter != null) {
				mAllData.clear();
				mItemData.clear();
				mAdapter.notifyDataSetChanged();
				lv_page.doPullRefreshing(true, 500);
			}
			EvveNiaApplication.ChangeCountry = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops location updates so the listener is no longer called after the fragment is
		// destroyed; mLocationManager is null only if getLocation never ran.
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(locationListener);
		}
	}
}
