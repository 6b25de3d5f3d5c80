/*
 * Shows a paged, pull-to-refresh list of news items in one of four review categories, chosen by
 * the "type" intent extra, and opens a tapped item in a video or web detail screen. initUI sets up
 * the list and starts a pull-down refresh. The pull handlers set isPullDown and mCurrentPage, then
 * initData requests that page from the shared Constants.url base. The response callback replaces
 * the list (page 0), merges the new items into it (page -1) or appends them, and then closes the
 * refresh indicators. The adapter is rebuilt on each page-0 response and reads the activity's
 * item, id, map and key collections directly.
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
import com.telvidor.adapter.AuditeNewsAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditedNewsListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.bar_text)
    TextView bar_text;
    @BindView(R.id.lv_item_news)
    PullToRefreshListView mRefreshListView;
    /**
     * Null until the first page-0 response. onPullUpToRefresh treats null as "nothing loaded yet".
     */
    private List<AuditNewsBenn.DataBean> mNewsDatas;
    ////下拉刷新
    private boolean isPullDown = true;
    /**
     * Category from the intent extra, defaulting to 0; it selects both the title and the endpoint.
     * Other values leave the title unset and keep the default audite_news endpoint.
     */
    private int type;
    private AuditeNewsAdapter mNewsAdapter;
    /**
     * Page number appended to the request URL. Pull-down sets it to 0, pull-up adds one, and a
     * failed pull-up subtracts one again.
     */
    private int mCurrentPage = 0;
    /**
     * Item ids as strings, shared with the adapter. Every response appends to it, and the page-0
     * and page -1 branches rebuild it from mNewsDatas.
     */
    private List<String> mHaveNewID = new ArrayList<>();
    /**
     * Read only in the page -1 branch, as a JSON lookup keyed by item id.
     */
    private JSONObject mObj;
    private List<String> keyList = new ArrayList<>();
    private List<AuditNewsBenn.DataBean> upDateList = new ArrayList<>();
    /**
     * Index in mNewsDatas where the page -1 branch places promoted items. It is reset to 5 only
     * when that response has 6 or more items.
     */
    private int t = 5;
    /**
     * Item id to the value found in mObj. It is rebuilt in the page -1 branch, and its keys are
     * then appended to keyList without clearing it first.
     */
    private Map<String, String> hashMap = new HashMap<>();
    /**
     * Response size minus the items tagged 推广; for example, 12 items with 2 such tags gives 10.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_news_list);
        // Binding must come before initUI, which uses bar_text and mRefreshListView.
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    private void initUI() {
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                bar_text.setText("待审核新闻");
                break;
            case 1:
                bar_text.setText("已上线新闻");
                break;
            case 2:
                bar_text.setText("定时上线新闻");
                break;
            case 3:
                bar_text.setText("已编辑新闻");
                break;
        }
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        mRefreshListView.getRefreshableView().setDividerHeight(1);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // Only the pull handlers call initData, so this immediate pull-down refresh is what loads
        // page 0 when the screen opens.
        mRefreshListView.doPullRefreshing(true, 0);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        // Both branches request page 0, so a pull-down response always replaces the list.
        if (mHaveNewID.size() != 0) {
            mCurrentPage = 0;
        } else {
            mCurrentPage = 0;
        }

        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // A -1 left here becomes 0 and then 1 after the increment. For example, after page 0 has
        // loaded, 0 becomes 1.
        if (mCurrentPage == -1) {
            mCurrentPage = 0;
        }
        // Until page 0 has loaded, the increment below requests page 0 again.
        if (mNewsDatas == null) {
            mCurrentPage = -1;
        }
        mCurrentPage++;
        initData();
    }

    private void initData() {
        // Starts as the review endpoint, so a type outside 0–3 still gets a usable URL.
        String url = Constants.url + Constants.audite_news;
        switch (type) {
            case 0:
                url = Constants.url + Constants.audite_news;
                break;
            case 1:
                url = Constants.url + Constants.already_online_news;
                break;
            case 2:
                url = Constants.url + Constants.timed_line_news;
                break;
            case 3:
                url = Constants.url + Constants.already_edit_news;
                break;
        }
        // For page 2 this yields base + endpoint + "page/2/". Constants.url can be changed at
        // runtime from AuxiliaryActivity.
        url = url + "page/" + mCurrentPage + "/";
        LogUtils.e("url:" + url);
        EvveNiaApplication.get().getEvveNiaApi().getAuditNews(url, new Response.Listener<AuditNewsBenn>() {
            @Override
            public void onResponse(AuditNewsBenn auditNewsBenn) {
                num = auditNewsBenn.getData().size();
                for (int i = 0; i < auditNewsBenn.getData().size(); i++) {
                    // Ids are appended for every response; the page-0 and page -1 branches then
                    // rebuild the list from mNewsDatas.
                    mHaveNewID.add(auditNewsBenn.getData().get(i).getId() + "");
                    if (auditNewsBenn.getData().get(i).getTag().equals("推广")){
                        num = num - 1;
                    }
                }

                // A response with fewer than 12 items turns off further pull-up loading; 12 or
                // more leaves it on.
                if (auditNewsBenn.getData().size() < 12) {
                    mRefreshListView.setHasMoreData(false);
                } else {
                    mRefreshListView.setHasMoreData(true);
                }
                // A page-0 response replaces the items held.
                if (mCurrentPage == 0) {
                    // The list object is created once and then cleared and refilled, so the
                    // adapter built below holds the same instance.
                    if (mNewsDatas == null) {
                        mNewsDatas = new ArrayList<>();
                    }
                    mNewsDatas.clear();
                    mNewsDatas.addAll(auditNewsBenn.getData());
                    mHaveNewID.clear();
                    for (int i = 0; i < mNewsDatas.size(); i++) {
                        mHaveNewID.add(mNewsDatas.get(i).getId() + "");
                    }
                    // The adapter is handed the activity's own lists and map, so later changes to
                    // them show after notifyDataSetChanged.
                    mNewsAdapter = new AuditeNewsAdapter(AuditedNewsListActivity.this, mNewsDatas, mHaveNewID, hashMap,keyList);
                    mRefreshListView.getRefreshableView().setAdapter(mNewsAdapter);
                    mNewsAdapter.notifyDataSetChanged();
                    mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                } else if (mCurrentPage == -1) {
                    List<AuditNewsBenn.DataBean> list = new ArrayList<>();
                    upDateList = new ArrayList<>();
                    upDateList.addAll(auditNewsBenn.getData());
                    List<String> ad = new ArrayList<>();
                    // With fewer than 6 items, t keeps whatever value the previous merge left.
                    if (auditNewsBenn.getData().size() < 6){
                        for (int i = 0; i < auditNewsBenn.getData().size(); i++) {
                            if (auditNewsBenn.getData().get(i).getTag().equals("推广")){
                                mNewsDatas.set(t,auditNewsBenn.getData().get(i));
                                t += i;
                                upDateList.remove(i);
                            }
                        }
                    }else {
                        t = 5;
                        for (int i = 0; i < auditNewsBenn.getData().size(); i++) {
                            if (auditNewsBenn.getData().get(i).getTag().equals("推广")){
                                mNewsDatas.set(t,auditNewsBenn.getData().get(i));
                                t += i;
                                upDateList.remove(i);
                            }
                        }
                    }
                    // New items first, then the existing list, so merged items appear at the top.
                    list.addAll(upDateList);
                    list.addAll(mNewsDatas);
                    mNewsDatas.clear();
                    mNewsDatas.addAll(list);
                    mHaveNewID.clear();
                    for (int i = 0; i < mNewsDatas.size(); i++) {
                        mHaveNewID.add(mNewsDatas.get(i).getId() + "");
                    }
                    // An id missing from mObj raises JSONException, which is printed, and that id
                    // gets no entry.
                    hashMap.clear();
                    for (int i = 0; i < mHaveNewID.size(); i++) {
                        try {
                            hashMap.put(mHaveNewID.get(i), mObj.getString(mHaveNewID.get(i)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    for(Map.Entry<String, String> entry: hashMap.entrySet()){
                        String key = entry.getKey();
                        keyList.add(key);
                    }
                    mNewsAdapter.notifyDataSetChanged();
                    mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                } else {
                    // Any page above 0 appends to the end of the list.
                    mNewsDatas.addAll(auditNewsBenn.getData());
                    mNewsAdapter.notifyDataSetChanged();
                }

                // The second argument is the index of the first newly loaded item. For example, 24
                // items after appending 12 gives 12, and a pull-up scrolls there.
                updateView(isPullDown, mNewsDatas.size() - auditNewsBenn.getData().size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error both indicators are closed, and a failed pull-up steps mCurrentPage
                // back so the same page is asked for again.
                if (!isPullDown) {
                    mCurrentPage--;
                }
                setComplete();
            }
        });
    }

    /**
     * Scrolls only after a pull-up, then closes both indicators whichever one was active.
     */
    private void updateView(Boolean isPullDown, int size) {
        if (!isPullDown) {
            mRefreshListView.getRefreshableView().setSelection(size);
        }
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }

    /**
     * Failure path: closes both indicators without scrolling.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the parent's adapter keeps position matched even when the list
        // wraps its adapter for headers or footers.
        AuditNewsBenn.DataBean item = (AuditNewsBenn.DataBean) parent.getAdapter().getItem(position);
        // Items of type 视频 open the video screen; all others open the web detail screen. Both
        // paths record read history first and pass flag "review".
        if (item.getType().equals("视频")) {
            DataBaseManager.getInstance().insertReadHistory(item);
            Intent intent = new Intent(this, VideoNewsActivity.class);
            // The video screen gets the first preview image as mediaUrl, so a video item needs at
            // least one preview image.
            intent.putExtra("mediaUrl", item.getPreviewImages().get(0));
            intent.putExtra("media_type", "2");
            intent.putExtra("id", item.getId() + "");
            intent.putExtra("ad_id", item.getAd_id() + "");
            intent.putExtra("share_icon", item.getShare_icon());
            intent.putExtra("share_content", item.getPreviewContent());
            intent.putExtra("share_url", item.getContent_share());
            intent.putExtra("share_title", item.getTitle());
            intent.putExtra("status", item.getStatus());
            intent.putExtra("publish_time", item.getTime());
            intent.putExtra("type", item.getType());
            intent.putExtra("original_tag", item.getOriginal_tag());
            intent.putExtra("start_time", item.getZhiding_start_time());
            intent.putExtra("end_time", item.getZhiding_end_time());
            intent.putExtra("ad_title", item.getAd_title());
            intent.putExtra("content_type", item.getContent_type());
            intent.putExtra("flag", "review");
            startActivity(intent);
        } else {
            DataBaseManager.getInstance().insertReadHistory(item);
            Intent intent = new Intent(this, NewNewsDetailsWebActivity.class);
            intent.putExtra("id", item.getId() + "");
            intent.putExtra("ad_id", item.getAd_id() + "");
            intent.putExtra("url", item.getContent());
            intent.putExtra("share_icon", item.getShare_icon());
            intent.putExtra("share_content", item.getPreviewContent());
            intent.putExtra("share_url", item.getContent_share());
            intent.putExtra("share_title", item.getTitle());
            intent.putExtra("status", item.getStatus());
            intent.putExtra("publish_time", item.getTime());
            intent.putExtra("type", item.getType());
            intent.putExtra("original_tag", item.getOriginal_tag());
            intent.putExtra("start_time", item.getZhiding_start_time());
            intent.putExtra("end_time", item.getZhiding_end_time());
            intent.putExtra("ad_title", item.getAd_title());
            intent.putExtra("content_type", item.getContent_type());
            intent.putExtra("flag", "review");
            startActivity(intent);
        }

    }
}
