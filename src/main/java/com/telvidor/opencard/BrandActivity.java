/*
 * Shows one brand's products in a pull-to-refresh list and loads them page by page from the
 * server. The list has a single row that holds a grid of all loaded products. Pulling down reloads
 * from page 0, and pulling up appends the next page. mCurrentPage is the next page to request, and
 * lastPage is the value to go back to if a request fails. Tapping a product opens its detail
 * screen by id.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.BrandGoodsItemAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BrandCommodityInfo;
import com.telvidor.bean.CommodityInfo;
import com.telvidor.bean.HotboomBannerInfo;
import com.telvidor.customview.HotboomGridView;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BrandActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private ListView mListView;
    /**
     * Brand whose products are shown, taken from the "choosedata" extra; its id is sent as
     * brand_id.
     */
    private HotboomBannerInfo mCurrentBrand;
    private PullToRefreshListView mRefeshListView;
    /**
     * Next page to request; it starts at 0, is reset to 0 on pull-down and is advanced only after
     * a successful response.
     */
    private int mCurrentPage;
    private int lastPage;
    private SimpleDateFormat mDateFormat;
    private List<CommodityInfo> mCommodityDatas;
    private HotboomGridView mBrandGridView;
    BrandGoodsItemAdapter mBrandGoodsItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        CommonUtils.setStatuColor(BrandActivity.this);
        Intent intent = getIntent();
        // Assumes the intent carries extras; the title is set later only if the brand is not null.
        mCurrentBrand = (HotboomBannerInfo) intent.getExtras().getSerializable("choosedata");
        initView();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("brand_id", mCurrentBrand.getId() + "");
        params.put("page", mCurrentPage + "");
        getEvveNiaApi().getBrandItems(
                params,
                new Response.Listener<BrandCommodityInfo>() {
                    @Override
                    public void onResponse(BrandCommodityInfo brandBean) {
                        // Page 0 replaces the product list and installs a fresh BrandAdapter.
                        // Later pages add to that same list and notify the grid adapter created in
                        // BrandAdapter.getView. The date format is created only here, so the label
                        // below depends on a page-0 response having arrived first.
                        if (mCurrentPage == 0) {
                            mCommodityDatas = brandBean.getData();
                            mListView.setAdapter(new BrandAdapter());
                            mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                        } else {
                            mCommodityDatas.addAll(brandBean.getData());
                            mBrandGoodsItemAdapter.notifyDataSetChanged();
                        }
                        mRefeshListView.onPullUpRefreshComplete();
                        mRefeshListView.onPullDownRefreshComplete();
                        // Both refresh indicators are stopped whichever direction triggered the
                        // load, then the last-updated label is stamped.
                        mRefeshListView.setLastUpdatedLabel(mDateFormat.format(new Date(System.currentTimeMillis())));
                        // E.g. after pages 0 and 1 load, mCurrentPage is 2, so the next pull-up
                        // asks for page 2.
                        mCurrentPage++;
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Undo the page change: after a pull-down from page 3, mCurrentPage was
                        // set to 0; a failed reload puts it back to 3.
                        mCurrentPage = lastPage;
                        mRefeshListView.onPullUpRefreshComplete();
                        mRefeshListView.onPullDownRefreshComplete();
                    }
                });

    }

    private void initView() {
        findViewById(R.id.bar_complite).setVisibility(View.GONE);
        mBack = (ImageView) findViewById(R.id.bar_back);
        mTitle = (TextView) findViewById(R.id.bar_text);
        mRefeshListView = (PullToRefreshListView) findViewById(R.id.lv_brand);
        // Enables pull-up loading so onPullUpToRefresh can fetch further pages.
        mRefeshListView.setPullLoadEnabled(true);
        mListView = mRefeshListView.getRefreshableView();
        if (mCurrentBrand != null) {
            mTitle.setText(mCurrentBrand.getName());
        }
        mBack.setOnClickListener(this);
        mRefeshListView.setOnRefreshListener(this);
        // The refreshable ListView is taken again here and the divider and scrollbar settings are
        // applied to it.
        mListView = mRefeshListView.getRefreshableView();
        mListView.setDividerHeight(0);// 设置分割线高度为0
        mListView.setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
        mListView.setDivider(null);// 隐藏分割线
        mRefeshListView.doPullRefreshing(true, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Remember the current page so the error handler can restore it if this reload fails.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests mCurrentPage as it is, which is already one past the last loaded page.
        lastPage = mCurrentPage;
        initData();
    }

    /**
     * One-row adapter: the whole product list lives in a grid inside that row. Each getView call
     * inflates a new row and creates a new grid adapter over the shared mCommodityDatas list. That
     * grid adapter replaces mBrandGoodsItemAdapter, which later page loads notify.
     */
    class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            View view = View.inflate(BrandActivity.this, R.layout.brand_item_layout, null);
            mBrandGridView = (HotboomGridView) view.findViewById(R.id.hg_commodity);
            mBrandGoodsItemAdapter = new BrandGoodsItemAdapter(BrandActivity.this, mCommodityDatas);
            mBrandGridView.setAdapter(mBrandGoodsItemAdapter);
            mBrandGridView.setOnItemClickListener(BrandActivity.this);
            return view;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are told apart by the id of the adapter view. Choosing a brand from
        // lv_choose_brand switches the current brand and refreshes. Tapping a product in the grid
        // opens CommodityDetailsActivity with the product id.
        switch (parent.getId()) {
            case R.id.lv_choose_brand:
                HotboomBannerInfo brand = (HotboomBannerInfo) parent.getAdapter().getItem(position);
                mCurrentBrand = brand;
                mTitle.setText(mCurrentBrand.getName());
                mRefeshListView.doPullRefreshing(true, 100);
                break;
            case R.id.hg_commodity:
                CommodityInfo data = (CommodityInfo) parent.getAdapter().getItem(position);
                Intent intent = new Intent(this, CommodityDetailsActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
                break;
        }
    }

}
