/*
 * Shows the audited sights list with the same pull-to-refresh paging as the category list, but
 * from a single fixed endpoint. A pull-down reloads page 0 and replaces the rows, and a pull-up
 * appends the next page. On an unsuccessful or failed load, only a pull-up winds the page back,
 * decided by isPullDown. A tapped row opens the sight detail for a result. A returned code 2
 * triggers a fresh pull-down reload.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.ContentAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

public class AuditeTravelsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener {

	/**
	 * Read when a response arrives, not when it was sent, to decide whether a failed load should
	 * undo a pull-up's increment.
	 */
	private boolean isPullDown = true;
	private int mCurrentPage = 0;
	private List<TravelInfo.DataBean> mDatas;
	private ContentAdapter mAdapter;

	@BindView(R.id.bar_text)
	TextView bar_text;
	@BindView(R.id.lv_item_news)
	PullToRefreshListView mRefreshListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audited_news_list);
		ButterKnife.bind(this);
		CommonUtils.setStatuColor(this);// 设置沉浸式状态栏。。
		initUI();
	}

	/**
	 * doPullRefreshing at the end starts the first load; nothing else in onCreate requests data.
	 */
	private void initUI() {
		bar_text.setText("景点");
		mRefreshListView.setPullLoadEnabled(true);
		mRefreshListView.setPullRefreshEnabled(true);
		mRefreshListView.setOnRefreshListener(this);
		mRefreshListView.getRefreshableView().setDivider(
				getResources().getDrawable(R.drawable.list_item_divider));
		mRefreshListView.getRefreshableView().setDividerHeight(1);
		mRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
		mRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
		mRefreshListView.getRefreshableView().setOnItemClickListener(this);
		mRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
		mRefreshListView.doPullRefreshing(true, 0);
	}

	private void initData() {
		String url = "";
		url = Constants.url + Constants.audite_travels;
		// Page 0 requests Constants.url + audite_travels + "0/".
		String url1 = url+ mCurrentPage + "/";
		EvveNiaApplication.get().getEvveNiaApi().getAuditTravels(url1,
				new Response.Listener<TravelInfo>() {
					@Override
					public void onResponse(TravelInfo info) {
						if (info.isResult()) {
							if (mCurrentPage == 0) {
								// 第一页
								if (mDatas == null) {
									mDatas = new ArrayList<TravelInfo.DataBean>();
									mDatas.addAll(info.getData());
								} else {
									mDatas.clear();
									mDatas.addAll(info.getData());
								}
								// The adapter is created once; later page-0 loads refill the same
								// list and notify it.
								if (mAdapter == null) {
									mAdapter = new ContentAdapter(AuditeTravelsActivity.this,mDatas);
									mRefreshListView.getRefreshableView().setAdapter(mAdapter);
								} else {
									mAdapter.notifyDataSetChanged();
								}
								mRefreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
							} else {
								// 动页码下，原来有数据。。
								mDatas.addAll(info.getData());
								mAdapter.notifyDataSetChanged();
							}
						} else if (!isPullDown) {
							mCurrentPage--;
						}
						setComplete();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (!isPullDown) {
							mCurrentPage--;
						}
						setComplete();
					}
				});
	}

	@OnClick(R.id.bar_back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.bar_back:
			finish();
			break;
		}
	}

	private void setComplete() {
		mRefreshListView.onPullUpRefreshComplete();
		mRefreshListView.onPullDownRefreshComplete();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The item is fetched through the list's own adapter, so the position is resolved by
		// whatever adapter the ListView reports.
		TravelInfo.DataBean travel = (TravelInfo.DataBean) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this,TravelDetailActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("collect_type","1");
		intent.putExtra("flag","audite");
		b.putSerializable("detail",travel);
		intent.putExtras(b);
		// Opens the detail with the item under "detail", a collect type of "1" and the "audite"
		// flag, for request code 100.
		startActivityForResult(intent,100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case 100:
				// Code 2 reloads everything from page 0 through the normal pull-down path, after a
				// 500 ms delay.
				if(2 == resultCode){
					mRefreshListView.doPullRefreshing(true, 500);
				}
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always restarts from page 0.
		isPullDown = true;
		mCurrentPage = 0;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = false;
		if (mCurrentPage == -1) {
			mCurrentPage = 0;
		}
		// Until page 0 has loaded, the increment below requests page 0 again.
		if (mDatas == null) {
			mCurrentPage = -1;
		}
		// For example, with page 0 loaded the counter becomes 1; if that request fails and
		// isPullDown is still false, it goes back to 0.
		mCurrentPage++;
		initData();
	}

}
