/*
 * Shows a paged, pull-to-refresh list of commodity records for one of four states chosen by the
 * "type" intent extra, and opens a detail screen when a row is tapped. onCreate binds views and
 * calls initUI, which sets the title, configures the list and starts a pull-down refresh. The
 * refresh callbacks save mCurrentPage in lastPage, adjust it and call initData. initData picks an
 * endpoint by type, appends the page number and sends the request; the success listener replaces
 * or extends mAllData, which the adapter displays. Both listeners stop the refresh animations
 * through setComplete, and mCurrentPage always holds the next page to request.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.util.LogUtils;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.MallGoodsAdapter;
import com.telvidor.aitao.BargainDetailsActivity;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ReviewCommodityInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself both as the pull listener, so gestures call back here, and as the row click
 * listener.
 */
public class AuditedCommodityListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener{
    @BindView(R.id.lv_item_news)
    PullToRefreshListView mRefreshListView;//上啦刷新控件

    //标题栏
    @BindView(R.id.bar_text)
    TextView bar_text;
    //当前选中的类型
    private int type;
    //上拉刷新 下拉刷新的标记
    private boolean isPullDown = true;
    //请求的当前页
    private int mCurrentPage = 0;
    /**
     * Page saved before each request so the error listener can put mCurrentPage back; a failed
     * pull-down that had set it to 0 returns to the earlier page.
     */
    private int lastPage;
    private int num;
    /**
     * Null until the first successful first-page response creates it.
     */
    private MallGoodsAdapter adapter;
    /**
     * The one list behind the adapter; it is cleared and appended in place, never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<ReviewCommodityInfo.DataBean> mAllData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_news_list);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    private void initUI() {
        // A missing extra gives 0, and a value outside 0 to 3 leaves the title unset.
        type = getIntent().getIntExtra("type",0);
        switch (type){
            case 0:
                bar_text.setText("待审核商品");
                break;
            case 1:
                bar_text.setText("已上线商品");
                break;
            case 2:
                bar_text.setText("已下线商品");
                break;
            case 3:
                bar_text.setText("即将出售商品");
                break;
        }
        //上拉、下拉
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.getRefreshableView().setDivider(this.getResources()
                .getDrawable(R.drawable.list_item_divider));
        mRefreshListView.getRefreshableView().setDividerHeight(1);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // Nothing else in this class calls initData, so the first load depends on this refresh
        // reaching onPullDownToRefresh.
        mRefreshListView.doPullRefreshing(true,0);
    }


    /**
     * 加载网络数据
     */
    private void initData() {
        // The default is the type 0 endpoint, so any other type value requests that list.
        String url = Constants.url + Constants.audite_goods;
        switch (type){
            case 0:
                 url = Constants.url + Constants.audite_goods;
                break;
            case 1:
                 url = Constants.url + Constants.already_online_goods;
                break;
            case 2:
                 url = Constants.url + Constants.already_downline_goods;
                break;
            case 3:
                 url = Constants.url + Constants.forthcoming_sale_goods;
                break;
        }
        // Example: type 1 on page 2 gives Constants.url + already_online_goods + "2/".
        url += mCurrentPage+"/";
        LogUtils.e("url:"+url);
        EvveNiaApplication.get().getEvveNiaApi().getReviewCommodity(url,
                new Response.Listener<ReviewCommodityInfo>() {
                    @Override
                    public void onResponse(ReviewCommodityInfo s) {
                        //判断是否请求成功
                        if (s.isResult()){
                            // 下拉刷新
                            if (mCurrentPage == 0) {
                                mAllData.clear();
                                if (s.getData() != null) {
                                    mAllData.addAll(s.getData());
                                }
                                mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                                // The adapter is built once over mAllData; later refreshes only
                                // notify it.
                                if (adapter == null){
                                    adapter = new MallGoodsAdapter(mAllData, AuditedCommodityListActivity.this);
                                    mRefreshListView.getRefreshableView().setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                                // After page 0 loads, the next pull-up asks for page 1.
                                mCurrentPage++;
                            } else {// 上拉加载
                                // The page advances only when rows arrive, so after an empty page
                                // the next pull-up requests the same page again.
                                if (s.getData() != null && s.getData().size() > 0) {
                                    mAllData.addAll(s.getData());
                                    mCurrentPage++;
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();

                                }
                            }
                        }
                        setComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mCurrentPage = lastPage;
                        setComplete();
                    }
                });
    }
    /**
     * Both completion calls are made because the request does not record which gesture started it.
     */
    private void setComplete() {
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }



    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }


    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Saved before the reset so a failed refresh can restore the page position.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    //上拉刷新
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is not changed here because mCurrentPage already points at the next unloaded
        // page.
        lastPage = mCurrentPage;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent;
        ReviewCommodityInfo.DataBean dataBean = (ReviewCommodityInfo.DataBean) adapterView.getAdapter().getItem(i);
        // Category "18" opens the bargain detail screen. equals is called on the category, so a
        // null category would throw.
        if (dataBean.getItem_category().equals("18")){
            //讲价模式展示
            intent = new Intent(AuditedCommodityListActivity.this, BargainDetailsActivity.class);
        }else {
            intent = new Intent(AuditedCommodityListActivity.this, CustormersDetailActivity.class);
        }
        // id and star are turned into strings by concatenation. The origin price goes under the
        // key low_price and the finish time under end_time.
        intent.putExtra("id", ""+dataBean.getId());
        intent.putExtra("low_price", dataBean.getOrigin_price());
        intent.putExtra("status", dataBean.getStatus());
        intent.putExtra("star", ""+dataBean.getStar());
        intent.putExtra("tag", dataBean.getTag());
        intent.putExtra("category", dataBean.getItem_category());
        intent.putExtra("start_time", dataBean.getStart_time());
        intent.putExtra("end_time", dataBean.getFinish_time());
        // Every tap sends the same flag value "review".
        intent.putExtra("flag", "review");
        startActivity(intent);
    }
}
