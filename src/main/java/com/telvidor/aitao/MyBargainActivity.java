/*
 * Lists the user's bargains in a pull-to-refresh list and opens BargainActivity for a tapped row.
 * Views are bound by ButterKnife; initView starts a pull-down refresh, which calls initData to
 * fetch the list for the current user id. Pull-up loading is disabled, and setComplete ends the
 * refresh animation on both success and error.
 */
package com.telvidor.aitao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.MyBargainsAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyBargainInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

public class MyBargainActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.lv_result)
    PullToRefreshListView lv_page;

    ListView mContetnListView;

    MyBargainsAdapter mAdapter;

    /**
     * Backing list for the adapter; it is cleared and refilled on each successful fetch.
     */
    private List<MyBargainInfo.DataBean> mAllData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybargain);

        // Status-bar colouring is only applied on Lollipop and newer. It sets a white bar with
        // dark icons so they stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(com.luck.picture.lib.R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

        // Must follow setContentView and precede initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        barComplite.setVisibility(View.GONE);
        barText.setText("我的砍价");
        lv_page.setPullLoadEnabled(false);
        lv_page.setPullRefreshEnabled(true);
        mContetnListView = lv_page.getRefreshableView();
        mContetnListView.setDivider(getResources().getDrawable(R.color.touming));
        mContetnListView.setVerticalScrollBarEnabled(false);
        mContetnListView.setOnItemClickListener(this);
        // Single-choice mode keeps the last tapped row checked.
        mContetnListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_page.setOnRefreshListener(this);
        // Triggers onPullDownToRefresh, so the first data load happens here.
        lv_page.doPullRefreshing(true, 500);
    }


    private void initData(){
        // The URL is Constants.url plus Constants.My_BARGAINS plus the user id from
        // CommonUtils.getUerID().
        getEvveNiaApi().getMyBargains(Constants.url + Constants.My_BARGAINS+ CommonUtils.getUerID(), new Response.Listener<MyBargainInfo>() {
            @Override
            public void onResponse(MyBargainInfo info) {
                // An empty or failed result keeps the previous rows on screen. Only a non-empty
                // success replaces them, with a new adapter over the refilled list.
                if(info.isResult()&&info.getData()!=null&&info.getData().size()>0){
                    mAllData.clear();
                    mAllData.addAll(info.getData());
                    mAdapter=new MyBargainsAdapter(mAllData,MyBargainActivity.this);
                    mContetnListView.setAdapter(mAdapter);

                }
                // Called on every outcome so the pull header never stays stuck refreshing.
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                setComplete();
            }
        });
    }
    private void setComplete() {
        // 提示刷新 可以再次刷新了
        lv_page.onPullUpRefreshComplete();
        lv_page.onPullDownRefreshComplete();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter at the clicked position. The bargain id is
        // sent as a string extra and the end flag as a boolean extra "isEnd".
        MyBargainInfo.DataBean bean= (MyBargainInfo.DataBean) parent.getAdapter().getItem(position);
        Intent intent=new Intent(MyBargainActivity.this,BargainActivity.class);
        intent.putExtra("id",""+bean.getId());
        intent.putExtra("isEnd",bean.isIs_end());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @OnClick({R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
