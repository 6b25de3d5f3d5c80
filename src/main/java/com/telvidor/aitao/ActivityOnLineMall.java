/*
 * Shows a pull-to-refresh, paged list of mall goods in one of two modes, picked by the intent's
 * "flag" extra. A flag of 0 loads a category described by the "cat" JSON extra; any other value
 * loads bargain goods and shows the join bar. Pull-down resets mCurrentPage to 0 and pull-up keeps
 * it; both save it to lastPage and call initData. The response either replaces or extends
 * mAllData, the list the adapter also reads, while a failed request restores lastPage and every
 * outcome ends both refresh indicators.
 */
package com.telvidor.aitao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.MallGoodsAdapter;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.MallGoodCat;
import com.telvidor.bean.MallGoodInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.AitaoPersonalCenterActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityOnLineMall extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.tvJoin)
    LinearLayout ll_cutPrice;
    @BindView(R.id.lv_result)
    PullToRefreshListView lv_page;
    private List<MallGoodInfo.DataBean> mAllData = new ArrayList<>();
    ListView mContetnListView;
    /**
     * Page number sent with the next request, where 0 marks a refresh; it only grows after a
     * response that adds data.
     */
    private int mCurrentPage;
    /**
     * Value of mCurrentPage before the pending request, restored when that request fails.
     */
    private int lastPage;
    MallGoodsAdapter mAdapter;
    /**
     * Set only in category mode (flag 0), where initData reads its id; it stays null in bargain
     * mode.
     */
    private MallGoodCat.DataBean catData;
    private int zone = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_mall);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//版本
            ImmersionBar.with(this).statusBarColor(com.luck.picture.lib.R.color.white).init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) //设置状态栏深色字体
                    .init();
        }
        // Must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        //获取国家
        String country = SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1");
        map.put("country", country);
        map.put("city", "1");
        map.put("page", "" + mCurrentPage);
        //获取当前系统时间戳
        long currTime = System.currentTimeMillis()*1000;
        map.put("time", "" + currTime);
        map.put("key", CommonUtils.getKey(currTime));

        // This flag check mirrors the one in initView, which is where catData gets set for this
        // branch.
        if (getIntent().getIntExtra("flag",0)==0) {
            map.put("cat_id",""+catData.getId());
            getEvveNiaApi().getCatGoods(map,
                    new Response.Listener<MallGoodInfo>() {
                        @Override
                        public void onResponse(MallGoodInfo response) {
                            handlerResponse(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Rolls back to the page saved before the request, so the next pull
                            // asks for it again.
                            mCurrentPage = lastPage;
                            setComplete();
                        }
                    });
        }else {
            getEvveNiaApi().getBargainGoods(map,
                    new Response.Listener<MallGoodInfo>() {
                        @Override
                        public void onResponse(MallGoodInfo response) {
                            handlerResponse(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mCurrentPage = lastPage;
                            setComplete();
                        }
                    });
        }

    }

    private void handlerResponse(MallGoodInfo brand) {
        // A false result changes neither the list nor the page counter; only the indicators are
        // reset.
        if (brand.isResult()) {
            if (mCurrentPage == 0) {
                //如果是刷新状态
                mAllData.clear();
                mAllData.addAll(brand.getData());
                lv_page.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                // The adapter is created on the first successful refresh and shares mAllData, so
                // later clears and appends reach it through notifyDataSetChanged.
                if (mAdapter == null) {
                    mAdapter = new MallGoodsAdapter(this,mAllData);
                    mContetnListView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Example: a refresh fetches page 0 and moves the counter to 1, so the next
                // pull-up asks for page 1.
                mCurrentPage++;
            } else {
                //加载更多
                if (brand.getData() != null && brand.getData().size() > 0) {
                    mAllData.addAll(brand.getData());
                    mCurrentPage++;
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        setComplete();
    }


    /**
     * Both indicators are ended because the caller does not track whether the request came from a
     * pull-up or a pull-down.
     */
    private void setComplete() {
        lv_page.onPullUpRefreshComplete();
        lv_page.onPullDownRefreshComplete();
    }

    private void initView() {
        //标题栏布局完成
        barComplite.setImageResource(R.drawable.icon_more_unchoose);
        barComplite.setVisibility(View.VISIBLE);
        if (getIntent().getIntExtra("flag",0)==0){
            String data = getIntent().getStringExtra("cat");
            catData = JSON.parseObject(data,MallGoodCat.DataBean.class);
            barText.setText(catData.getTitle());
            ll_cutPrice.setVisibility(View.GONE);
        }else {
            barText.setText("砍价活动");
            ll_cutPrice.setVisibility(View.VISIBLE);
        }
        lv_page.setPullLoadEnabled(true);
        lv_page.setPullRefreshEnabled(true);
        mContetnListView = lv_page.getRefreshableView();
        mContetnListView.setDivider(getResources().getDrawable(
                R.color.layout_bg_color));
        mContetnListView.setDividerHeight((int) getResources().getDimension(
                (R.dimen.aitao_item_divider)));
        mContetnListView.setVerticalScrollBarEnabled(false);

        mContetnListView.setOnItemClickListener(this);
        mContetnListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_page.setOnRefreshListener(this);
        // initData is only reached from the two refresh callbacks, so this pull-down refresh is
        // what requests the first page.
        lv_page.doPullRefreshing(true, 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Saves the old page so a failed refresh can restore it instead of leaving the counter at
        // 0.
        lastPage = mCurrentPage;
        mCurrentPage = 0;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // remember the page to fall back to if the request fails
        lastPage = mCurrentPage;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallGoodInfo.DataBean data = (MallGoodInfo.DataBean) parent.getAdapter().getItem(position);
        Intent intent;
        // Items whose category is "18" open the bargain detail screen and all others open the
        // regular detail screen; both get the id as a string and the low price.
        if (data.getItem_category().equals("18")){
            intent = new Intent(this, BargainDetailsActivity.class);
        }else {
            intent = new Intent(this, CustormersDetailActivity.class);
        }
        intent.putExtra("id", "" + data.getId());
        intent.putExtra("low_price",data.getLow_price());
        startActivity(intent);
    }

    @OnClick({R.id.bar_back, R.id.bar_complite,R.id.tvJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                // Both the more button and the join bar send users who are not logged in to the
                // login screen instead of their target.
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(this, AitaoPersonalCenterActivity.class));
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.tvJoin:
                if (CommonUtils.isLogin()){
                    startActivity(new Intent(this,MyBargainActivity.class));
                }else {
                    startActivity(new Intent(this,UserLoginActivity.class));
                }
                break;
        }
    }

}
