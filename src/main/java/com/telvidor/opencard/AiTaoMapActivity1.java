/*
 * Shows nearby shops as Google Map markers that can be narrowed by a city popup list and a type
 * popup list, and opens a detail screen when a marker's info window is tapped. Once the map is
 * ready, getLocation picks a location provider and a last known fix. getShopsData then sends that
 * position and a radius to the server and rebuilds the markers, and initView wires the popups and
 * buttons. Each marker is kept in mMarkerList as a TypeAndPosition holding its shop index, item
 * type and city. The filter methods, the marker click handler and the info window adapter all use
 * it to get back to shopsList. Filters hide or show existing markers and refetch only when no
 * shops are loaded.
 */
package com.telvidor.opencard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.telvidor.adapter.MapCityAdapter;
import com.telvidor.adapter.MapTypeAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ShopItem;
import com.telvidor.bean.TravelInfo;
import com.telvidor.bean.entity;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own map-ready and info-window-click callback; mMap stays null until onMapReady, so
 * nothing that touches the map may run before that callback.
 */
public class AiTaoMapActivity1 extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
	GoogleMap mMap;
	/**
	 * Zero in both means no fix yet; the location button handler treats a zero coordinate as
	 * missing and refetches.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private TextView tv_type;
	private TextView tv_city;
	/**
	 * 1 follows the device position, while 2 and 3 select the second and third city entries; read
	 * from the intent with default 1.
	 */
	int cityType;
	/**
	 * Search radius sent as the distance parameter; the intent default is 1000000.
	 */
	private int mDistance;
	String storeType;
	public List<ShopItem> dialogItemList;
	/**
	 * Shops from the last successful response, set to null after a failed request; the filter
	 * methods refetch while it is null or empty.
	 */
	public List<TravelInfo.DataBean> shopsList;
	View cityPopupView;
	View typePopupView;
	private PopupWindow cityPopup;
	private PopupWindow typePopup;
	private LinearLayout ll_type;
	private LinearLayout ll_city;
	private ListView lv_city;
	private ListView lv_type;
	private int currentIndex = -1; //记录当前的位置
	private int typeCurrentIndex = -1; //记录当前的位置
	private List<entity> cityList;
	private List<entity> typeList;
	private MapCityAdapter mapCityAdapter;
	private MapTypeAdapter mapTypeAdapter;
	// mMarkerList数据中保存Marker相关数据
	private List<TypeAndPosition> mMarkerList;
	private CameraUpdate mUpdata;

	// 位置管理器
	private LocationManager mLocationManager;

	// 当前使用的位置提供器
	private String mLocationProvider;
	/**
	 * Position saved at the last location-button press, compared with the current one to decide
	 * whether to refetch.
	 */
	private double lastLatitude;
	private double lastLongitude;

	/**
	 * 定位到更新的经纬度
	 */
	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Only stores the new fix; markers are not refetched here, and the next getShopsData
			// call sends these values.
			longitude = location.getLongitude();
			latitude = location.getLatitude();
		}

		@Override
		public void onStatusChanged(String s, int i, Bundle bundle) {

		}

		@Override
		public void onProviderEnabled(String s) {

		}

		@Override
		public void onProviderDisabled(String s) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aitao_map);
		// initData must run before the map is requested, because onMapReady leads to getLocation
		// and initView, which read cityType and the lists built here.
		initData(); //获取从intent传进来的值
		((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(this);
		findViewById(R.id.ll_homeSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AiTaoMapActivity1.this, NewSearchActivity.class);
				intent.putExtra("from", "AitaoFragment");
				startActivity(intent);
			}
		});
	}

	/**
	 * Called from getLocation after the map is ready, so it may move the camera; each rerun of
	 * getLocation calls it again and re-creates the popups and adapters.
	 */
	private void initView() {
		if (cityType == 1) {
			// cityType 1 centres on the device position. Types 2 and 3 use fixed centres that
			// match the second and third city entries. All use zoom 12, tilt 0 and bearing 30.
			mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 30));
			mMap.moveCamera(mUpdata);
		} else if (cityType == 2) {
			mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(40.416943, -3.703532), 12, 0, 30));
			mMap.moveCamera(mUpdata);
		} else if (cityType == 3) {
			mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(41.386983, 2.170085), 12, 0, 30));
			mMap.moveCamera(mUpdata);
		}
		findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_pos = (ImageView) findViewById(R.id.iv_pos);
		iv_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refetches, then moves the camera at once without waiting for the response.
				getShopsData();
				// Frames a box 0.02 degrees either side of the device with 50 px padding, e.g.
				// latitude 40.40 spans 40.38 to 40.42.
				LatLngBounds bounds = new LatLngBounds.Builder()
						.include(new LatLng(latitude - 0.02, longitude - 0.02))
						.include(new LatLng(latitude + 0.02, longitude + 0.02))
						.build();
				mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
			}
		});
		bar_complite = (ImageView) findViewById(R.id.bar_complite);
		bar_complite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cityPopupView = LayoutInflater.from(this).inflate(R.layout.city_popup, null);
		typePopupView = LayoutInflater.from(this).inflate(R.layout.type_popup, null);
		cityPopup = new PopupWindow(cityPopupView, Tool.dp2px(this, 100), WindowManager.LayoutParams.WRAP_CONTENT);  //设置popurwindow的宽和高
		// The background drawable together with focusable lets a touch outside or the back key
		// close the popup.
		cityPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cityPopup.setFocusable(true);
		mapCityAdapter = new MapCityAdapter(cityList, this);
		typePopup = new PopupWindow(typePopupView, Tool.dp2px(this, 100), WindowManager.LayoutParams.WRAP_CONTENT);  //设置popurwindow的宽和高
		typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		typePopup.setFocusable(true);
		ll_city = (LinearLayout) findViewById(R.id.ll_city);
		lv_city = (ListView) cityPopupView.findViewById(R.id.lv_city); //城市列表
		lv_city.setAdapter(mapCityAdapter);
		lv_city.setDividerHeight(0);

		/**
		 * 城市点击监听事件
		 */
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_city.setText(cityList.get(position).getContent()); //topView文字改变
				setCityItemColor(position);
				tv_city.setTextColor(Color.RED);
				// Position 0 clears the city filter and frames the device. Positions 1 and 2 frame
				// a fixed box 0.02 degrees around the same centres initView uses, e.g. 40.416943 ±
				// 0.02 gives 40.396943 to 40.436943.
				if (position == 0) {
					getTypeMarkerVisible("");
					LatLngBounds bounds = new LatLngBounds.Builder()
							.include(new LatLng(latitude - 0.02, longitude - 0.02))
							.include(new LatLng(latitude + 0.02, longitude + 0.02))
							.build();
					mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

				} else if (position == 1) {
					LatLngBounds bounds = new LatLngBounds(
							new LatLng(40.396943, -3.723532), new LatLng(40.43694300000001, -3.683532));
					mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
					getTypeMarkerVisible("马德里");
				} else if (position == 2) {
					LatLngBounds bounds = new LatLngBounds(new LatLng(41.366983, 2.150085), new LatLng(41.406983000000004, 2.190085));
					mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
					getTypeMarkerVisible("巴塞罗那");

				}
				cityPopup.dismiss();
			}
		});

		ll_city.setOnClickListener(new View.OnClickListener() { //弹出城市列表(popuwindow)
			@Override
			public void onClick(View v) {
				if (cityPopup.isShowing()) {
					cityPopup.dismiss();
				} else
					cityPopup.showAsDropDown(ll_city);
			}
		});

		mapTypeAdapter = new MapTypeAdapter(typeList, this);
		//弹出分类列表
		ll_type = (LinearLayout) findViewById(R.id.ll_type);
		lv_type = (ListView) typePopupView.findViewById(R.id.lv_type); //类型列表
		lv_type.setDividerHeight(0);
		lv_type.setAdapter(mapTypeAdapter);

		ll_type.setOnClickListener(new View.OnClickListener() { //弹出列表
			@Override
			public void onClick(View v) {
				if (typePopup.isShowing()) {
					typePopup.dismiss();
				} else
					typePopup.showAsDropDown(ll_type);
			}
		});

		/**
		 * 类型点击监听事件
		 */
		lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_type.setText(typeList.get(position).getContent());
				tv_type.setTextColor(Color.RED);
				setTypeItemColor(position);
				// The city is read back from the label text, so these strings must match the ones
				// initData and the city click handler write; any other label leaves the markers as
				// they are.
				if (tv_city.getText().toString().equals("选择城市") || tv_city.getText().toString().equals("不限城市")) {
					getCityMarkerVisible(position, "");
				} else if (tv_city.getText().toString().equals("马德里")) {
					getCityMarkerVisible(position, "马德里");
				} else if (tv_city.getText().toString().equals("巴塞罗那")) {
					getCityMarkerVisible(position, "巴塞罗那");

				}
			}
		});
	}

	/**
	 * Applies the current type label plus the given city to every marker. An empty city means no
	 * city filter, and a marker whose city is "全部" passes any city.
	 */
	private void getTypeMarkerVisible(String city) {
		// With no shops loaded it refetches instead, and the response handler reapplies the filter
		// with the city from cityType, not this argument.
		if (shopsList != null && shopsList.size() > 0) {
			if (tv_type.getText().equals("不限分类") || tv_type.getText().equals("选择类型")) {
				for (int i = 0; i < mMarkerList.size(); i++) {
					if (city != "" && !mMarkerList.get(i).getCity().equals(city) && !(mMarkerList.get(i).getCity().equals("全部"))) {
						mMarkerList.get(i).getZmarker().setVisible(false);
					} else
						mMarkerList.get(i).getZmarker().setVisible(true);
				}
			} else {

				// Finds the type entry whose text matches the label. Index 1 shows only item type
				// "1" and index 2 only type "2", so a new type entry needs its own branch here.
				for (int i = 1; i < typeList.size(); i++) {
					if (tv_type.getText().toString().equals((typeList.get(i).getContent()))) {
						if (i == 1) {
							for (int j = 0; j < mMarkerList.size(); j++) {
								if (mMarkerList.get(j).getItem_type().equals("1") && (city == "" || mMarkerList.get(j).getCity().equals(city) || (mMarkerList.get(j).getCity().equals("全部")))) {
									mMarkerList.get(j).getZmarker().setVisible(true);
								} else
									mMarkerList.get(j).getZmarker().setVisible(false);
							}
						} else if (i == 2) {
							for (int j = 0; j < mMarkerList.size(); j++) {
								if (mMarkerList.get(j).getItem_type().equals("2") && (city == "" || mMarkerList.get(j).getCity().equals(city) || (mMarkerList.get(j).getCity().equals("全部")))) {
									mMarkerList.get(j).getZmarker().setVisible(true);
								} else
									mMarkerList.get(j).getZmarker().setVisible(false);
							}
						}
					}
				}
			}
		} else {
			// The markers are rebuilt when the response arrives.
			getShopsData();
		}
	}

	/**
	 * Same filter as getTypeMarkerVisible, but the type comes from the clicked list position
	 * instead of the label text.
	 */
	private void getCityMarkerVisible(int position, String city) {
		if (shopsList != null && shopsList.size() > 0) {
			if (position == 0) {  //全部类型
				for (int i = 0; i < mMarkerList.size(); i++) {
					if (city != "" && !mMarkerList.get(i).getCity().equals(city) && !(mMarkerList.get(i).getCity().equals("全部"))) {
						mMarkerList.get(i).getZmarker().setVisible(false);
					} else
						mMarkerList.get(i).getZmarker().setVisible(true);
				}
			} else if (position == 1) {  //旅游出行
				for (int i = 0; i < mMarkerList.size(); i++) {
					if (mMarkerList.get(i).getItem_type().equals("1") && (city == "" || mMarkerList.get(i).getCity().equals(city) || (mMarkerList.get(i).getCity().equals("全部")))) {
						mMarkerList.get(i).getZmarker().setVisible(true);
					} else
						mMarkerList.get(i).getZmarker().setVisible(false);
				}
			} else if (position == 2) {  //餐馆美食
				for (int i = 0; i < mMarkerList.size(); i++) {
					if (mMarkerList.get(i).getItem_type().equals("2") && (city == "" || mMarkerList.get(i).getCity().equals(city) || (mMarkerList.get(i).getCity().equals("全部")))) {
						mMarkerList.get(i).getZmarker().setVisible(true);
					} else
						mMarkerList.get(i).getZmarker().setVisible(false);
				}
			}
		} else {
			getShopsData();
		}
	}

	/**
	 * Reads the intent extras and builds the two option lists; tag "1" marks the entry shown as
	 * selected, and every other entry keeps "0".
	 */
	private void initData() {
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_city = (TextView) findViewById(R.id.tv_city);
		intent = getIntent();
		cityType = intent.getIntExtra("cityType", 1);
		mDistance = intent.getIntExtra("distance", 1000000);
		storeType = intent.getStringExtra("storeType");
		cityList = new ArrayList<>();
		cityList.add(new entity("不限城市", "0"));
		// The stored country decides which cities follow the "不限城市" entry. The default country
		// adds two, giving the positions 1 and 2 that cityType 2 and 3 and the city click handler
		// rely on.
		String countryName = SharedPreferencesUtils.getNoClearStringData(this, "CountryName", "西班牙");
		switch (countryName) {
			case "西班牙":
				cityList.add(new entity("马德里", "0"));
				cityList.add(new entity("巴塞罗那", "0"));
				break;
			case "北欧":
				break;
		}

		typeList = new ArrayList<>();
		typeList.add(new entity("不限分类", "0"));
		typeList.add(new entity("旅游出行", "0"));
		typeList.add(new entity("餐馆美食", "0"));

		if (cityType == 1) {
			tv_city.setText("不限城市");
			cityList.get(0).setTag("1");
		} else if (cityType == 2) {
			tv_city.setText("马德里");
			cityList.get(1).setTag("1");
		} else if (cityType == 3) {
			tv_city.setText("巴塞罗那");
			cityList.get(2).setTag("1");
		}

		// A missing or empty storeType selects the unrestricted entry. Otherwise only an exact
		// text match is selected, and no match leaves every type tag at "0".
		if (storeType == "" || storeType == null || storeType.length() == 0) {
			tv_type.setText("不限分类");
			typeList.get(0).setTag("1");
		} else {
			for (int i = 1; i < typeList.size(); i++) {
				if (typeList.get(i).getContent().equals(storeType)) {
					tv_type.setText(typeList.get(i).getContent());
					typeList.get(i).setTag("1");
				}
			}
		}
	}

	/**
	 * Clears every tag, then marks index, so exactly one entry is "1" afterwards when index is in
	 * range; typeCurrentIndex remembers it for the next call.
	 */
	private void setTypeItemColor(int index) {
		for (int i = 0; i < typeList.size(); i++) {
			typeList.get(i).setTag("0");
		}
		if (index != typeCurrentIndex) {
			if (index < typeList.size()) {
				if (typeCurrentIndex != -1) {
					typeList.get(index).setTag("1");
					typeList.get(typeCurrentIndex).setTag("0");
				} else {
					typeList.get(index).setTag("1");
				}
				typeCurrentIndex = index;
			}
		} else {
			typeList.get(index).setTag("1");
		}

		// Redraws the list with the new tags, then closes the popup.
		mapTypeAdapter.notifyDataSetChanged();
		typePopup.dismiss();
	}

	/**
	 * Same selection logic as setTypeItemColor, applied to the city list and tracked by
	 * currentIndex.
	 */
	private void setCityItemColor(int index) {
		for (int i = 0; i < cityList.size(); i++) {
			cityList.get(i).setTag("0");
		}
		if (index != currentIndex) {
			if (index < cityList.size()) {
				if (currentIndex != -1) {
					cityList.get(index).setTag("1");
					cityList.get(currentIndex).setTag("0");
				} else {
					cityList.get(index).setTag("1");
				}
				currentIndex = index;
			}
		} else {
			cityList.get(index).setTag("1");
		}

		mapCityAdapter.notifyDataSetChanged();
		cityPopup.dismiss();
	}

	/**
	 * Finds the tapped marker's entry and uses its stored index into shopsList. Category "1" opens
	 * TravelDetailActivity and "2" opens RestaurantlDetailActivity, each receiving the shop as
	 * serializable "detail" and its category as "collect_type". Other categories do nothing.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		for (int i = 0; i < mMarkerList.size(); i++) {
			if (marker.equals(mMarkerList.get(i).getZmarker())) {
				TravelInfo.DataBean detail = shopsList.get(mMarkerList.get(i).getPosition());
				switch (detail.getItem_cotegory()) {
					case "1":
						Intent intent1 = new Intent(AiTaoMapActivity1.this, TravelDetailActivity.class);
						Bundle bundle1 = new Bundle();
						intent1.putExtra("collect_type", detail.getItem_cotegory());
						bundle1.putSerializable("detail", detail);
						intent1.putExtras(bundle1);
						startActivity(intent1);
						break;
					case "2":
						Intent intent2 = new Intent(AiTaoMapActivity1.this, RestaurantlDetailActivity.class);
						Bundle bundle2 = new Bundle();
						intent2.putExtra("collect_type", detail.getItem_cotegory());
						bundle2.putSerializable("detail", detail);
						intent2.putExtras(bundle2);
						startActivity(intent2);
						break;
				}
			}
		}
	}

	/**
	 * 请求商铺信息
	 */
	private void getShopsData() {
		// Clearing removes every marker, so lastMarker is dropped too; otherwise a later click
		// would try to recolour a removed marker.
		mMap.clear();
		lastMarker = null;
		// All values go as strings; the category is fixed, so type filtering happens only on the
		// client.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("latitude", latitude + "");
		param.put("longitude", longitude + "");
		param.put("distance", mDistance + "");
		param.put("category", "全部");
		param.put("country", "1");
		EvveNiaApplication.get().getEvveNiaApi().getNearByShops1(param, new Response.Listener<TravelInfo>() {
			@Override
			public void onResponse(TravelInfo response) {
				shopsList = response.getData();
				mMarkerList = new ArrayList<TypeAndPosition>();
				// Only categories "1" and "2" get a marker, so mMarkerList can be shorter than
				// shopsList; each entry keeps i, its index in shopsList.
				for (int i = 0; i < shopsList.size(); i++) {
					String city = shopsList.get(i).getCity();
					String item_cotegory = shopsList.get(i).getItem_cotegory();
					if (item_cotegory.equals("1")) {
						// Every marker starts with a red icon and tag "1", the unselected state
						// that the marker click handler toggles.
						Marker marker1 = mMap.addMarker(new MarkerOptions()
								.position(new LatLng(Double.parseDouble(shopsList.get(i).getLat() + ""), Double.parseDouble(shopsList.get(i).getLon() + "")))
								.title("呵呵")
								.snippet("")
								.icon(BitmapDescriptorFactory.fromResource(TypeImageRed[4])));
						marker1.setTag("1");
						mMarkerList.add(new TypeAndPosition(marker1, i, item_cotegory, city));
					} else if (item_cotegory.equals("2")) {
						Marker marker1 = mMap.addMarker(new MarkerOptions()
								.position(new LatLng(Double.parseDouble(shopsList.get(i).getLat() + ""), Double.parseDouble(shopsList.get(i).getLon() + "")))
								.title("呵呵")
								.snippet("")
								.icon(BitmapDescriptorFactory.fromResource(TypeImageRed[3])));
						marker1.setTag("1");
						mMarkerList.add(new TypeAndPosition(marker1, i, item_cotegory, city));
					}

				}
				if (shopsList.size() == 0) {
					return;
				}
				// Uses the current type label and the city implied by cityType, not a city picked
				// later in the popup.
				if (cityType == 1) {
					getTypeMarkerVisible("");
				} else if (cityType == 2) {
					getTypeMarkerVisible("马德里");
				} else if (cityType == 3) {
					getTypeMarkerVisible("巴塞罗那");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// An empty marker list lets later loops run zero times, and the null shopsList
				// makes the filter methods refetch.
				shopsList = null;
				mMarkerList = new ArrayList<TypeAndPosition>();
				ToastManager.getInstance().show(AiTaoMapActivity1.this, "获取商铺信息失败", Toast.LENGTH_SHORT);
			}
		});
	}

	List<TypeAndPosition> typeAndPositionsList = new ArrayList<>();
	ImageView bar_complite;
	Intent intent;
	/**
	 * Index in mMarkerList of lastMarker, used to look up its item type when it is turned back to
	 * red.
	 */
	int lastI;
	private Marker lastMarker;
	ImageView iv_pos;

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Must be set first, because getLocation moves the camera and getShopsData clears the map.
		mMap = googleMap;
		mMap.setMyLocationEnabled(true);
		getLocation(); //获取商铺信息

		mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
			@Override
			public boolean onMyLocationButtonClick() {
				// Chooses a provider with the same preference as getLocation; the result is only
				// stored here, and no new update request is made.
				List<String> providers = mLocationManager.getProviders(true);
				if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
					mLocationProvider = LocationManager.NETWORK_PROVIDER;
				} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
					//如果是GPS
					mLocationProvider = LocationManager.GPS_PROVIDER;
				} else {
					initGPS();
				}
				// 位置明显变化或尚未获取到位置时重新请求
				if ((lastLatitude != 0 && lastLongitude != 0
						&& (Math.abs(lastLatitude - latitude) > 0.001 || Math.abs(lastLongitude - longitude) > 0.001))
						|| longitude == 0 || latitude == 0) {
					getShopsData();  //获取商铺信息
				}
				lastLatitude = latitude;
				lastLongitude = longitude;
				// Returning false lets the map still run its default move to the device location.
				return false;
			}
		});

		mMap.getUiSettings().setZoomControlsEnabled(true);
		// Setting a custom info window adapter for the google map
		mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
		mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				marker.hideInfoWindow();
				// Frames the tapped marker within 0.02 degrees on each side.
				LatLngBounds bounds = new LatLngBounds.Builder()
						.include(new LatLng(marker.getPosition().latitude - 0.02, marker.getPosition().longitude - 0.02))
						.include(new LatLng(marker.getPosition().latitude + 0.02, marker.getPosition().longitude + 0.02))
						.build();
				mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
				// Tag "0" with a green icon means selected, "1" with a red icon means not. Tapping
				// the selected marker again toggles it; tapping another marker turns the previous
				// one red and selects the new one.
				for (int i = 0; i < mMarkerList.size(); i++) {
					if (marker.equals(mMarkerList.get(i).getZmarker())) {
						if (lastMarker != null) {
							if (lastMarker.equals(marker)) {
								if (marker.getTag().equals("1")) {
									marker.showInfoWindow();
									String item_type = mMarkerList.get(i).getItem_type();
									marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[iconIndex(item_type)]));
									marker.setTag("0");
								} else if (marker.getTag().equals("0")) {
									marker.hideInfoWindow();
									String item_type = mMarkerList.get(i).getItem_type();
									marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageRed[iconIndex(item_type)]));
									marker.setTag("1");
								}
							} else {
								// lastI points at the previous marker's entry, so that marker's
								// own type picks its red icon.
								String item_type = mMarkerList.get(lastI).getItem_type();
								lastMarker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageRed[iconIndex(item_type)]));
								marker.showInfoWindow();
								String item_type1 = mMarkerList.get(i).getItem_type();
								marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[iconIndex(item_type1)]));
								lastMarker.setTag("1");
								marker.setTag("0");
							}
						} else {
							marker.showInfoWindow();
							String item_type = mMarkerList.get(i).getItem_type();
							marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[iconIndex(item_type)]));
							marker.setTag("0");
						}
						lastI = i;
						lastMarker = marker;
					}
				}
				// Returning true consumes the click, so the map's default centring and info window
				// are skipped and this handler controls both.
				return true;
			}
		});
		mMap.setOnInfoWindowClickListener(this);   //信息框监听事件
	}

	/** Icon of an item type: travel ("1") and food ("2"). */
	private static int iconIndex(String item_type) {
		// Any type other than "1" maps to 3, including null. Both icon arrays share one order, so
		// the same index gives the red or the green form of an icon.
		return "1".equals(item_type) ? 4 : 3;
	}

	/**
	 * Unselected marker icons, indexed through iconIndex.
	 */
	private int[] TypeImageRed = {
			R.drawable.aitaophone1,
			R.drawable.virtual1,
			R.drawable.market1,
			R.drawable.food1,
			R.drawable.travel1,
			R.drawable.ticket1,
			R.drawable.watch1,
			R.drawable.clothes1,
			R.drawable.luggage1,
			R.drawable.haircut1,
			R.drawable.drivingschool1,
			R.drawable.aitaohome1,
			R.drawable.property1,
			R.drawable.integrate1,
			R.drawable.study1,
			R.drawable.gasstation1,
			R.drawable.delivery1
	};

	/**
	 * Selected marker icons, in the same order as TypeImageRed.
	 */
	private int[] TypeImageGreen = {
			R.drawable.aitaophone2,
			R.drawable.virtual2,
			R.drawable.market2,
			R.drawable.food2,
			R.drawable.travel2,
			R.drawable.ticket2,
			R.drawable.watch2,
			R.drawable.clothes2,
			R.drawable.luggage2,
			R.drawable.haircut2,
			R.drawable.drivingschool2,
			R.drawable.aitaohome2,
			R.drawable.property2,
			R.drawable.integrate2,
			R.drawable.study2,
			R.drawable.gasstation2,
			R.drawable.delivery2
	};

	/**
	 * 用来配置信息框View
	 */
	class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
		/**
		 * One view serves every info window, so each getInfoContents call must reset all of its
		 * children.
		 */
		private View mContents;
		ImageView[] images = new ImageView[5];
		private ImageView iv_1;
		private ImageView iv_2;
		private ImageView iv_3;
		private ImageView iv_4;
		private ImageView iv_5;
		private TextView tv_title;
		private TextView tv_score;
		private TextView tv_distance2current;
		private ImageView iv_image;
		private DisplayImageOptions options;

		public CustomInfoWindowAdapter() {
			// The same placeholder image covers loading, an empty URI and a failed load; results
			// are cached in memory and on disk.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.home_default_image) //加载开始默认的图片
					.showImageForEmptyUri(R.drawable.home_default_image) //url爲空會显示该图片，自己放在drawable里面的
					.showImageOnFail(R.drawable.home_default_image) //加载图片出现问题，会显示该图片
					.cacheInMemory(true) //缓存用
					.cacheOnDisc(true) //缓存用
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.build();
			// One view is inflated once and refilled for every marker.
			mContents = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Null keeps the default window frame and makes the map ask getInfoContents for the
			// inner view.
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {
			iv_1 = (ImageView) mContents.findViewById(R.id.iv_1);
			iv_2 = (ImageView) mContents.findViewById(R.id.iv_2);
			iv_3 = (ImageView) mContents.findViewById(R.id.iv_3);
			iv_4 = (ImageView) mContents.findViewById(R.id.iv_4);
			iv_5 = (ImageView) mContents.findViewById(R.id.iv_5);
			images[0] = iv_1;
			images[1] = iv_2;
			images[2] = iv_3;
			images[3] = iv_4;
			images[4] = iv_5;
			tv_title = (TextView) mContents.findViewById(R.id.tv_title);
			tv_score = (TextView) mContents.findViewById(R.id.tv_score);
			tv_distance2current = (TextView) mContents.findViewById(R.id.tv_distance2current);
			iv_image = (ImageView) mContents.findViewById(R.id.iv_image);
			// Stars are reset first because the reused view still shows the previous marker's
			// rating.
			for (ImageView star : images) {
				star.setImageResource(R.drawable.emptystar);
			}
			for (int i = 0; i < mMarkerList.size(); i++) {
				if (marker.equals(mMarkerList.get(i).getZmarker())) {
					// 标记对应的商铺下标
					int position = mMarkerList.get(i).getPosition();
					tv_title.setText(shopsList.get(position).getName());
					if (shopsList.get(position).getMain_image() != null && shopsList.get(position).getMain_image() != "") {
						final Marker shownMarker = marker;
						// The map draws the returned view as a snapshot, so an image that arrives
						// later needs showInfoWindow again to redraw it. The flag stays true while
						// displayImage runs, so a completion delivered during that call, such as
						// from the memory cache, doesn't re-show the window and re-enter this
						// method.
						final boolean[] loading = {true};
						ImageLoader.getInstance().displayImage(shopsList.get(position).getMain_image(), iv_image, options, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// Redraws only while that marker's window is still open.
								if (!loading[0] && shownMarker.isInfoWindowShown()) {
									shownMarker.showInfoWindow();
								}
							}
						});
						loading[0] = false;
					} else {
						iv_image.setImageResource(R.drawable.home_default_image);
					}
					String score = shopsList.get(position).getScore() + "";
					// For a score of 3.5, number is 3, so stars 0 to 2 are full and star 3 is
					// half; 4.0 gives four full stars and no half star.
					int number = (int) Double.parseDouble(score);     //取整

					// 判断是否为整数
					double number1 = Double.parseDouble(score);
					boolean result = number1 - number > 0;

					if (result) {
						for (int j = 0; j < number; j++) {
							images[j].setImageResource(R.drawable.fullstar);
						}
						images[number].setImageResource(R.drawable.halfstar);  //等于为半星
						tv_score.setText("   " + score + "分");
					} else {
						for (int j = 0; j < number; j++) {
							images[j].setImageResource(R.drawable.fullstar);
						}
						tv_score.setText("   " + score + "分");
					}
					//距当前位置的距离
					double distance = Double.parseDouble(shopsList.get(position).getDistance() + "");
					// Up to 1000 is shown in metres; above that it is divided by 1000, e.g. 2500
					// is shown as 2.5km.
					if (distance <= 1000) {
						tv_distance2current.setText(shopsList.get(position).getDistance() + "m 距离当前位置");
					} else {
						tv_distance2current.setText((Double.parseDouble(shopsList.get(position).getDistance() + "") / 1000) + "km 距离当前位置");
					}
				}
			}
			return mContents;
		}
	}

	/**
	 * 声明保存Marker的Item类
	 */
	class TypeAndPosition {
		String item_type;
		Marker zmarker;
		/**
		 * Index of the shop in shopsList that this marker stands for.
		 */
		int position;
		private String city;

		public TypeAndPosition(Marker marker, int position, String item_type, String city) {
			this.item_type = item_type;
			this.zmarker = marker;
			this.position = position;
			this.city = city;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getItem_type() {
			return item_type;
		}

		public void setItem_type(String item_type) {
			this.item_type = item_type;
		}

		public Marker getZmarker() {
			return zmarker;
		}

		public void setZmarker(Marker zmarker) {
			this.zmarker = zmarker;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	/**
	 * Set to false when the user is sent to the location settings, so onResume reruns getLocation
	 * once on return.
	 */
	private boolean getLocationAgain = true;

	/**
	 * 获取位置
	 */
	public void getLocation() {
		// 获取到location_service
		mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// 获取所有可用的位置提供器
		List<String> providers = mLocationManager.getProviders(true);
		// Network is preferred over GPS. With neither, the user is asked to turn on location and
		// nothing else runs, including initView.
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			mLocationProvider = LocationManager.NETWORK_PROVIDER;
		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			//如果是GPS
			mLocationProvider = LocationManager.GPS_PROVIDER;
		} else {
			// 当没有可用的位置提供器时
			ToastManager.getInstance().show(this, "没有可用的位置提供器", Toast.LENGTH_SHORT);
			initGPS();
			return;
		}
		Location mLocation = mLocationManager.getLastKnownLocation(mLocationProvider);
		// If the chosen provider has no cached fix, retries with the best enabled provider that
		// meets coarse accuracy.
		if (mLocation == null) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			String bestProvider = mLocationManager.getBestProvider(criteria, true);
			mLocation = mLocationManager.getLastKnownLocation(bestProvider);
		}
		// Without a fix, latitude and longitude keep their previous values, 0 at first, and shops
		// are still requested around them.
		if (mLocation != null) {
			//获取当前位置
			//获取当前纬度
			latitude = mLocation.getLatitude();
			//获取当前经度
			longitude = mLocation.getLongitude();
			if (cityType == 1) {
				mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 30));
				mMap.moveCamera(mUpdata);
			}
		}
		getShopsData();  //获取商铺信息
		// Runs on every getLocation call, including the one from onResume. Updates are then
		// requested at most once per second and after 2000 m of movement, and they only feed
		// latitude and longitude.
		initView();

		//第二个参数表示最小时间间隔
		//第三个参数表示最小距离
		mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 2000, locationListener);
	}


	/**
	 * Shows a toast and a dialog. Confirming opens the system location settings and flags
	 * getLocationAgain, while cancelling only closes the dialog.
	 */
	private void initGPS() {
		Toast.makeText(this, "请打开位置信息", Toast.LENGTH_SHORT).show();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("请打开位置信息");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// 转到手机设置界面，用户设置GPS
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				getLocationAgain = false;
				startActivity(intent); // 设置完成后返回到原来的界面
			}
		});
		builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		builder.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the flag before the call, so returning from settings reruns getLocation once.
		if (!getLocationAgain) {
			getLocationAgain = true;
			getLocation();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the updates so the location manager no longer holds the listener after the screen
		// is destroyed.
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

}
