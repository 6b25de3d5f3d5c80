/*
 * Builds one pull-to-refresh list page of commodity items and loads its pages from the server. The
 * constructor inflates the layout and wires the refresh listener: pull-down resets mPage to 0,
 * pull-up advances it, and both then call initData. initData sends the page number with a key
 * derived from the current time. Its success callback either replaces the list and creates the
 * adapter or appends to the list, and both callbacks finish by closing the refresh indicators
 * through setComplete. Tapping a row opens a detail activity with the item id, and callers place
 * the page on screen through getView.
 */
package com.telvidor.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.AiTaoCommodityAdapter;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AiTaoItemInfo;
import com.telvidor.bean.AiTaoItemsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiTaoPage implements AdapterView.OnItemClickListener {
    private final Context mContext;
    private final String mType;

    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    /**
     * The same list object is handed to the adapter when the adapter is created, and later pages
     * are appended to it in place before notifyDataSetChanged.
     */
    List<AiTaoItemInfo> mItemData = new ArrayList<>();
    private View mView;
    private AiTaoCommodityAdapter mAdapter;
    /**
     * Zero-based page index shared by the refresh callbacks and initData; pull-up increments it
     * before the request and a failed request rolls it back.
     */
    private int mPage = 0;

    public AiTaoPage(Context context, String type) {
        mContext = context;
        mType = type;
        initView();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("city", "1");
        map.put("page", mPage+"");
        // One timestamp feeds both the time field and the key computation, so the two values in a
        // request always match.
        long time = System.currentTimeMillis();
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));

        EvveNiaApplication.get().getEvveNiaApi().getAiTaoCommoditty("", map, new Response.Listener<AiTaoItemsInfo>() {
            @Override
            public void onResponse(AiTaoItemsInfo data) {
                if (data.isResult()) {
                    // mAdapter is created by the first successful load, and later pages notify it.
                    if (mPage == 0 || mAdapter == null) {
                        mItemData.clear();
                        mItemData.addAll(data.getData());
                        mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        mAdapter = new AiTaoCommodityAdapter(mContext, mItemData);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mItemData.addAll(data.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    // A page shorter than 10 rows counts as the last one: a page returning 7 items
                    // turns further pull-up loading off, while a full page of 10 turns it back on.
                    if (data.getData().size() < 10) {
                        mRefreshListView.setHasMoreData(false);
                    } else {
                        mRefreshListView.setHasMoreData(true);
                    }
                }
                // Both indicators are closed whichever gesture started the request, and this also
                // runs when the result flag is false.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Undoing the increment made by onPullUpToRefresh makes the next pull-up ask for
                // the same page again: from page 0 a pull-up requests 1, it fails, mPage returns
                // to 0, and the next pull-up requests 1 again.
                if (mPage > 0) {
                    mPage--;
                }
                setComplete();
            }
        });
    }

    private void setComplete() {
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }


    private void initView() {

        mView = View.inflate(mContext, R.layout.new_aitao_page, null);
        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.lv_page);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage=0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage++;
                initData();
            }
        });
        mListView = mRefreshListView.getRefreshableView();
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mListView.setDivider(mContext.getResources().getDrawable(R.color.layout_bg_color));
        mListView.setDividerHeight(20);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(this);
        // The first load goes through the pull-down listener registered above rather than a direct
        // initData call.
        mRefreshListView.doPullRefreshing(true, 500);

    }

    public View getView() {
        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows have no item behind them, so clicks on them open nothing.
        if (position < mListView.getHeaderViewsCount()) {
            return;
        }
        AiTaoItemInfo dataBean = (AiTaoItemInfo) parent.getAdapter().getItem(position);//适配器已处理headerview偏移

        //需要需要新开界面
        Intent intents = new Intent(mContext, CustormersDetailActivity.class);
        // The detail screen receives the item id as a String extra under "id".
        intents.putExtra("id",dataBean.getId()+"");
        mContext.startActivity(intents);
    }
}
