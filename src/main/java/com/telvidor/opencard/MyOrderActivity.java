/*
 * Shows the user's orders as five swipeable pages kept in step with a row of radio-button tabs.
 * The pages are all, unpaid, awaiting shipment, shipped and awaiting review. onCreate reads the
 * start page from the "page" extra and the preferences file, then initView installs an adapter
 * over an empty MyOrderDataInfo. initData then requests the orders through Volley; on success it
 * replaces the adapter and moves back to the remembered page. Checking a tab moves the pager, and
 * selecting a page checks its tab, so page always holds the current tab. Pull-to-refresh on any
 * page reruns initData and rebuilds every page.
 */
package com.telvidor.opencard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.MyOrderItemAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.MyOrderDataInfo;
import com.telvidor.bean.MyOrderInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Current tab index, 0 to 4: taken from the "page" extra (default 0), updated in
     * onPageSelected and reapplied after each reload.
     */
    int page;
    private SharedPreferences sp;
    private RadioGroup mTitlesGroup;
    private ViewPager mOrderViewPager;
    private OrderAdapter mOrderAdapter;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_center)
    TextView barCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        page = getIntent().getIntExtra("page", 0);
        initView();
    }
    /**
     * 访问网络请求数据
     */
    private void initData() {
        // With no stored uid the request is still sent, with an empty user_id.
        String uid = sp.getString("uid", "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getMyOrdersRequest(params, new Response.Listener<MyOrderInfo>() {
            @Override
            public void onResponse(MyOrderInfo response) {
                // Only a successful result carrying data replaces the adapter; on failure or an
                // error response the old pages stay. The progress dialog is dismissed in both
                // callbacks.
                if (response.isResult() && response.getData() != null) {
                    mOrderAdapter = new OrderAdapter(response.getData());
                    mOrderViewPager.setAdapter(mOrderAdapter);
                    // Setting a new adapter puts the pager back on its first page, so the
                    // remembered page is applied afterwards. A refresh started on page 3 therefore
                    // ends on page 3.
                    mOrderViewPager.setCurrentItem(page);
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 初始化控件，先设置空数据的适配器，再请求数据
     */
    private void initView() {
        mTitlesGroup = (RadioGroup) findViewById(R.id.rg_order_title);
        mOrderViewPager = (ViewPager) findViewById(R.id.swipe_target);
        mTitlesGroup.setOnCheckedChangeListener(this);
        mOrderViewPager.setOnPageChangeListener(this);
        barCenter.setText("我的订单");
        // A placeholder adapter over an empty MyOrderDataInfo gives the pager its five pages
        // before the request returns.
        mOrderAdapter = new OrderAdapter(new MyOrderDataInfo());
        mOrderViewPager.setAdapter(mOrderAdapter);
        initData();
    }

    /**
     * 根据选中的标题切换订单列表页面
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked tab id to pages 0 to 4; any other id leaves the pager where it is.
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.rb_first:
                mOrderViewPager.setCurrentItem(0);
                break;
            case R.id.rb_second:
                mOrderViewPager.setCurrentItem(1);
                break;
            case R.id.rb_third:
                mOrderViewPager.setCurrentItem(2);
                break;
            case R.id.rb_fourth:
                mOrderViewPager.setCurrentItem(3);
                break;
            case R.id.rb_five:
                mOrderViewPager.setCurrentItem(4);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) mTitlesGroup.getChildAt(position)).setChecked(true);
        page = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 适配器
     */
    class OrderAdapter extends PagerAdapter {

        private MyOrderDataInfo mDatas;

        public OrderAdapter(MyOrderDataInfo data) {
            this.mDatas = data;
        }

        @Override
        public int getCount() {
            // Fixed at five pages, matching the five tabs and the five branches in
            // instantiateItem.
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final List<MyOrder> myOrders;
            // 填充view
            View view = View.inflate(MyOrderActivity.this, R.layout.my_order_layout, null);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                // 有些view会有父容器，所以要移除， 要不然inflate方法会出错
            }

            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
            final SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
            //下拉刷新
            swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The pull indicator is turned off at once; initData shows its own progress
                    // dialog while it reloads.
                    swipeToLoadLayout.setRefreshing(false);
                    //刷新数据
                    initData();
                }
            });

            final LinearLayoutManager manager = new LinearLayoutManager(MyOrderActivity.this);
            recyclerView.setLayoutManager(manager);

            //全部订单
            if (position == 0) {
                myOrders = mDatas.getAll_orders();
            } else if (position == 1) {
                //待付款
                myOrders = mDatas.getUnpay_orders();
            } else if (position == 2) {
                //待发货
                myOrders = mDatas.getShipping_orders();
            } else if (position == 3) {
                //待收货
                myOrders = mDatas.getShipped_orders();
            } else {
                //待评价
                myOrders = new ArrayList<>();
                // The awaiting-review page has no list in the response, so it is built from
                // all_orders filtered on status "4". For statuses ["1","4","4"] it holds two
                // orders.
                for (int i = 0; i < mDatas.getAll_orders().size(); i++) {
                    if (mDatas.getAll_orders().get(i).getOrder_status().equals("4")) {
                        myOrders.add(mDatas.getAll_orders().get(i));
                    }
                }

            }
            recyclerView.setLayoutManager(manager);

            final MyOrderItemAdapter adapter = new MyOrderItemAdapter(myOrders, MyOrderActivity.this, MyOrderActivity.this,
                    position);
            // The confirm callback does nothing on this screen.
            adapter.setmOnConfirm(new MyOrderItemAdapter.OnConfirm() {
                @Override
                public void confirm() {
                }
            });
            recyclerView.setAdapter(adapter);
            // 添加到容器中
            container.addView(view);
            // The page view gets its position as id and is returned as the key that
            // isViewFromObject and destroyItem receive.
            view.setId(position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 从container容器中移除
            container.removeView((View) object);
        }

    }
    @OnClick(R.id.bar_back)
    public void onViewClicked(View view) {
        // Only the back button is bound here; it closes the screen.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
