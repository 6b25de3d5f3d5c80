/*
 * Lists dynamics awaiting review in a pull-to-refresh list that pages through the server twelve at
 * a time. Every load goes through initData, which is reached only from the pull-down and pull-up
 * callbacks. Pull-down resets to page 0 and replaces the list; pull-up advances the page and
 * appends. mCurrentPage and isPullDown tie requests, responses and error rollback together.
 * Adapter callbacks either open a dynamic's detail screen for result or delete it directly. A
 * deletion, or result code 10 from detail, restarts the list from page 0.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.AuditeDynamicAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.AuditeDynamicInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待审核动态列表
 */
public class AuditeDynamicActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.bar_text)
    TextView bar_text;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    private AuditeDynamicAdapter mAdapter;
    /**
     * Created on the first successful page-0 response. Later page-0 responses clear and refill
     * this same list instead of replacing it.
     */
    private List<AuditeDynamicInfo.DataBean> mDatas;
    /**
     * True while the latest request came from a pull-down. The error handler reads it to decide
     * whether to roll back the page.
     */
    private boolean isPullDown = true;
    /**
     * Zero-based page index sent in the request URL. It is briefly -1 inside onPullUpToRefresh
     * before being incremented.
     */
    private int mCurrentPage = 0;
    @BindView(R.id.lv_item_news)
    PullToRefreshListView mRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_news_list);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initUI();
    }

    private void initUI() {
        bar_text.setText("动态");
        barComplite.setImageResource(R.drawable.news_icon_search);
        barComplite.setVisibility(View.VISIBLE);
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        mRefreshListView.getRefreshableView().setDividerHeight(20);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);

        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        // initData is called only from the refresh callbacks, so this programmatic pull-down
        // issues the first request.
        mRefreshListView.doPullRefreshing(true, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void initData() {
        String baseUrl = Constants.url + Constants.audite_dynamics;
        // The page index is the last path segment; page 3 gives the base address followed by "3/".
        String url = baseUrl + mCurrentPage + "/";
        EvveNiaApplication.get().getEvveNiaApi().getAuditDynamic(url, new Response.Listener<AuditeDynamicInfo>() {
            @Override
            public void onResponse(AuditeDynamicInfo response) {
                //刷新结果
                if (response.isResult()) {
                    // A page shorter than twelve items ends paging: 12 items leave pull-up
                    // enabled, 7 turn it off. A final page of exactly twelve costs one extra,
                    // empty request.
                    if (response.getData().size() < 12) {
                        mRefreshListView.setHasMoreData(false);
                    } else {
                        mRefreshListView.setHasMoreData(true);
                    }
                    // Page 0 replaces the whole list; any later page is appended after the rows
                    // already shown.
                    if (mCurrentPage == 0) {
                        if (mDatas == null) {
                            mDatas = new ArrayList<>();
                            mDatas.addAll(response.getData());
                        } else {
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                        }
                        if (mAdapter == null) {
                            mAdapter = new AuditeDynamicAdapter(mDatas, AuditeDynamicActivity.this);
                            mRefreshListView.getRefreshableView().setAdapter(mAdapter);
                            // The listener is attached once, together with the adapter.
                            // onDeleteClick opens the detail screen for request 200 with flag
                            // "audite", while lookUser deletes the dynamic at once.
                            mAdapter.setmOnDelClickListener(new AuditeDynamicAdapter.OnDelClickListener() {
                                @Override
                                public void onDeleteClick(String dynamicId, String dynamicUserId) {
                                    Intent intent = new Intent(AuditeDynamicActivity.this, DynamicDetailActivity.class);
                                    intent.putExtra("id", dynamicId);
                                    intent.putExtra("userId", dynamicUserId);
                                    intent.putExtra("flag", "audite");
                                    startActivityForResult(intent, 200);
                                }

                                @Override
                                public void lookUser(String dynamicId, String dynamicUserId, int pos) {
                                    deleteDynamic(dynamicId);
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        String label = CommonUtils.getLastUpdateTime();
                        mRefreshListView.setLastUpdatedLabel(label);
                    } else {
                        mDatas.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // Runs even when the result flag is false, so the refresh indicator still stops.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed pull-up gives back its page number so the next pull-up asks for that
                // page again. Failing on page 2 returns to 1, and the next pull-up requests 2. A
                // pull-down failure leaves page 0 as it is.
                if (!isPullDown && mCurrentPage > 0) {
                    mCurrentPage--;
                }
                setComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 paired with result code 10 reloads the list from page 0; other results
        // leave it untouched.
        if (200 == requestCode && 10 == resultCode) {
            mRefreshListView.doPullRefreshing(true, 500);
        }
    }

    private void deleteDynamic(String dynamicId) {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        // Sends the current time scaled by 1000, a key derived from it by CommonUtils.getKey, and
        // the dynamic id.
        long time = System.currentTimeMillis() * 1000;
        String k = CommonUtils.getKey(time);
        map.put("time", time + "");
        map.put("key", k);
        map.put("dynamic_id", dynamicId);
        EvveNiaApplication.get().getEvveNiaApi().deleteAuditeDynamic(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The loading dialog is dismissed on both the success and error paths, whatever
                // result the server returns.
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                    // After a confirmed delete, the server's message is shown and the list reloads
                    // from page 0 without the removed row.
                    mRefreshListView.doPullRefreshing(true, 500);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    @OnClick({R.id.bar_back, R.id.bar_complite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                Intent intent = new Intent(this, NewSearchActivity.class);
                intent.putExtra("from", "dynamic");
                startActivity(intent);
                break;
        }
    }

    private void setComplete() {
        // Both completion calls run because one handler serves pull-up and pull-down requests and
        // does not track which indicator is active.
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        // Resetting to page 0 makes the response replace the list rather than append to it.
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        if (mCurrentPage == -1) {
            mCurrentPage = 0;
        }
        // Until page 0 has loaded, the increment below requests page 0 again.
        if (mDatas == null) {
            mCurrentPage = -1;
        }
        mCurrentPage++;
        initData();
    }
}
