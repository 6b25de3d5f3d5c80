/*
 * Shows the results of a news search inside a view pager page. Each time the page becomes visible,
 * it reads the keyword from the activity's search box, saves it to the local search history and
 * asks the review-news API for matching items. The response replaces the shown list and the list
 * of item ids, and the first response swaps the list view's adapter for one built on that data.
 * Tapping an item records it in read history and opens either the video screen or the web details
 * screen, with the item's fields as extras. The list view is nulled when the view is destroyed, so
 * the network callbacks check it before use.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.AuditeNewsAdapter;
import com.telvidor.adapter.NewSAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.bean.NewsInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.VideoNewsActivity;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果界面
 */
@SuppressLint("ValidFragment")
public class FragmentAuxiliaryNewsSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener{

    /**
     * Backs the adapter set in initView; the first search response replaces that adapter, so this
     * list only feeds the list view until then.
     */
    private List<NewsInfo> mList = new ArrayList<NewsInfo>();
    NewSAdapter mAdapter;
    private AuditeNewsAdapter adapter;
    /**
     * Result items from the latest response; created on the first response and then cleared and
     * refilled in place, so the adapter built on it sees each new result set.
     */
    private List<AuditNewsBenn.DataBean> mNewsDatas;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    Unbinder unbinder;
    /**
     * Search box owned by the host activity, looked up in initView; initData reads it and hides
     * the keyboard for it, so initView has to run before the first search.
     */
    EditText etSearch;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so initView runs only the first time this fragment builds
        // its view; the view is bound again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder= ButterKnife.bind(this,rootView);
            initView();
        } else {
            unbinder= ButterKnife.bind(this,rootView);
        }
        return rootView;
    }

    private void initView() {
       etSearch = (EditText) getActivity().findViewById(R.id.et_search);

        ListView refreshableView = lvResult.getRefreshableView();
        refreshableView.setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        refreshableView.setDividerHeight(1);
        refreshableView.setHeaderDividersEnabled(false);
        refreshableView.setVerticalScrollBarEnabled(false);
        refreshableView.setOnItemClickListener(this);
        // Pull gestures are turned off; the refreshing header is only shown programmatically by
        // initData.
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        refreshableView.setSelector(new ColorDrawable(Color.WHITE)); //设置listview 点击无色
        mAdapter = new NewSAdapter(getActivity(), mList);
        refreshableView.setAdapter(mAdapter);
    }

    /**
     * String form of each result's id, rebuilt from scratch on every response and passed to the
     * result adapter.
     */
    private List<String> mHaveNewID = new ArrayList<>();
    private List<String> keyList = new ArrayList<>();

    public void initData() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        // Shows the refreshing state at once; setComplete ends it on both success and error.
        lvResult.doPullRefreshing(true, 0L);
        String keyWord = etSearch.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("key_word",keyWord);

        //存储数据
        DataBaseManager.getInstance().insertSearchContent(keyWord);

        EvveNiaApplication.get().getEvveNiaApi().getReviewNews(map, new Response.Listener<AuditNewsBenn>() {
            @Override
            public void onResponse(AuditNewsBenn response) {
                // The view may have been destroyed before the reply came back; onDestroyView
                // unbinds, which sets lvResult to null.
                if (lvResult == null) {
                    return;
                }
                // A response of fewer than 12 items is treated as the last one: 11 items mark no
                // more data, while 12 or more keep loading enabled.
                if(response.getData().size()<12){
                    lvResult.setHasMoreData(false);
                }else{
                    lvResult.setHasMoreData(true);
                }
                if (mNewsDatas == null) {
                    mNewsDatas = new ArrayList<>();
                }
                mNewsDatas.clear();
                mNewsDatas.addAll(response.getData());

                mHaveNewID.clear();
                for (int i = 0; i < mNewsDatas.size(); i++) {
                    mHaveNewID.add(mNewsDatas.get(i).getId()+"");
                }
                // The first response swaps out the NewSAdapter set in initView; later responses
                // reuse this adapter, which holds the same mNewsDatas list.
                if (adapter == null) {
                    adapter = new AuditeNewsAdapter(getActivity(), mNewsDatas, mHaveNewID, null, keyList);
                    lvResult.getRefreshableView().setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setComplete();
            }
        });

    }

    /**
     * Ends both the pull-up and pull-down refreshing states, and does nothing when the view is
     * already unbound.
     */
    private void setComplete() {
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView; rootView itself is kept and bound
        // again when the view is rebuilt.
        unbinder.unbind();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects the adapter in place to hand out DataBean items, as the adapter set on
        // the first search response does.
        AuditNewsBenn.DataBean newsInfo = (AuditNewsBenn.DataBean) parent.getAdapter().getItem(position);
        // Items whose type is the video label open the video player, with the first preview image
        // as its media URL and media type 2; every other type opens the web details screen with
        // the item's content as its URL. Both branches record read history first and pass the same
        // share and publish extras plus the review flag.
        if (newsInfo.getType().equals("视频")){
            DataBaseManager.getInstance().insertReadHistory(newsInfo);
            Intent vIntent=new Intent(getActivity(), VideoNewsActivity.class);
            vIntent.putExtra("mediaUrl",newsInfo.getPreviewImages().get(0));
            vIntent.putExtra("media_type","2");
            //分享统计标志
            vIntent.putExtra("id",""+newsInfo.getId());
            vIntent.putExtra("ad_id",""+newsInfo.getAd_id());
            vIntent.putExtra("share_icon",newsInfo.getShare_icon());
            vIntent.putExtra("share_content",newsInfo.getPreviewContent());
            vIntent.putExtra("share_url",newsInfo.getContent_share());
            vIntent.putExtra("share_title",newsInfo.getTitle());
            vIntent.putExtra("status",newsInfo.getStatus());
            vIntent.putExtra("publish_time",newsInfo.getTime());
            vIntent.putExtra("type",newsInfo.getType());
            vIntent.putExtra("original_tag",newsInfo.getOriginal_tag());
            vIntent.putExtra("start_time",newsInfo.getZhiding_start_time());
            vIntent.putExtra("end_time",newsInfo.getZhiding_end_time());
            vIntent.putExtra("ad_title",newsInfo.getAd_title());
            vIntent.putExtra("content_type",newsInfo.getContent_type());
            vIntent.putExtra("flag","review");
            startActivity(vIntent);
        }else{
            DataBaseManager.getInstance().insertReadHistory(newsInfo);
            Intent mIntent=new Intent(getActivity(), NewNewsDetailsWebActivity.class);
            mIntent.putExtra("id",""+newsInfo.getId());
            mIntent.putExtra("ad_id",""+newsInfo.getAd_id());
            mIntent.putExtra("url", newsInfo.getContent());
            //分享统计标志
            mIntent.putExtra("share_icon",newsInfo.getShare_icon());
            mIntent.putExtra("share_content",newsInfo.getPreviewContent());
            mIntent.putExtra("share_url",newsInfo.getContent_share());
            mIntent.putExtra("share_title",newsInfo.getTitle());
            mIntent.putExtra("status",newsInfo.getStatus());
            mIntent.putExtra("publish_time",newsInfo.getTime());
            mIntent.putExtra("type",newsInfo.getType());
            mIntent.putExtra("original_tag",newsInfo.getOriginal_tag());
            mIntent.putExtra("start_time",newsInfo.getZhiding_start_time());
            mIntent.putExtra("end_time",newsInfo.getZhiding_end_time());
            mIntent.putExtra("ad_title",newsInfo.getAd_title());
            mIntent.putExtra("content_type",newsInfo.getContent_type());
            mIntent.putExtra("flag","review");
            startActivity(mIntent);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if(visible){
            initData();
        }
    }
}
