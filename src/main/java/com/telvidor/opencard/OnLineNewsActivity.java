/*
 * Shows a pull-to-refresh, load-more list of online articles fetched page by page over Volley, and
 * opens a web detail screen for a tapped article. Refresh resets page to 0 and then loads, while
 * load more requests the current value of page. Each accepted response either replaces the list
 * (page 0) or appends to it, then advances page. Errors only stop the refresh and load-more
 * indicators.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.OnLineNewSAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.protocol.GsonRequest;

import java.util.List;

public class OnLineNewsActivity extends BaseActivity implements  OnRefreshListener,
        OnLoadMoreListener,AdapterView.OnItemClickListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    /**
     * The page number is appended to this path, so page 2 requests "/article/all_articles/page/2".
     */
    String url = "/article/all_articles/page/";
    /**
     * The next page to request; reset to 0 by onRefresh and incremented only after a successful
     * response.
     */
    int page = 0;
    private List<NewsInfo> mNewsDatas;
    OnLineNewSAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_news_activity);
        ButterKnife.bind(this);
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    @Override
    public void onRefresh() {
        page = 0;
        initData();
    }

    private void initData() {
        // The page is captured at send time so the response can be compared against the current
        // value of page.
        final int requestPage = page;
        GsonRequest<NewsListInfo> request = new GsonRequest<NewsListInfo>(
                Request.Method.GET, url + requestPage,
                NewsListInfo.class, new Response.Listener<NewsListInfo>() {
            @Override
            public void onResponse(NewsListInfo response) {
                // A response for a page that is no longer the one expected is outdated.
                if (requestPage != page) {
                    return;
                }
                // Page 0 builds a new adapter over the fresh list; later pages append to that same
                // list and notify the adapter.
                if (page == 0) {
                    mNewsDatas = response.getData();
                    adapter = new OnLineNewSAdapter(OnLineNewsActivity.this, mNewsDatas);
                    swipeTarget.setAdapter(adapter);
                } else {
                    mNewsDatas.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Advancing only on success means a failed load more retries the same page next
                // time.
                page++;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, both indicators stop and page stays unchanged.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter; the comment count is passed as the size of
        // its comments list and the id as a string.
        NewsInfo news = (NewsInfo)parent.getAdapter().getItem(position);
        Intent intent = new Intent(OnLineNewsActivity.this, NewNewsDetailsWebActivityOnLine.class);
        intent.putExtra("commentsNum", news.getComments().size());
        intent.putExtra("id", news.getId() + "");
        intent.putExtra("url", news.getContent());
        intent.putExtra("share_icon", news.getShare_icon());
        intent.putExtra("share_content", news.getPreviewContent());
        intent.putExtra("share_url", news.getContent_share());
        intent.putExtra("share_title", news.getTitle());
        startActivity(intent);
    }

}
