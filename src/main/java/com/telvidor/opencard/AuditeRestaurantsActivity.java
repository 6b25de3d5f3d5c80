/*
 * Shows a paged restaurant list that reloads with pull-down and extends with pull-up. Each refresh
 * callback sets mCurrentPage and isPullDown, then calls initData to request that page. On success,
 * page 0 replaces the list and later pages are appended; on failure, a pull-up steps the page
 * back. Tapping an item opens its detail screen, and a result of 2 from that screen triggers a
 * reload.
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
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.ContentAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

public class AuditeRestaurantsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_item_news)
    PullToRefreshListView mRefreshListView;
    /**
     * Records which gesture issued the current request; the error handler rolls the page back only
     * for pull-up loads.
     */
    private boolean isPullDown = true;
    /**
     * Index of the page last requested; a pull-up briefly sets it to -1 so that the increment
     * yields 0.
     */
    private int mCurrentPage = 0;
    @BindView(R.id.bar_text)
    TextView bar_text;
    private ContentAdapter mAdapter;
    /**
     * Created on the first successful page-0 response and shared with the adapter, so later
     * reloads clear and refill it in place rather than replacing it.
     */
    private List<TravelInfo.DataBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_news_list);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();

    }

    private void initUI() {
        bar_text.setText("餐馆");
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.getRefreshableView().setDivider(this.getResources().getDrawable(R.drawable.list_item_divider));
        mRefreshListView.getRefreshableView().setDividerHeight(1);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // onCreate makes no data request itself; the first load depends on this refresh call.
        mRefreshListView.doPullRefreshing(true, 0);

    }

    private void initData() {
        String base = Constants.url + Constants.audite_restaurants;
        // The page number is appended as a path segment, so page 3 requests the base followed by
        // "3/".
        String url = base + mCurrentPage + "/";
        EvveNiaApplication.get().getEvveNiaApi().getAuditRestaurants(url, new Response.Listener<TravelInfo>() {
            @Override
            public void onResponse(TravelInfo info) {
                if (info.isResult()) {
                    // mCurrentPage is read when the response arrives: page 0 means replace the
                    // list, and any other page means append to it.
                    if (mCurrentPage == 0) {
                        if (mDatas == null) {
                            mDatas = new ArrayList<>();
                            mDatas.addAll(info.getData());
                        } else {
                            mDatas.clear();
                            mDatas.addAll(info.getData());
                        }
                        if (mAdapter == null) {
                            mAdapter = new ContentAdapter(AuditeRestaurantsActivity.this, mDatas);
                            mRefreshListView.getRefreshableView().setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());

                    } else {
                        // Only pages above 0 reach this branch. A pull-up requests such a page
                        // only after a page-0 success has created mDatas, and mAdapter is created
                        // in that same success.
                        mDatas.addAll(info.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Runs whether or not the server reported success, so both refresh indicators stop
                // even when the list is left unchanged.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Undoes the increment made before a pull-up request. After pages 0 and 1 have
                // loaded, a failed request for page 2 leaves mCurrentPage at 1, so the next
                // pull-up retries page 2. A failed pull-down keeps page 0.
                if (!isPullDown && mCurrentPage > 0) {
                    mCurrentPage--;
                }
                setComplete();
            }
        });
    }

    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    private void setComplete() {
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        TravelInfo.DataBean listmode = (TravelInfo.DataBean) adapterView.getAdapter().getItem(position);
        Intent detail = new Intent(this, RestaurantlDetailActivity.class);
        Bundle bundle = new Bundle();
        detail.putExtra("collect_type", "2");
        detail.putExtra("flag", "audite");
        bundle.putSerializable("detail", listmode);
        detail.putExtras(bundle);
        // Request code 100 is checked in onActivityResult to decide whether to reload the list.
        startActivityForResult(detail, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from the detail screen started above triggers a reload; any
        // other result leaves the list as it is.
        if (100 == requestCode && 2 == resultCode) {
            mRefreshListView.doPullRefreshing(true, 500);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        // A pull-down always restarts at page 0, so its response replaces the whole list.
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        if (mCurrentPage == -1) {
            mCurrentPage = 0;
        }
        // Until page 0 has loaded, the increment below requests page 0 again.
        if (mDatas == null) {
            mCurrentPage = -1;
        }
        // The page advances before the request, and a failed request steps it back.
        mCurrentPage++;
        initData();
    }
}
