/*
 * Shows the signed-in user's receiving addresses in a list and lets the user pick one. The title
 * bar's right button opens address management. Loading is driven by the swipe layout: onResume
 * puts the layout into its refreshing state, onRefresh calls initData, and getAllReceiveAddress
 * posts the stored user id and rebuilds the adapter from the reply. The caller's "from" extra is
 * kept in whereFrom and handed to each new adapter.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.AddressAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Receive;
import com.telvidor.bean.ReceiveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseInfoActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.rcAddr)
    RecyclerView rcAddr;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the "config" preferences; its "uid" entry is sent as user_id in every address request.
     */
    private SharedPreferences sp;
    AddressAdapter mAdapter;
    List<Receive> mList;
    /**
     * Value of the launching intent's "from" extra; null when the intent carries none.
     */
    String whereFrom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        whereFrom=getIntent().getStringExtra("from");
        initView();
    }

    private void initView() {
        rcAddr.setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Both bar buttons are handled by this activity's onClick, which tells them apart by view
        // id.
        barBack.setOnClickListener(this);
        barRight.setText("管理");
        barCenter.setText("选择收货地址");
        barRight.setVisibility(View.VISIBLE);
        barRight.setOnClickListener(this);

    }

    private void initData() {
        getAllReceiveAddress();
    }

    @Override
    public void onLoadMore() {
        // No paging happens here: load-more only clears both indicators so its spinner does not
        // stay on screen.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Each pull, or each refresh started from onResume, requests the full list again.
        initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                startActivity(new Intent(this, ManagerAddressActivity.class));
                break;

        }
    }

    private void getAllReceiveAddress() {

        HashMap<String, String> map = new HashMap<>();
        // A missing uid is sent as an empty string rather than being left out of the map.
        map.put("user_id", sp.getString("uid", ""));
        getEvveNiaApi().getAllReceiveAddressRequest(map, new Response.Listener<ReceiveInfo>() {
            @Override
            public void onResponse(ReceiveInfo response) {
                // On a failed result, the previous adapter and rows stay on
                // screen. The indicators are still cleared below.
                if (response.isResult()) {
                    mList = new ArrayList<>();
                    // the default address goes first
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).is_default_address()) {
                            mList.add(response.getData().get(i));
                            response.getData().remove(response.getData().get(i));
                            break;
                        }
                    }
                    for (int i = 0; i < response.getData().size(); i++) {
                        mList.add(response.getData().get(i));
                    }
                    // A new adapter is built on each successful reply instead of updating the old
                    // one.
                    mAdapter = new AddressAdapter(ChooseInfoActivity.this, mList,whereFrom);
                    rcAddr.setAdapter(mAdapter);
                }
                // Cleared here on both result values, and again in the error listener, so the
                // spinner stops once the request ends either way.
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
    }
    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen, for example from address management, enters the refresh
        // state, which leads to onRefresh and so reloads the list.
        swipeToLoadLayout.setRefreshing(true);
    }
}
