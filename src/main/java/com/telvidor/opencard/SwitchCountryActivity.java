/*
 * Lets the user pick a country from a list fetched over the network and, when the choice is new,
 * loads that country's news categories before closing. A pull-down refresh on lvPage runs
 * initData, which fills one shared countryList; a four-column grid and the pull-to-refresh list
 * both show that list. Picks arrive in onCountryChangeListener from HomeCountryAdapter. Choosing
 * the country passed in the "country" extra just closes the screen. Any other choice calls
 * getNewsCategories, which stores the categories, the new country id and name, and the
 * ChangeCountry flag, then finishes.
 */
package com.telvidor.opencard;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.CountryAdapter;
import com.telvidor.adapter.HomeCountryAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ArticleTypeInfo;
import com.telvidor.bean.CountryInfo;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换区域
 */
public class SwitchCountryActivity extends BaseActivity implements HomeCountryAdapter.CountryListener {

    @BindView(R.id.rc_country)
    RecyclerView rcCountry;
    @BindView(R.id.lv_page)
    PullToRefreshListView lvPage;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView barText;

    CountryAdapter mAdapter;

    HomeCountryAdapter mHomeAdapter;

    List<CountryInfo.DataBean> countryList;

    ListView mContetnListView;

    /**
     * Name of the current country from the launching intent, compared with the picked name so an
     * unchanged choice skips the network call; it is null when the extra is absent, and null never
     * matches.
     */
    String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_country);
        CommonUtils.setStatuColor(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        barComplite.setVisibility(View.GONE);
        barText.setText("切换区域");
        country = getIntent().getStringExtra("country");
        mContetnListView = lvPage.getRefreshableView();
        mContetnListView.setDivider(getResources().getDrawable(R.color.layout_bg_color));
        mContetnListView.setVerticalScrollBarEnabled(false);

        GridLayoutManager gridlayout = new GridLayoutManager(this,4);
        rcCountry.setLayoutManager(gridlayout);

        // Only pull-down reloads the country list; the pull-up handler does nothing.
        lvPage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Placed after setOnRefreshListener, whose pull-down handler is the only caller of
        // initData in this class.
        lvPage.doPullRefreshing(true, 500);
    }

    /**
     * 获取国家列表
     */
    private void initData() {
        // Fetches the country list with a GET; the success path and the error path both end in
        // setComplete, so the refresh indicator is released either way.
        GsonRequest request = new GsonRequest(Request.Method.GET, Constants.GET_COUNTRIES, CountryInfo.class, new Response.Listener<CountryInfo>() {
            @Override
            public void onResponse(CountryInfo response) {
                List<CountryInfo.DataBean> data = response.getData();
                // An empty reply leaves the previous list and adapters as they were; only the
                // refresh state is reset below.
                if(data.size()>0){
                    if(countryList==null){
                        countryList = new ArrayList<CountryInfo.DataBean>();
                    }
                    // The list is cleared and refilled in place because both adapters hold this
                    // same instance.
                    countryList.clear();
                    countryList.addAll(data);
                    // Adapters are created on the first non-empty reply and only notified after
                    // that; a second refresh with 12 countries refills the list and calls
                    // notifyDataSetChanged on both.
                    if(mAdapter==null){
                        mAdapter = new CountryAdapter(countryList);
                        rcCountry.setAdapter(mAdapter);
                    }else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if(mHomeAdapter==null){
                        mHomeAdapter = new HomeCountryAdapter(SwitchCountryActivity.this,countryList,SwitchCountryActivity.this);
                        mContetnListView.setAdapter(mHomeAdapter);
                    }else {
                        mHomeAdapter.notifyDataSetChanged();
                    }
                }
                setComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                setComplete();
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    /**
     * 设置刷新完成
     */
    private void setComplete() {
        // Both directions are completed even though only pull-down is used, so the list leaves
        // whichever refreshing state it is in.
        lvPage.onPullUpRefreshComplete();
        lvPage.onPullDownRefreshComplete();
    }

    /**
     * 获取新版天天资讯分类列表
     */
    private void getNewsCategories(final String ID, final String CountryName) {
        // The country id is the only query parameter; the stored country changes only after
        // categories arrive, so a failed request keeps the old one.
        GsonRequest mGsonRequest = new GsonRequest(Request.Method.GET, Constants.url_new_article_type+"?country="+ID,
                ArticleTypeInfo.class, new Response.Listener<ArticleTypeInfo>() {
            @Override
            public void onResponse(ArticleTypeInfo response) {
                if (response.getResult()) {
                    Gson gson = new Gson();
                    // The whole response is kept as JSON text under "categorieslist", and the type
                    // names are collected in server order for the tab table.
                    String categorjey = JSON.toJSONString(response);
                    SharedPreferencesUtils.saveStringData(SwitchCountryActivity.this, "categorieslist", categorjey);
                    List<String> da = new ArrayList<String>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        da.add(response.getData().get(i).getType_name());
                    }
                    // 将新的栏目同步到数据库
                    DataBaseManager.getInstance().updateALLShowTab(da);
                    DataBaseManager.getInstance().updateNewsTab(response.getData());
                    // Saved through the no-clear variant of the preference helper, before the
                    // ChangeCountry flag is raised and the screen closes.
                    SharedPreferencesUtils.saveNoClearStringData(ctx, "CountryId", ID);
                    SharedPreferencesUtils.saveNoClearStringData(ctx, "CountryName", CountryName);
                    EvveNiaApplication.ChangeCountry = true;
                    finish();
                } else {
                    // A false result keeps the screen open so another country can be picked.
                    ToastManager.getInstance().show(SwitchCountryActivity.this, "切换失败", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Message msg = Message.obtain();
                // A network failure only shows a toast; nothing is saved and the screen stays
                // open.
                ToastManager.getInstance().show(SwitchCountryActivity.this, "网络错误请重试", Toast.LENGTH_SHORT);
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(mGsonRequest);
    }

    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onCountryChangeListener(String ID,String CountryName) {
        // Compares names, not ids: picking the country that was passed in closes the screen
        // without any request.
        if(CountryName.equals(country)){
            finish();
        }else {
            getNewsCategories(ID,CountryName);
        }
    }

}
