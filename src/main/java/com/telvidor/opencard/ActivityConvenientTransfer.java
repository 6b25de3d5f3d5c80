/*
 * Shows a paged pull-to-refresh list from getTransfers, filtered by user id and stored country id.
 * Pull-down resets paging to page 0 and replaces the list; pull-up appends the next page.
 * mCurrentPage names the next page to fetch, and lastPage is rolled back into it on failure. An
 * item tap opens its details for a result, and a changed collect flag is written back into that
 * item.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.CommonConvenientAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

public class ActivityConvenientTransfer extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener{
    /**
     * Null until the first page-0 response, then replaced on page 0 and appended to on later
     * pages.
     */
    private List<ConvenientBean.DataBean> mList;
    /**
     * Next page to fetch; incremented only after a successful response.
     */
    private int mCurrentPage;
    /**
     * Value restored into mCurrentPage by the error callback.
     */
    private int lastPage;
    private CommonConvenientAdapter mAdapter;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_job);
        // The status bar is styled only on API 21 and above, with one ImmersionBar chain per
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)     //改变状态栏的颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)           //状态栏字体是深色
                    .init();
        }
        // Has to run after setContentView and before initView, which uses lvResult.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitlBar("旺铺转让", true, false);
        lvResult.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        // Placeholder adapter over a null list; the first page-0 response installs a new one.
        mAdapter = new CommonConvenientAdapter(this,mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        // Attached before doPullRefreshing so that the automatic refresh lands in
        // onPullDownToRefresh and loads page 0.
        lvResult.setOnRefreshListener(this);
        lvResult.doPullRefreshing(true, 500);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with mCurrentPage 4, page 0 is requested; success leaves 1, while failure
        // restores 4.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No increment here, because mCurrentPage already names the next page; success advances it
        // and failure leaves it unchanged.
        lastPage = mCurrentPage;
        initData();
    }
    private void initData()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page",mCurrentPage+"");
        map.put("user_id", CommonUtils.getUerID());
        // The country falls back to "1" when nothing is stored.
        map.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));

        EvveNiaApplication.get().getEvveNiaApi().getTransfers(map,new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {
                // Checked when the response arrives: page 0 replaces the list and adapter, and any
                // other page appends and notifies.
                if (mCurrentPage == 0)
                {
                    mList = response.getData();
                    mAdapter = new CommonConvenientAdapter(ActivityConvenientTransfer.this,mList);
                    lvResult.getRefreshableView().setAdapter(mAdapter);
                }else {
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
                mCurrentPage++;
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mCurrentPage = lastPage;
                ToastManager.getInstance().show(ActivityConvenientTransfer.this, "获取数据失败", Toast.LENGTH_SHORT);
                setComplete();
            }
        });
    }

    /**
     * 完成刷新
     */
    private void setComplete() {
        // Both are closed because either pull direction may have started the request.
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }
    @OnClick(R.id.ll_publish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_publish:
                Intent intent = new Intent(this, PublishActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Position and collected state of the last tapped item, checked in onActivityResult.
     */
    int mPos;
    boolean isCollcet;
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ConvenientBean.DataBean convenientBean = mList.get(i);
        this.mPos = i;
        isCollcet = convenientBean.isCollectd();
        Intent i1 = new Intent(this, ConvenientDetailsWebActivity.class);
        i1.putExtra("info", convenientBean);
        // Collect type sent to the details screen; the market and service lists send 6 and 7.
        i1.putExtra("collect_type","5");
        startActivityForResult(i1,100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100)
        {
            // A missing extra reads as false; the item is updated only if its flag changed.
            if (data.getBooleanExtra("collect",false) != isCollcet)
            {
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect",false));
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
