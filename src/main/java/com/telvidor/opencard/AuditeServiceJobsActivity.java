/*
 * Shows a paged, pull-to-refresh list of posts in one of six categories, picked by the "type"
 * intent extra, which sets both the title and the endpoint. A pull-down resets to page 0 and
 * replaces the list. A pull-up raises the page number and appends that page. An unsuccessful or
 * failed load winds the page counter back. The adapter's delete callback sends a timed, keyed
 * delete request and drops the row on success. A tapped row opens a detail screen for a result;
 * the returned code either updates the row's collect flag or removes the row at the remembered
 * position.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.CommonConvenientAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ConvenientBean;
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
 * 招聘信息，求职信息，租房。
 *
 */
public class AuditeServiceJobsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener {

    /**
     * Written by both refresh callbacks; in this class nothing reads it back.
     */
    private boolean isPullDown = true;
    /**
     * Page index appended to the request URL; page 0 replaces the list and any higher page appends
     * to it.
     */
    private int mCurrentPage = 0;
    /**
     * Category from the launching intent, 1 to 6, defaulting to 1; any other value leaves the
     * layout's title and an empty endpoint.
     */
    private int type = 1;
    /**
     * Stays null until page 0 first loads successfully; after that the same list object is cleared
     * and refilled in place.
     */
    private List<ConvenientBean.DataBean> mDatas;
    private CommonConvenientAdapter mAdapter;

    @BindView(R.id.bar_text)
    TextView bar_text;
    @BindView(R.id.lv_item_news)
    PullToRefreshListView mRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited_news_list);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);// 设置沉浸式状态栏。。
        initUI();
    }

    /**
     * Sets the title for the category, then enables both pull directions with this activity as
     * listener. The closing doPullRefreshing call starts the first load, since onCreate never
     * calls initData directly.
     */
    private void initUI() {
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                bar_text.setText("工作机会");
                break;
            case 2:
                bar_text.setText("求职简历");
                break;
            case 3:
                bar_text.setText("租房信息");
                break;
            case 4:
                bar_text.setText("旺铺转让");
                break;
            case 5:
                bar_text.setText("二手市场");
                break;
            case 6:
                bar_text.setText("便民服务");
                break;
        }
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.getRefreshableView().setDivider(
                getResources().getDrawable(R.drawable.list_item_divider));
        mRefreshListView.getRefreshableView().setDividerHeight(1);
        mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
        mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        mRefreshListView.doPullRefreshing(true, 0);
    }

    /**
     * Builds the page URL for the current category and requests it. Both listeners end with
     * setComplete, so the refresh indicator stops whether the load succeeds or fails.
     */
    private void initData() {
        String url = "";
        switch (type) {
            case 1:
                url = Constants.url + Constants.audite_recruitments;
                break;
            case 2:
                url = Constants.url + Constants.audite_jobs;
                break;
            case 3:
                url = Constants.url + Constants.audite_rents;
                break;
            case 4:
                url = Constants.url + Constants.audite_transfers;
                break;
            case 5:
                url = Constants.url + Constants.audite_useds;
                break;
            case 6:
                url = Constants.url + Constants.audite_convenients;
                break;
        }
        // For example, type 3 on page 2 requests Constants.url + audite_rents + "2/".
        String url1 = url + mCurrentPage + "/";
        EvveNiaApplication.get().getEvveNiaApi().getAuditService(url1,
                new Response.Listener<ConvenientBean>() {
                    @Override
                    public void onResponse(ConvenientBean info) {
                        if (info.isResult()) {
                            // Page 0 replaces the whole list, so a pull-down never shows stale
                            // rows under fresh ones.
                            if (mCurrentPage == 0) {
                                if (mDatas == null) {
                                    mDatas = new ArrayList<ConvenientBean.DataBean>();
                                    mDatas.addAll(info.getData());
                                } else {
                                    mDatas.clear();
                                    mDatas.addAll(info.getData());
                                }
                                // The adapter and its delete callback are set up once; later
                                // page-0 loads only notify the adapter of the refilled list.
                                if (mAdapter == null) {
                                    mAdapter = new CommonConvenientAdapter(AuditeServiceJobsActivity.this, mDatas,1);
                                    mRefreshListView.getRefreshableView().setAdapter(mAdapter);
                                    mAdapter.setCallback(new CommonConvenientAdapter.Callback() {
                                        @Override
                                        public void delete(int pos) {
                                            toDeleteService(pos);//删除发布的招聘服务。。
                                        }
                                    });
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                                mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                            } else {
                                // Safe to append because mDatas only becomes non-null in the
                                // page-0 branch, which also creates mAdapter.
                                mDatas.addAll(info.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (mCurrentPage > 0) {
                            // Winds back the increment from onPullUpToRefresh so the next pull-up
                            // asks for the same page again; page 0 is never decremented.
                            mCurrentPage--;
                        }
                        setComplete();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors get the same rollback as an unsuccessful result.
                        if (mCurrentPage > 0) {
                            mCurrentPage--;
                        }
                        setComplete();
                    }
                });
    }

    /**
     * Sends a delete for the row at pos, with a "time" value and a "key" derived from it by
     * CommonUtils.getKey. The item is captured before the request goes out, so on success it is
     * removed by identity rather than by a position that may have shifted. Any result other than
     * the string "true" leaves the list unchanged, and the spinner is dismissed on both paths.
     */
    private void toDeleteService(final int pos) {
        ProgressBarMannager.getInstance().showLoading(AuditeServiceJobsActivity.this);
        Map<String, String> params = new HashMap<>();
        // Milliseconds times 1000; for example, 1234 ms gives "1234000".
        long time = System.currentTimeMillis() * 1000;
        params.put("time", "" + time);
        params.put("key", CommonUtils.getKey(time));
        final ConvenientBean.DataBean item = mDatas.get(pos);
        params.put("service_id", "" + item.getId());
        params.put("service_type", item.getService_type());
        EvveNiaApplication.get().getEvveNiaApi().deleteAuditeService(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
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
     * The back button closes the screen.
     */
    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    /**
     * Ends both indicators, since the class does not record which pull direction started the load.
     */
    private void setComplete() {
        mRefreshListView.onPullUpRefreshComplete();
        mRefreshListView.onPullDownRefreshComplete();
    }

    /**
     * Row position and collect state at the moment the detail opened; onActivityResult compares
     * against these.
     */
    int mPos;
    boolean isCollcet;

    /**
     * Indexes mDatas directly with the list position, then opens the detail for request code 100
     * with the item, a collect type of "4" and the "audite" flag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        ConvenientBean.DataBean detail = mDatas.get(position);
        mPos=position;
        isCollcet=detail.isCollectd();
        Intent intent = new Intent(this, ConvenientDetailsWebActivity.class);
        intent.putExtra("info",detail);
        intent.putExtra("collect_type","4");
        intent.putExtra("flag","audite");
        startActivityForResult(intent,100);
    }

    /**
     * Applies to the row from the most recent onItemClick; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 100:
                // Result code 100 carries "collect". A missing extra reads as false. The row is
                // redrawn only when the state differs from the one at launch.
                if(100 == resultCode){
                    if(data.getBooleanExtra("collect",false)!=isCollcet){
                        mDatas.get(mPos).setCollectd(data.getBooleanExtra("collect",false));
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (30 == resultCode) {
                    // The detail deleted the post.
                    mDatas.remove(mPos);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 0.
        isPullDown = true;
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
        // For example, after page 0 has loaded the counter goes from 0 to 1; if page 1 then fails
        // it returns to 0.
        mCurrentPage++;
        initData();
    }
}
