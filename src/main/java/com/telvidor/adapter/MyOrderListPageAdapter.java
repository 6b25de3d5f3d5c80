/*
 * Builds a five-tab order pager. The constructor splits one order list into buckets by status
 * code, then gives each tab an OrderPager over its bucket, in the same order as the tab titles.
 * The adapter adds a page's view when ViewPager asks for that page and removes it when the page is
 * destroyed.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvidor.base.OrderPager;
import com.telvidor.bean.MyOrderDetail;

import java.util.ArrayList;

public class MyOrderListPageAdapter extends PagerAdapter {

    // 类别
    private String[] orderType = { "全部", "待付款", "待收货", "待使用", "已作废" };
    /**
     * Full list, shown unfiltered on the first tab and scanned only once, at construction; later
     * changes to it are not sorted into the buckets.
     */
    private final ArrayList<MyOrderDetail> orderlist;
    ArrayList<MyOrderDetail> waitPayList;
    ArrayList<MyOrderDetail> deliverylist;
    ArrayList<MyOrderDetail> waitUseList;
    ArrayList<ArrayList<MyOrderDetail>> alllist;
    ArrayList<MyOrderDetail> alreadyExpiredList;
    ArrayList<OrderPager> orderPageList = new ArrayList<>();

    public MyOrderListPageAdapter( Context mContext ,  ArrayList<MyOrderDetail> orderlist) {
        this.orderlist = orderlist;
        waitPayList = new ArrayList<>();
        deliverylist = new ArrayList<>();
        waitUseList = new ArrayList<>();
        alllist = new ArrayList<>();
        alreadyExpiredList = new ArrayList<>();
        // Must run before the loop below, which reads alllist by tab index and needs all five
        // entries present.
        processData();
        for (int i = 0; i < orderType.length; i++) {
            orderPageList.add(new OrderPager( mContext ,alllist.get(i)));
        }
    }
    public ArrayList<OrderPager> getOrderPageList() {
        return orderPageList;
    }
    private void processData() {
        for( MyOrderDetail info : orderlist ){
            // An order whose status is not "0", "22", "12" or "14" appears only on the first tab,
            // and a null status throws here.
            if( info.getOrder_status().equals( "0") ){                              // 待付款
                waitPayList.add( info );
            }
            else if( info.getOrder_status().equals( "22")){
                deliverylist.add( info );
            }
            else if( info.getOrder_status().equals( "12")){
                waitUseList.add( info );
            }
            else if( info.getOrder_status().equals( "14") ){
                alreadyExpiredList.add( info );
            }
        }
            // Add order must match orderType: index 0 holds the full list and indices 1 to 4 the
            // buckets.
            alllist.add(orderlist);
            alllist.add(waitPayList);
            alllist.add(deliverylist);
            alllist.add(waitUseList);
            alllist.add(alreadyExpiredList);
    }

    @Override
    public int getCount() {
        return orderType.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return orderType[position];
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // view --> OrderPager.initView()
        container.addView( orderPageList.get(position).initView() );
        // Returns the page's root view as the page key. isViewFromObject compares by identity, so
        // the view added above and the view returned here must be the same object for ViewPager to
        // match them.
        return orderPageList.get(position).getRootView();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
