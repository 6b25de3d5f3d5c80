/*
 * Shows a pull-to-refresh list of commodities fetched page by page from the API, under a header
 * that holds a category grid, a search button and four radius buttons. Picking a category or a
 * radius updates mType or distance_s, reports the choice to the SelectType or SelectDistance
 * callback the host sets, and starts a refresh. A pull-down reloads page 0 and a pull-up loads the
 * next page, both through initData. A location listener keeps latitude and longitude current for
 * each request. Both setters must be called before the view is created, since initView calls
 * selectDistance at once.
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

public class FragmentMadeli extends Fragment implements View.OnClickListener {
    View mView;
    PullToRefreshListView lv_page;
    ListView mContetnListView;
    private View convertView;
    private String mType;
    /**
     * These stay 0 when no provider is enabled or no fix is known, and the request then sends 0,0.
     */
    private double latitude = 0f,//所在位置纬度
            longitude = 0f;//所在位置经度
    /**
     * Zero-based page index sent with each request; 0 means replace the list, and higher values
     * append to it.
     */
    private int mPage = 0;
    private int[] mImages = new int[]{R.drawable.icon_aitao_order,
            R.drawable.icon_aitao_electronics,
            R.drawable.icon_aitao_food,
            R.drawable.icon_aitao_travel,
            R.drawable.icon_aitao_curriculum,
            R.drawable.icon_aitao_package,
            R.drawable.icon_aitao_ticket,
            R.drawable.icon_aitao_more};
    private int[] mCheckedImages = new int[]{-0,
            R.drawable.icon_aitao_electronics_checked,
            R.drawable.icon_aitao_food_checked,
            R.drawable.icon_aitao_travel_checked,
            R.drawable.icon_aitao_curriculum_checked,
            R.drawable.icon_aitao_package_checked,
            R.drawable.icon_aitao_ticket_checked,
            R.drawable.icon_aitao_more_checked};
    private AitaoOtherAdapter mOtherAdapter;
    GridView mOtherView;
    ZAiTaoCommodityAdapter mAdapter;
    private String[] mTitles = new String[]{"我的订单",
            "手机电子", "餐馆美食", "旅游出行", "课程学习", "名牌箱包",
            "便民服务", "更多精品"};
    /**
     * Both lists receive the same items, but mItemData is the list handed to the adapter, so it is
     * the one that must change before notifyDataSetChanged.
     */
    private List<AiTaoItemInfo> mAllData = new ArrayList<>();
    private List<AiTaoItemInfo> mItemData = new ArrayList<>();

    /**
     * 位置管理服务
     */
    private LocationManager mLocationManager;

    /**
     * 位置服务提供者
     */
    private String mLocationProvider;
    private List<String> testList;
    /**
     * 搜索周围距离
     */
    private int distance_s;

    /**
     * 距离单选按钮
     */
    public RadioButton zRb1, zRb2, zRb3, zRb4;
    public RadioGroup zRg;
    public SelectDistance selectDistance;
    public SelectType selectType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is recreated, so initView
        // runs only once per fragment instance.
        if(mView == null){
			mView = inflater.inflate(R.layout.aitao_fragment, null);
			initView();
        }
        // A reused view may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initView() {
        // Runs first so any last-known coordinates are in place before the first request at the
        // end of this method.
        getLocation();
        convertView = View.inflate(getActivity(), R.layout.aitao_other_function, null);
        mOtherAdapter = new AitaoOtherAdapter(getActivity(), mTitles, mImages,
                mCheckedImages);
        mOtherView = (GridView) convertView.findViewById(R.id.gd_other);
        mOtherView.setAdapter(mOtherAdapter);
        convertView.findViewById(R.id.ib_search).setOnClickListener(this);
        zRb1 = (RadioButton) convertView.findViewById(R.id.zRb1);
        zRb2 = (RadioButton) convertView.findViewById(R.id.zRb2);
        zRb3 = (RadioButton) convertView.findViewById(R.id.zRb3);
        zRb4 = (RadioButton) convertView.findViewById(R.id.zRb4);
        // Checked before the group listener is attached, so this does not fire it and distance_s
        // stays 0 until the user picks a button.
        zRb4.setChecked(true);//默认选中全国
        zRg = (RadioGroup) convertView.findViewById(R.id.zRg);
        zRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice stores a radius and starts a pull-down refresh after 500 ms, which
                // resets to page 0 and reloads with the new distance.
                switch (i) {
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
        // Reports a starting distance to the host callback; distance_s itself is still 0 here, so
        // the first request sends the "100000" fallback.
        selectDistance.distance(1000000);
        // The radio listener above reads lv_page only when a button changes later, by which time
        // this assignment has run.
        lv_page = (PullToRefreshListView) mView.findViewById(R.id.lv_page);
        lv_page.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 0;
                initData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page; a failed request steps the index back, so the same page
                // is asked for on the next pull-up.
                mPage += 1;
                initData();
            }
        });
        mOtherAdapter.setmOnGridClick(new AitaoOtherAdapter.OnGridClick() {
            @Override
            public void OnGridClick(String type) {
                // If another radius was checked, this also fires the group listener, which sets
                // distance_s to 10000000 and starts its own refresh before the one below.
                zRb4.setChecked(true);//默认选中全国
                mType = type;
                selectType.type(mType);
                lv_page.doPullRefreshing(true, 500);
            }
        });
        lv_page.setPullLoadEnabled(true);
        lv_page.setPullRefreshEnabled(true);
        mContetnListView = lv_page.getRefreshableView();
        mContetnListView.setDivider(getActivity().getResources().getDrawable(
                R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int) getActivity().getResources()
                .getDimension(R.dimen.aitao_item_divider));
        mContetnListView.setVerticalScrollBarEnabled(false);
        // The header carries the grid, the search button and the radius buttons, and it is added
        // before any adapter is set on the list.
        mContetnListView.addHeaderView(convertView);
        lv_page.doPullRefreshing(true, 500);
    }

    private void initData() {
        HashMap params = new HashMap<>();
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(),
                "CountryId", "1"));
        params.put("city", "2");
        params.put("page", mPage + "");
        // time and key come from the same timestamp, so the key is computed for exactly the time
        // value that is sent.
        long time = System.currentTimeMillis();
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // Example: with no radius chosen, distance_s is 0 and "100000" is sent; after choosing
        // zRb2 it sends "10".
        params.put("distance", distance_s == 0 ? "100000" : (distance_s + ""));
        EvveNiaApplication.get().getEvveNiaApi().getAiTaoCommoditty(mType, params, new Response.Listener<AiTaoItemsInfo>() {
            @Override
            public void onResponse(AiTaoItemsInfo response) {
                if (response.isResult()) {
                    // Page 0 replaces both lists, and a null data list leaves them empty. The
                    // adapter is created on the first successful load and is only notified after
                    // that.
                    if (mPage == 0) {
                        mAllData.clear();
                        if (response.getData() != null) {
                            mAllData.addAll(response.getData());
                        }
                        mItemData.clear();
                        mItemData.addAll(mAllData);
                        lv_page.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        if (mAdapter == null) {
                            mAdapter = new ZAiTaoCommodityAdapter(getActivity(),
                                    mItemData);
                            mContetnListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages append to both lists, and the adapter is notified only if a
                        // page-0 load has already created it.
                        if (response.getData() != null) {
                            mAllData.addAll(response.getData());
                            mItemData.addAll(response.getData());
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (mPage > 0) {
                    mPage -= 1;
                }
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mPage > 0) {
                    mPage -= 1;
                }
                setComplete();
            }
        });
    }

    private void setComplete() {
        // Ends both the pull-down and the pull-up states, since the callbacks do not track which
        // gesture started the request.
        lv_page.onPullUpRefreshComplete();
        lv_page.onPullDownRefreshComplete();
    }

    public void getLocation() {
        // 获取位置管理服务
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are returned. Network is preferred over GPS, and with neither the
        // method returns without registering any listener.
        List<String> providers = mLocationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是3G或WiFi上网网络定位
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            mLocationProvider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        Location location = mLocationManager.getLastKnownLocation(mLocationProvider);
        if (location != null) {
            latitude = location.getLatitude(); //纬度
            longitude = location.getLongitude(); //经度
        }
        // Updates arrive at most every 1000 ms and only after moving at least 2000 m; the listener
        // overwrites latitude and longitude, which the next initData reads.
        mLocationManager.requestLocationUpdates(mLocationProvider,1000,2000,locationListener);
    }
    /**
     * 位置监听
     */
    LocationListener locationListener = new LocationListener() {

        /**
         * 位置信息变化时触发
         */
        public void onLocationChanged(Location location) {
            // Requests already sent keep the coordinates they were built with; only later requests
            // see these values.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        /**
         * GPS状态变化时触发
         */
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        /**
         * GPS开启时触发
         */
        public void onProviderEnabled(String provider) {

        }

        /**
         * GPS禁用时触发
         */
        public void onProviderDisabled(String provider) {
        }
    };
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_search) {
            Intent in = new Intent(getActivity(), AiTaoSearchActivity.class);
            // Passes the current radius, which is 0 if no radius button has been chosen yet.
            in.putExtra("distance", distance_s);
            getActivity().startActivity(in);
        }
    }

    public void setSelectDistance(SelectDistance selectDistance) {
        this.selectDistance = selectDistance;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;

    }

    private boolean getLocationAgain = true;
    private void initGPS() {
        final LocationManager locatoinManager =(LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        Toast.makeText(getActivity(), "请打开位置信息", Toast.LENGTH_SHORT).show();
        AlertDialog.Builder locaDialog =new AlertDialog.Builder(getActivity());
        locaDialog.setMessage("请打开位置信息");
        locaDialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getLocationAgain=false;
                startActivity(intent);
            }
        });
        locaDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        locaDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-runs getLocation once after getLocationAgain has been cleared, then sets the flag
        // back so later resumes skip it.
        if (!getLocationAgain) {
            getLocationAgain = true;
            getLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in getLocation; mLocationManager is set only once
        // initView has run, hence the null check.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
