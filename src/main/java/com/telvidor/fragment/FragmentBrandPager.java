/*
 * Shows one brand's commodities in a pull-to-refresh list and loads them page by page from the
 * app's API. Pulling down resets to page 0 and rebuilds the list, and pulling up requests the next
 * page and appends to mCommodityDatas. The list has a single row whose grid shows every item, and
 * tapping an item opens its detail screen with that item's id. The fields mCurrentPage and
 * lastPage are shared by the refresh callbacks and the response handlers, so the page advances
 * only on success and is restored on error.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.BrandGoodsItemAdapterNew;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BrandCommodityInfo;
import com.telvidor.bean.CommodityInfo;
import com.telvidor.customview.HotboomGridView;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.CommodityDetailsActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌列表页面
 */
@SuppressLint("ValidFragment")
public class FragmentBrandPager extends Fragment implements PullToRefreshBase.OnRefreshListener {

    private HotboomGridView mBrandGridView;
    /**
     * Saved before each request so that a failed request can put mCurrentPage back.
     */
    private int lastPage;//上一次的页数
    /**
     * The page number sent with the next request; it is raised by one after each successful
     * response.
     */
    private int mCurrentPage = 0;
    private String mId;
    private List<CommodityInfo> mCommodityDatas;
    /**
     * Created in BrandAdapter.getView, so appending a later page depends on that row having been
     * drawn at least once.
     */
    BrandGoodsItemAdapterNew mBrandGoodsItemAdapter;
    private PullToRefreshListView mRefeshListView;
    private ListView mListView;
    private SimpleDateFormat mDateFormat;

    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the loaded list, and
     * initView runs only once.
     */
    private View view;

    public FragmentBrandPager() {
    }

    /**
     * The brand id is also put in the arguments Bundle, which the system keeps, so a fragment it
     * recreates through the no-arg constructor reads the id back in onCreate.
     */
    public FragmentBrandPager(String id) {
        this.mId = id;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_brand, container, false);

            initView(view);
        }
        // A View can have only one parent, and returning the cached view while it is still
        // attached to its old container would make adding it again fail.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    private void initView(View view) {

        mRefeshListView = (PullToRefreshListView) view.findViewById(R.id.lv_brand);
        //设置是否可以上拉刷新
        mRefeshListView.setPullLoadEnabled(true);
        mListView = mRefeshListView.getRefreshableView();
        mRefeshListView.setOnRefreshListener(this);

        mListView = mRefeshListView.getRefreshableView();
        //设置线的高度
        mListView.setDividerHeight(0);
        //在ListView中取消滚动条
        mListView.setVerticalScrollBarEnabled(false);
        //取消listview item的分割线
        mListView.setDivider(null);

        // initData is reached only from the two refresh callbacks, so the first load depends on
        // this starting a pull-down refresh.
        mRefeshListView.doPullRefreshing(true, 0);
    }

    private void initData() {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("brand_id", mId);
        paramsMap.put("page", mCurrentPage);
        // If no uid is stored, "0" is sent as the user id.
        paramsMap.put("user_id", SharedPreferencesUtils.getStringData(getActivity(), "uid", "0"));

        EvveNiaApplication.get().getEvveNiaApi().getBrandItems(paramsMap, new Response.Listener<BrandCommodityInfo>() {
            @Override
            public void onResponse(BrandCommodityInfo brandCommodityInfo) {

                // Page 0 replaces the whole list and builds a new adapter. A later page relies on
                // this branch having succeeded first, because only it sets mCommodityDatas, and
                // only it sets mDateFormat, which the update label below uses.
                if (mCurrentPage == 0) {
                    mCommodityDatas = brandCommodityInfo.getData();
                    BrandAdapter brandAdapter = new BrandAdapter();
                    mListView.setAdapter(brandAdapter);
                    mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                } else {
                    mCommodityDatas.addAll(brandCommodityInfo.getData());
                    //非首次开放请求，改变数据源，刷新界面
                    mBrandGoodsItemAdapter.notifyDataSetChanged();
                }
                //刷新结束
                mRefeshListView.onPullUpRefreshComplete();
                mRefeshListView.onPullDownRefreshComplete();
                //为freshListView设置上拉刷新刷新时间
                mRefeshListView.setLastUpdatedLabel(mDateFormat.format(new Date(System.currentTimeMillis())));
                // For example, a successful page 0 leaves mCurrentPage at 1, so the next pull-up
                // asks for page 1.
                mCurrentPage++;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // For example, if three pages have loaded, mCurrentPage is 3. A pull-down sets it
                // to 0, and if that request fails it returns to 3, so the next pull-up still asks
                // for page 3.
                mCurrentPage = lastPage;

                //刷新结束
                mRefeshListView.onPullUpRefreshComplete();
                mRefeshListView.onPullDownRefreshComplete();
            }
        });
    }


    /**
     * ListView 的adapter
     */
    class BrandAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


        @Override
        public int getCount() {
            // There is exactly one row, and the grid inside it lays out all commodities.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on each call without using convertView, and each call
            // replaces mBrandGridView and mBrandGoodsItemAdapter with new instances.
            View view = View.inflate(getActivity(), R.layout.brand_item_layout, null);
            //找到GridView并显示自定义adapter
            mBrandGridView = (HotboomGridView) view.findViewById(R.id.hg_commodity);

            // The grid adapter is given the same list object that responses append to, so
            // notifyDataSetChanged shows newly added items.
            mBrandGoodsItemAdapter = new BrandGoodsItemAdapterNew(getActivity(), mCommodityDatas);
            mBrandGridView.setAdapter(mBrandGoodsItemAdapter);
            mBrandGridView.setOnItemClickListener(this);


            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
            // A grid position indexes mCommodityDatas directly, because the grid's adapter is
            // built on that same list.
            CommodityInfo commodityInfo = mCommodityDatas.get(position);
            intent.putExtra("id", commodityInfo.getId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        lastPage = mCurrentPage;
        // Requesting page 0 makes the response handler replace the data and the adapter instead of
        // appending.
        mCurrentPage = 0;
        //刷新当前页面
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // mCurrentPage is left unchanged here because it already holds the next page to fetch.
        lastPage = mCurrentPage;
        //刷新当前页面
        initData();
    }
}
