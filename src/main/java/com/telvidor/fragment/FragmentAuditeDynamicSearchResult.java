/*
 * Runs a keyword search through getReviewDynamicSearch each time this pager fragment becomes
 * visible, and shows the AuditeDynamicInfo rows in a pull-to-refresh list with pulling turned off.
 * onCreateView inflates the layout and initView wires the list; onFragmentVisibleChange(true) then
 * calls initData, which reads the activity's et_search box, records the keyword, hides the
 * keyboard and sends the request. Results are copied into mDatas, which the single adapter reads.
 * The adapter's callbacks either open DynamicDetailActivity or call deleteDynamic, which removes
 * the row once the server confirms. Callbacks check lvResult for null because unbinding clears it
 * when the view is destroyed.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.AuditeDynamicAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.AuditeDynamicInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.DynamicDetailActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentAuditeDynamicSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener {

    /**
     * Set by the binding when onCreateView binds and set to null by unbind, so null here means
     * there is no live view.
     */
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    /**
     * Non-null only from a bind in onCreateView until onDestroyView; onCreateView binds again only
     * when this is null.
     */
    Unbinder unbinder;

    /**
     * The same list instance is passed to the adapter and is only changed in place, through clear,
     * addAll and remove, each followed by notifyDataSetChanged.
     */
    private List<AuditeDynamicInfo.DataBean> mDatas = new ArrayList<>();
    AuditeDynamicAdapter mAdapter;
    /**
     * Search box of the hosting activity, looked up once in initView.
     */
    EditText etSearch;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and set up only once; later calls rebind and return the same
        // rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_item_fragment_main, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    /**
     * Both pull gestures are disabled, so the list shows a refresh only when initData calls
     * doPullRefreshing; item clicks go to onItemClick.
     */
    private void initView() {
        // Looked up in the activity, not in rootView, so the hosting activity's layout must
        // provide et_search.
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        lvResult.getRefreshableView().setDivider(this.getActivity().getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(false);
        lvResult.setPullRefreshEnabled(false);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

    }

    /**
     * Needs onCreateView to have run first, because it uses lvResult and etSearch directly.
     */
    public void initData() {
        // Shows the refreshing state at once; setComplete ends it on success, on error and when
        // the result flag is false.
        lvResult.doPullRefreshing(true, 0);
        String keyword = etSearch.getText().toString();
        HashMap map = new HashMap();
        map.put("key_word", keyword);
        // The keyword is recorded before the request is sent, so it is kept even if the request
        // fails.
        DataBaseManager.getInstance().insertSearchContent(keyword);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);


        EvveNiaApplication.get().getEvveNiaApi().getReviewDynamicSearch(map, new Response.Listener<AuditeDynamicInfo>() {
            @Override
            public void onResponse(AuditeDynamicInfo response) {
                // A response that arrives after onDestroyView finds lvResult null and is dropped.
                if (lvResult == null) {
                    return;
                }
                if (response.isResult()) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                    // Clearing before addAll makes each response replace the previous rows instead
                    // of appending to them.
                    mDatas.clear();
                    mDatas.addAll(response.getData());
                    // The adapter is created on the first successful response only; later
                    // responses just notify it.
                    if (mAdapter == null) {
                        mAdapter = new AuditeDynamicAdapter(mDatas, getActivity());
                        lvResult.getRefreshableView().setAdapter(mAdapter);
                        // In this listener, onDeleteClick opens DynamicDetailActivity with id,
                        // userId and flag "audite", while lookUser passes the row position on to
                        // deleteDynamic.
                        mAdapter.setmOnDelClickListener(new AuditeDynamicAdapter.OnDelClickListener() {
                            @Override
                            public void onDeleteClick(String dynamicID, String userId) {
                                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                                intent.putExtra("id", dynamicID);
                                intent.putExtra("userId", userId);
                                intent.putExtra("flag", "audite");
                                startActivity(intent);
                            }

                            @Override
                            public void lookUser(String dynamicID, String userId, int position) {
                                deleteDynamic(dynamicID, position);
                            }
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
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
     * Shows a loading dialog, sends the delete request, and dismisses the dialog on both the
     * response and the error path.
     */
    private void deleteDynamic(String dynamicID, final int position) {
        ProgressBarMannager.getInstance().showLoading(getActivity());
        HashMap map = new HashMap();
        // The millisecond clock is multiplied by 1000, so 1,234 ms is sent as "1234000"; key is
        // computed by CommonUtils.getKey from that same scaled value.
        long currentTimeMillis = System.currentTimeMillis() * 1000;
        map.put("time", currentTimeMillis + "");
        map.put("key", CommonUtils.getKey(currentTimeMillis));
        map.put("dynamic_id", dynamicID);
        // The row object is captured now because the position refers to mDatas at click time and
        // can point elsewhere by the time the response arrives.
        final AuditeDynamicInfo.DataBean item = mDatas.get(position);

        EvveNiaApplication.get().getEvveNiaApi().deleteAuditeDynamic(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Only a result string exactly equal to "true" removes the row; any other value
                // just closes the dialog.
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                    // The row captured when the request was sent is removed, if it is still
                    // in mDatas.
                    mDatas.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }

    /**
     * Ends both refresh states; it does nothing once unbinding has nulled lvResult.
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

    /**
     * unbind nulls lvResult, and nulling unbinder tells the next onCreateView to bind again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Row clicks do nothing here; the detail screen opens through the adapter's onDeleteClick
     * callback.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Every change to visible starts a new search with the current text of et_search.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }

    }
}
