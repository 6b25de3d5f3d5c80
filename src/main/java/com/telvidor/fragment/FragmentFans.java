/*
 * Lists the fans of a user in a pull-to-refresh list with paged loading, showing a loading dialog
 * during each request. The first load runs the first time the base class reports a visibility
 * change. After that, loads come from the pull callbacks or from refreshData. The listed user
 * comes from the userId extra of the host activity's intent, and the current user's id is sent
 * with it. Responses replace the list on page 0 or append on later pages; the page counter is
 * saved in lastPage before each request and restored on error.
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

/**
 * tab_item_fragment_main
 */
public class FragmentFans extends ViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;

    private List<UserMineInfo.DataBean> mList = new ArrayList<>();

    AttentionsAdapter mAdapter;
    int mCurrentPage;
    int lastPage;
    int mPos;
    boolean isCollcet;
    /**
     * Guards the one-time first load in onFragmentVisibleChange.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflating with the container and attachToRoot false gives the root its layout params
            // from the parent without adding it yet.
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    private void initView() {

        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider_nopadding));
        lvResult.getRefreshableView().setDividerHeight(Tool.dp2px(getActivity(), 1));
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        mAdapter = new AttentionsAdapter(mList, getActivity());
        // The login screen is started through the host activity, so its result goes to the
        // activity's onActivityResult, not to this fragment's.
        mAdapter.setmOnLoginClickListener(new AttentionsAdapter.OnLoginClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivityForResult(intent, 200);
            }
        });
        lvResult.getRefreshableView().setAdapter(mAdapter);

        lvResult.setOnRefreshListener(this);


    }

    private void initData() {
        ProgressBarMannager.getInstance().showLoading(getActivity());
        // The URL is built by hand: oid is the listed user, uid the current user, and type=fans is
        // followed by the page number.
        EvveNiaApplication.get().getEvveNiaApi().getUserMine(Constants.url + Constants.USER_MINE
                + "?oid=" + getActivity().getIntent().getStringExtra("userId")
                + "&uid=" + CommonUtils.getUerID() + "&type=fans&page=" + mCurrentPage, new Response.Listener<UserMineInfo>() {
            @Override
            public void onResponse(UserMineInfo response) {
                // Page 0 replaces the list only when isResult is true; higher pages append
                // whenever data is not null.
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
                if (lvResult != null) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                }
                // The page moves up only when items arrived, for example from 1 to 2 after a
                // non-empty page, so an empty page is requested again on the next pull-up.
                if (response.getData() != null && response.getData().size() > 0) {
                    mCurrentPage += 1;
                }
                setComplete();
                // The loading dialog is dismissed on both the success and error paths, after the
                // list indicators stop.
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Restores the page saved before the request.
                mCurrentPage = lastPage;
                setComplete();
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }

    /**
     * Public entry point that reloads from page 0 through the list's pull-down refresh.
     */
    public void refreshData(){
        lvResult.doPullRefreshing(true, 300);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stops both indicators because one callback serves pull-up and pull-down; the null check
     * covers a response arriving after the views are unbound.
     */
    private void setComplete() {
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the first visibility change loads data; later loads rely on pull refresh or
        // refreshData.
        if(isFirst){
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Saves the page for the error path, then resets to 0 for a full reload.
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
