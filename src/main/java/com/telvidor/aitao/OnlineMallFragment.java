/*
 * Shows the online mall screen: a pull-to-refresh list of hot goods, with a header that holds a
 * paged grid of goods categories and page dots. A pull-down resets mPage and calls initData, which
 * sends the category request and the hot-goods request side by side. The category reply, or its
 * failure, rebuilds the header through initCatData. The goods reply refills mList and ends the
 * refresh. The root view is built once and reused when the fragment's view is recreated, and a
 * country change seen in onResume starts a new load.
 */
package com.telvidor.aitao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.MallCatGridAdapter;
import com.telvidor.adapter.MallGoodsAdapter;
import com.telvidor.adapter.MyViewPagerAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.MallGoodCat;
import com.telvidor.bean.MallGoodInfo;
import com.telvidor.customview.PullToRefreshListView;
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
 * Also acts as the goods list's item click listener, opening a detail screen for the tapped item.
 */
public class OnlineMallFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_back)
    ImageButton barBack;


    PullToRefreshListView lvPage;
    View headerView;
    RelativeLayout headerWarp;
    ViewPager viewpager;
    ImageView[] ivPoints;
    LinearLayout points;
    private List<View> viewPagerList;
    MallGoodsAdapter mAdapter;
    /**
     * Replies change this list in place (clear, then addAll) and then notify mAdapter, which was
     * built with it.
     */
    private List<MallGoodInfo.DataBean> mList = new ArrayList<>();
    /**
     * Replaced by a new empty list at the start of each initData call, and filled by the category
     * reply before initCatData reads it.
     */
    private List<MallGoodCat.DataBean> listDatas;
    private int totalPage;

    private View mRootView;
    /**
     * Reset to 0 on pull-down; apiHotGoodList picks its reply branch from it.
     */
    int mPage = 0;
    private String[] mTitles;
    private int[] mImages = new int[]{R.drawable.huawei,
            R.drawable.rongyao,
            R.drawable.xiaomi,
            R.drawable.wiko,
            R.drawable.peijian,
            R.drawable.zhekou,
            R.drawable.yiyuan,
            R.drawable.qita,
    };
    ListView mContetnListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring happen only once; later calls reuse the same root, so the list,
        // header and adapter survive the view being recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_onlinemall, null);
            initView();
        }
        // A reused root can still be attached to the previous container, and a view that has a
        // parent cannot be returned and added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
            ButterKnife.bind(mRootView);
        }
        // On API 21 and up, the status bar is set to white with dark icons so it stays readable;
        // on older versions the bar is left as is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar
                    .with(this)
                    .statusBarColor(com.luck.picture.lib.R.color.white)
                    .init();
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        return mRootView;
    }

    private void initCatData() {
        // Each grid gets row * 4 slots. With 10 categories, row = 3, pageSize = 12,
        // totalPage = 1 and the header is 255dp tall. With an empty list, totalPage is 0, row is 1
        // and the dots are hidden.
        int row = Math.max(1, (listDatas.size() + 3) / 4);
        int pageSize = row * 4;
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / pageSize);
        ViewGroup.LayoutParams linearParams = headerWarp.getLayoutParams();


        // 头部高度按分类行数设置
        linearParams.height = CommonUtil.dip2px(85 * row);
        headerWarp.setLayoutParams(linearParams);


        viewPagerList = new ArrayList<>();

        if (totalPage > 1) {
            points.setVisibility(View.VISIBLE);
        } else {
            points.setVisibility(View.GONE);
        }
        for (int i = 0; i < totalPage; i++) {
            GridView childView = (GridView) View.inflate(getContext(), R.layout.item_gridview, null);
            childView.setAdapter(new MallCatGridAdapter(getContext(), listDatas, i, pageSize, 1));
            viewPagerList.add(childView);
        }

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
        viewpager.setAdapter(myViewPagerAdapter);
        //设置多个点
        ivPoints = new ImageView[totalPage];
        points.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(getContext());
            //设置是第一个为选中状态
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.dot_select_layout);
            } else {
                ivPoints[i].setImageResource(R.drawable.dot_unselect_layout_black);
            }
            //设置Padding防止小球太靠近贴在一起
            ivPoints[i].setPadding(8, 8, 8, 8);
            points.addView(ivPoints[i]);
        }

        // initCatData runs on every refresh, so without this each refresh would add one more
        // listener that repaints the dots again.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当前页的小球设为选中，其余设为未选中
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.dot_select_layout);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.dot_unselect_layout_black);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        // The bar views are found directly here rather than through the binding class.
        barText = mRootView.findViewById(R.id.bar_text);
        barComplite = mRootView.findViewById(R.id.bar_complite);
        barBack = mRootView.findViewById(R.id.bar_back);

        barText.setText("在线商城");
        barComplite.setImageResource(R.drawable.icon_more_unchoose);
        barComplite.setVisibility(View.VISIBLE);
        barComplite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ot = new Intent(getContext(), UserLoginActivity.class);
                startActivity(ot);
            }
        });

        barBack.setVisibility(View.GONE);

        lvPage = (PullToRefreshListView) mRootView.findViewById(R.id.lv_page);


        // The header is inflated on its own and added to the list as a header view, so it scrolls
        // together with the goods.
        headerView = View.inflate(getContext(), R.layout.onlinemall_list_header_layout, null);
        headerWarp = headerView.findViewById(R.id.headerWarp);
        viewpager = (ViewPager) headerView.findViewById(R.id.viewpager);
        points = (LinearLayout) headerView.findViewById(R.id.points);

        lvPage.setPullLoadEnabled(true);
        lvPage.setPullRefreshEnabled(true);
        mContetnListView = lvPage.getRefreshableView();
        mContetnListView.setDivider(getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setDividerHeight(Tool.dp2px(getContext(), 1));
        mContetnListView.setVerticalScrollBarEnabled(false);
        // The header is added before setAdapter, the order ListView required before API 19. It
        // also shifts item positions by one, which onItemClick handles by asking the wrapping
        // adapter for the item.
        mContetnListView.addHeaderView(headerView);
        mContetnListView.setOnItemClickListener(this);

        // Pull-up loads nothing more and only ends the refresh state, so the list shows a single
        // page of goods.
        lvPage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                setComplete();
            }
        });
        mAdapter = new MallGoodsAdapter(getContext(), mList);
        mContetnListView.setAdapter(mAdapter);
        // initData's only caller is onPullDownToRefresh, so the first load relies on this call
        // reaching that listener.
        lvPage.doPullRefreshing(true, 500);
    }

    private void initData() {
        // A new list for each load, so category entries from an earlier load never mix in.
        listDatas = new ArrayList<>();

        //当前毫秒数乘以1000作为时间参数
        long time = System.currentTimeMillis() * 1000;

        Map<String, String> params = new HashMap<>();
        {
            // The country comes from preferences and defaults to "1" when none is stored. It is
            // read on each request, which is how a country change reaches both calls.
            params.put("country", SharedPreferencesUtils.getNoClearStringData(getContext(), "CountryId", "1"));
            params.put("city", Constants.CITY);
            params.put("time", time + "");
        }
        // initCatData is called on a successful reply with data, on a failed or data-less reply,
        // and on a network error. The header is therefore rebuilt after every reply, and it is
        // empty when no categories arrived.
        EvveNiaApplication.get().getEvveNiaApi().getMallCatList(params, new Response.Listener<MallGoodCat>() {
            @Override
            public void onResponse(MallGoodCat response) {
                if (response.isResult() && response.getData() != null) {
                    List<MallGoodCat.DataBean> data = response.getData();
                    if (data != null) {
                        listDatas.addAll(data);
                        initCatData();
                    }
                } else {
                    initCatData();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                initCatData();
            }
        });

        // Sent right after the category request without waiting for it, so the two replies can
        // arrive in either order.
        apiHotGoodList();
    }


    private void apiHotGoodList() {

        // The time is microsecond-scale, as in the category request, but here it also feeds
        // CommonUtils.getKey, and the resulting key is sent with that same time value.
        long time = System.currentTimeMillis() * 1000;

        Map<String, String> params = new HashMap<>();
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getContext(), "CountryId", "1"));
        params.put("city", Constants.CITY);

        params.put("time", time + "");

        params.put("key", CommonUtils.getKey(time));

        LogUtils.e("params:" + params.toString());
        EvveNiaApplication.get().getEvveNiaApi().getMallHotGoods(params, new Response.Listener<MallGoodInfo>() {
            @Override
            public void onResponse(MallGoodInfo response) {
                // A reply that is not a success leaves mList and the list as they were and is only
                // logged.
                if (response.isResult()) {
                    if (mPage == 0) {
                        mList.clear();
                        if (response.getData() != null) {
                            mList.addAll(response.getData());
                        }

                        lvPage.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        if (mAdapter == null) {
                            mAdapter = new MallGoodsAdapter(getContext(), mList);
                            mContetnListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // This branch also replaces the list rather than appending to it, and it
                        // does not update the last-updated label.
                        mList.clear();
                        if (response.getData() != null) {
                            mList.addAll(response.getData());
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    LogUtils.e("------------onResponse-------------error");
                }
                // The refresh indicator is ended on success, on failure and on a network error
                // alike.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setComplete();
            }
        });

    }


    /**
     * Both pull directions are ended, because this runs after pull-down loads and is also the
     * whole pull-up handler.
     */
    private void setComplete() {
        lvPage.onPullUpRefreshComplete();
        lvPage.onPullDownRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getAdapter() is the header-wrapping adapter, so position counts the header row.
        // For that row it returns null, because no data was given to addHeaderView, and the null
        // check then skips it.
        MallGoodInfo.DataBean dataBean = (MallGoodInfo.DataBean) parent.getAdapter().getItem(position);
        if (dataBean == null) {
            return;
        }
        Intent ot;
        // Items of category "18" open the bargain detail screen, and every other item opens the
        // customer detail screen. Both get the id as a string, plus the low price.
        if (dataBean.getItem_category().equals("18")) {
            ot = new Intent(getContext(), BargainDetailsActivity.class);
        } else {
            ot = new Intent(getContext(), CustormersDetailActivity.class);
        }
        ot.putExtra("id", dataBean.getId() + "");
        ot.putExtra("low_price", dataBean.getLow_price());
        startActivity(ot);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A country change starts a new load, so both requests pick up the new CountryId. The flag
        // is cleared so this happens once per change.
        if (EvveNiaApplication.ChangeCountry) {
            lvPage.doPullRefreshing(true, 500);
            EvveNiaApplication.ChangeCountry = false;
        }
    }
}
