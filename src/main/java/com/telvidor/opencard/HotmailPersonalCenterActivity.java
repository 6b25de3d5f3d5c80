/*
 * Personal-center screen that shows the logged-in user's avatar and nickname, shows order-count
 * badges, and routes taps to the order, collection, comment and address screens. The profile comes
 * from SharedPreferences in onResume. Order counts are loaded only through onRefresh, which the
 * SwipeToLoadLayout invokes, and through onActivityResult after a login. Both paths go initData,
 * then getOrder, then the network callback, which sets the badges. Every tap except back first
 * checks the "isLogin" preference. A logged-out user is sent to UserLoginActivity with request
 * code mCode. When that screen returns, the orders are reloaded if the preference now reports a
 * login.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.MyOrderInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotmailPersonalCenterActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;//用户名
    @BindView(R.id.toAddress)
    LinearLayout toAddress;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvBuyCounts)
    TextView tvBuyCounts;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;//我的收藏
    @BindView(R.id.llOrder)
    LinearLayout llOrder;//全部订单
    @BindView(R.id.tvPayNum)
    TextView tvPayNum;//待付款订单数
    @BindView(R.id.tvShipNum)
    TextView tvShipNum;//待发货订单数
    @BindView(R.id.tvReceiveNum)
    TextView tvReceiveNum;//待收货订单数
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;//已完成订单数
    @BindView(R.id.ll_comment)
    LinearLayout llComment;//我的评论
    /**
     * Avatar URL cached from the "head_photo" preference on each resume; it is empty when nothing
     * is stored.
     */
    private String head_photo_url;

    /**
     * Request code used to open the login screen; onActivityResult reacts only to results that
     * carry this value.
     */
    private int mCode = 100;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotmail_personal_center);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        initView();
    }

    private void initView() {
        // onCreate never calls initData directly, so this refreshing state and the listener set
        // below are what start the first order load.
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getBooleanData(this, "isLogin", false)) {
            head_photo_url = SharedPreferencesUtils.getStringData(this, "head_photo", "");
            // An empty URL skips the load, so the avatar keeps whatever image the layout or an
            // earlier resume gave it.
            if (!TextUtils.isEmpty(head_photo_url)) {
                ImageLoader.getInstance().displayImage(head_photo_url, ivUserHead, CommonUtils.getOptions());
            }
            // The nickname is read again on every resume, so a change made on another screen shows
            // up when the user returns here.
            tvName.setText(SharedPreferencesUtils.getStringData(this, "nickname", ""));
        }
    }

    //加载订单数据
    private void initData() {
        // The loading overlay is shown before the login check, so both branches must dismiss it.
        // Here the else branch does that, and getOrder's callbacks do it otherwise.
        ProgressBarMannager.getInstance().showLoading(HotmailPersonalCenterActivity.this);
        if (SharedPreferencesUtils.getBooleanData(this, "isLogin", false)) {//如果已登录
            getOrder();
        } else {
            swipeToLoadLayout.setRefreshing(false);
            ProgressBarMannager.getInstance().dismissLoading();
        }
    }

    //获取订单数量
    private void getOrder() {
        // The pull indicator stops at once, and the progress overlay covers the network wait
        // instead.
        swipeToLoadLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<String, String>();
        // The user id comes from the "uid" preference and is sent as an empty string if it is
        // missing.
        map.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        getEvveNiaApi().getMyOrdersRequest(map, new Response.Listener<MyOrderInfo>() {
            @Override
            public void onResponse(MyOrderInfo myOrderInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                // If result is false or data is null, no badge is touched, so the counts from the
                // previous load stay on screen.
                if (myOrderInfo.isResult()) {//如果成功
                    if (myOrderInfo.getData() != null) {
                        // Each badge shows its list size and is hidden when that list is empty;
                        // for example, 3 unpaid orders show "3" on tvPayNum, and 0 hides it with
                        // GONE.
                        if (myOrderInfo.getData().getUnpay_orders().size() > 0) {
                            tvPayNum.setText(myOrderInfo.getData().getUnpay_orders().size() + "");
                            tvPayNum.setVisibility(View.VISIBLE);
                        } else {
                            tvPayNum.setVisibility(View.GONE);
                        }
                        if (myOrderInfo.getData().getShipping_orders().size() > 0) {
                            tvShipNum.setText(myOrderInfo.getData().getShipping_orders().size() + "");
                            tvShipNum.setVisibility(View.VISIBLE);
                        } else {
                            tvShipNum.setVisibility(View.GONE);
                        }
                        if (myOrderInfo.getData().getShipped_orders().size() > 0) {
                            tvReceiveNum.setText(myOrderInfo.getData().getShipped_orders().size() + "");
                            tvReceiveNum.setVisibility(View.VISIBLE);
                        } else {
                            tvReceiveNum.setVisibility(View.GONE);
                        }
                        /*
                        0(未付款) 1(已付款) 2(已发货) 3(已收货) 4(交易成功) 5(已取消) 6(已取消+已付款=退款) 7(重负退款)*/
                        List<MyOrder> list = new ArrayList<>();
                        // The finished count is worked out on the client from all_orders; statuses
                        // "0", "4", "4", "5" give 2 on tvCommentNum.
                        for (int i = 0; i < myOrderInfo.getData().getAll_orders().size(); i++) {
                            if (myOrderInfo.getData().getAll_orders().get(i).getOrder_status().equals("4")) {//已完成
                                list.add(myOrderInfo.getData().getAll_orders().get(i));
                            }
                        }
                        if (list.size() > 0) {
                            tvCommentNum.setText(list.size() + "");
                            tvCommentNum.setVisibility(View.VISIBLE);
                        } else {
                            tvCommentNum.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the overlay is dismissed, and the badges keep their
                // earlier values.
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Nothing is paged on this screen, so load-more just ends the indicator straight away.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        initData();
    }




    @OnClick({R.id.ll_collection, R.id.toAddress, R.id.llOrder,  R.id.bar_back,  R.id.llPay, R.id.llShip, R.id.llSend, R.id.llCommit,R.id.ll_comment})
    public void onViewClicked(View view) {
        // The login flag is read once for each tap and decides every branch below.
        boolean isLogin = SharedPreferencesUtils.getBooleanData(this, "isLogin", false);
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_comment:
                if (isLogin) {
                    startActivity(new Intent(HotmailPersonalCenterActivity.this,MyCommentActivity.class));
                } else {
                    // Each logged-out branch opens login for a result so that onActivityResult can
                    // reload the counts after a successful login.
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }
                break;
            case R.id.toAddress:
                if (isLogin) {
                    intent = new Intent(HotmailPersonalCenterActivity.this, ChooseInfoActivity.class);
                    // The "from" extra carries this class's name so that the address screen can
                    // tell which screen opened it.
                    intent.putExtra("from", "HotmailPersonalCenterActivity");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }

                break;
            case R.id.llOrder://全部订单
                if (isLogin) {
                    startActivity(new Intent(HotmailPersonalCenterActivity.this, MyOrderActivity.class));
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }
                break;
            case R.id.bar_back:
                // Back is the one action that needs no login.
                finish();
                break;
            case R.id.ll_collection:
                if (isLogin) {
                    startActivity(new Intent(HotmailPersonalCenterActivity.this, MyGoodsCollectionActivity.class));
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }
                break;

            case R.id.llPay://待付款
                if (isLogin) {
                    intent = new Intent(HotmailPersonalCenterActivity.this, MyOrderActivity.class);
                    // The order screen is opened on a page chosen by the tapped row: 1 for llPay,
                    // 2 for llShip, 3 for llSend and 4 for llCommit. llOrder sends no page extra.
                    intent.putExtra("page", 1);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }

                break;
            case R.id.llShip://待发货
                if (isLogin) {
                    intent = new Intent(HotmailPersonalCenterActivity.this, MyOrderActivity.class);
                    intent.putExtra("page", 2);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }
                break;
            case R.id.llSend:
                if (isLogin) {
                    intent = new Intent(HotmailPersonalCenterActivity.this, MyOrderActivity.class);
                    intent.putExtra("page", 3);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }
                break;
            case R.id.llCommit://待评价
                if (isLogin) {
                    intent = new Intent(HotmailPersonalCenterActivity.this, MyOrderActivity.class);
                    intent.putExtra("page", 4);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(HotmailPersonalCenterActivity.this, UserLoginActivity.class), mCode);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; the login preference decides instead, so a cancelled login
        // reloads nothing.
        if (requestCode == mCode) {
            if (SharedPreferencesUtils.getBooleanData(HotmailPersonalCenterActivity.this, "isLogin", false)) {
                initData();
            }
        }
    }
}
