/*
 * Runs a keyword search through getReviewServiceSearch whenever this pager fragment becomes
 * visible, and lists the ConvenientBean rows in a pull-to-refresh list with pulling turned off.
 * onCreateView inflates the layout and initView wires the list; onFragmentVisibleChange(true) then
 * calls initData, which reads the activity's et_search box, records the keyword, hides the
 * keyboard and sends the request. Results go into mDatas, which the single adapter reads. The
 * adapter's delete callback leads to toDeleteService, and a row click opens
 * ConvenientDetailsWebActivity. Callbacks check lvResult for null because unbinding clears it when
 * the view is destroyed.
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
import com.telvidor.adapter.CommonConvenientAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.ViewPagerFragment;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.ConvenientDetailsWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentAuditeServiceSearchResult extends ViewPagerFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    Unbinder unbinder;

    /**
     * The same list instance is given to the adapter and is changed only in place, each change
     * followed by notifyDataSetChanged; onItemClick and toDeleteService index into it by list
     * position.
     */
    private List<ConvenientBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Position and collected flag of the row last opened from onItemClick.
     */
    int mPos;
    boolean isCollcet;
    CommonConvenientAdapter mAdapter;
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
        } else {
            // onDestroyView unbinds each time, so the kept rootView is bound again to restore
            // lvResult.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    private void initView() {
        // Looked up in the hosting activity, not in rootView, so the activity's layout must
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

    public void initData() {
        // Shows the refreshing state at once; setComplete ends it on success, on error and when
        // the result flag is false.
        lvResult.doPullRefreshing(true, 0);
        String keyword = etSearch.getText().toString();
        HashMap map = new HashMap();
        map.put("key_word", keyword);
        // The keyword is recorded before the request, so it is kept even when the request fails.
        DataBaseManager.getInstance().insertSearchContent(keyword);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);


        EvveNiaApplication.get().getEvveNiaApi().getReviewServiceSearch(map, new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {
                // A response that arrives after onDestroyView finds lvResult null and is dropped.
                if (lvResult == null) {
                    return;
                }
                if (response.isResult()) {
                    lvResult.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                    // Clearing before addAll makes each response replace the previous rows.
                    mDatas.clear();
                    mDatas.addAll(response.getData());
                    // The adapter is built on the first successful response only, and its delete
                    // callback hands the row position to toDeleteService; later responses just
                    // notify it.
                    if (mAdapter == null) {
                        mAdapter = new CommonConvenientAdapter(getActivity(), mDatas, 1);
                        lvResult.getRefreshableView().setAdapter(mAdapter);
                        mAdapter.setCallback(new CommonConvenientAdapter.Callback() {
                            @Override
                            public void delete(int pos) {
                                toDeleteService(pos);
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
     * Shows a loading dialog, sends the delete request for the row at position, and dismisses the
     * dialog on both the response and the error path.
     */
    private void toDeleteService(final int position) {
        ProgressBarMannager.getInstance().showLoading(getActivity());
        HashMap map = new HashMap();
        // The millisecond clock is multiplied by 1000, so 1,234 ms is sent as "1234000"; key is
        // computed by CommonUtils.getKey from that same scaled value.
        long currentTimeMillis = System.currentTimeMillis() * 1000;
        map.put("time", currentTimeMillis + "");
        map.put("key", CommonUtils.getKey(currentTimeMillis));
        // The row is captured before the request so the response removes that object even if
        // positions shift meanwhile; its id and service_type identify it to the server.
        final ConvenientBean.DataBean item = mDatas.get(position);
        map.put("service_id", item.getId() + "");

        map.put("service_type", item.getService_type());
        EvveNiaApplication.get().getEvveNiaApi().deleteAuditeService(map, new Response.Listener<BaseBean>() {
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
        // Clearing lvResult here makes pending callbacks stop at their null checks.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is used directly as an index into mDatas.
        ConvenientBean.DataBean info = mDatas.get(i);
        mPos = i;
        isCollcet = info.isCollectd();
        Intent intent = new Intent(getActivity(), ConvenientDetailsWebActivity.class);
        intent.putExtra("info", info);
        // 1 旅游采集        2 餐饮采集        4 服务采集
        intent.putExtra("collect_type", "4");
        // Every detail screen opened from these search results gets flag "audite".
        intent.putExtra("flag", "audite");
        startActivity(intent);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every change to visible starts a new search with the current text of et_search.
        if (isVisible) {
            initData();
        }

    }
}
