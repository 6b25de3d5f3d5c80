/*
 * Shows a paged list of news items of one type fetched from the server, with pull-down to reload
 * and pull-up to load more. The caller passes a title and a type code in the intent; the type is
 * sent with every request and also picks which posting screen the title bar's right button opens.
 * mPage and mData are shared between the pull callbacks and the response handlers. Page 0 replaces
 * the list and adapter, later pages are appended, and a failed later page rolls the counter back
 * so the next pull retries it. Tapping a row records it in read history and opens its detail page.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.NewSAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherNewsAcitvity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {
    private PullToRefreshListView mRefreshView;
    private NewSAdapter mNewsAdapter;
    private String mTitle;
    private String mUrl;
    /**
     * Stays null until the first successful response. It serves both as the adapter's backing list
     * and for looking up tapped rows.
     */
    private List<NewsInfo> mData ;
    /**
     * Zero-based index of the most recently requested page.
     */
    private int mPage = 0;
    private String mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_web_acitvity);
        CommonUtils.setStatuColor(this);
        // initData must run before initTitlBar because the title comes from the intent.
        initData();
        initTitlBar(mTitle,true,true);
        initView();
    }

    private void initData(){
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
    }

    private void initView(){
        // complete is the title bar's right-side view from BaseActivity. Here it shows the release
        // icon, and its clicks arrive in onClick under bar_complite.
        complete.setImageResource(R.drawable.icon_fast_release);
        mRefreshView = (PullToRefreshListView) findViewById(R.id.lv_item_news);
        mRefreshView.setPullLoadEnabled(true);
        mRefreshView.setPullRefreshEnabled(true);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.getRefreshableView().setDivider(  getResources().getDrawable( R.drawable.list_item_divider ));
        mRefreshView.getRefreshableView().setDividerHeight(1);
        mRefreshView.getRefreshableView().setHeaderDividersEnabled( false );
        mRefreshView.getRefreshableView().setVerticalScrollBarEnabled( false );
        mRefreshView.getRefreshableView().setOnItemClickListener(this);
        // Starts a pull-down refresh at once, which calls onPullDownToRefresh and loads page 0
        // without any user gesture.
        mRefreshView.doPullRefreshing(true, 300);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.bar_complite){
            // Each listed type code opens its own posting screen; any other code makes the button
            // do nothing.
            switch (mType) {
                case "32":
                    startActivity(new Intent(this,FindJobActivity.class));
                    break;
                case "33":
                    startActivity(new Intent(this,RecruitmentActivity.class));
                    break;
                case "34":
                    startActivity(new Intent(this,SecondMarketActivity.class));
                    break;
                case "35":
                    startActivity(new Intent(this,TransferShopActivity.class));
                    break;
                case "39":
                    startActivity(new Intent(this,OtherConvenientActivity.class));
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPage = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With nothing loaded yet, a pull-up asks for page 0 instead of page 1, so the first load
        // still takes the replace path.
        if (mData == null) {
            mPage = 0;
        } else {
            mPage++;
        }
        getData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the index into mData.
        NewsInfo info = mData.get( position );
        DataBaseManager.getInstance().insertReadHistory(info);
        Intent intent =  new Intent(this,NewNewsDetailsWebActivity.class);
        // The id is sent as a string; the other extras carry the content url and the sharing
        // details for the detail screen.
        intent.putExtra("id", "" + info.getId());
        intent.putExtra("url", info.getContent());
        intent.putExtra("share_icon",info.getShare_icon());
        intent.putExtra("share_content",info.getPreviewContent());
        intent.putExtra("share_url",info.getContent_share());
        intent.putExtra("share_title",info.getTitle());
        startActivity(intent);
    }

    private void getData(){
        Map<String,String> param = new HashMap<>();
        param.put("page", "" + mPage );
        param.put("type",mType);
        EvveNiaApplication.get().getEvveNiaApi().getRecruits(param, new Response.Listener<NewsListInfo>() {
            @Override
            public void onResponse(NewsListInfo response) {
                // Page 0 builds a fresh adapter over the new list, dropping older rows. The
                // adapter and mData hold the same list object, which is why a later addAll plus
                // notifyDataSetChanged shows the appended rows.
                if (mPage == 0) {//第一次获取数据
                    mData = response.getData();
                    mNewsAdapter = new NewSAdapter(OtherNewsAcitvity.this,mData);
                    mRefreshView.setLastUpdatedLabel( CommonUtils.getLastUpdateTime() );
                    (mRefreshView.getRefreshableView()).setAdapter(mNewsAdapter);
                } else {
                    mData.addAll(response.getData());
                    mNewsAdapter.notifyDataSetChanged();
                }
                getDataFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show(OtherNewsAcitvity.this,"获取数据失败",Toast.LENGTH_SHORT);
                // Example: if page 3 fails, mPage goes back to 2 and the next pull-up requests 3
                // again; a failed page 0 stays at 0.
                if (mPage > 0) {
                    mPage--;
                }
                getDataFinish();
            }
        });
    }

    /**
     * Both completions are called because the code does not track which gesture started the
     * request.
     */
    private void getDataFinish(){
        mRefreshView.onPullUpRefreshComplete();
        mRefreshView.onPullDownRefreshComplete();
    }
}
