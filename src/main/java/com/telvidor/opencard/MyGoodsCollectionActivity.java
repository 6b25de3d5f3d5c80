/*
 * Shows the user's saved goods and lets them select one item and remove it from their favorites on
 * the server. initData posts the user id; on a non-empty response it builds a new adapter, a
 * single-selection tap handler and the edit-button listener. Refresh and load-more both repeat
 * this full fetch. The right bar button switches edit mode through the static mColletFlag, showing
 * or hiding the delete button and the adapter's delete images. Pressing delete sends the first
 * selected item to delFavorite, which removes that row locally only after the server reports
 * success.
 */
package com.telvidor.opencard;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.GoodsCollectionAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.CollectInfo;
import com.telvidor.bean.CollectionBean;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGoodsCollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * 1编辑0返回
     */
    public static int mColletFlag;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView swipeTarget;
    TextView tvRight;
    TextView tvDel;
    TextView tvCenter;
    /**
     * Last non-empty list received; the adapter holds the same list, and deletions go through
     * adapter.getMyLiveList().
     */
    List<CollectionBean> collectionBeanList;
    GoodsCollectionAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collection);
        mColletFlag = 0;
        this.initView();
    }

    private void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // Back, edit and delete clicks all go to onClick below; the edit button only gets its
        // listener once a non-empty list has loaded.
        findViewById(R.id.bar_back).setOnClickListener(this);
        tvCenter = (TextView) findViewById(R.id.bar_center);
        tvRight = (TextView) findViewById(R.id.bar_right);
        tvCenter.setText("我的收藏");
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvDel = (TextView) findViewById(R.id.tvDel);
        tvDel.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        // No page number is sent, so each request returns the whole collection.
        params.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
        GsonRequest<CollectInfo> collectRequest = new GsonRequest<>(Request.Method.POST,
                params, Constants.my_save_goods,
                CollectInfo.class, new Response.Listener<CollectInfo>() {
            @Override
            public void onResponse(CollectInfo response) {
                // An empty or missing list leaves any existing adapter and rows as they are.
                if (response.getData() != null && response.getData().size() > 0) {
                    collectionBeanList = response.getData();
                    adapter = new GoodsCollectionAdapter(MyGoodsCollectionActivity.this,MyGoodsCollectionActivity.this, collectionBeanList);
                    // The edit toggle is wired up only here, once an adapter exists for it to
                    // drive.
                    tvRight.setOnClickListener(MyGoodsCollectionActivity.this);
                    adapter.setOnItemClickListener(new GoodsCollectionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(int postion, List<CollectionBean> data) {
                            CollectionBean dataBean = data.get(postion);
                            if (!dataBean.isSelect()) {
                                for (int i = 0;i<data.size();i++) {
                                    if (i == postion) {
                                        dataBean.setSelected(true);
                                    }else {
                                        data.get(i).setSelected(false);
                                    }
                                }
                            }else {
                                for (int i = 0;i<data.size();i++) {
                                    data.get(i).setSelected(false);
                                }
                            }
                            // All rows are redrawn because the previously selected row changes
                            // state as well as the tapped one.
                            adapter.notifyDataSetChanged();
                        }
                    });
                    swipeTarget.setAdapter(adapter);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        EvveNiaApplication.get().getRequestQueue().add(collectRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                // Flag 0 means browsing and 1 means editing; each press flips between them and
                // updates the title, the button text, the delete button's visibility and the
                // adapter's delete images.
                if (mColletFlag == 0) {
                    tvDel.setVisibility(View.VISIBLE);
                    tvCenter.setText("我的收藏编辑");
                    tvRight.setText("完成");
                    mColletFlag = 1;
                    adapter.changetShowDelImage(true);
                }else if (mColletFlag == 1) {
                    tvDel.setVisibility(View.GONE);
                    tvCenter.setText("我的收藏");
                    tvRight.setText("编辑");
                    mColletFlag = 0;
                    adapter.changetShowDelImage(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvDel:
                // Only the first selected row is sent per press; with single selection at most one
                // row is selected anyway.
                for (int i = 0;i< adapter.getMyLiveList().size();i++) {
                    if (adapter.getMyLiveList().get(i).isSelect()) {
                       // The success callback removes the row by this index, so the list must not
                       // change while the request is pending.
                       delFavorite(adapter.getMyLiveList().get(i).getId(), i);
                       return;
                    }
                }
                break;
        }
    }

    /**
     * 删除收藏
     * @param id
     * @param position
     */
    private void delFavorite(String id, final int position) {
        // The loading indicator is dismissed on both success and error.
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String,String> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getStringData(this,"uid",""));
        params.put("item_id",id);
        GsonRequest<BaseBean> baseBeanRequest = new GsonRequest<>(Request.Method.POST, params
                , Constants.remove_favorite, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The row is removed only when the server's result field is the string "true";
                // otherwise the list stays as it is and the indicator still closes.
                if (response.result.equals("true")) {
                    adapter.getMyLiveList().remove(position);
                    adapter.notifyDataSetChanged();
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        EvveNiaApplication.get().getRequestQueue().add( baseBeanRequest );
    }

    private void deleteVideo() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setContentView(R.layout.pop_user);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);

        if (tv_msg == null || btn_cancle == null
                || btn_sure == null) {
            return;
        } else {
            tv_msg.setText("删除后不可恢复，是否删除");
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 从后往前移除所有选中的收藏
                    for (int i = adapter.getMyLiveList().size();i>0;i--) {
                        CollectionBean dataBean = adapter.getMyLiveList().get(i - 1);
                        if (dataBean.isSelect()) {
                            adapter.getMyLiveList().remove(dataBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Load-more has no paging and fetches the same full list as a refresh.
     */
    @Override
    public void onLoadMore() {
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
