/*
 * Shows news search results for the keyword typed into the hosting activity's search box, in a
 * pull-to-refresh list whose pull gestures are turned off. Each time the page becomes visible,
 * onFragmentVisibleChange calls initData. initData starts the refresh indicator, saves the keyword
 * to local search history, hides the keyboard and posts the keyword with the stored country id. A
 * successful reply refills mList, which NewSAdapter displays, and both success and error stop the
 * indicator through setComplete. Tapping a row records it in read history and opens either the
 * video screen or the web details screen, passing sharing extras.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.NewSAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.VideoNewsActivity;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentNewsSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    /**
     * NewSAdapter is given this list. initData updates it in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<NewsInfo> mList = new ArrayList<>();
    NewSAdapter mAdapter;
    /**
     * Found in the hosting activity's layout, not in rootView, so initData depends on the activity
     * providing R.id.et_search.
     */
    EditText etSearch;

    /**
     * Replaced on every onCreateView call and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view, binding and adapter are created only on the first call; later calls
        // rebind and return the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            // Rebinding is needed because onDestroyView's unbind sets lvResult to null while
            // rootView is kept.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    /**
     * Runs once per root view. It sets up the inner ListView and attaches the adapter, so rows can
     * be shown as soon as a search returns.
     */
    private void initView() {
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);

        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);

        lvResult.getRefreshableView().setOnItemClickListener(this);

        // With both pull gestures off, a refresh only starts from code, in initData.
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);

        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        mAdapter = new NewSAdapter(getActivity(), mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
    }

    public void initData() {
        // The indicator is shown before the request; setComplete ends it on both success and
        // error.
        lvResult.doPullRefreshing(true, 0);
        String key_word = etSearch.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("key_word", key_word);
        // The country defaults to "1" when no CountryId is stored.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        // The keyword goes into search history before the request is sent, so it is recorded even
        // when empty or when the request fails.
        DataBaseManager.getInstance().insertSearchContent(key_word);
        InputMethodManager imm = (InputMethodManager)getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        EvveNiaApplication.get().getEvveNiaApi().searchInfo(params, new Response.Listener<NewsListInfo>() {
            @Override
            public void onResponse(NewsListInfo info) {
                // On a false result the current rows stay as they are; only the indicator is
                // stopped.
                if (info.getResult()) {
                    mList.clear();
                    mList.addAll(info.getData());
                    // mAdapter is normally created by initView; this branch covers the case where
                    // it is still null.
                    if (mAdapter == null) {
                        mAdapter = new NewSAdapter(getActivity(), mList);
                        lvResult.getRefreshableView().setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                setComplete();
            }
        });
    }

    private void setComplete() {
        // A reply can arrive after onDestroyView has set lvResult to null, so this guard skips the
        // released view.
        if (lvResult == null) {
            return;
        }
        // Both directions are ended, so the indicator stops whichever one doPullRefreshing
        // started.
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
        // Clears lvResult through the binding; onCreateView binds again if the view is recreated.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the row from the ListView's own adapter, so the position matches what that adapter
        // reports.
        NewsInfo itemInfo = (NewsInfo) adapterView.getAdapter().getItem(i);
        // Items whose type equals this literal open VideoNewsActivity with the first preview image
        // as mediaUrl, so such items need at least one preview image. All other items open the web
        // details screen with their content as url.
        if (itemInfo.getType().equals("视频")) {
            DataBaseManager.getInstance().insertReadHistory(itemInfo);
            Intent intent = new Intent(getActivity(), VideoNewsActivity.class);
            intent.putExtra("mediaUrl", itemInfo.getPreviewImages().get(0));
            intent.putExtra("media_type", "2");
            // The numeric id is turned into a string by concatenating it with an empty string.
            intent.putExtra("id", "" + itemInfo.getId());
            intent.putExtra("share_icon", itemInfo.getShare_icon());
            intent.putExtra("share_content", itemInfo.getPreviewContent());
            intent.putExtra("share_url", itemInfo.getContent_share());
            intent.putExtra("share_title", itemInfo.getTitle());
            intent.putExtra("isCollected", itemInfo.isCollectd());
            startActivity(intent);
        } else {
            DataBaseManager.getInstance().insertReadHistory(itemInfo);
            Intent intent = new Intent(getActivity(), NewNewsDetailsWebActivity.class);
            intent.putExtra("id", "" + itemInfo.getId());
            intent.putExtra("url", itemInfo.getContent());
            intent.putExtra("share_icon", itemInfo.getShare_icon());
            intent.putExtra("share_content", itemInfo.getPreviewContent());
            intent.putExtra("share_url", itemInfo.getContent_share());
            intent.putExtra("share_title", itemInfo.getTitle());
            intent.putExtra("isCollected", itemInfo.isCollectd());
            startActivity(intent);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // A search is sent every time the page becomes visible, so returning to this page repeats
        // the request with the current text.
        if (isVisible) {
            initData();
        }
    }
}
