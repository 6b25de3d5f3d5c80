/*
 * Shows a pageable, pull-to-refresh list of restaurants near the stored location, with two
 * drop-down popups that narrow the query by distance and by sort label. init builds the list and
 * both popups, registers this activity for refresh callbacks and asks for a first refresh. Each
 * callback resets or advances mPage and calls initData, which sends distance_s, tvType's text and
 * mPage, then replaces or extends mList when the reply arrives. Picking a popup entry retags that
 * popup's list, closes the popup and asks for another refresh. Tapping a row opens a detail screen
 * for a result, and the returned collect flag is written back into that row.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.ContentAdapter;
import com.telvidor.adapter.MapCityAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.TravelInfo;
import com.telvidor.bean.entity;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.ll_homeSearch)
    LinearLayout llHomeSearch;
    @BindView(R.id.lvpage)
    PullToRefreshListView lvpage;
    @BindView(R.id.fl_map)
    FrameLayout flMap;
    private PopupWindow distancePopup;
    private PopupWindow typePopup;
    /**
     * Distance limit sent to the server. It stays 0 until an entry is picked, and initData treats
     * 0 as unlimited.
     */
    private int distance_s;
    /**
     * Index of the entry last picked in each popup, -1 while none has been picked.
     */
    private int currentIndex = -1;
    private int typeCurrentIdex = -1;
    MapCityAdapter distanceAdapter;
    MapCityAdapter typeAdapter;
    View typeView;
    View distanceView;
    ListView lvDistance;
    List<entity> distanceList;
    List<entity> typeList;
    ListView lvType;
    /**
     * Zero-based page for the next request. Pull-down resets it to 0, pull-up increments it before
     * the request, and a failed request steps it back.
     */
    private int mPage = 0;
    /**
     * Rows backing the adapter. The same list object is kept throughout, so notifyDataSetChanged
     * sees both replacements and appends.
     */
    private List<TravelInfo.DataBean> mList = new ArrayList<TravelInfo.DataBean>();
    private ContentAdapter mContentAdapter;
    ListView mContetnListView;
    /**
     * Collect flag and position of the row last opened, compared with the detail screen's result
     * in onActivityResult.
     */
    boolean isCollcet;
    int mPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        // The status bar is styled white with dark icons only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //状态栏背景颜色
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        // Binding must come before init, which uses lvpage, tvDistance, tvType and the other bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The screen width is measured so each popup can take half of it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        lvpage.setPullLoadEnabled(true);
        lvpage.setPullRefreshEnabled(true);
        // The inner ListView holds the adapter and receives row clicks, while lvpage handles the
        // pull gestures.
        mContetnListView = lvpage.getRefreshableView();
        mContetnListView.setDivider(getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int) getResources().getDimension(R.dimen.aitao_item_divider)); // 自己在dimens中define的，用来做listview条目间距的
        mContetnListView.setVerticalScrollBarEnabled(false);
        mContentAdapter = new ContentAdapter(RestaurantActivity.this, mList);
        mContetnListView.setAdapter(mContentAdapter);
        mContetnListView.setOnItemClickListener(this);

        // Every entry starts tagged "0". setCityItemColor changes these tags in place in the same
        // list the adapter was given.
        distanceList = new ArrayList<>();
        distanceList.add(new entity("5公里内", "0"));
        distanceList.add(new entity("10公里内", "0"));
        distanceList.add(new entity("30公里内", "0"));
        distanceList.add(new entity("不限距离", "0"));
        distanceAdapter = new MapCityAdapter(distanceList, RestaurantActivity.this);
        distanceView = LayoutInflater.from(RestaurantActivity.this).inflate(R.layout.city_popup, null);
        distancePopup = new PopupWindow(distanceView, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable and focus let the popup close on outside touches and on the back
        // key.
        distancePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        distancePopup.setFocusable(true);
        lvDistance = (ListView) distanceView.findViewById(R.id.lv_city);
        lvDistance.setAdapter(distanceAdapter);
        lvDistance.setDividerHeight(0);
        lvDistance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvDistance.setText(distanceList.get(position).getContent());
                setCityItemColor(position);
                tvDistance.setTextColor(Color.BLACK);
                // Positions map to the limit sent in the request: 0→5, 1→10, 2→30 and 3→10000000,
                // the same large value initData sends when nothing has been picked. Each case then
                // asks lvpage to refresh with a 500 argument.
                switch (position) {
                    case 0:
                        distance_s = 5;
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 1:
                        distance_s = 10;
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 2:
                        distance_s = 30;
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 3:
                        distance_s = 10000000;
                        lvpage.doPullRefreshing(true, 500);
                        break;
                }

            }
        });


        typeList = new ArrayList<>();
        typeList.add(new entity("智能分类", "0"));
        typeList.add(new entity("距离最近", "0"));
        typeList.add(new entity("人气最高", "0"));
        typeList.add(new entity("评分", "0"));
        typeAdapter = new MapCityAdapter(typeList, RestaurantActivity.this);
        typeView = LayoutInflater.from(RestaurantActivity.this).inflate(R.layout.city_popup, null);
        typePopup = new PopupWindow(typeView, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        typePopup.setFocusable(true);
        lvType = (ListView) typeView.findViewById(R.id.lv_city);
        lvType.setAdapter(typeAdapter);
        lvType.setDividerHeight(0);
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvType.setText(typeList.get(position).getContent());
                setTypeItemColor(position);
                tvType.setTextColor(Color.BLACK);
                // Every position asks for the same refresh. The chosen entry affects the query
                // only through tvType's text, which initData sends as the sort value.
                switch (position) {
                    case 0:
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 1:
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 2:
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 3:
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 4:
                        lvpage.doPullRefreshing(true, 500);
                        break;

                }
            }
        });
        // The refresh listener is registered before the first refresh request, so that request
        // reaches this activity's callbacks.
        lvpage.setOnRefreshListener(this);
        lvpage.doPullRefreshing(true, 500);
    }

    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        long timemillis = System.currentTimeMillis();
        params.put("user_id", CommonUtils.getUerID());
        // Coordinates come from stored preferences with "0" as the fallback, so with no saved
        // location the query uses 0 for both values.
        params.put("lat", SharedPreferencesUtils.getNoClearStringData(this, "latitude", "0"));
        params.put("lon", SharedPreferencesUtils.getNoClearStringData(this, "longitude", "0"));
        // Example: after the 10 km entry is picked, distance_s is 10 and "10" is sent. Before any
        // pick, distance_s is 0 and "10000000" is sent.
        params.put("distance", distance_s == 0 ? "10000000" : (distance_s + ""));
        // The sort value is whatever label tvType shows: the layout's initial text until an entry
        // is picked, then that entry's content.
        params.put("sortd", tvType.getText().toString());
        params.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));
        params.put("city", Constants.CITY);
        params.put("page", "" + mPage);
        params.put("time", timemillis + "");
        // key is derived from the same timemillis sent as time, so both must come from this one
        // reading of the clock.
        params.put("key", CommonUtils.getKey(timemillis));

        EvveNiaApplication.get().getEvveNiaApi().getRestaurant(params, new Response.Listener<TravelInfo>() {
            @Override
            public void onResponse(TravelInfo travelInfo) {
            // A reply whose result is false leaves the list unchanged but still ends the refresh
            // below.
            if (travelInfo.isResult()){
                // Page 0 replaces all rows and updates the last-updated label, while later pages
                // append to the rows already shown.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(travelInfo.getData());
                    lvpage.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                    if (mContentAdapter == null) {
                        mContentAdapter = new ContentAdapter(RestaurantActivity.this, mList);
                        mContetnListView.setAdapter(mContentAdapter);
                    } else {
                        mContentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A later page with null data adds nothing, so the list keeps its current
                    // rows.
                    if (travelInfo.getData() != null) {
                        mList.addAll(travelInfo.getData());
                    }
                    if (mContentAdapter != null)
                        mContentAdapter.notifyDataSetChanged();
                    // 通知适配器数据发生改变
                }

            }
                // Both pull states are closed whichever direction started the request, because
                // initData does not record which one it was.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
             // Undoing the increment from onPullUpToRefresh lets the next pull-up ask for the same
             // page again. Page 0 is left as it is.
             if (mPage > 0) {
                 mPage--;
             }
             setComplete();
            }
        });
    }
    private void setComplete(){
        // Both directions are completed together, so one helper serves success, failure and a
        // false result alike.
        lvpage.onPullUpRefreshComplete();
        lvpage.onPullDownRefreshComplete();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: after page 0 has loaded, a pull-up requests page 1; if that request fails,
        // mPage returns to 0.
        mPage++;
        initData();
    }
    /**
     * All tags are reset to "0" first, so for an index inside the list, whichever branch runs,
     * only that entry ends tagged "1", and currentIndex records it. Example: picking 2 after 0
     * leaves tags 0,0,1,0 and currentIndex 2. The adapter is notified and then the popup is
     * closed.
     */
    private void setCityItemColor(int index) {
        for (int i = 0; i < distanceList.size(); i++) {
            distanceList.get(i).setTag("0");
        }
        if (index != currentIndex) {
            if (index < distanceList.size()) {
                if (currentIndex != -1) {
                    distanceList.get(index).setTag("1");
                    distanceList.get(currentIndex).setTag("0");
                } else {
                    distanceList.get(index).setTag("1");
                }
                currentIndex = index;
            }
        } else {
            distanceList.get(index).setTag("1");
        }
        distanceAdapter.notifyDataSetChanged();
        distancePopup.dismiss();
    }

    /**
     * Same tagging as setCityItemColor, applied to the sort popup with typeCurrentIdex as the
     * remembered index.
     */
    private void setTypeItemColor(int index) {
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setTag("0");
        }
        if (index != typeCurrentIdex) {
            if (index < typeList.size()) {
                if (typeCurrentIdex != -1) {
                    typeList.get(index).setTag("1");
                    typeList.get(typeCurrentIdex).setTag("0");
                } else {
                    typeList.get(index).setTag("1");
                }
                typeCurrentIdex = index;
            }
        } else {
                typeList.get(index).setTag("1");
        }
        typeAdapter.notifyDataSetChanged();
        typePopup.dismiss();
    }


    @OnClick({R.id.fl_map, R.id.llType, R.id.llDistance, R.id.ll_homeSearch, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llDistance:
                // Opening either popup also dismisses the other, so at most one of them is
                // showing.
                if (distancePopup.isShowing()) {
                    distancePopup.dismiss();
                } else {
                    distancePopup.showAsDropDown(llDistance);
                }
                typePopup.dismiss();
                break;
            case R.id.llType:
                if (typePopup.isShowing()) {
                    typePopup.dismiss();
                } else {
                    typePopup.showAsDropDown(llType);
                }
                distancePopup.dismiss();
                break;
            case R.id.ll_homeSearch:
                // The extra "from" is set to "AitaoFragment" for the search screen.
                Intent intent = new Intent(this, NewSearchActivity.class);
                intent.putExtra("from", "AitaoFragment");
                startActivity(intent);
                break;
            case R.id.fl_map:
               startActivity(new Intent(this,AiTaoMapActivity1.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the clicked list's adapter and is passed whole to the detail
        // screen as a serializable extra, with collect_type "2".
        TravelInfo.DataBean details = (TravelInfo.DataBean) parent.getAdapter().getItem(position);
        isCollcet = details.isCollectd();
        mPos = position;
        Intent intent = new Intent(this, RestaurantlDetailActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("collect_type","2");
        bundle.putSerializable("detail", details);
        intent.putExtras(bundle);
        // Request code 100 is the one onActivityResult matches before writing the collect flag
        // back.
        startActivityForResult(intent,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The row is updated and redrawn only when the returned collect flag differs from the one
        // read on click. A missing extra counts as false.
        if (requestCode == 100){
            if(data.getBooleanExtra("collect",false) != isCollcet){
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect",false));
                mContentAdapter.notifyDataSetChanged();
            }
        }
    }
}
