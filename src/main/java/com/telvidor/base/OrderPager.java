/*
 * Page listing orders. It uses the one-argument BasePager constructor, so view stays null until
 * initView is called. initView inflates the list layout, binds the orders through
 * AiTaoOrderAdapter and opens OrderDetailActivity for a tapped order. initData rebinds a fresh
 * adapter to the same list.
 */
package com.telvidor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvidor.adapter.AiTaoOrderAdapter;
import com.telvidor.aitao.OrderDetailActivity;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.opencard.R;

import java.util.List;

public class OrderPager extends BasePager {

	private final List<MyOrderDetail> orderlist;
	
	private ListView lv;
	public OrderPager(Context context,List<MyOrderDetail> orderlist) {
		super(context);
		this.context=context;
		this.orderlist=orderlist;
	}
	
	
	
	@Override
	public View initView() {
		this.view=View.inflate(context, R.layout.layout_orderlist_contanier, null);
		lv = (ListView) view.findViewById(R.id.lv_ordercontanier);
		AiTaoOrderAdapter orderadp=new AiTaoOrderAdapter(context, orderlist);
		lv.setAdapter(orderadp);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
				// The position indexes orderlist directly, so the list must show orders in list
				// order with no header rows.
				MyOrderDetail orderdetail = orderlist.get(position);
				Intent intent = new Intent(context, OrderDetailActivity.class);
				Bundle bundle = new Bundle();
				// The order is passed whole under the key "data", so MyOrderDetail must be
				// Serializable.
				bundle.putSerializable("data", orderdetail);
				intent.putExtras(bundle);
				// The context must be an Activity, or the cast below throws ClassCastException.
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}

		});
		return this.view;
	}

	@Override
	public void initData() {
		if(lv!=null){
			// lv is null before initView, so initData does nothing until the view exists.
			lv.setAdapter(new AiTaoOrderAdapter(context, orderlist));
		}
	}


}
