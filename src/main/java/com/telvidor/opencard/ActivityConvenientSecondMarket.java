/*
 * Shows a paged pull-to-refresh list from getUsed, filtered by user id and stored country id.
 * Pull-down resets paging and replaces the list; pull-up appends the next page. mCurrentPage holds
 * the next page to request, and lastPage is what to restore if a request fails. Tapping an item
 * opens its details for a result, and the returned collect flag is written back into that item.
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

public class ActivityConvenientSecondMarket extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener{
    /**
     * Null until the first page-0 response arrives, then replaced on each page-0 response and
     * appended to on later pages.
     */
    private List<ConvenientBean.DataBean> mList;
    /**
     * Next page to request; it only advances after a successful response.
     */
    private int mCurrentPage;
    /**
     * Page counter saved before each request so that a failure can roll mCurrentPage back.
     */
    private int lastPage;
    private CommonConvenientAdapter mAdapter;
    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    /**
     * Position of the last tapped item and its collected state at tap time, both read back in
     * onActivityResult.
     */
    int mPos;
    boolean isCollcet;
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
        // Binding must follow setContentView so that lvResult exists, and precede initView, which
        // uses it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitlBar("二手市场", true, false);
        lvResult.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));

        // Placeholder adapter over a still-null list; the first page-0 response installs a new
        // one.
        mAdapter = new CommonConvenientAdapter(this,mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        // The listener is attached before doPullRefreshing so that the automatic refresh reaches
        // onPullDownToRefresh and loads page 0.
        lvResult.setOnRefreshListener(this);
        lvResult.doPullRefreshing(true, 500);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with mCurrentPage 3, page 0 is requested; success leaves the counter at 1,
        // while failure restores 3.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests mCurrentPage as it stands, because it already names the next page: after page 0
        // it is 1, success makes it 2, and failure keeps 1.
        lastPage = mCurrentPage;
        initData();
    }
    private void initData()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page",mCurrentPage+"");
        map.put("user_id", CommonUtils.getUerID());
        // The country falls back to "1" when no CountryId has been stored.
        map.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));

        EvveNiaApplication.get().getEvveNiaApi().getUsed(map,new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {
                // The counter is read when the response arrives: page 0 replaces the list and
                // adapter, and any other page appends in place.
                if (mCurrentPage == 0)
                {
                    mList = response.getData();
                    mAdapter = new CommonConvenientAdapter(ActivityConvenientSecondMarket.this,mList);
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
                ToastManager.getInstance().show(ActivityConvenientSecondMarket.this, "获取数据失败", Toast.LENGTH_SHORT);
                setComplete();
            }
        });
    }

    /**
     * 完成刷新
     */
    private void setComplete() {
        // Both indicators are ended because either gesture may have started the request.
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
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ConvenientBean.DataBean convenientBean = mList.get(i);
        this.mPos = i;
        isCollcet = convenientBean.isCollectd();
        Intent i1 = new Intent(this, ConvenientDetailsWebActivity.class);
        i1.putExtra("info", convenientBean);
        // Collect type sent to the details screen; the service and transfer lists send 7 and 5.
        i1.putExtra("collect_type","6");
        startActivityForResult(i1,100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100)
        {
            // A missing extra reads as false; the item and list change only when the flag differs
            // from the state saved at tap time.
            if (data.getBooleanExtra("collect",false) != isCollcet)
            {
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect",false));
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
