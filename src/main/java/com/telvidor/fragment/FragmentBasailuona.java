/*
 * Shows a pull-to-refresh list of commodities whose header holds a category grid, four distance
 * radio buttons and a search button. Each refresh calls the commodity API with the current page,
 * the chosen category, the distance and the stored latitude and longitude; page 0 replaces the
 * list and later pages append to it. Distance and category choices are reported to the host
 * through the SelectDistance and SelectType callbacks. These must be set before the view is
 * created, because initView already calls selectDistance. Location comes from the network or GPS
 * provider and is kept up to date between onResume and onPause.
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.AitaoOtherAdapter;
import com.telvidor.adapter.ZAiTaoCommodityAdapter;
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

public class FragmentBasailuona extends Fragment implements View.OnClickListener {

    View mView;

    GridView mOtherView;

    PullToRefreshListView lv_page;

    ZAiTaoCommodityAdapter mAdapter;

    ListView mContetnListView;

    public RadioGroup zRg;

    public RadioButton zRb1;

    public RadioButton zRb2;

    public RadioButton zRb3;

    public RadioButton zRb4;

    /**
     * These stay 0 when no provider is enabled or no location is known yet; the location listener
     * overwrites them, and initData sends whatever values they hold.
     */
    private double latitude = 0, longitude = 0;//初始化为零的经纬度

    /**
     * Zero-based page sent to the API; pull-down resets it to 0, pull-up increments it before the
     * request, and a failed request steps it back.
     */
    private int mPage = 0;

    /**
     * Category passed to the commodity API; null until a grid cell is tapped.
     */
    private String mType;

    /**
     * 按钮未选中图片
     * 按钮选中图片
     * 按钮文字
     */
    private int[] mImages = new int[] {R.drawable.icon_aitao_order,
                                        R.drawable.icon_aitao_electronics,
                                        R.drawable.icon_aitao_food,
                                        R.drawable.icon_aitao_travel,
                                        R.drawable.icon_aitao_curriculum,
                                        R.drawable.icon_aitao_package,
                                        R.drawable.icon_aitao_ticket,
                                        R.drawable.icon_aitao_more };
    /**
     * Index-aligned with mImages and mTitles, eight entries each; the first entry has no checked
     * image, so it holds 0.
     */
    private int[] mCheckedImages = new int[] {0,
                                                R.drawable.icon_aitao_electronics_checked,
                                                R.drawable.icon_aitao_food_checked,
                                                R.drawable.icon_aitao_travel_checked,
                                                R.drawable.icon_aitao_curriculum_checked,
                                                R.drawable.icon_aitao_package_checked,
                                                R.drawable.icon_aitao_ticket_checked,
                                                R.drawable.icon_aitao_more_checked };
    private String[] mTitles = new String[] {"我的订单",
                                                "手机电子",
                                                "餐馆美食",
                                                "旅游出行",
                                                "课程学习",
                                                "名牌箱包",
                                                "便民服务",
                                                "更多精品"};

    /**
     * 商品总表
     */
    private List<AiTaoItemInfo> mAllData = new ArrayList<>();

    /**
     * 列表显示数据表
     */
    private List<AiTaoItemInfo> mItemData = new ArrayList<>();

    private AitaoOtherAdapter mOtherAdapter;

    /**
     * Header view inflated in initView; it holds the grid, the search button and the distance
     * radio group, and is added to the list as its header.
     */
    private View convertView;

    private LocationManager mLocationManager;
    private String mLocationProvider;

    public SelectDistance selectDistance;

    public SelectType selectType;

    public void setSelectDistance(SelectDistance selectDistance){
        this.selectDistance = selectDistance;
    }
    public void setSelectType(SelectType selectType){
        this.selectType = selectType;
    }

    /**
     * 距离定义
     */
    private int distance_s;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.aitao_fragment, null);
            initView();
        }

        // The cached view may still be attached to the container of an earlier onCreateView, and a
        // view can have only one parent, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    private void initView() {

        // Runs first so latitude and longitude are seeded before the first request below.
        getLocation();
        convertView = View.inflate(getActivity(), R.layout.aitao_other_function, null);
        mOtherAdapter = new AitaoOtherAdapter(getActivity(), mTitles, mImages, mCheckedImages);
        mOtherView = (GridView) convertView.findViewById(R.id.gd_other);
        mOtherView.setAdapter(mOtherAdapter);
        convertView.findViewById(R.id.ib_search).setOnClickListener(this);
        zRb1 = (RadioButton) convertView.findViewById(R.id.zRb1);
        zRb2 = (RadioButton) convertView.findViewById(R.id.zRb2);
        zRb3 = (RadioButton) convertView.findViewById(R.id.zRb3);
        zRb4 = (RadioButton) convertView.findViewById(R.id.zRb4);
        // Checked before the change listener is attached, so this default selection does not
        // trigger a refresh.
        zRb4.setChecked(true);
        zRg = (RadioGroup) convertView.findViewById(R.id.zRg);
        zRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice sets the distance sent with the request and starts a refresh: zRb1
                // to zRb3 give 5, 10 and 30, and zRb4 gives 10000000. lv_page is assigned further
                // down in initView, and this listener only runs on later user changes, after that
                // assignment.
                switch (i){
                    case R.id.zRb1:
                        distance_s = 5;
                        lv_page.doPullRefreshing(true, 500);
                        break;
                    case R.id.zRb2:
                        distance_s =10;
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
        // Reports an initial distance to the host before any radio change; selectDistance has to
        // be set by this point or this call throws a NullPointerException.
        selectDistance.distance(1000000);
        lv_page = (PullToRefreshListView) mView.findViewById(R.id.lv_page);
        lv_page.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 0, which makes the response replace the
                // list.
                mPage = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage++;
                initData();

            }
        });
        mOtherAdapter.setmOnGridClick(new AitaoOtherAdapter.OnGridClick() {
            @Override
            public void OnGridClick(String type) {

                // Picking a category resets the distance to the last button. If another button was
                // checked, this fires the radio listener, which sets distance_s to 10000000 and
                // reports it too.
                zRb4.setChecked(true);
                mType = type;
                selectType.type(mType);
                lv_page.doPullRefreshing(true, 500);
            }
        });
        lv_page.setPullLoadEnabled(true);
        lv_page.setPullRefreshEnabled(true);
        mContetnListView = lv_page.getRefreshableView();
        mContetnListView.setDivider(getActivity().getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int) getActivity().getResources().getDimension(R.dimen.aitao_item_divider));
        mContetnListView.setVerticalScrollBarEnabled(false);
        // The header is added while no adapter is set yet; the adapter is created in the first
        // page-0 response.
        mContetnListView.addHeaderView(convertView);
        lv_page.doPullRefreshing(true, 500);



    }


    private void initData() {

        // A raw map is used because latitude and longitude go in as doubles while the other values
        // are strings.
        HashMap param = new HashMap<>();

        param.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));

        param.put("city", "3");

        param.put("page", mPage + "");

        long time = System.currentTimeMillis();
        param.put("time", time + "");
        // The key is derived from the same time value sent as time, so both come from one reading
        // of the clock.
        param.put("key", CommonUtils.getKey(time));

        param.put("latitude", latitude);

        param.put("longitude", longitude);

        // distance_s is 0 until a radio button is changed, and until then 100000 is sent instead.
        param.put("distance", distance_s==0?"100000":distance_s+"");

        EvveNiaApplication.get().getEvveNiaApi().getAiTaoCommoditty(mType, param, new Response.Listener<AiTaoItemsInfo>() {
            @Override
            public void onResponse(AiTaoItemsInfo response) {

                if (response.isResult()) {

                    // Page 0 replaces both lists with the response; mItemData is the list the
                    // adapter holds, so it is refilled in place rather than replaced.
                    if (mPage == 0) {

                        mAllData.clear();

                        mAllData.addAll(response.getData());

                        mItemData.clear();

                        mItemData.addAll(mAllData);

                        lv_page.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());

                        if (mAdapter == null) {

                            mAdapter = new ZAiTaoCommodityAdapter(getActivity(), mItemData);

                            mContetnListView.setAdapter(mAdapter);

                        } else {

                            mAdapter.notifyDataSetChanged();
                        }

                    } else {

                        // Later pages append the response to both lists; a null data list adds
                        // nothing but still ends the refresh.
                        if (response.getData()!=null) {

                            mAllData.addAll(response.getData());

                            mItemData.addAll(response.getData());
                        }

                        if (mAdapter != null) {

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    setComplete();

                } else {

                    // A failed page is undone so the next pull-up asks for it again: failing on
                    // page 3 sets mPage back to 2, and the next pull-up requests 3.
                    if (mPage > 0) {
                        mPage--;
                    }
                    setComplete();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Same rollback as for a false result; page 0 is never decremented.
                if (mPage > 0) {
                    mPage--;
                }
                setComplete();
            }
        });

    }

    private void setComplete() {

        lv_page.onPullUpRefreshComplete();
        lv_page.onPullDownRefreshComplete();
    }

    /**
     * Picks a provider, seeds the coordinates from its last known location and registers
     * locationListener for updates at most every 1000 ms or 2000 m of movement.
     */
    public void getLocation() {
        //1.获取位置管理器
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //2.获取位置提供者，GPS，通信网络定位
        List<String> pelist = mLocationManager.getProviders(true);
        // The network provider is preferred over GPS. With neither enabled, mLocationProvider
        // stays null, no updates are requested and the coordinates keep their old values.
        if (pelist.contains(LocationManager.NETWORK_PROVIDER)) {
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (pelist.contains(LocationManager.GPS_PROVIDER)) {
            mLocationProvider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        // 3.获取上次的位置，一般第一次运行，此值为null
        Location location = mLocationManager.getLastKnownLocation(mLocationProvider);

        if (location != null) {

            latitude = location.getLatitude();

            longitude = location.getLongitude();

        }

        // 监视地理位置变化

        mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 2000, locationListener);
    }


    //定义LocationListener
    LocationListener locationListener = new LocationListener() {
        // 位置发生变化时更新经纬度
        @Override
        public void onLocationChanged(Location location) {

            // Only the stored coordinates change; no refresh is started, so the new position is
            // used by the next request.
            latitude = location.getLatitude();

            longitude = location.getLongitude();

        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ib_search:

                Intent aSearch = new Intent(getActivity(), AiTaoSearchActivity.class);

                getActivity().startActivity(aSearch);

                break;
        }
    }

    /**
     * Cleared when the user leaves for the location settings screen from initGPS, so onResume
     * knows to choose a provider again.
     */
    private boolean getLocationAgain = true;

    /**
     * Shows a toast and a dialog asking to turn on location; the confirm button opens the system
     * location settings.
     */
    private void initGPS() {

        LocationManager locationManager3 = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Toast.makeText(getActivity(), "请打开位置信息", Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请打开位置信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent i3 = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getLocationAgain = false;
                startActivity(i3);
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
        // After returning from the settings screen the provider is chosen again, since the enabled
        // providers may have changed; otherwise the updates stopped in onPause are restarted for
        // the provider already chosen.
        if (!getLocationAgain) {
            getLocationAgain = true;
            getLocation();
        } else if (mLocationProvider != null) {
            mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 2000, locationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationManager != null) {
            // Stops updates while the fragment is paused; onResume registers them again.
            mLocationManager.removeUpdates(locationListener);
        }
    }
}
