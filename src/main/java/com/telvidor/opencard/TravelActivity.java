/*
 * Shows a paged, pull-to-refresh list of travel entries loaded from the app's API, filtered by a
 * distance choice and a sort choice picked from two drop-down popups. A pull-down resets mPage to
 * 0 and initData replaces mList, while a pull-up raises mPage and appends to it; a failed page
 * request rolls mPage back. A pick in either popup updates its header text, highlights the chosen
 * row, closes the popup and starts a pull-down refresh through lvpage. Tapping an entry opens a
 * detail screen for a result and remembers the entry's favourite flag and position, so a changed
 * flag can be written back into mList.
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

/**
 * The activity is both the refresh listener of lvpage and the item click listener of the content
 * list.
 */
public class TravelActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener,AdapterView.OnItemClickListener {

    @BindView(R.id.ll_homeSearch)
    LinearLayout llHomeSearch;
    @BindView(R.id.fl_map)
    FrameLayout flMap;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.lvpage)
    PullToRefreshListView lvpage;
    @BindView(R.id.back)
    ImageButton back;
    /**
     * 商品内容
     */
    ListView mContetnListView;
    private ContentAdapter mContentAdapter;
    ListView lvDistance, lvType;
    List<entity> distanceList;
    MapCityAdapter distanceAdapter;
    private PopupWindow distancePopup;
    View distanceView;
    /**
     * Radius sent with each request; it stays 0 until a distance row is picked, and initData sends
     * 0 as 10000000.
     */
    private int distance_s;
    List<entity> typeList;
    MapCityAdapter typeAdapter;
    private PopupWindow typePopup;
    View typeView;
    /**
     * Index of the highlighted row in the distance popup, or -1 before the first pick;
     * typeCurrentIdex does the same for the sort popup.
     */
    private int currentIndex = -1;
    private int typeCurrentIdex = -1;
    /*当前页码*/
    private int mPage = 0;
    /**
     * Favourite flag and position of the entry opened last, compared with the detail screen's
     * result in onActivityResult.
     */
    boolean isCollcet;
    int mPos;
    private List<TravelInfo.DataBean> mList = new ArrayList<>();

    /**
     * ButterKnife.bind must run before init, because init reads bound views such as lvpage,
     * tvDistance and tvType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)  //设置状态栏颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Screen width in pixels; both popups are built at half of it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // ContentAdapter keeps this list reference, so later responses must change it in place
        // rather than replace it.
        mList = new ArrayList<>();

        lvpage.setPullLoadEnabled(true);
        lvpage.setPullRefreshEnabled(true);
        mContetnListView = lvpage.getRefreshableView();

        mContetnListView.setDivider(this.getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int) this.getResources().getDimension(R.dimen.aitao_item_divider));
        mContetnListView.setVerticalScrollBarEnabled(false);
        mContentAdapter = new ContentAdapter(TravelActivity.this, mList);
        mContetnListView.setAdapter(mContentAdapter);
        mContetnListView.setOnItemClickListener(this);

        /**
         * 距离
         */
        distanceList = new ArrayList<>();
        // Row order matters: the click handler maps positions 0 to 3 to radii 5, 10, 30 and
        // 10000000. Every tag starts as "0", meaning not highlighted.
        distanceList.add(new entity("5公里内", "0"));
        distanceList.add(new entity("10公里内", "0"));
        distanceList.add(new entity("30公里内", "0"));
        distanceList.add(new entity("不限距离", "0"));
        distanceAdapter = new MapCityAdapter(distanceList, TravelActivity.this);
        distanceView = LayoutInflater.from(TravelActivity.this).inflate(R.layout.city_popup, null);
        // A transparent background together with focusable and outside-touchable lets a tap
        // outside the popup close it.
        distancePopup = new PopupWindow(distanceView, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        distancePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        distancePopup.setFocusable(true);
        distancePopup.setOutsideTouchable(true);
        lvDistance = distanceView.findViewById(R.id.lv_city);
        lvDistance.setAdapter(distanceAdapter);
        lvDistance.setDividerHeight(0);
        lvDistance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen label in the header, then setCityItemColor highlights the row
                // and closes the popup before the radius is stored and a refresh starts.
                tvDistance.setText(distanceList.get(position).getContent());
                setCityItemColor(position);
                tvDistance.setTextColor(Color.BLACK);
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
                        // The widest radius, used for the no-limit row; it is the same value
                        // initData sends while distance_s is still 0.
                        distance_s = 10000000;
                        lvpage.doPullRefreshing(true, 500);
                        break;
                }

            }
        });

        /**
         * 类型
         */
        typeList = new ArrayList<>();
        // The sort choice is sent only as the header text: initData puts tvType's text into
        // "sortd", so each case below only starts a refresh.
        typeList.add(new entity("智能分类", "0"));
        typeList.add(new entity("距离最近", "0"));
        typeList.add(new entity("人气最高", "0"));
        typeList.add(new entity("评分", "0"));
        typeAdapter = new MapCityAdapter(typeList, TravelActivity.this);
        typeView = LayoutInflater.from(TravelActivity.this).inflate(R.layout.city_popup, null);
        typePopup = new PopupWindow(typeView, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        typePopup.setFocusable(true);
        typePopup.setOutsideTouchable(true);
        lvType = typeView.findViewById(R.id.lv_city);
        lvType.setAdapter(typeAdapter);
        lvType.setDividerHeight(0);
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvType.setText(typeList.get(position).getContent());
                setTypeItemColor(position);
                tvType.setTextColor(Color.BLACK);
                switch (position) {
                    case 0:
                        //智能分类
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 1:
                        //距離最近
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 2:
                        //人气最高
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 3:
                        //評分
                        lvpage.doPullRefreshing(true, 500);
                        break;
                    case 4:
                        lvpage.doPullRefreshing(true, 500);
                        break;
                }

            }
        });
        // The listener is registered before the first refresh starts, so the initial load reaches
        // onPullDownToRefresh or onPullUpToRefresh.
        lvpage.setOnRefreshListener(this);
        lvpage.doPullRefreshing(true, 500);
    }


    /*** 请求数据**/
    private void initData() {
        // Builds the request from the current filter state and mPage. The response listener and
        // the error listener both end by calling setComplete.
        Map<String, String> map = new HashMap<>();
        // One timestamp is used for both "time" and "key", so the two values sent always match.
        long time = System.currentTimeMillis();
        map.put("user_id", CommonUtils.getUerID());
        // Coordinates come from preferences as strings, with "0" when none are stored.
        map.put("lat", SharedPreferencesUtils.getNoClearStringData(TravelActivity.this, "latitude", "0"));
        map.put("lon", SharedPreferencesUtils.getNoClearStringData(TravelActivity.this, "longitude", "0"));
        // Example: before any distance pick, distance_s is 0 and "10000000" is sent; after picking
        // the 10 km row, "10" is sent.
        map.put("distance", distance_s == 0 ? "10000000" : distance_s + "");
        // Before any sort pick this is whatever text the layout gives tvType.
        map.put("sortd", tvType.getText().toString());
        // The country defaults to "1" when no CountryId is stored; the city comes from a shared
        // constant.
        map.put("country", SharedPreferencesUtils.getNoClearStringData(TravelActivity.this, "CountryId", "1"));
        map.put("city", Constants.CITY);
        map.put("page", mPage + "");
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        EvveNiaApplication.get().getEvveNiaApi()
                .getTravel(map
                        , new Response.Listener<TravelInfo>() {
                            @Override
                            public void onResponse(TravelInfo entity) {
                                // A response whose result is false is handled like an error:
                                // nothing changes in the list, and a page above 0 is rolled back.
                                if (entity.isResult()) {
                                    if (mPage == 0) {
                                        mList.clear();
                                        mList.addAll(entity.getData());
                                        lvpage.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                                        // mContentAdapter is created in init, so this branch only
                                        // runs if it was never set.
                                        if (mContentAdapter == null) {
                                            mContentAdapter = new ContentAdapter(TravelActivity.this, mList);
                                            mContetnListView.setAdapter(mContentAdapter);
                                        } else {
                                            mContentAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Only the append path checks getData for null; the page-0
                                        // path passes it straight to addAll.
                                        if (entity.getData() != null) {
                                            mList.addAll(entity.getData());
                                        }
                                        if (mContentAdapter != null) {
                                            mContentAdapter.notifyDataSetChanged();
                                        }

                                    }
                                } else if (mPage > 0) {
                                    // Example: a failed request for page 2 sets mPage back to 1,
                                    // so the next pull-up asks for page 2 again.
                                    mPage--;
                                }
                                // Called on every outcome, so neither refresh indicator is left
                                // spinning.
                                setComplete();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // mPage is never rolled back below 0, so a failed first page
                                // leaves it at 0.
                                if (mPage > 0) {
                                    mPage--;
                                }
                                setComplete();
                            }
                        });


    }

    /**
     * Clears every tag, then sets "1" on the picked row, so at most one row is highlighted.
     * Example: from -1, picking 2 marks row 2 and stores 2; picking 0 next marks row 0 and stores
     * 0; picking 0 again takes the else branch and marks it again. An index at or past the list
     * size marks nothing and keeps currentIndex.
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
        //更新数据
        distanceAdapter.notifyDataSetChanged();
        //关闭
        distancePopup.dismiss();
    }

    /**
     * Same highlighting rule as setCityItemColor, applied to typeList and typeCurrentIdex, and it
     * closes the sort popup.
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
        //更新数据
        typeAdapter.notifyDataSetChanged();
        //关闭
        typePopup.dismiss();
    }


    /**
     * One handler for the five clickable views bound by TravelActivity_ViewBinding, chosen by view
     * id.
     */
    @OnClick({R.id.ll_homeSearch,R.id.fl_map,R.id.llDistance,R.id.llType,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_homeSearch: {
                // The "from" extra tells NewSearchActivity which screen opened it.
                Intent intent_searcn = new Intent(TravelActivity.this, NewSearchActivity.class);
                intent_searcn.putExtra("from", "AitaoFragment");
                TravelActivity.this.startActivity(intent_searcn);
                break;
            }
            case R.id.fl_map:
                TravelActivity.this.startActivity(new Intent(TravelActivity.this, AiTaoMapActivity1.class));
                break;
            case R.id.llDistance:
                // Toggles this popup and always closes the sort popup, so at most one popup is
                // open at a time.
                if (distancePopup.isShowing()) {
                    distancePopup.dismiss();
                } else {
                    // 显示窗口
                    distancePopup.showAsDropDown(llDistance);
                }
                //关闭
                typePopup.dismiss();
                break;
            case R.id.llType:
                // Mirror of the distance branch: toggles the sort popup and closes the distance
                // popup.
                if (typePopup.isShowing()) {
                    typePopup.dismiss();
                } else {
                    // 显示窗口
                    typePopup.showAsDropDown(llType);
                }
                //关闭
                distancePopup.dismiss();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    //结束刷新或加载
    private void setComplete() {
        // Both indicators are stopped because setComplete does not know which direction started
        // the request.
        lvpage.onPullUpRefreshComplete();
        lvpage.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarting at page 0 makes initData replace the list instead of appending.
        mPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request; initData lowers it again if the request fails.
        mPage++;
        initData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read from the list's adapter at the tapped position, and the same position
        // is later used as an index into mList.
        TravelInfo.DataBean itme = (TravelInfo.DataBean) parent.getAdapter().getItem(position);
        isCollcet = itme.isCollectd();
        mPos = position;
        Intent intent = new Intent(TravelActivity.this, TravelDetailActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("collect_type", "1");
        bundle.putSerializable("detail", itme);
        intent.putExtras(bundle);
        // Request code 100 is the only code onActivityResult handles.
        this.startActivityForResult(intent, 100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads "collect" with a default of false and rewrites the stored entry only when it
        // differs from the flag saved at open time, then redraws the list.
        if (requestCode == 100) {
            boolean isCollect = data.getBooleanExtra("collect", false);
            //判断是否变了
            if (isCollect != isCollcet) {
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                mContentAdapter.notifyDataSetChanged();
            }
        }
    }
}
