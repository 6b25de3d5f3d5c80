/*
 * Shows shipment tracking for an order passed in as the serializable "data" extra. Each refresh
 * removes the RecyclerViews added before, then sends one tracking query per shipment number
 * through the application's Volley queue. Each successful reply adds a non-scrolling RecyclerView
 * with its own ShipAdapter to llContainer, and every reply or error stops the swipe indicators.
 * Views therefore appear in the order replies arrive, while the index passed to ShipAdapter ties
 * each one to its shipment number.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvidor.adapter.ShipAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.ShipInfo;
import com.telvidor.protocol.GsonRequest;

import java.util.ArrayList;
import java.util.List;

public class HotmailExpressActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener 
{
	@BindView(R.id.bar_back)
	ImageButton barBack;
	@BindView(R.id.bar_center)
	TextView barCenter;
	@BindView(R.id.rc_express1)
	RecyclerView rcExpress1;
	@BindView(R.id.swipe_target)
	ScrollView swipeTarget;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.llContainer)
	LinearLayout llContainer;

	ShipInfo mInfo;
	ShipAdapter mAdapter;
	String url;
	MyOrder info;
	List<String> shipNumList;

	/**
	 * Holds the RecyclerViews added to llContainer so the next refresh can remove exactly those.
	 */
	List<RecyclerView> rcList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotmail_express);
		ButterKnife.bind(this);
		info = (MyOrder) getIntent().getSerializableExtra("data");
		// The "data" extra must be present, since info is dereferenced here without a check.
		shipNumList = info.getShip_info_ship_number();
		initView();

	}

	private void initView()
	{
		barCenter.setText("查看物流");

		// Shows the refresh indicator at start; data is loaded only through onRefresh, the only
		// caller of initData().
		swipeToLoadLayout.setRefreshing(true);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);

		// Vertical scrolling is disabled so the list lays out inside the outer ScrollView and
		// scrolls with it.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this)
		{
			@Override
			public boolean canScrollVertically()
			{
				return false;
			}
		};
		rcExpress1.setLayoutManager(layoutManager);
	}

	@OnClick(R.id.bar_back)
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.bar_back:
			finish();
			break;
		}
	}

	@Override
	public void onLoadMore()
	{
		// There is no paging: pulling to load more only stops both indicators.
		swipeToLoadLayout.setRefreshing(false);
		swipeToLoadLayout.setLoadingMore(false);
	}

	@Override
	public void onRefresh()
	{
		initData();
	}

	private void initData()
	{
		if (rcList != null && rcList.size() > 0)
		{
			for (int i = 0; i < rcList.size(); i++)
			{
				llContainer.removeView(rcList.get(i));
			}
			rcList.removeAll(rcList);
		}
		rcList = new ArrayList<>();
		// With no shipment numbers the method returns and nothing is added.
		if (shipNumList == null || shipNumList.size() <= 0)
		{
			return;
		}

		for (int i = 0; i < shipNumList.size(); i++)
		{
			// Only an exact lower-case "el" or upper-case "EL" prefix selects the first query
			// type; "El" or "eL" takes the other one.
			if (shipNumList.get(i).startsWith("el") || shipNumList.get(i).startsWith("EL"))
			{
				url = "http://www.kuaidi100.com/query?type=ems&postid=";
			}
			else
			{
				url = "http://www.kuaidi100.com/query?type=iantian&postid=";
			}
			// A final copy of i, so the callback, which runs later, gets this iteration's index.
			final int finalI = i;
			GsonRequest<ShipInfo> request = new GsonRequest<ShipInfo>(url+shipNumList.get(i), ShipInfo.class, new Response.Listener<ShipInfo>()
			{
				@Override
				public void onResponse(ShipInfo response)
				{
					mAdapter = new ShipAdapter(response, HotmailExpressActivity.this, info, finalI);
					RecyclerView rc = new RecyclerView(HotmailExpressActivity.this);
					LinearLayoutManager layoutManager = new LinearLayoutManager(HotmailExpressActivity.this)
					{
						@Override
						public boolean canScrollVertically()
						{
							return false;
						}
					};
					// Kept in rcList as well as llContainer, so the next refresh can take it out.
					rcList.add(rc);

					rc.setLayoutManager(layoutManager);
					rc.setAdapter(mAdapter);
					llContainer.addView(rc);
					swipeToLoadLayout.setRefreshing(false);
					swipeToLoadLayout.setLoadingMore(false);
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					Toast.makeText(HotmailExpressActivity.this, "物流查询失败", Toast.LENGTH_SHORT).show();
					swipeToLoadLayout.setRefreshing(false);
					swipeToLoadLayout.setLoadingMore(false);
				}
			});
			EvveNiaApplication.get().getRequestQueue().add(request);
		}
	}
}
