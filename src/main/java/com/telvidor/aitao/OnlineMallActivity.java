/*
 * Online mall screen: a pull-to-refresh list of hot goods under a header that holds a paged grid
 * of categories. initView builds the header and list and then asks for a pull-down refresh. The
 * pull-down callback resets mPage and calls initData, which fires the category request (its
 * replies rebuild the header through initCatData) and the hot-goods request (its replies refill
 * mList and end the refresh). Pull-up only ends the refresh. onResume repeats the refresh after a
 * country change, and a tapped item opens a detail screen chosen by its category.
 */
package com.telvidor.aitao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.MallCatGridAdapter;
import com.telvidor.adapter.MallGoodsAdapter;
import com.telvidor.adapter.MyViewPagerAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.MallGoodCat;
import com.telvidor.bean.MallGoodInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.AitaoPersonalCenterActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtil;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线商城
 */
public class OnlineMallActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * Bound by ButterKnife. Shows the "more" icon and routes to the personal center or to login.
     */
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    PullToRefreshListView lvPage;
    ListView mContetnListView;
    View headerView;
    /**
     * Pull-down sets it to 0. In apiHotGoodList the 0 branch also stamps the last-update label and
     * creates the adapter if it is missing.
     */
    int mPage;
    MallGoodsAdapter mAdapter;
    /**
     * Shared with MallGoodsAdapter, so it is cleared and refilled in place rather than reassigned;
     * notifyDataSetChanged then shows the new rows.
     */
    private List<MallGoodInfo.DataBean> mList = new ArrayList<MallGoodInfo.DataBean>();
    @BindView(R.id.bar_text)
    TextView barText;
    RelativeLayout headerWarp;
    private String[] mTitles;
    private int[] mImages = new int[]{R.drawable.huawei, R.drawable.rongyao, R.drawable.xiaomi, R.drawable.wiko, R.drawable.peijian,
            R.drawable.zhekou, R.drawable.yiyuan, R.drawable.qita};
    ViewPager viewpager;
    private int totalPage; //总的页数
    LinearLayout points;
    /**
     * Replaced by a new list on each initData, so a reload never stacks categories from an earlier
     * load.
     */
    private List<MallGoodCat.DataBean> listDatas;
    private List<View> viewPagerList;
    /**
     * One dot per header page, in the same order as the pages, so onPageSelected can index it by
     * position.
     */
    ImageView[] ivPoints;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinemall);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar
                    .with(this)
                    .statusBarColor(com.luck.picture.lib.R.color.white)
                    .init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        initView();
    }

    private void initCatData() {
        // Four per row: 10 categories give 3 rows, pageSize 12 and a header 3*85 = 255dp tall. An
        // exact multiple such as 8 gives 2 rows; an empty list keeps 1.
        int maxLine = Math.max(1, (listDatas.size() + 3) / 4);
        // pageSize is never smaller than the list size, so totalPage comes out as 1 for a
        // non-empty list and 0 for an empty one. For 10 categories, ceil(10/12) = 1. The dots stay
        // hidden in both cases.
        int pageSize = 4 * maxLine;
        // 首先：算出总的页数
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / pageSize);
        ViewGroup.LayoutParams lp = headerWarp.getLayoutParams();
        // 85dp per row, converted to pixels for the header's height.
        lp.height = CommonUtil.dip2px(85 * maxLine);
        headerWarp.setLayoutParams(lp);
        viewPagerList = new ArrayList<View>();
        if (totalPage > 1) {
            points.setVisibility(View.VISIBLE);
        } else {
            points.setVisibility(View.GONE);
        }
        for (int i = 0; i < totalPage; i++) {
            // 每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this, R.layout.item_gridview, null);
            // Each grid is given its page index and the page size, so it can show just that page's
            // slice of listDatas.
            gridView.setAdapter(new MallCatGridAdapter(this, listDatas, i, pageSize, 1));
            viewPagerList.add(gridView);
        }
        // 设置ViewPager适配器
        viewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        // 设置圆点
        ivPoints = new ImageView[totalPage];
        // Clears the dots from any earlier load before new ones are added.
        points.removeAllViews();
        for (int j = 0; j < ivPoints.length; j++) {
            ImageView imageView = new ImageView(this);
            ivPoints[j] = imageView;
            // 判断是否是第一个，默认第一个是高亮
            if (j == 0) {
                imageView.setImageResource(R.drawable.dot_select_layout);
            } else {
                // 不是第一个，默认灰色
                imageView.setImageResource(R.drawable.dot_unselect_layout_black);
            }
            // setPadding takes pixels, not dp.
            imageView.setPadding(8, 8, 8, 8);
            points.addView(imageView);
        }
        // 设置监听
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights only the selected page's dot and greys out all the others.
                for (int j = 0; j < totalPage; j++) {
                    if (j == position) {
                        ivPoints[j].setImageResource(R.drawable.dot_select_layout);
                    } else {
                        ivPoints[j].setImageResource(R.drawable.dot_unselect_layout_black);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds the header and list. Runs from onCreate; a country change only reloads.
     */
    private void initView() {
        barText.setText("在线商城");
        barComplite.setImageResource(R.drawable.icon_more_unchoose);
        barComplite.setVisibility(View.VISIBLE);
        lvPage = (PullToRefreshListView) findViewById(R.id.lv_page);
        headerView = View.inflate(this, R.layout.onlinemall_list_header_layout, null);
        headerWarp = (RelativeLayout) headerView.findViewById(R.id.headerWarp);
        viewpager = (ViewPager) headerView.findViewById(R.id.viewpager);
        points = (LinearLayout) headerView.findViewById(R.id.points);
        // Pull-up is enabled but only ends the refresh; it does not load another page.
        lvPage.setPullLoadEnabled(true); //设置上啦加载可用
        lvPage.setPullRefreshEnabled(true);// 设置下拉刷新可用

        mContetnListView = lvPage.getRefreshableView();
        mContetnListView.setDivider(getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight(Tool.dp2px(this, 1));
        mContetnListView.setVerticalScrollBarEnabled(false);
        // The header is added before setAdapter, which ListView needs on older platform versions.
        // It also becomes list position 0.
        mContetnListView.addHeaderView(headerView);
        // Item clicks go to this activity's onItemClick, which also receives taps on the header.
        mContetnListView.setOnItemClickListener(this);
        lvPage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page makes apiHotGoodList take its first-page branch.
                mPage = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                setComplete();
            }
        });
        mAdapter = new MallGoodsAdapter(this, mList);
        mContetnListView.setAdapter(mAdapter);
        // Asks for the first pull-down refresh; the data itself is loaded in onPullDownToRefresh.
        lvPage.doPullRefreshing(true, 500);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        listDatas = new ArrayList<>();
        // The millisecond clock is multiplied by 1000 before it is sent as time.
        long time = System.currentTimeMillis() * 1000;
        Map<String, String> params = new HashMap<>();
        // The country comes from the non-clearing preferences, with "1" as the default.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));
        params.put("city", Constants.CITY);
        params.put("time", time + "");

        EvveNiaApplication.get().getEvveNiaApi().getMallCatList(params, new Response.Listener<MallGoodCat>() {
            @Override
            public void onResponse(MallGoodCat response) {
                // Any reply rebuilds the header, even a failed result or null data; an empty
                // listDatas then gives zero pages. A network error leaves the old header
                // untouched.
                if (response.isResult()) {
                    if (response.getData() != null) {
                        List<MallGoodCat.DataBean> data = response.getData();
                        if (data != null) {
                            listDatas.addAll(data);
                        }
                        initCatData();
                    } else {
                        initCatData();
                    }
                } else {
                    initCatData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Sent right after the category request without waiting for it, so the two replies may
        // arrive in either order.
        apiHotGoodList();
    }

    /**
     * 网络请求
     */
    private void apiHotGoodList() {
        long time = System.currentTimeMillis() * 1000;
        Map<String, String> params = new HashMap<>();
        params.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));
        params.put("city", Constants.CITY);
        params.put("time", time + "");
        // The key is derived from the same scaled time value.
        params.put("key", CommonUtils.getKey(time));
        LogUtils.e("params:" + params.toString());
        EvveNiaApplication.get().getEvveNiaApi().getMallHotGoods(params, new Response.Listener<MallGoodInfo>() {
            @Override
            public void onResponse(MallGoodInfo response) {
                if (response.isResult()) {
                    // Both branches replace the list with the reply. Only the first-page branch
                    // updates the label and builds the adapter if none exists.
                    if (mPage == 0) {
                        mList.clear();
                        if (response.getData() != null) {
                            mList.addAll(response.getData());
                        }
                        lvPage.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        if (mAdapter == null) {
                            mAdapter = new MallGoodsAdapter(OnlineMallActivity.this, mList);
                            mContetnListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mList.clear();
                        if (response.getData() != null) {
                            mList.addAll(response.getData());
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failed result leaves the current list unchanged.
                    LogUtils.e("------------onResponse-------------error");
                }
                // The refresh is ended after any reply, including a failed result, and also on
                // error below.
                setComplete();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setComplete();
            }
        });
    }

    private void setComplete() {
        // Ends both directions because the same method serves the pull-up and pull-down paths.
        lvPage.onPullUpRefreshComplete();
        lvPage.onPullDownRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same version check as onCreate, so destroy is called only where the bar was
        // initialised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ImmersionBar.with(this) != null) {
                ImmersionBar.with(this).destroy();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own adapter returns null for the header row, which the check below drops.
        MallGoodInfo.DataBean dataBean = (MallGoodInfo.DataBean) parent.getAdapter().getItem(position);
        if (dataBean == null) {
            return;
        }
        Intent intent;
        // Category "18" opens the bargain detail screen; every other category opens the customer
        // detail screen.
        if (dataBean.getItem_category().equals("18")) {
            intent = new Intent(OnlineMallActivity.this, BargainDetailsActivity.class);
        } else {
            intent = new Intent(OnlineMallActivity.this, CustormersDetailActivity.class);
        }
        // The id is passed as a string, along with the low price.
        intent.putExtra("id", dataBean.getId() + "");
        intent.putExtra("low_price", dataBean.getLow_price());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A country change elsewhere sets this flag. The screen reloads once and then clears it.
        if (EvveNiaApplication.ChangeCountry) {
            lvPage.doPullRefreshing(true, 500);
            EvveNiaApplication.ChangeCountry = false;
        }
    }

    @OnClick({R.id.bar_complite, R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                // Users who are not logged in are sent to the login screen instead of the personal
                // center.
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(this, AitaoPersonalCenterActivity.class));
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
