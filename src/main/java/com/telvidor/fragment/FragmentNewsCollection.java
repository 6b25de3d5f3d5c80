/*
 * Shows the signed-in user's collected articles in a pull-to-refresh list and opens the one
 * tapped. Each pull callback saves the page counter in lastPage, picks the page to fetch, and
 * calls initData. initData sends that page with the user id and country to the collection API. The
 * reply either replaces the shared mList (page 0) or appends to it, then advances mCurrentPage and
 * closes the refresh indicators; an error restores the saved counter instead. Each change to mList
 * is followed by notifyDataSetChanged on the adapter that was handed that list.
 */
package com.telvidor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.CollectionNewSAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.VideoNewsActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏——新闻. Lists the user's collected articles page by page: pulling down reloads from page
 * 0, pulling up appends the next page. A row opens the article like the news feed does.
 */
public class FragmentNewsCollection extends ViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    PullToRefreshListView lvResult;
    CollectionNewSAdapter mAdapter;
    private List<NewsInfo> mList = new ArrayList<>();
    /**
     * mCurrentPage is the next page to ask for; lastPage is put back when a request fails.
     */
    int mCurrentPage;
    int lastPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and set up only while rootView is null, so a later onCreateView
        // returns the same view with its loaded rows, and initView's automatic first refresh runs
        // only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            lvResult = (PullToRefreshListView) rootView.findViewById(R.id.lv_result);
            initView();
        }
        return rootView;
    }

    private void initView() {
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        // With both directions enabled, pull-up reaches onPullUpToRefresh to fetch the page in
        // mCurrentPage, and pull-down reaches onPullDownToRefresh to restart from page 0.
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // The adapter is handed mList; initData changes that list and then notifies the adapter
        // rather than building a new one.
        mAdapter = new CollectionNewSAdapter(getActivity(), mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        // The listener is set before the doPullRefreshing call below, which the first load relies
        // on to reach onPullDownToRefresh.
        lvResult.setOnRefreshListener(this);
        // The first page loads through onPullDownToRefresh.
        lvResult.doPullRefreshing(true, 500);
    }

    private void initData() {
        // The page is copied into a final local so the callbacks test the page this request asked
        // for, even if a later pull changes mCurrentPage before the reply arrives.
        final int page = mCurrentPage;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", CommonUtils.getUerID());
        params.put("page", String.valueOf(page));
        // Country is read from preferences under CountryId, with "1" passed as the default
        // argument.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getNewsConnection(params, new Response.Listener<NewsListInfo>() {
            @Override
            public void onResponse(NewsListInfo info) {
                // The collection reply carries its articles in collect_articles; data is read when
                // that is absent.
                List<NewsInfo> articles = null;
                if (info != null) {
                    articles = info.getCollect_articles() != null ? info.getCollect_articles() : info.getData();
                }
                if (page == 0) {
                    // Page 0 replaces the list only when result is TRUE; Boolean.TRUE.equals also
                    // treats a null result as false, so such a reply keeps the rows already shown.
                    if (info != null && Boolean.TRUE.equals(info.getResult())) {
                        mList.clear();
                        if (articles != null) {
                            mList.addAll(articles);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (articles != null) {
                    mList.addAll(articles);
                    mAdapter.notifyDataSetChanged();
                }
                lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                // An empty page leaves the counter, so the next pull-up asks for it again.
                if (articles != null && articles.size() > 0) {
                    // Example: after pages 0 and 1 mCurrentPage is 2; a pull-up fetches page 2
                    // and, if it returns rows, the counter becomes 3.
                    mCurrentPage = page + 1;
                }
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Restores the counter saved by the pull callback: a failed pull-down from page 3
                // had set it to 0, so it goes back to 3 and the next pull-up continues there,
                // while the list stays as it was.
                mCurrentPage = lastPage;
                setComplete();
            }
        });
    }

    /**
     * Both indicators are closed because the same reply path serves either pull direction and
     * nothing records which one started it.
     */
    private void setComplete() {
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row is read back from the list view's adapter at position i and recorded in the read
        // history before any screen opens.
        NewsInfo itemInfo = (NewsInfo) adapterView.getAdapter().getItem(i);
        DataBaseManager.getInstance().insertReadHistory(itemInfo);
        Intent intent;
        // Videos open the video screen with the first preview image; everything else the web
        // detail page.
        if ("视频".equals(itemInfo.getType()) && itemInfo.getPreviewImages() != null
                && itemInfo.getPreviewImages().size() > 0) {
            intent = new Intent(getActivity(), VideoNewsActivity.class);
            intent.putExtra("mediaUrl", itemInfo.getPreviewImages().get(0));
            intent.putExtra("media_type", "2");
        } else {
            intent = new Intent(getActivity(), NewNewsDetailsWebActivity.class);
            intent.putExtra("url", itemInfo.getContent());
        }
        // The id is sent as a string; it, the share fields and the collected flag go to whichever
        // screen was chosen.
        intent.putExtra("id", "" + itemInfo.getId());
        intent.putExtra("share_icon", itemInfo.getShare_icon());
        intent.putExtra("share_content", itemInfo.getPreviewContent());
        intent.putExtra("share_url", itemInfo.getContent_share());
        intent.putExtra("share_title", itemInfo.getTitle());
        intent.putExtra("isCollected", itemInfo.isCollectd());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Saving the counter before resetting it to 0 lets onErrorResponse put it back, so a
        // failed reload keeps the position for later pull-ups.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter is left as it is here: the request asks for mCurrentPage, and lastPage holds
        // the same value for the error path.
        lastPage = mCurrentPage;
        initData();
    }
}
