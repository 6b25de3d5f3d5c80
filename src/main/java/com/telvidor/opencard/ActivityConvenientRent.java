/*
 * Shows a paged list of rental posts for the stored country and reuses the job list's layout.
 * Pulling down reloads from page 0 and pulling up fetches the next page. initData sends the
 * request and, on success, replaces or appends to the list and advances the counter, while a
 * failure restores the page saved just before. Tapping an item opens its detail page, and the
 * favourite flag it returns updates that item in place.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 便民信息-租房
 */

public class ActivityConvenientRent extends BaseActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_result)
    PullToRefreshListView lvResult;
    /**
     * Loaded rental items, replaced by every page-0 response and added to by later pages.
     */
    private List<ConvenientBean.DataBean> mList;
    private CommonConvenientAdapter mAdapter;
    /**
     * Page index sent with the next request. It only advances after a successful response.
     */
    private int mCurrentPage;
    /**
     * Snapshot of mCurrentPage taken before each request, used to roll back on error.
     */
    private int lastPage;
    /**
     * Favourite flag of the item that was tapped, saved when its detail page opens.
     */
    boolean isCollcet;
    /**
     * List position of the item whose detail page is open.
     */
    int mPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the job list, so the same list and publish view ids are found.
        setContentView(R.layout.activity_find_job);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();//黑色字体
        }

        // Must run after setContentView and before initView, which uses the bound list.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        initTitlBar("租房信息",true,false);

        lvResult.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        lvResult.getRefreshableView().setDividerHeight(1);
        lvResult.getRefreshableView().setHeaderDividersEnabled(false);
        lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
        lvResult.getRefreshableView().setOnItemClickListener(this);
        lvResult.setPullLoadEnabled(true);
        lvResult.setPullRefreshEnabled(true);
        lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
        // The list is still unset here. A successful page-0 response builds the adapter actually
        // used.
        mAdapter = new CommonConvenientAdapter(ActivityConvenientRent.this, mList);
        lvResult.getRefreshableView().setAdapter(mAdapter);
        lvResult.setOnRefreshListener(this);

        // Requests an initial pull-down refresh after 500 ms so the first page loads without user
        // action.
        lvResult.doPullRefreshing(true, 500);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.lastPage = this.mCurrentPage;
        // Reset to 0 so the response handler replaces the list. If the request fails, the old
        // count saved above comes back.
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter is not changed here, because it already points one past the last page
        // loaded.
        this.lastPage = this.mCurrentPage;
        initData();
    }


    private void initData() {
        HashMap<String, String> param = new HashMap<>();

        param.put("page", mCurrentPage + "");
        param.put("user_id", CommonUtils.getUerID());
        param.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId","1"));
        // Same parameters as the job list, sent to the rental endpoint.
        EvveNiaApplication.get().getEvveNiaApi().getRents(param, new Response.Listener<ConvenientBean>() {
            @Override
            public void onResponse(ConvenientBean response) {
                // A page-0 response brings a new list object, so the adapter is rebuilt around it
                // instead of being notified.
                if (mCurrentPage ==0){
                    mList = response.getData();
                    mAdapter = new CommonConvenientAdapter(ActivityConvenientRent.this, mList);
                    lvResult.getRefreshableView().setAdapter(mAdapter);
                }else{
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
                // Advancing only on success means a failed page is asked for again on the next
                // pull-up.
                mCurrentPage++;
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Puts back the saved page, for example 3 after a failed pull-down from page 3, so
                // paging still matches the items shown.
                mCurrentPage = lastPage;
                ToastManager.getInstance().show(ActivityConvenientRent.this, "获取数据失败", Toast.LENGTH_SHORT);
                setComplete();
            }
        });
    }

    /**
     * Stops both refresh indicators, whichever gesture started the request.
     */
    private void setComplete() {
        lvResult.onPullUpRefreshComplete();
        lvResult.onPullDownRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConvenientBean.DataBean bean = mList.get(position);
        mPos = position;
        isCollcet = bean.isCollectd();
        Intent intent = new Intent(this, ConvenientDetailsWebActivity.class);
        intent.putExtra("info",bean);
        // Collect type "8" marks a rental item, where the job list sends "4".
        intent.putExtra("collect_type","8");
        startActivityForResult(intent,100);
    }

    //刷新当前的收藏
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is handled. The item is updated and redrawn only if the returned
        // "collect" flag (false when missing) differs from the saved state.
        if (requestCode == 100) {
            if (data.getBooleanExtra("collect", false) != isCollcet){
                mList.get(mPos).setCollectd(data.getBooleanExtra("collect", false));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.ll_publish)
    public void onViewClicked(View view) {
        // Checks the id before opening the publish screen.
        if (view.getId() == R.id.ll_publish) {
            startActivity(new Intent(this,PublishActivity.class));
        }
    }
}
