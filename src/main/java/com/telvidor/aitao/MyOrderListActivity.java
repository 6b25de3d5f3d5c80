/*
 * Shows the signed-in user's orders in a tab strip over a ViewPager. onCreate reads the saved uid
 * and the starting tab index, and each onResume requests the order list for that uid. A successful
 * reply is stored in the shared Constants.myorderlist and in this activity, and then init builds a
 * new pager adapter from it. init loads the OrderPager at the starting index and selects that tab.
 * The loading indicator is shown before the request checks, so each exit path dismisses it.
 */
package com.telvidor.aitao;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.viewpagerindicator.TabPageIndicator;
import com.telvidor.adapter.AitaoOtherAdapter;
import com.telvidor.adapter.MyOrderListPageAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.base.OrderPager;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.bean.MyOrderList;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyOrderListActivity extends BaseActivity {
    /**
     * Replaced, not appended to, on each successful load; init hands the current list to a freshly
     * built adapter.
     */
    ArrayList<MyOrderDetail> orderlist = new ArrayList<MyOrderDetail>();
    ListView lv_orderlist;
    AitaoOtherAdapter adpater;
    Animation anim;
    TabPageIndicator tab_order_list;
    ViewPager vp_orderlist;
    int currItem;
    private MyOrderListPageAdapter opAdapter;
    private String uid;
    private SharedPreferences sp;
    private Dialog updatedialog;
    /**
     * Holds the pager position read just before init swaps in a new adapter.
     */
    private int mCurrentNum = 0;
    /**
     * Tab index from the intent extra, default 0. init uses it both to index the adapter's page
     * list and to select the tab.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_list);
        CommonUtils.setStatuColor(this);
        initTitlBar("我的订单", true, false);
        EvveNiaApplication.addmyActivity(MyOrderListActivity.this);
        sp = getSharedPreferences("config",
                Activity.MODE_PRIVATE);
        // An empty string is sent as user_id when no uid has been saved.
        uid = sp.getString("uid", "");
        page = getIntent().getIntExtra("page", 0);
    }

    private void init() {
        // On the second and later loads the pager already exists, so its current position is
        // captured before findViewById returns it again for the new adapter.
        if (vp_orderlist != null) {
            mCurrentNum = vp_orderlist.getCurrentItem();
        }
        vp_orderlist = (ViewPager) findViewById(R.id.viewPager_order);
        opAdapter = new MyOrderListPageAdapter(this, orderlist);
        vp_orderlist.setAdapter(opAdapter);
        tab_order_list = (TabPageIndicator) findViewById(R.id.tab_order_list);
        tab_order_list.setVisibility(View.VISIBLE);
        tab_order_list.setViewPager(vp_orderlist);
        // Only the page at the start index has initData called here. Because page never changes
        // after onCreate, each reload returns to that tab.
        OrderPager temp = opAdapter.getOrderPageList().get(page);
        temp.initData();
        tab_order_list.setCurrentItem(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen refetches the orders.
        QueryMyOrderList();
    }

    /**
     * Shows the title bar's complete view and starts the refresh_vote animation on it, keeping
     * that animation in anim.
     */
    public void refreshAnima() {
        getComplete().setVisibility(View.VISIBLE);
        anim = AnimationUtils.loadAnimation(this, R.anim.refresh_vote);
        getComplete().startAnimation(anim);
    }

    protected void QueryMyOrderList() {
        Map<String, String> params = new HashMap<String, String>();
        long time = System.currentTimeMillis();
        params.put("time", time + "");
        // The key is derived from the same millisecond value sent as time.
        params.put("key", CommonUtils.getKey(time));
        params.put("user_id", uid);
        // The indicator is shown first, so each early return below has to dismiss it.
        ProgressBarMannager.getInstance().showLoading(this);
        // With no network the request is dropped quietly, without a message.
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            ProgressBarMannager.getInstance().dismissLoading();
            return;
        }
        // A call that CommonUtils counts as a fast repeat is skipped.
        if (CommonUtils.isFastDoubleClick()) {
            ProgressBarMannager.getInstance().dismissLoading();
            return;
        }
        getEvveNiaApi().getMyOrderListInfo(params, new Response.Listener<MyOrderList>() {
            @Override
            public void onResponse(MyOrderList response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Any result other than the string "true" only dismisses the indicator, so the old
                // pager stays in place.
                if ("true".equals(response.result)) {
                    Constants.myorderlist = response.getData();
                    orderlist = response.getData();
                    init();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Network or server failures show the service_error toast instead.
                ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
            }
        });
    }
}
