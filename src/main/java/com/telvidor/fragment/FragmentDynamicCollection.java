/*
 * Shows the current user's collected dynamic posts in a pull-to-refresh list with paged loading.
 * initView sets up the list and adapter once per kept root view, then starts a pull-down refresh.
 * The pull callbacks save the page counter in lastPage and call initData. Its network callback
 * replaces the list on page 0 or appends on later pages, then ends both refresh indicators through
 * setComplete. mList is shared with the adapter, so every change to it is followed by
 * notifyDataSetChanged. Opening a post's detail with request code 200 and getting result code 200
 * back reloads the list from page 0.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.util.LogUtils;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.TribalDynamicAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.TribalDynamicInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.DynamicDetailActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * tab_item_fragment_main
 */
public class FragmentDynamicCollection extends ViewPagerFragment implements PullToRefreshBase.OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;

    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place rather
     * than replaced, so the adapter always reads the same list object.
     */
    private List<TribalDynamicInfo.DataBean> mList = new ArrayList<>();

    TribalDynamicAdapter mAdapter;
    /**
     * Page the next request asks for; it starts at 0 and moves up by one only after a response
     * that carries at least one item.
     */
    int mCurrentPage;
    /**
     * Page value saved before each request so a failed request can restore it. For example, after
     * pages 0 and 1 have loaded, a pull-down sets lastPage to 2 and the page to 0, and an error
     * puts the page back to 2.
     */
    int lastPage;
    int mPos;
    boolean isCollcet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflating and initView run only the
        // first time; the views are bound again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    private void initView() {

        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider_nopadding));
        lvResult.getRefreshableView().setDividerHeight(Tool.dp2px(getActivity(),10));
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);

        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        lvResult.setOnRefreshListener(this);
        // Starts the first load. initData is reached only from the refresh callbacks, so the list
        // stays empty until this pull-down refresh fires.
        lvResult.doPullRefreshing(true, 500);
        mAdapter = new TribalDynamicAdapter(mList, getActivity());
        lvResult.getRefreshableView().setAdapter(mAdapter);
        // The delete callback opens the post's detail screen with request code 200 rather than
        // deleting anything; onActivityResult handles the reload.
        mAdapter.setmOnDelClickListener(new TribalDynamicAdapter.OnDelClickListener() {
            @Override
            public void onDeleteClick(String id, String userId) {
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("id", id);
                LogUtils.e("======userId====" + userId);
                intent.putExtra("userId", userId);
                startActivityForResult(intent, 200);
            }

            @Override
            public void lookUser(String userId, String name, int position) {

            }
        });
    }

    private void initData() {

        HashMap map = new HashMap();
        map.put("user_id", CommonUtils.getUerID());
        map.put("page", mCurrentPage);
        EvveNiaApplication.get().getEvveNiaApi().getTribalCollect(map, new Response.Listener<TribalDynamicInfo>() {
            @Override
            public void onResponse(TribalDynamicInfo response) {
                // On page 0 the list is replaced only when isResult is true; on later pages items
                // are appended whenever data is not null.
                if(mCurrentPage == 0){
                    if(response.isResult()){

                        mList.clear();
                        mList.addAll(response.getData());
                        if (mAdapter == null) {
                            if(mList.size() > 0){
                                mAdapter = new TribalDynamicAdapter(mList, getActivity());
                                lvResult.getRefreshableView().setAdapter(mAdapter);
                            }
                            Toast.makeText(getActivity(), "mList.size() < 1", Toast.LENGTH_SHORT).show();
                        } else {
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                }else if (response.getData() != null) {

                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
                if (lvResult != null) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                }
                // Example: with the page at 2, a response of 5 items moves it to 3, while an empty
                // response leaves it at 2, so the next pull-up asks for page 2 again.
                if (response.getData() != null && response.getData().size() > 0) {
                    mCurrentPage += 1;
                }
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the page change made before the request, so a failed pull-down does not
                // leave paging reset to 0.
                mCurrentPage = lastPage;
                setComplete();
            }
        });

    }

    /**
     * Ends both the pull-up and pull-down indicators because one response callback serves both
     * kinds of load. The null check covers a response that arrives after onDestroyView has unbound
     * lvResult.
     */
    private void setComplete(){
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            if (intent.getBooleanExtra("collect", false) != isCollcet) {
                mList.remove(mPos);
                mAdapter.notifyDataSetChanged();
            }

        }else if(requestCode == 200){

            // Result code 200 from the detail screen reloads the whole list from page 0.
            if (resultCode == 200){
                lvResult.doPullRefreshing(true,500);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound lvResult; onCreateView binds it again if the view is recreated.
        unbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Saves the page so the error path can restore it, then resets to 0 for a full reload.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        lastPage = mCurrentPage;
        // Keeps the current page, which already points one past the last page loaded.
        initData();
    }
}
