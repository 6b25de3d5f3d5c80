/*
 * Shows a paged pull-to-refresh list from getConvenients, filtered by user id and stored country
 * id. Pull-down resets paging and replaces the list; pull-up appends the next page. mCurrentPage
 * is the next page to request, and lastPage is restored when a request fails. Tapping an item
 * opens its details for a result, and a changed collect flag is copied back into that item.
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

public class ActivityConvenientService extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    /**
     * Null until the first page-0 response, then replaced by each page-0 response and extended by
     * later pages.
     */
    private List<ConvenientBean.DataBean> mList;
    /**
     * Next page to request; it only advances on success.
     */
    private int mCurrentPage;
    /**
     * Saved counter that the error callback restores into mCurrentPage.
     */
    private int lastPage;
    private CommonConvenientAdapter mAdapter;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_job);
        // The status bar is styled only on API 21 and above; each ImmersionBar chain applies one
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)     //改变状态栏的颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)           //状态栏字体是深色
                    .init();
        }
        // Must come after setContentView and before initView, which reads lvResult.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitlBar("便民服务", true, false);
        lvResult.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        // Placeholder adapter over a null list; the first page-0 response replaces it.
        mAdapter = new CommonConvenientAdapter(this,mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        // Set before doPullRefreshing so that the automatic refresh calls onPullDownToRefresh and
        // loads page 0.
        lvResult.setOnRefreshListener(this);
        lvResult.doPullRefreshing(true, 500);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with mCurrentPage 2, page 0 is requested; success ends at 1, while failure puts
        // back 2.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The current value already names the next page: after page 0 it is 1, success makes it 2,
        // and failure keeps 1.
        lastPage = mCurrentPage;
        initData();
    }
    private void initData()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page",mCurrentPage+"");
        map.put("user_id", CommonUtils.getUerID());
        // The country defaults to "1" when none is stored.
        map.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));

        EvveNiaApplication.get().getEvveNiaApi().getConvenients(map,new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {
                // Decided at response time: page 0 swaps in a fresh list and adapter, and other
                // pages append and notify.
                if (mCurrentPage == 0)
                {
                    mList = response.getData();
                    mAdapter = new CommonConvenientAdapter(ActivityConvenientService.this,mList);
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
                ToastManager.getInstance().show(ActivityConvenientService.this, "获取数据失败", Toast.LENGTH_SHORT);
                setComplete();
            }
        });
    }

    /**
     * 完成刷新
     */
    private void setComplete() {
        // Both are ended because either pull direction may have triggered the load.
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
     * Position and collected state of the last tapped item, compared in onActivityResult.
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
        // Collect type for the details screen; the other lists send 6 and 5.
        i1.putExtra("collect_type","7");
        startActivityForResult(i1,100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100)
        {
            // A missing extra counts as false; the list is only updated when the flag changed.
            if (data.getBooleanExtra("collect",false) != isCollcet)
            {
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect",false));
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
