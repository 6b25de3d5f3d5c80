/*
 * Shows a pull-to-refresh list of articles for the column id passed in the intent, and opens a
 * clicked article in a web detail screen. mCurrentPage selects the kind of request: 0 for a first
 * load, -1 for a pull-down refresh once ids are held, and a positive page for pull-up paging. The
 * two refresh callbacks set it and then trigger getArticle. Each POST sends the ids held in
 * mHaveNewID, and the response handler merges pinned, promotion and new items into mNewsDatas
 * according to the mode. Click counts parsed from the same response feed the adapter's map.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.NewSAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener{

    private TextView tv_newsN;
    private PullToRefreshListView mRefreshListView;
    private int mCurrentPage = 0;
    private NewSAdapter mNewsAdapter;
    private List<NewsInfo> mNewsDatas;
    /**
     * Ids of held articles, sent as used_article_ids; rebuilt from mNewsDatas after a first load
     * or a refresh so it follows display order.
     */
    private List<String> mHaveNewID = new ArrayList<>();
    /**
     * Pinned articles, kept so that a refresh can take them out of mNewsDatas and put them back at
     * the head.
     */
    List<NewsInfo> mStickyDatas;
    /**
     * Raw map from article id to click-count string, filled only during a pull-down refresh and
     * shared with the adapter along with keyList.
     */
    Map hashMap = new HashMap<>();
    List<String> keyList = new ArrayList<>();
    List<String> clickList = new ArrayList<>();
    /**
     * The articles_click_count object of the latest response, set during parsing before onResponse
     * reads it.
     */
    JSONObject mObj;
    List<NewsInfo> upDateList = new ArrayList<>();
    /**
     * Index where the next promotion article is placed during a refresh; it starts at 5 and is
     * reset to 5 when a refresh brings 6 or more items.
     */
    int t = 5;
    /**
     * Count of non-promotion items in the latest response, shown in the refresh banner.
     */
    int num;
    /**
     * Whether the current request came from a pull-down; decides banner versus scroll in
     * updateView, and whether a failed request rolls the page back.
     */
    boolean isPullDown = true;
    /**
     * Created with the activity, so its posted work runs on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        CommonUtils.setStatuColor(ArticleListActivity.this);
        Intent();
        initView();
        initData();
    }

    private void initData() {
        getArticle();
    }

    private void getArticle() {
        // Values mix a String, an int and a list. fastjson serializes the map as the request body.
        Map map = new HashMap<>();
        map.put("zhuanlan_id", getIntent().getStringExtra("id"));
        map.put("page", mCurrentPage);
        map.put("used_article_ids", mHaveNewID);
        String json = JSON.toJSONString(map);
        String url = Constants.url + "/article/" + "zhuanlan_articles/";
        JsonRequest<NewsListInfo> mSendCodeRequest = new JsonRequest<NewsListInfo>(Request.Method.POST, url, json,
                new Response.Listener<NewsListInfo>() {
                    @Override
                    public void onResponse(NewsListInfo newsListInfo) {
                        // num starts at the item count and drops by one for each promotion item;
                        // e.g. 10 items with 2 promotions gives 8.
                        num = newsListInfo.getData().size();
                        for (int i = 0; i < newsListInfo.getData().size(); i++) {
                            // Ids are appended here in every mode; the first-load and refresh
                            // branches below then rebuild the list from mNewsDatas.
                            mHaveNewID.add(newsListInfo.getData().get(i).getId() + "");
                            if (newsListInfo.getData().get(i).getTag().equals("推广")){
                                num = num - 1;
                            }
                        }
                        // Fewer than 12 items means the last page was reached; a refresh (-1)
                        // leaves the has-more flag as it was.
                        if (mCurrentPage != -1 && newsListInfo.getData().size() < 12){
                            mRefreshListView.setHasMoreData(false);
                        } else if (mCurrentPage != -1) {
                            mRefreshListView.setHasMoreData(true);
                        }
                        if (mCurrentPage == 0){
                            // The list is filled only when nothing is held yet; a non-empty list
                            // is kept and just gets a new adapter.
                            if(mNewsDatas == null || mNewsDatas.isEmpty()){
                                mNewsDatas = new ArrayList<>();
                                mNewsDatas.addAll(newsListInfo.getData());
                                mStickyDatas = new ArrayList<>();
                                //置顶的新闻
                                for (int i = 0; i < mNewsDatas.size(); i++) {
                                    if (mNewsDatas.get(i).getTag().equals("置顶")) {
                                        mStickyDatas.add(mNewsDatas.get(i));
                                        // Removing shifts the next item into index i, so i is
                                        // decremented to check it too; e.g. [a, pinned b, pinned
                                        // c, d] gives sticky [b, c] and list [a, d], then [b, c,
                                        // a, d] after the insert below.
                                        mNewsDatas.remove(i);
                                        i--;
                                    }
                                }
                                mNewsDatas.addAll(0, mStickyDatas);
                            }
                            // The ids appended above are replaced by the ids in display order.
                            mHaveNewID.clear();
                            for (int i = 0; i < mNewsDatas.size(); i++) {
                                mHaveNewID.add(mNewsDatas.get(i).getId());
                            }
                            // The new adapter gets the same lists and map that the refresh branch
                            // later changes in place before calling notifyDataSetChanged.
                            mNewsAdapter = new NewSAdapter(ArticleListActivity.this, mNewsDatas, mHaveNewID, hashMap, keyList);
                            mRefreshListView.getRefreshableView().setAdapter(mNewsAdapter);
                            mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        } else if (mCurrentPage == -1){
                            //给更新的数据加上头部
                            List<NewsInfo> mergedNews = new ArrayList<>();
                            // upDateList starts as all new items; promotions and pinned items are
                            // taken out of it, so only plain new items go to the head.
                            upDateList = new ArrayList<>();
                            upDateList.addAll(newsListInfo.getData());
                            List<NewsInfo> upDateSticky = new ArrayList<>();
                            // Old pinned items are removed first so they are not duplicated when
                            // all pinned items are added again at the head.
                            mNewsDatas.removeAll(mStickyDatas);
                            // Promotions are placed inside the existing list only for responses
                            // with fewer than 6 items.
                            if (newsListInfo.getData().size() < 6){
                                for (int i =0; i < newsListInfo.getData().size(); i++){
                                    if (newsListInfo.getData().get(i).getTag().equals("推广")){
                                        // A promotion takes the place at index t, or the end of a shorter list.
                                        if (t < mNewsDatas.size()) {
                                            mNewsDatas.set(t, newsListInfo.getData().get(i));
                                        } else {
                                            mNewsDatas.add(newsListInfo.getData().get(i));
                                        }
                                        // t advances by the promotion's index in the response, so
                                        // a promotion at index 0 leaves t unchanged.
                                        t = t + i;
                                        upDateList.remove(newsListInfo.getData().get(i));
                                    }
                                }
                            } else {
                                t = 5;
                            }
                            for (int j = 0; j < newsListInfo.getData().size(); j++) {
                                if (newsListInfo.getData().get(j).getTag().equals("置顶")) {
                                    upDateSticky.add(newsListInfo.getData().get(j));
                                    upDateList.remove(newsListInfo.getData().get(j));
                                }
                            }
                            // The resulting order is old and new pinned items, then plain new
                            // items, then the previous list. Example: held [S, a, b] with S pinned
                            // and a response [P promotion, n]: the list becomes [a, b], P is
                            // appended because t=5 is past its end, and the merge gives [S, n, a,
                            // b, P].
                            mStickyDatas.addAll(upDateSticky);
                            mergedNews.addAll(mStickyDatas);
                            mergedNews.addAll(upDateList);
                            mergedNews.addAll(mNewsDatas);
                            mNewsDatas.clear();
                            mNewsDatas.addAll(mergedNews);
                            mHaveNewID.clear();
                            for (int i = 0; i < mNewsDatas.size(); i++) {
                                mHaveNewID.add(mNewsDatas.get(i).getId());
                            }
                            clickList.clear();
                            hashMap.clear();
                            keyList.clear();
                            // An id missing from mObj throws JSONException, which is caught, so
                            // that article simply gets no click count.
                            for (int i = 0; i < mHaveNewID.size(); i++) {
                                try {
                                    clickList.add(mObj.getString(mHaveNewID.get(i)));
                                    hashMap.put(mHaveNewID.get(i), mObj.getString(mHaveNewID.get(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // keyList receives the map's keys in HashMap iteration order, not in
                            // list order.
                            Iterator it = hashMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                String key = (String) entry.getKey();
                                keyList.add(key);
                            }
                            mNewsAdapter.notifyDataSetChanged();
                            mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        } else{
                            // A pull-up appends the page at the end; the has-more flag was already
                            // set above.
                            mNewsDatas.addAll(newsListInfo.getData());
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        // For a pull-up this is the index of the first appended item, e.g. 24
                        // items after adding 12 gives 12; a pull-down ignores it.
                        updateView(isPullDown, mNewsDatas.size() - newsListInfo.getData().size());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastManager.getInstance().show(ArticleListActivity.this, "网络错误", Toast.LENGTH_SHORT);
                // A failed pull-up rolls the page back, so the next pull-up requests the same page
                // again.
                if (!isPullDown){
                    mCurrentPage--;
                }
                // Both indicators are completed because the request may have come from either
                // direction.
                mRefreshListView.onPullUpRefreshComplete();
                mRefreshListView.onPullDownRefreshComplete();
            }
        }) {
            @Override
            protected Response<NewsListInfo> parseNetworkResponse(
                    NetworkResponse response) {
                try {
                    // The bytes are decoded with the platform default charset.
                    String jsonString =
                            new String(response.data);
                    // A response without an articles_click_count object, or one fastjson cannot
                    // parse, throws and is returned as an error, so the error listener runs
                    // instead of onResponse.
                    mObj = new JSONObject(jsonString).getJSONObject("articles_click_count");
                    return Response.success(
                            JSON.parseObject(jsonString, NewsListInfo.class),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Response.error(new VolleyError(response));
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(mSendCodeRequest);
    }

    private void initView() {
        tv_newsN = findViewById(R.id.tv_newsN);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_item_news);
        mRefreshListView.doPullRefreshing(true, 300);
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        mRefreshListView.getRefreshableView().setDividerHeight(1);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
    }

    /**
     * Sets the title bar text from the title extra.
     */
    private void Intent() {
        initTitlBar(getIntent().getStringExtra("title"), true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsInfo info = (NewsInfo) parent.getAdapter().getItem(position);
        // The click is recorded in read history before the detail screen opens; content is passed
        // as the page url and the other fields as share data.
        DataBaseManager.getInstance().insertReadHistory(info);
        Intent intent = new Intent(this, NewNewsDetailsWebActivity.class);
        intent.putExtra("id", info.getId() + "");
        intent.putExtra("url", info.getContent());
        intent.putExtra("share_icon", info.getShare_icon());
        intent.putExtra("share_content", info.getPreviewContent());
        intent.putExtra("share_url", info.getContent_share());
        intent.putExtra("share_title", info.getTitle());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isPullDown = true;
        // A pull-down does a refresh (-1) only when ids are held; otherwise it reloads the first
        // page.
        if (mHaveNewID.size() != 0){
            mCurrentPage = -1;
        } else {
            mCurrentPage = 0;
        }
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isPullDown = false;
        // After a refresh the page is reset, so the next pull-up asks for page 1.
        if (mCurrentPage == -1){
            mCurrentPage = 0;
        }
        mCurrentPage++;
        initData();
    }
    private void updateView(Boolean isPullDown, int position) {
        if (isPullDown){
            tv_newsN.setText("成功推荐" + num + "条新闻");
            tv_newsN.setVisibility(View.VISIBLE);
            // The background thread only posts to handler, so hiding the banner after 2000 ms
            // still runs on the main thread.
            new Thread(){
                @Override
                public void run() {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_newsN.setVisibility(View.GONE);
                            tv_newsN.setText("");
                        }
                    }, 2000);
                }
            }.start();
        } else {
            // Scrolls to the first item of the page just loaded.
            mRefreshListView.getRefreshableView().setSelection(position);
        }
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }
}
