/*
 * Shows a paged list of buyer comments for the item whose id arrives as the "item_id" intent
 * extra. SwipeToLoadLayout calls onRefresh for pull-down and onLoadMore for pull-up, and a scroll
 * listener also starts load-more when the list stops at its bottom. Both callbacks save
 * mCurrentPage in lastPage and call initData(), which POSTs item_id and page. On success, page 0
 * replaces the list and adapter, while later pages are appended. On failure, the page number is
 * rolled back. Both outcomes clear the layout's refreshing and loading flags.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.HotmailCommentInfo;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.List;

public class BuyerShowActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Read once in onCreate and sent with every page request.
     */
    String itemId;
    /**
     * Number of the next page to request; starts at 0. A successful load of page 0 makes it 1, and
     * each non-empty later page adds one.
     */
    private int mCurrentPage;                 //  当前的页数
    /**
     * Snapshot taken before each request so the error path can undo a change to mCurrentPage.
     */
    private int lastPage;             //  旧的页数
    /**
     * The same instance the adapter holds, so addAll followed by notifyDataSetChanged shows
     * appended rows.
     */
    private List<HotmailCommentInfo.DataBean> commentList;
    BuyerShowAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_show);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);

        itemId = getIntent().getStringExtra("item_id");

        initView();
    }

    private void initView() {

        // The layout starts in its refreshing state before the listeners are attached.
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        barCenter.setText("买家秀");
        barRight.setText("我的评价");
        barRight.setVisibility(View.VISIBLE);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));

        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(..., 1) is false when the list cannot move further down.
                // Stopping at the bottom switches the layout into load-more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true); // 设置正在加载
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", itemId);
        map.put("page", mCurrentPage + "");

        GsonRequest<HotmailCommentInfo> request = new GsonRequest<HotmailCommentInfo>
                (Request.Method.POST, map, Constants.get_haitao_comment,
                        HotmailCommentInfo.class, new Response.Listener<HotmailCommentInfo>() {
                    @Override
                    public void onResponse(HotmailCommentInfo hotmailCommentInfo) {
                        // Page 0 means a refresh, so the old list and adapter are replaced rather
                        // than merged.
                        if (mCurrentPage == 0) {
                            commentList = hotmailCommentInfo.getData();
                            mAdapter = new BuyerShowAdapter(BuyerShowActivity.this, commentList);
                            swipeTarget.setAdapter(mAdapter);
                            mCurrentPage += 1;
                        } else {
                            // An empty page leaves mCurrentPage unchanged, so the next load-more
                            // asks for the same page again.
                            if (hotmailCommentInfo.getData().size() > 0) {
                                commentList.addAll(hotmailCommentInfo.getData());
                                mCurrentPage += 1;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Both flags are cleared whichever gesture started the request.
                        swipeToLoadLayout.setRefreshing(false);       //  刷新完成
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Example: a refresh from page 3 sets mCurrentPage to 0, and a failure
                        // restores 3, so the next load-more continues after the rows already
                        // shown.
                        mCurrentPage = lastPage;
                        swipeToLoadLayout.setRefreshing(false);       //  刷新完成
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    @Override
    public void onLoadMore() {
        lastPage = mCurrentPage;
        initData();
    }

    @Override
    public void onRefresh() {
        lastPage = mCurrentPage;
        // Resetting to 0 selects the replace branch in onResponse.
        mCurrentPage = 0;
        initData();
    }

    /**
     * Click wiring for these ids is done by the ButterKnife binding when onCreate calls
     * ButterKnife.bind.
     */
    @OnClick({R.id.bar_right, R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                startActivity(new Intent(this, MyCommentActivity.class));
                break;
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
