/*
 * Shows nearby shops as markers on a Google map and lets the user narrow them by city and by item
 * category through two drop-down popups. onCreate builds the filter lists and reads the intent
 * presets, then waits for onMapReady, which calls getLocation; getLocation reads a last known
 * position, calls getShopsData and only then wires the views in initView. getShopsData replaces
 * shopsList and rebuilds mMarkerList, whose entries link each marker to its index in shopsList,
 * its item category ids and its city. The visibility filters, marker clicks, the bottom sheet,
 * info windows and detail intents all find shops through that link. Selection state lives in each
 * marker's tag plus lastMarker and lastI, and the filters read the current choices back from the
 * texts of tv_city and tv_type.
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
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telvidor.adapter.AitaoDiaglogAdapter;
import com.telvidor.adapter.MapCityAdapter;
import com.telvidor.adapter.MapTypeAdapter;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.NearByShopsInfo;
import com.telvidor.bean.NewShopInfo;
import com.telvidor.bean.ShopItem;
import com.telvidor.bean.entity;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with the map both as the ready callback and as the info-window click listener,
 * so both entry points share the fields below.
 */
public class AiTaoMapActivity extends BaseActivity implements OnMapReadyCallback,GoogleMap.OnInfoWindowClickListener {
    /**
     * Set in onMapReady; getLocation, getShopsData and initView all use it, and they are only
     * reached from that callback onward.
     */
    GoogleMap mMap;
    /**
     * Filled by getDialogList and read straight afterwards by showBSDialog; holds the items of one
     * shop that match the current category choice.
     */
    public List<ShopItem> dialogItemList;
    /**
     * Index into mMarkerList of the marker held in lastMarker, used to restore that marker's red
     * icon when a different marker is clicked.
     */
    int lastI;
    View cityPopupView;
    View typePopupView;
    View view_more;
    Intent intent;
    /**
     * 1, 2 or 3 from the intent (default 1): 1 centres on the device position with no city filter,
     * 2 and 3 preselect the 马德里 and 巴塞罗那 entries.
     */
    int cityType;
    AitaoDiaglogAdapter mAitaoDialogAdapter;
    // 用于获取服务
    private LocationManager mLocationManager;
    /**
     * Start at 0.0 and are overwritten by getLocation and locationListener;
     * onMyLocationButtonClick reloads shops whenever either is still 0.0.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    ImageView bar_complite;
    //分类类型数据源
    private List<entity> typeList;
    //街市类型数据源
    private List<entity> cityList;
    //街市类型的pop
    private PopupWindow cityPopup;
    //分类类型的pop
    private PopupWindow typePopup;
    //街市的listview
    private ListView lv_city;
    //类型的listview
    private ListView lv_type;
    //街市类型的adapter
    private MapCityAdapter mapCityAdapter;
    //分类类型的adapter
    private MapTypeAdapter mapTypeAdapter;
    //分类的布局
    private LinearLayout ll_type;
    //街市布局
    private LinearLayout ll_city;

    //分类和街市
    private TextView tv_city, tv_type;
    /**
     * Stays -1 until a row is clicked; the preset from initData tags a row but does not move this
     * index.
     */
    private int currentIndex = -1;//当前所在的街市位置
    private int typeCurrentIndex = -1;//当前所在的分类位置
    public List<NewShopInfo> shopsList;
    /**
     * Position recorded at the previous my-location button press, compared with the current one to
     * decide whether shops are reloaded.
     */
    private double lastLatitude;
    private double lastLongitude;
    /**
     * Search radius sent as the distance parameter of the nearby-shops request; 1000000 when the
     * intent carries none.
     */
    private int mDistance;
    private String mLocationProvider;
    /**
     * Rebuilt on every shops response with one entry per marker actually added; null until the
     * first response arrives.
     */
    private List<TypeAndPosition> mMarkerList;
    private CameraUpdate mUpdata;
    String storeType;
    /**
     * Seventeen labels in the same order as the icon arrays, so the label at index n-1 names
     * category id n, e.g. id "4" is 餐馆美食 at index 3.
     */
    private List<String> shopTypeList;
    /**
     * Only stores the newest coordinates; nothing is reloaded here, so a new position takes effect
     * the next time getShopsData or a camera move reads latitude and longitude.
     */
    LocationListener locationListener = new LocationListener() {
        // 位置信息发生变化时调用
        public void onLocationChanged(Location location) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        // GPS状态发生变化时触发
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }

        // 指定的GPS设备可用时触发
        public void onProviderEnabled(String provider) {
        }

        // 指定GPS设备不可用时触发
        public void onProviderDisabled(String provider) {
        }
    };

    ImageView iv_pos;
    List<TypeAndPosition> typeAndPositionsList = new ArrayList<>();

    /**
     * Unselected marker icons, indexed by category id minus one (id "4" uses index 3); index 13 is
     * also the icon for shops with more than one item. Must keep 17 entries to stay in step with
     * TypeImageGreen and the j < 17 loop in getShopsData.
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
     * Selected counterparts of TypeImageRed at the same indexes; onMarkerClick swaps a marker
     * between the two arrays.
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
     * Most recently clicked marker, or null after getShopsData clears the map. A marker tag of "1"
     * means shown red and unselected, "0" means highlighted green.
     */
    private Marker lastMarker;
    /**
     * Set false only when the user leaves for the location settings from initGPS, so onResume
     * retries getLocation once on return.
     */
    private boolean getLocationAgain = true;

    /**
     * The filter lists must exist before the map is requested, because onMapReady leads to
     * initView, which builds adapters over cityList and typeList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aitao_map);
        // Runs after setContentView because it looks up tv_type and tv_city in this layout.
        initData();
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // Asynchronous; onMapReady runs later and starts the location lookup and the first shop
        // request.
        mapFragment.getMapAsync(this);
        this.findViewById(R.id.ll_homeSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen without passing any extras.
                Intent intent  = new Intent(AiTaoMapActivity.this,AiTaoSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 其它事件
     */
    private void initView() {
        // Called from getLocation on every full run, so popups, adapters and listeners are created
        // again each time. The camera starts at zoom 12, tilt 0 and bearing 30, on the device
        // position for cityType 1 or on a fixed point for 2 and 3; with cityType 1 and no fix yet
        // the target is (0.0, 0.0).
        if (cityType == 1) {
            mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 30));
            mMap.moveCamera(mUpdata);
        } else if (cityType == 2) {
            // Fixed centre for cityType 2; the 马德里 bounds in the city popup are this point plus
            // and minus 0.02 degrees.
            mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(40.416943, -3.703532), 12, 0, 30));
            mMap.moveCamera(mUpdata);
        } else if (cityType == 3) {
            // Fixed centre for cityType 3; the 巴塞罗那 bounds in the city popup are this point plus
            // and minus 0.02 degrees, e.g. 41.386983 − 0.02 = 41.366983.
            mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(41.386983, 2.170085), 12, 0, 30));
            mMap.moveCamera(mUpdata);
        }
        //返回键
        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //定位按钮
        iv_pos = (ImageView) findViewById(R.id.iv_pos);
        // Reloads shops around the stored coordinates and frames a box 0.02 degrees to each side
        // with 50 px padding, e.g. latitude 40.0 spans 39.98 to 40.02. The request is
        // asynchronous, so the camera moves before the new markers appear.
        iv_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShopsData();
                LatLngBounds latLngBounds = new LatLngBounds.Builder()
                        .include(new LatLng(latitude - 0.02, longitude - 0.02))
                        .include(new LatLng(latitude + 0.02, longitude + 0.02)).build();
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        latLngBounds, 50));
            }
        });
        //完成按钮
        bar_complite = (ImageView) findViewById(R.id.bar_complite);
        bar_complite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen, the same as the back button.
                finish();
            }
        });
        //城市pop和类型pop
        cityPopupView = LayoutInflater.from(this).inflate(R.layout.city_popup, null);
        typePopupView = LayoutInflater.from(this).inflate(R.layout.type_popup, null);
        // 100 dp converted to pixels; the transparent background together with focusable lets a
        // touch outside the popup close it.
        cityPopup = new PopupWindow(cityPopupView,  Tool.dp2px(this,100), ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityPopup.setFocusable(true);
        //绑定街市Adapter
        mapCityAdapter = new MapCityAdapter(cityList, this);
        //popupwindow
        typePopup = new PopupWindow(typePopupView,  Tool.dp2px(this,100), ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        typePopup.setFocusable(true);
        //City的布局和listview
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        lv_city = (ListView) cityPopupView.findViewById(R.id.lv_city);
        lv_city.setAdapter(mapCityAdapter);
        lv_city.setDividerHeight(0);

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow cityList: 0 is 不限城市, and rows 1 and 2 exist only when the
                // stored country is 西班牙.
                tv_city.setText(cityList.get(position).getContent());
                setCityItemColor(position);
                tv_city.setTextColor(Color.RED);
                if (position == 0) {
                    getTypeMarkerVisible("");
                    LatLngBounds latLngBounds = new LatLngBounds.Builder()
                            .include(new LatLng(latitude - 0.02, longitude - 0.02))
                            .include(new LatLng(latitude + 0.02, longitude + 0.02)).build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            latLngBounds, 50));
                } else if (position == 1) {
                    // Box of plus and minus 0.02 degrees around the cityType 2 centre: 40.416943 −
                    // 0.02 = 40.396943 and −3.703532 − 0.02 = −3.723532.
                    LatLngBounds latLngBounds = new LatLngBounds.Builder()
                            .include(new LatLng(40.396943, -3.723532))
                            .include(new LatLng(40.43694300000001, -3.683532)).build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            latLngBounds, 50));
                    // Keeps the category shown in tv_type and hides shops whose city is neither
                    // this name nor 全部.
                    getTypeMarkerVisible("马德里");
                } else if (position == 2) {
                    LatLngBounds latLngBounds = new LatLngBounds.Builder()
                            .include(new LatLng(41.366983, 2.150085))
                            .include(new LatLng(41.406983000000004, 2.190085)).build();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            latLngBounds, 50));
                    getTypeMarkerVisible("巴塞罗那");
                }
                cityPopup.dismiss();
            }
        });
        // Toggles the popup, so a second tap on the bar closes it instead of showing it again.
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPopup.isShowing()) {
                    cityPopup.dismiss();
                } else {
                    cityPopup.showAsDropDown(ll_city);
                }
            }
        });

        mapTypeAdapter = new MapTypeAdapter(typeList, this);
        //Type的布局和listview
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        lv_type = (ListView) typePopupView.findViewById(R.id.lv_type);
        lv_type.setDividerHeight(0);
        lv_type.setAdapter(mapTypeAdapter);

        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typePopup.isShowing()) {
                    typePopup.dismiss();
                } else {
                    typePopup.showAsDropDown(ll_type);
                }
            }
        });
        // The row position goes straight to getCityMarkerVisible, so its branches must follow the
        // order of typeList built in initData.
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_type.setText(typeList.get(position).getContent());
                tv_type.setTextColor(Color.RED);
                setTypeItemColor(position);
                // The city filter is read back from tv_city's text; any text other than these four
                // labels leaves every marker as it is.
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
     * Applies a new city choice while keeping the category shown in tv_type. An empty cityName
     * shows every marker passing the category test; otherwise the shop's city must also equal
     * cityName or 全部. Buckets by row: 1 takes ids 1 and 2, 2 takes 4, 3 takes 5, 4 takes 15, 5
     * takes 7 to 9, 6 takes 6, 7 takes 3, 10 to 14 and 16, so id 17 is in no bucket. Before shops
     * have loaded it only starts getShopsData, whose response calls back here.
     */
    private void getTypeMarkerVisible(String cityName) {

        if (shopsList != null && shopsList.size() > 0) {
            if (tv_type.getText().equals("不限分类") || tv_type.getText().equals("选择类型")) {
                // No category chosen: only the city test decides visibility.
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (cityName == "") {
                        mMarkerList.get(i).getZmarker().setVisible(true);
                    } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                        mMarkerList.get(i).getZmarker().setVisible(true);
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else {
                // Starts at 1 to skip 不限分类; the row whose label equals tv_type picks the bucket,
                // and a multi-item marker passes when any of its items' ids is in that bucket.
                for (int i = 1; i < typeList.size(); i++) {
                    if (tv_type.getText().toString().equals(typeList.get(i).getContent())) {
                        if (i == 1) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                // A marker failing the category test is hidden whatever its city.
                                if (mMarkerList.get(j).getTypeMList().contains("1") || mMarkerList.get(j).getTypeMList().contains("2")) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        } else if (i == 2) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                if (mMarkerList.get(j).getTypeMList().contains("4")) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        } else if (i == 3) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                if (mMarkerList.get(j).getTypeMList().contains("5")) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        } else if (i == 4) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                if (mMarkerList.get(j).getTypeMList().contains("15")) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        } else if (i == 5) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                if (mMarkerList.get(j).getTypeMList().contains("7") || mMarkerList.get(j).getTypeMList().contains("8") || mMarkerList.get(j).getTypeMList().contains("9")) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        } else if (i == 6) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                if (mMarkerList.get(j).getTypeMList().contains("6")) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        } else if (i == 7) {
                            for (int j = 0; j < mMarkerList.size(); j++) {
                                if (mMarkerList.get(j).getTypeMList().contains("3") || mMarkerList.get(j).getTypeMList().contains("10")
                                        || mMarkerList.get(j).getTypeMList().contains("11") || mMarkerList.get(j).getTypeMList().contains("12")
                                        || mMarkerList.get(j).getTypeMList().contains("13")||mMarkerList.get(j).getTypeMList().contains("14") || mMarkerList.get(j).getTypeMList().contains("16") ) {
                                    if (cityName == "") {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else if (mMarkerList.get(j).getCity().equals(cityName) || mMarkerList.get(j).getCity().equals("全部")) {
                                        mMarkerList.get(j).getZmarker().setVisible(true);
                                    } else {
                                        mMarkerList.get(j).getZmarker().setVisible(false);
                                    }
                                } else {
                                    mMarkerList.get(j).getZmarker().setVisible(false);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Missing or empty data triggers a reload instead of filtering; an empty response
            // returns before calling back, so each filter change with no shops sends another
            // request.
            getShopsData();
        }
    }

    /**
     * Mirror of getTypeMarkerVisible with the roles swapped: pos is the category row just picked
     * and cityName the city already shown in tv_city. It uses the same id buckets and city test,
     * so a change to one bucket must also be made there and in getDialogList. A pos above 7
     * changes nothing.
     */
    private void getCityMarkerVisible(int pos, String cityName) {
        if (shopsList != null && shopsList.size() > 0) {
            if (pos == 0) {//选择不限分类时，循环遍历所有的图标，将符合当前城市和全部的展示，不符合的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (cityName == "") {
                        mMarkerList.get(i).getZmarker().setVisible(true);
                    } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                        mMarkerList.get(i).getZmarker().setVisible(true);
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 1) {//选择手机电子,将手机电子中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("1") || mMarkerList.get(i).getTypeMList().contains("2")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 2) {//选择餐馆美食,将餐馆美食中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("4")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 3) {//选择旅游出行,将旅游出行中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("5")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 4) {//选择课程学习,将课程学习中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("15")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 5) {//选择名牌箱包,将名牌箱包中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("7") || mMarkerList.get(i).getTypeMList().contains("8") || mMarkerList.get(i).getTypeMList().contains("9")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 6) {//选择演出门票,将演出门票中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("6")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            } else if (pos == 7) {//选择更多精品，将更多精品中符合当前城市的展示，将其它类型的隐藏
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (mMarkerList.get(i).getTypeMList().contains("3") || mMarkerList.get(i).getTypeMList().contains("10")
                            || mMarkerList.get(i).getTypeMList().contains("11") || mMarkerList.get(i).getTypeMList().contains("12")
                            || mMarkerList.get(i).getTypeMList().contains("13") ||mMarkerList.get(i).getTypeMList().contains("14") || mMarkerList.get(i).getTypeMList().contains("16")) {
                        if (cityName == "") {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else if (mMarkerList.get(i).getCity().equals(cityName) || mMarkerList.get(i).getCity().equals("全部")) {
                            mMarkerList.get(i).getZmarker().setVisible(true);
                        } else {
                            mMarkerList.get(i).getZmarker().setVisible(false);
                        }
                    } else {
                        mMarkerList.get(i).getZmarker().setVisible(false);
                    }
                }
            }
        } else {
            getShopsData();
        }
    }

    //点击分类item的点击效果
    private void setTypeItemColor(int position) {
        // Clears every tag first, so for any valid position exactly one row ends up tagged "1";
        // the branches below only decide whether typeCurrentIndex moves.
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setTag("0");
        }
        if (position != typeCurrentIndex) {
            if (position < typeList.size()) {
                if (typeCurrentIndex != -1) {
                    typeList.get(position).setTag("1");
                    typeList.get(typeCurrentIndex).setTag("0");
                } else {
                    typeList.get(position).setTag("1");
                }
                typeCurrentIndex = position;
            }
        } else {
            typeList.get(position).setTag("1");
        }
        mapTypeAdapter.notifyDataSetChanged();
        typePopup.dismiss();
    }

    //选择城市的相应效果
    private void setCityItemColor(int position) {
        // Same tagging rule as setTypeItemColor over cityList and currentIndex; it also closes
        // cityPopup, which the click handler in initView closes again afterwards.
        for (int i = 0; i < cityList.size(); i++) {
            cityList.get(i).setTag("0");
        }
        if (position != currentIndex) {
            if (position < cityList.size()) {
                if (currentIndex != -1) {
                    cityList.get(position).setTag("1");
                    cityList.get(currentIndex).setTag("0");
                } else {
                    cityList.get(position).setTag("1");
                }
                currentIndex = position;
            }
        } else {
            cityList.get(position).setTag("1");
        }
        mapCityAdapter.notifyDataSetChanged();
        cityPopup.dismiss();
    }

    /**
     * 初始化显示的数据
     */
    private void initData() {
        // Must run before tv_type, tv_city, cityList or typeList are used, since initView and the
        // filters read them. Reads three intent extras: cityType (default 1), distance (default
        // 1000000) and storeType, which may be null.
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_city = (TextView) findViewById(R.id.tv_city);
        intent = getIntent();
        cityType = intent.getIntExtra("cityType", 1);//传过来的城市类型
        mDistance = intent.getIntExtra("distance", 1000000);//传递过来的距离
        storeType = intent.getStringExtra("storeType");
        cityList = new ArrayList<>();
        cityList.add(new entity("不限城市", "0"));

        //判断用户国家，显示不同的国家城市
        switch (SharedPreferencesUtils.getNoClearStringData(this, "CountryName", "西班牙")) {
            case "西班牙":
                cityList.add(new entity("马德里", "0"));
                cityList.add(new entity("巴塞罗那", "0"));
                break;
            case "北欧":
                break;
        }

        // This row order fixes the buckets used by getCityMarkerVisible, getTypeMarkerVisible and
        // getDialogList, which work by these positions or these exact labels.
        typeList = new ArrayList<>();
        typeList.add(new entity("不限分类", "0"));
        typeList.add(new entity("手机电子", "0"));
        typeList.add(new entity("餐馆美食", "0"));
        typeList.add(new entity("旅游出行", "0"));
        typeList.add(new entity("课程学习", "0"));
        typeList.add(new entity("名牌箱包", "0"));
        typeList.add(new entity("演出门票", "0"));
        typeList.add(new entity("更多精品", "0"));

        shopTypeList = new ArrayList<>();
        shopTypeList.add("手机电子");
        shopTypeList.add("通讯虚拟");
        shopTypeList.add("超市百货");
        shopTypeList.add("餐馆美食");
        shopTypeList.add("旅游出行");
        shopTypeList.add("演出门票");
        shopTypeList.add("手表眼镜");
        shopTypeList.add("衣服首饰");
        shopTypeList.add("名牌箱包");
        shopTypeList.add("美容美发");
        shopTypeList.add("车行驾校");
        shopTypeList.add("家居家电");
        shopTypeList.add("房产投资");
        shopTypeList.add("更多精品");
        shopTypeList.add("课程学习");
        shopTypeList.add("加油站");
        shopTypeList.add("快递邮局");

        //处理跳转过来时候的街市选择item的效果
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

        // A null or empty storeType selects 不限分类; otherwise the label equal to storeType is
        // selected, and a storeType matching no label leaves tv_type and every tag untouched here.
        if(storeType=="" || storeType==null || storeType.length()==0){
            tv_type.setText("不限分类");
            typeList.get(0).setTag("1");
        }else{
            for(int i=1;i<typeList.size();i++){
                if(typeList.get(i).getContent().equals(storeType)){
                    tv_type.setText(typeList.get(i).getContent());
                    typeList.get(i).setTag("1");
                }
            }
        }
    }

    /**
     * Finds the entry for the tapped marker and opens the detail screen with the shop's first item
     * id as the id extra and the whole shop serialised under data. The shop index comes from
     * TypeAndPosition.position, so shopsList must be the list from the same response that built
     * mMarkerList.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

        for (int i = 0; i < mMarkerList.size(); i++) {
            if(marker.equals(mMarkerList.get(i).getZmarker())){
               Intent intent = new Intent(this, CustormersDetailActivity.class);
               int shop = mMarkerList.get(i).getPosition();
               intent.putExtra("id",shopsList.get(shop).getItems().get(0).getId()+"");
                Bundle data =new Bundle();
                data.putSerializable("data",shopsList.get(shop));
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    /**
     * Links one map marker to the shop it stands for: position indexes shopsList, typeMList holds
     * the category id of each of the shop's items (one entry for a single-item shop, possibly
     * repeated ids for others), and city feeds the city filter.
     */
    class TypeAndPosition {
        int position;
        List<String> typeMList;
        Marker zmarker;
        private String city;

        public TypeAndPosition(Marker zmarker, int position, List<String> typeMList,String city) {
            this.typeMList = typeMList;
            this.zmarker = zmarker;
            this.position = position;
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<String> getTypeMList() {
            return typeMList;
        }

        public void setTypeMList(List<String> typeMList) {
            this.typeMList = typeMList;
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
     * Removes all markers at once and forgets lastMarker, whose marker no longer exists, then asks
     * for shops within mDistance of the stored coordinates with category 全部; category filtering
     * then happens locally on the markers.
     */
    private void getShopsData() {
        mMap.clear();
        lastMarker = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        params.put("distance", mDistance + "");
        params.put("category", "全部");
        EvveNiaApplication.get().getEvveNiaApi().getNearByShops(params,new com.android.volley.Response.Listener<NearByShopsInfo>() {
            @Override
            public void onResponse(NearByShopsInfo response) {
                // shopsList and mMarkerList are replaced together so each entry's position keeps
                // indexing the right shop.
                shopsList = response.getShops();
                mMarkerList = new ArrayList<>();
                String city;
                for (int i = 0; i < shopsList.size(); i++) {
                    city = shopsList.get(i).getCity();
                    int itemNum = shopsList.get(i).getItems().size();
                    List<String> mList = new ArrayList<>();
                    Marker zMarker;
                    if (itemNum > 1) {//若商家中的商品数量大于1件，则加载多商品的统一图标
                        // Coordinates arrive as strings and are parsed here; every multi-item shop
                        // gets the shared icon at index 13, and mList collects each item's
                        // category so the filters can match any of them.
                        zMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(shopsList.get(i).getLatitude()), Double.parseDouble(shopsList.get(i).getLongitude())))
                                .title("哈哈").snippet("")
                                .icon(BitmapDescriptorFactory.fromResource(TypeImageRed[13])));

                        for(int k=0;k<shopsList.get(i).getItems().size();k++){
                            String typeId = shopsList.get(i).getItems().get(k).getItem_category();
                            mList.add(typeId);
                        }
                        // Tag "1" marks the marker as unselected for onMarkerClick.
                        zMarker.setTag("1");
                        TypeAndPosition mTypeAndPosition = new TypeAndPosition(zMarker, i, mList,city);
                        mMarkerList.add(mTypeAndPosition);
                    } else if (itemNum == 1) {//若商家中的商品数量等于1件，则加载具体的图标
                        String typeId = shopsList.get(i).getItems().get(0).getItem_category();
                        mList.add(typeId);
                        // Maps ids "1" to "17" onto icon indexes 0 to 16, e.g. "5" matches at j =
                        // 4; an id outside that range adds no marker and no entry, so that shop
                        // never appears.
                        for (int j = 0; j < 17; j++) {
                            if (typeId.equals((j + 1) + "")) {
                                zMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(shopsList.get(i).getLatitude()), Double.parseDouble(shopsList.get(i).getLongitude())))
                                        .title("呵呵").snippet("")
                                        .icon(BitmapDescriptorFactory.fromResource(TypeImageRed[j])));
                                zMarker.setTag("1");
                                TypeAndPosition mTypeAndPosition = new TypeAndPosition(zMarker, i, mList,city);
                                mMarkerList.add(mTypeAndPosition);
                            }
                        }
                    }
                }
                // With no shops nothing is filtered; mMarkerList is already an empty list here.
                if (shopsList.size() == 0) {
                    return;
                }
                // Uses the starting cityType, which the city popup never changes, together with
                // the category currently in tv_type.
                if (cityType == 1) {
                    getTypeMarkerVisible("");
                } else if (cityType == 2) {
                    getTypeMarkerVisible("马德里");
                } else if (cityType == 3) {
                    getTypeMarkerVisible("巴塞罗那");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Shows the given items of the shop at index position in a bottom sheet; nothing happens for a
     * null or empty list, which getDialogList yields when no item of the shop matches the chosen
     * category.
     */
    private void showBSDialog(final int position,final List<ShopItem> itemList) {
        // Screen height in pixels, used for the peek height: on a 1920-pixel display the sheet
        // first opens 768 pixels high.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (itemList != null && itemList.size() > 0) {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AiTaoMapActivity.this);
            View bsView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null, false);
            bottomSheetDialog.setContentView(bsView);
            ListView bsLv = (ListView) bsView.findViewById(R.id.bs_lv);
            bsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long l) {
                    Intent intent = new Intent(AiTaoMapActivity.this, CustormersDetailActivity.class);
                    // itemPosition indexes itemList directly, so the adapter must show itemList in
                    // the same order; position still picks the whole shop sent as data.
                    intent.putExtra("id", itemList.get(itemPosition).getId()+"");
                    Bundle data =new Bundle();
                    data.putSerializable("data",shopsList.get(position));
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });
            view_more = bsView.findViewById(R.id.view_more);
            // The adapter also receives the shop's distance string for display.
            mAitaoDialogAdapter = new AitaoDiaglogAdapter(itemList, AiTaoMapActivity.this,shopsList.get(position).getDistance());
            bsLv.setAdapter(mAitaoDialogAdapter);
            // The behavior sits on the container BottomSheetDialog wrapped bsView in, so this
            // lookup only works after setContentView.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) bsView.getParent());
            behavior.setPeekHeight((int)(height * 0.4));
            bottomSheetDialog.show();
        }
    }
    /**
     * Stores the map first because getLocation, called next, moves the camera, requests shops and
     * wires the views, all through mMap.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        //定位到当前位置
        mMap.setMyLocationEnabled(true);
        getLocation();
        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Re-picks the provider on each press, preferring network over GPS; with neither
                // enabled it shows the settings prompt and the checks below still run.
                List<String> providers = mLocationManager.getProviders(true);
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果是网络定位
                    mLocationProvider = LocationManager.NETWORK_PROVIDER;
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果是GPS定位
                    mLocationProvider = LocationManager.GPS_PROVIDER;
                } else {
                    initGPS();
                }
                // && binds tighter than ||: reload when an earlier press recorded a position and
                // either coordinate has since moved more than 0.001 degrees, or when either
                // current coordinate is 0.0. E.g. 40.4169 then 40.4185 differ by 0.0016 and
                // reload; the first press reloads only on a 0.0 coordinate, since lastLatitude
                // starts at 0.0.
                if (lastLatitude != 0.0 && lastLongitude != 0.0 && !((Math.abs(lastLatitude - latitude) <= 0.001) && (Math.abs(lastLongitude - longitude) <= 0.001)) || longitude == 0.0 || latitude == 0.0) {
                    getShopsData();
                }
                lastLatitude = latitude;
                lastLongitude = longitude;
                // Returning false lets the map run its default action of moving the camera to the
                // device position.
                return false;
            }
        });

        mMap.getUiSettings().setZoomControlsEnabled(true);
        //自定义infowindow的视图
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        //设置Marker事件监听
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                marker.hideInfoWindow();
                // Frames 0.02 degrees around the clicked marker with 50 px padding before the
                // selection logic below.
                LatLngBounds latLngBounds = new LatLngBounds.Builder()
                        .include(new LatLng(marker.getPosition().latitude - 0.02, marker.getPosition().longitude - 0.02))
                        .include(new LatLng(marker.getPosition().latitude + 0.02, marker.getPosition().longitude + 0.02)).build();
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
                // Only the entry holding this marker is acted on; the branches below either toggle
                // this marker or move the highlight from lastMarker to it.
                for (int i = 0; i < mMarkerList.size(); i++) {

                    if (marker.equals(mMarkerList.get(i).getZmarker())) {
                        // lastMarker is null on the first click after each reload.
                        if(null!=lastMarker){
                            if(lastMarker.equals(marker)){
                                // The last marker clicked again flips state: tag "1" means an
                                // earlier click deselected it, so it is selected again with the
                                // sheet or info window and a green icon, then tagged "0".
                                if(marker.getTag().equals("1")){
                                    if(mMarkerList.get(i).getTypeMList().size() >1){
                                        getDialogList(mMarkerList.get(i).getPosition());
                                        showBSDialog(mMarkerList.get(i).getPosition(),dialogItemList);
                                        marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[13]));
                                    }else if(mMarkerList.get(i).getTypeMList().size() ==1){
                                        marker.showInfoWindow();
                                        String type = mMarkerList.get(i).getTypeMList().get(0);
                                        // Category id to icon index: "7" gives 7 − 1 = 6, so
                                        // TypeImageGreen[6].
                                        marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[Integer.parseInt(type)-1]));
                                    }
                                    marker.setTag("0");
                                }else if(marker.getTag().equals("0")){
                                    if(mMarkerList.get(i).getTypeMList().size() >1){
                                        marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageRed[13]));
                                    }else if(mMarkerList.get(i).getTypeMList().size() ==1){
                                        marker.hideInfoWindow();
                                        String type = mMarkerList.get(i).getTypeMList().get(0);
                                        marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageRed[Integer.parseInt(type)-1]));
                                    }
                                    marker.setTag("1");
                                }
                            }else{
                                // A different marker was clicked: first return the previous one to
                                // red, looking up its categories through lastI because lastMarker
                                // itself does not carry them.
                                if(mMarkerList.get(lastI).getTypeMList().size() >1){
                                    lastMarker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageRed[13]));
                                }else if(mMarkerList.get(lastI).getTypeMList().size() ==1) {
                                    String type1 = mMarkerList.get(lastI).getTypeMList().get(0);
                                    lastMarker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageRed[Integer.parseInt(type1)-1]));
                                }

                                if(mMarkerList.get(i).getTypeMList().size() >1){
                                    getDialogList(mMarkerList.get(i).getPosition());
                                    showBSDialog(mMarkerList.get(i).getPosition(),dialogItemList);
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[13]));
                                }else if(mMarkerList.get(i).getTypeMList().size() ==1){
                                    marker.showInfoWindow();
                                    String type = mMarkerList.get(i).getTypeMList().get(0);
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[Integer.parseInt(type)-1]));
                                }
                                // The previous marker's tag is set to "1" even if it was already
                                // deselected, keeping both tags in line with their icons.
                                lastMarker.setTag("1");
                                marker.setTag("0");
                            }
                        }else{
                            if(mMarkerList.get(i).getTypeMList().size() >1){//多商品时显示绿色图标
                                marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[13]));
                                // getDialogList must run before showBSDialog, which reads the
                                // dialogItemList field it fills.
                                getDialogList(mMarkerList.get(i).getPosition());
                                showBSDialog(mMarkerList.get(i).getPosition(), dialogItemList);
                            }else if(mMarkerList.get(i).getTypeMList().size() ==1){
                                marker.showInfoWindow();
                                String type = mMarkerList.get(i).getTypeMList().get(0);
                                marker.setIcon(BitmapDescriptorFactory.fromResource(TypeImageGreen[Integer.parseInt(type)-1]));
                            }
                            marker.setTag("0");
                        }
                        // Recorded on every handled click, including a deselecting one, so the
                        // next click on the same marker takes the toggle branch.
                        lastI = i;
                        lastMarker = marker;
                    }
                }
                // Returning true stops the map's default click action, leaving camera and info
                // window to the code above.
                return true;
            }
        });
        mMap.setOnInfoWindowClickListener(this);
    }

    /**
     * Chooses which of the shop's items go into the sheet, using the same label-to-id buckets as
     * the marker filters but matching tv_type's text directly. With no category chosen it takes
     * the shop's own item list as is; otherwise it builds a new list, so a label outside these
     * cases yields an empty list and showBSDialog shows nothing.
     */
    private void getDialogList(int position) {
        if(tv_type.getText().equals("选择类型") || tv_type.getText().equals("不限分类")){
             dialogItemList = shopsList.get(position).getItems();
        }else {
             dialogItemList = new ArrayList<ShopItem>();
            for (int j = 0; j < shopsList.get(position).getItems().size(); j++) {
                //判断Listview中的数据是否和选择的分类相等，若相等则加载数据源
                if (tv_type.getText().equals("手机电子") && (shopsList.get(position).getItems().get(j).getItem_category().equals("1") || shopsList.get(position).getItems().get(j).getItem_category().equals("2"))) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                } else if (tv_type.getText().equals("餐馆美食") && shopsList.get(position).getItems().get(j).getItem_category().equals("4")) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                } else if (tv_type.getText().equals("旅游出行") && shopsList.get(position).getItems().get(j).getItem_category().equals("5")) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                } else if (tv_type.getText().equals("课程学习") && shopsList.get(position).getItems().get(j).getItem_category().equals("15")) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                } else if (tv_type.getText().equals("名牌箱包") && (shopsList.get(position).getItems().get(j).getItem_category().equals("7") || shopsList.get(position).getItems().get(j).getItem_category().equals("8")
                        || shopsList.get(position).getItems().get(j).getItem_category().equals("9"))) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                } else if (tv_type.getText().equals("演出门票") && shopsList.get(position).getItems().get(j).getItem_category().equals("6")) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                } else if (tv_type.getText().equals("更多精品") && (shopsList.get(position).getItems().get(j).getItem_category().equals("3") || shopsList.get(position).getItems().get(j).getItem_category().equals("10")
                        || shopsList.get(position).getItems().get(j).getItem_category().equals("11") || shopsList.get(position).getItems().get(j).getItem_category().equals("12") || shopsList.get(position).getItems().get(j).getItem_category().equals("13")
                        ||shopsList.get(position).getItems().get(j).getItem_category().equals("14") || shopsList.get(position).getItems().get(j).getItem_category().equals("16"))) {
                    dialogItemList.add(shopsList.get(position).getItems().get(j));
                }
            }
        }

    }

    /**
     * 获取地理位置，经纬度
     */
    public void getLocation() {
        // 获取位置管理服务
        mLocationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        // 查找服务信息
        Criteria criteria = new Criteria();
        // 获取可用的定位服务
        List<String> providers = mLocationManager.getProviders(true);
        // Network is preferred over GPS when both are enabled; with neither, the user is prompted
        // and the method returns before any shop request, view wiring or update registration, so
        // the filter bars stay unwired until a later call completes.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            mLocationProvider = LocationManager.GPS_PROVIDER;
        } else {
            ToastManager.getInstance().show(this, "没有可用的位置提供器",
                    Toast.LENGTH_SHORT);
            initGPS();
            return;
        }
        // 获取GPS信息;
        Location location = mLocationManager
                .getLastKnownLocation(mLocationProvider);

        // No cached fix from the chosen provider: fall back to the best enabled provider at coarse
        // accuracy, which may also have no fix.
        if (location == null) {
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            String bestProvider = mLocationManager.getBestProvider(criteria,
                    true);
            location = mLocationManager.getLastKnownLocation(bestProvider);
        }
        // Without a fix the coordinates keep their earlier values, 0.0 on the first run, and the
        // shop request below is sent with them.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (cityType == 1) {
                mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 12, 0, 30));
                mMap.moveCamera(mUpdata);
            }
        }
        // Shops are requested before initView, but Volley delivers the response on the main thread
        // after this method returns, so the views are wired by then.
        getShopsData();
        initView();
        // 设置监听器，自动更新的最小时间间隔为1秒，最小位移变化为2000米
        mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 2000,
                locationListener);

    }

    /**
     * 开启GPS对话框
     */
    private void initGPS() {
        // Prompts the user to turn on location: 确定 opens the system location settings and clears
        // getLocationAgain so onResume calls getLocation on return, while 取消 only closes the
        // dialog.
        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        Toast.makeText(this, "请打开位置信息", Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请打开位置信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Cleared before leaving, since onResume checks it when this activity comes back
                // to the front.
                getLocationAgain = false;
                startActivity(intent);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs getLocation once per trip to the settings screen; the flag is reset first so later
        // resumes skip it, and at first start it is already true.
        if (!getLocationAgain) {
            getLocationAgain = true;
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // mLocationManager is set only once getLocation has run, so the activity can be destroyed
        // before it exists; removing the listener stops further updates to this activity's fields.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Fills one shared view with the tapped single-item shop's title, image, star rating and
     * distance. getInfoWindow returns null so the map keeps its default frame and asks
     * getInfoContents for the inner view.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private ImageView iv_1,iv_2,iv_3,iv_4,iv_5,iv_image;
        /**
         * The five star views in display order, refilled on every call.
         */
        ImageView[] images = new ImageView[5];
        private TextView tv_title,tv_score,tv_distance2current;
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.home_default_image) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.home_default_image) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        /**
         * Inflated once and returned for every marker, so each call overwrites what the previous
         * marker put there.
         */
        private View mContents = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        public CustomInfoWindowAdapter() {
        }

        @Override
        public View getInfoWindow(Marker arg0) {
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

            // All five stars are reset to empty before the rating is drawn.
            for (ImageView empty : images) {
                empty.setImageResource(R.drawable.emptystar);
            }
            for (int k = 0; k < mMarkerList.size(); k++) {
                if (marker.equals(mMarkerList.get(k).getZmarker())) {
                    int i = mMarkerList.get(k).getPosition();
                    // Only shops with exactly one item fill in the fields below.
                    if (shopsList.get(i).getItems().size() == 1) {
                        tv_title.setText(shopsList.get(i).getItems().get(0).getTitle());
                        // An image request is made only for a non-null image string; ImageLoader
                        // loads it in the background, showing the default image while loading and
                        // on failure.
                        if(shopsList.get(i).getItems().get(0).getImage()!=null && shopsList.get(i).getItems().get(0).getImage() != ""){
                            ImageLoader.getInstance().displayImage(shopsList.get(i).getItems().get(0).getImage(),iv_image, options);
                        }
                        String star = shopsList.get(i).getItems().get(0).getStar();
                        // The whole part of the rating gives the full stars and any fraction adds
                        // one half star: "3.5" gives 3 full stars, a half star at images[3] and "
                        // 3.5分"; "4" gives 4 full stars and "   4.0分".
                        int starNum = (int) Double.parseDouble(star);
                        if (Double.parseDouble(star) - starNum > 0) {
                            for (int j = 0; j < starNum; j++) {
                                images[j].setImageResource(R.drawable.fullstar);
                            }
                            images[starNum].setImageResource(R.drawable.halfstar);
                            tv_score.setText("   " + star + "分");
                        } else {
                            for (int j = 0; j < starNum; j++) {
                                images[j].setImageResource(R.drawable.fullstar);
                            }
                            tv_score.setText("   " + star + ".0分");
                        }
                        // Distance is an integer string shown in metres up to 1000; above that it
                        // is divided by 1000 with the remainder dropped, so "2500" shows "2km".
                        if(Integer.parseInt(shopsList.get(i).getDistance())<=1000){
                            tv_distance2current.setText(shopsList.get(i).getDistance()+"m 距离当前位置");
                        }else{
                            tv_distance2current.setText(Integer.parseInt(shopsList.get(i).getDistance())/1000+"km 距离当前位置");
                        }
                    } else {
                        int count = shopsList.get(i).getItems().size();
                    }

                }

            }
            return mContents;
        }
    }
}
