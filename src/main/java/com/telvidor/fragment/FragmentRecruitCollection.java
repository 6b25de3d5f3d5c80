/*
 * Requests the recruit collection entries for the id from CommonUtils.getUerID, one page at a
 * time, into a pull-to-refresh list, and opens a detail screen for a tapped entry. Pull-down and
 * pull-up gestures both lead to initData. initData sends the user id, the page counter and the
 * stored country id, then replaces or appends to mList, which is the list the adapter shows.
 * mCurrentPage is the next page to request, and lastPage is the value restored when a request
 * fails. onItemClick records the tapped position and collected flag so that onActivityResult can
 * drop the entry if its collected state changed on the detail screen.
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
import com.telvidor.adapter.CommonConvenientAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.ConvenientDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentRecruitCollection extends ViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    int mCurrentPage;
    int lastPage;
    Unbinder unbinder;
    boolean isCollcet;
    int mPos;
    CommonConvenientAdapter mAdapter;
    private List<ConvenientBean.DataBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once; later calls return the same root and rebind
        // only after onDestroyView has cleared unbinder.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initView() {
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider_nopadding));
        // Dividers are 10 dp tall, converted to pixels for the device density.
        lvResult.getRefreshableView().setDividerHeight(Tool.dp2px(getActivity(), 10));
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        // Both pull directions are on: pull-down reloads from page 0 and pull-up fetches the next
        // page.
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // The adapter reads mList, so later changes to mList appear after notifyDataSetChanged.
        mAdapter = new CommonConvenientAdapter(getActivity(), mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        lvResult.setOnRefreshListener(this);
        // Starts a pull-down refresh with a delay argument of 500, so the first page is requested
        // through onPullDownToRefresh without a user gesture.
        lvResult.doPullRefreshing(true, 500);

    }

    /**
     * Sends a single page request; callers set mCurrentPage and lastPage first. Country falls back
     * to "1" when no CountryId is stored.
     */
    private void initData() {
        HashMap map = new HashMap();
        map.put("user_id", CommonUtils.getUerID());
        map.put("page", mCurrentPage);
        map.put("country", SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryId", "1"));
        EvveNiaApplication.get().getEvveNiaApi().getRecruitsCollection(map, new Response.Listener<ConvenientBean>() {

                    @Override
                    public void onResponse(ConvenientBean result) {
                        // Page 0 replaces the list, but only when the server reports success, so
                        // an unsuccessful reload keeps the old rows; later pages are appended
                        // whenever data is present.
                        if (mCurrentPage == 0) {
                            if (result.isResult()) {
                                mList.clear();

                                mList.addAll(result.getData());
                                if (mAdapter == null) {
                                    mAdapter = new CommonConvenientAdapter(getActivity(), mList);
                                    lvResult.getRefreshableView().setAdapter(mAdapter);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (result.getData() != null) {
                            mList.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // lvResult is null if the view was unbound while the request was in
                        // flight.
                        if (lvResult != null) {
                            lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                        }
                        // The counter advances only on a non-empty page. For example, loading
                        // pages 0 and 1 leaves mCurrentPage at 2; an empty page 2 leaves it at 2,
                        // so the next pull-up asks for page 2 again.
                        if (result.getData() != null && result.getData().size() > 0) {
                            mCurrentPage++;
                        }
                        setComplete();
                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Restores the counter saved before the request. For example, with
                        // mCurrentPage at 2 a pull-down sets it to 0; if that request fails it
                        // returns to 2, and paging resumes there.
                        mCurrentPage = lastPage;
                        setComplete();
                    }

                }

        );

    }

    /**
     * Ends both refresh indicators whichever gesture started the request; does nothing once the
     * view is unbound.
     */
    private void setComplete() {
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ConvenientBean.DataBean dataBean = (ConvenientBean.DataBean) adapterView.getAdapter().getItem(i);
        // mPos and isCollcet keep the state that onActivityResult compares against; only the most
        // recent tap is tracked.
        mPos = i;
        isCollcet = dataBean.isCollectd();
        Intent intent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        intent.putExtra("info", dataBean);
        intent.putExtra("collect_type", dataBean.getRecruit_type());
        startActivityForResult(intent, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // A "collect" result that differs from the state recorded at tap time means the entry
            // changed, so its row at mPos is removed; a missing extra counts as false.
            if (data.getBooleanExtra("collect", false) != isCollcet) {
                mList.remove(mPos);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder makes onCreateView rebind the reused root next time.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // Saves the counter for error recovery, then restarts at page 0.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page mCurrentPage already points at, which is the one after the last
        // non-empty page.
        lastPage = mCurrentPage;
        initData();
    }


}
