/*
 * Shows a grid of brands inside a pull-to-refresh list and opens a detail screen for the tapped
 * brand. initView sets up the list, whose adapter has a single row holding a two-column
 * RecyclerView, and then starts a pull refresh. onPullDownToRefresh calls initData, which fetches
 * brand data through the application's Volley-based API. On success the result is stored in
 * mBrandData and setBrand attaches a BrandAdapter to the grid; both the success and error
 * callbacks end the refresh indicator. onItemClick reads mBrandData and rcBrand too, and forwards
 * the whole data set plus the tapped position.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.BrandAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BrandInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;

/**
 品牌分类
 */
public class BrandListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener,BrandAdapter.OnItemClickListener {
    PullToRefreshListView mPullListView;
    private ListView              mListView;
    /**
     * Grid inside the single list row. It is assigned only when that row is first inflated in
     * MBrandAdapter.getView, so it is null before then.
     */
    RecyclerView rcBrand;
    BrandAdapter mBrandAdapter;
    MBrandAdapter mAdapter;
    TextView tv_center ;
    /**
     * Latest fetched result. It stays null until the first successful response and is replaced on
     * each refresh.
     */
    private BrandInfo mBrandData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        initView();
    }

    private void initData() {
        EvveNiaApplication.get().getEvveNiaApi().getHotBrandInfos(new Response.Listener<BrandInfo>() {
            @Override
            public void onResponse(BrandInfo response) {
                // Stored before setBrand because setBrand reads this field rather than taking a
                // parameter.
                mBrandData = response;
                setBrand();
                // Both refresh states are completed here and in the error callback, so the
                // indicator is reset whichever direction started the load.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                ToastManager.getInstance().show(BrandListActivity.this, "网络连接错误,请稍后再试", Toast.LENGTH_SHORT);
            }
        });
    }

    private void setBrand() {
        if(mBrandData!=null){
            // A new adapter is built on every successful fetch, and the click listener is
            // registered on that new instance each time.
            mBrandAdapter=new BrandAdapter(mBrandData.getData(),this,2);
            rcBrand.setAdapter(mBrandAdapter);
            mBrandAdapter.setOnItemClickListener(this);
        }
    }

    private void initView() {
        TextView tvTitle= (TextView) findViewById(R.id.bar_center);
        tvTitle.setText("品牌分类");
        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullListView = (PullToRefreshListView) findViewById(R.id.lv_brandList);
        mPullListView.setOnRefreshListener(this);
        mListView = mPullListView.getRefreshableView();
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(null);
        mAdapter = new MBrandAdapter();
        mListView.setAdapter(mAdapter);
        // initData is reached only through onPullDownToRefresh, so this programmatic pull is what
        // is expected to start the first load.
        mPullListView.doPullRefreshing(true,500 );
    }


    /**
     * Has exactly one row, so the whole brand grid scrolls as one item inside the pull-to-refresh
     * list.
     */
    private class MBrandAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only the first inflation builds the grid. A recycled convertView is returned
            // unchanged and keeps the grid already bound to it.
            if(convertView == null){
                convertView = View.inflate(BrandListActivity.this,R.layout.brand_list,null);
                rcBrand= (RecyclerView) convertView.findViewById(R.id.rc_brand);
                // Vertical scrolling is switched off on the grid so the outer list takes the
                // scroll and pull gestures.
                GridLayoutManager manager= new GridLayoutManager(BrandListActivity.this,2){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rcBrand.setLayoutManager(manager);
                // Binds any already-loaded data to the freshly created grid. While mBrandData is
                // still null, setBrand does nothing.
                setBrand();
            }
            return convertView;
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        initData();
    }

    /**
     * Pull-up starts no load; the fetch callbacks still complete the pull-up state.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(View v) {
            // getChildAdapterPosition gives the tapped cell's adapter index, or
            // RecyclerView.NO_POSITION (-1) if the view is not a current child of the grid.
            int brandPosition=rcBrand.getChildAdapterPosition(v);
            if(mBrandData!=null){
                Intent intent= new Intent(this,BrandActivityNew.class);
                Bundle bundle= new Bundle();
                // The whole BrandInfo goes along with the index under the keys "mBrandData" and
                // "brandPosition", which the receiving screen must read by the same names.
                // putSerializable requires BrandInfo to implement Serializable.
                bundle.putSerializable("mBrandData",mBrandData);
                bundle.putInt("brandPosition",brandPosition);
                intent.putExtras(bundle);
                startActivity(intent);
            }
    }
}
