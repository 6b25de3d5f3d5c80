/*
 * Shows a paged, pull-to-refresh list of "focus" entries for the user whose id the host activity
 * passed as "userId", loaded from the user-mine endpoint. Nothing loads until the fragment first
 * reports a visibility change in its pager; after that, loads come from pull gestures or
 * refreshData. mCurrentPage counts pages that came back non-empty, and lastPage keeps the value
 * from before each request so an error can restore it. Views are bound with ButterKnife and
 * unbound in onDestroyView, so network callbacks check lvResult for null.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.AttentionsAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.UserMineInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

public class FragmentAttentions extends ViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Next page to request; it advances only when a response carries at least one item.
     */
    int mCurrentPage;
    /**
     * Page value saved before each request and restored by the error callback.
     */
    int lastPage;
    boolean isCollcet;

    Unbinder unbinder;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;

    int mPos;
    AttentionsAdapter mAdapter;
    private List<UserMineInfo.DataBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is cached, so initView happens only once. Views are bound on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, container,
                    false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initView() {
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(
                R.drawable.list_item_divider_nopadding));
        lvResult.getRefreshableView().setDividerHeight(Tool.dp2px(getActivity(), 1));
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector( new ColorDrawable(Color.WHITE));
        // The adapter wraps mList, which the response callback fills in place before notifying it.
        mAdapter = new AttentionsAdapter(mList, getActivity());
        mAdapter.setmOnLoginClickListener(new AttentionsAdapter.OnLoginClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // The login screen is started from the host activity, so its result is delivered
                // to the activity and not to this fragment.
                getActivity().startActivityForResult(intent, 0X000C8);
            }
        });
        lvResult.getRefreshableView().setAdapter(mAdapter);
        lvResult.setOnRefreshListener(this);
    }

    /**
     * Lets the host trigger a reload through the list's pull-refresh path.
     */
    public void refreshData() {
        lvResult.doPullRefreshing(true, 500);
    }

    private void initData() {
        ProgressBarMannager.getInstance().showLoading(getActivity());
        // The page sent is the current mCurrentPage, so a pull-down sends 0 and a pull-up sends
        // the number of non-empty pages loaded so far.
        EvveNiaApplication.get().getEvveNiaApi().getUserMine(Constants.url + Constants.USER_MINE + "?" +
                "oid=" + getActivity().getIntent().getStringExtra("userId") +
                "&uid=" + CommonUtils.getUerID() + "&type=focus&page=" + mCurrentPage,
                new Response.Listener<UserMineInfo>() {
                    @Override
                    public void onResponse(UserMineInfo response) {
                        // On page 0 the list is replaced only when the result flag is true; a
                        // false result leaves the old items in place.
                        if (mCurrentPage == 0) {
                            if (response.isResult()) {
                                mList.clear();
                                mList.addAll(response.getData());
                                if (mAdapter == null) {
                                    mAdapter = new AttentionsAdapter(mList, getActivity());
                                    lvResult.getRefreshableView().setAdapter(mAdapter);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (response.getData() != null) {
                            mList.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // The view may have been unbound while the request was in flight, so
                        // lvResult can be null here.
                        if (lvResult != null) {
                            lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        }
                        // Example: after page 0 returns 10 items, mCurrentPage becomes 1; if page
                        // 1 then comes back empty it stays 1, so the next pull-up asks for page 1
                        // again.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mCurrentPage++;
                        }
                        setComplete();
                        ProgressBarMannager.getInstance().dismissLoading();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Restores the page from before this request; after a failed pull-down
                        // made while on page 3, it goes back to 3.
                        mCurrentPage = lastPage;
                        setComplete();
                        ProgressBarMannager.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lvResult to null; onCreateView binds again when the cached root view is
        // reused.
        unbinder.unbind();
    }

    private void setComplete() {
        // Callbacks can arrive after onDestroyView has cleared lvResult.
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    boolean isFirst = true;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the first visibility change loads, whether it reports visible or hidden; later
        // loads come from pull gestures or refreshData.
        if (isFirst) {
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        lastPage = mCurrentPage;
        initData();
    }


}
