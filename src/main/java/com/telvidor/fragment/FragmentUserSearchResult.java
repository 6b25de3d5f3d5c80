/*
 * Shows paged user-search results in a pull-to-refresh list, querying with the keyword typed into
 * the hosting activity's search box. Pulling down resets the page counter to zero and replaces the
 * list, while pulling up requests the current page and appends to it. mList is shared with the
 * adapter, so the response handler changes it in place and then notifies the adapter. The page
 * counter advances only when a page returns data, and an error restores the page saved in lastPage
 * before the request.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.UserSearchAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.UserMineInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentUserSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {


    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    Unbinder unbinder;
    UserSearchAdapter mAdapter;
    /**
     * Page number saved just before each request so a failed request can roll mCurrentPage back.
     */
    int lastPage;
    EditText etSearch;


    private List<UserMineInfo.DataBean> mList = new ArrayList<>();
    /**
     * Next page to request; page 0 is the only one whose response replaces the list instead of
     * appending.
     */
    int mCurrentPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so the layout is inflated and bound only on the first call and later
        // calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    private void initView() {
        // The search box lives in the activity's layout, not this fragment's, so the host activity
        // must contain et_search.
        etSearch = getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider_nopadding));
        lvResult.getRefreshableView().setDividerHeight(Tool.dp2px(getActivity(), 1));
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);

        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);

        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // The adapter is given mList itself, so later in-place changes to mList appear once
        // notifyDataSetChanged is called.
        mAdapter = new UserSearchAdapter(mList, getActivity());
        mAdapter.setmOnLoginClickListener(new UserSearchAdapter.OnLoginClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // Started through the activity, so the result for request code 200 reaches the
                // activity's onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, 200);
            }
        });
        lvResult.getRefreshableView().setAdapter(mAdapter);
        lvResult.setOnRefreshListener(this);
    }

    public void refresh() {
        // Runs the pull-down path after 500 ms, which resets to page 0 and reloads.
        lvResult.doPullRefreshing(true, 500);
    }

    public void initData() {
        String s = etSearch.getText().toString();
        HashMap<String, String> signParams = new HashMap<>();
        signParams.put("user_id", CommonUtils.getUerID());
        // Sent as a decimal string, for example page 2 becomes "2".
        signParams.put("page", mCurrentPage + "");
        signParams.put("key_word",s);
        EvveNiaApplication.get().getEvveNiaApi().getUserSearch(signParams, new Response.Listener<UserMineInfo>() {
            @Override
            public void onResponse(UserMineInfo response) {
                if (mCurrentPage == 0) {
                    // On page 0 the old rows are cleared only when the result flag is true;
                    // otherwise the previous list stays on screen.
                    if (response.isResult()) {
                        mList.clear();
                        if (response.getData() != null) {
                            mList.addAll(response.getData());
                        }
                        if (mAdapter == null) {
                            mAdapter = new UserSearchAdapter(mList, getActivity());
                            lvResult.getRefreshableView()
                                    .setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Later pages append without checking the result flag.
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (lvResult != null) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                }
                // move to the next page only when this one returned results
                if (response.getData() != null && response.getData().size() > 0) {
                    mCurrentPage++;
                }
                // Both indicators are ended because this handler cannot tell which direction
                // started the request.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Example: on page 3 a pull-down saves lastPage=3 and sets 0; if it fails,
                // mCurrentPage returns to 3, so the next pull-up continues from page 3.
                mCurrentPage = lastPage;
                setComplete();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached view is reused across view recreation, so the binding is released here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Each time the fragment becomes visible, the list reloads from page 0 after 100 ms.
            lvResult.doPullRefreshing(true, 100);
        }
    }

    private void setComplete() {
        // Callbacks can arrive after unbinding has cleared lvResult, so they are ignored then.
        if (lvResult == null) {
            return;
        }
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page is saved before it is reset so the error handler can undo the reset.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        lastPage = mCurrentPage;
        // mCurrentPage already points past the last non-empty page, so it is requested unchanged.
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
