/*
 * Shows a paged, pull-to-refresh list of job résumé entries loaded from the app's API, and lets
 * the user open an entry or go to a publish screen. Pulling down resets the page to 0, and the
 * response replaces both the list and the adapter. Pulling up asks for the next page, and the
 * response is appended in place. mCurrentPage moves forward only after a successful response, and
 * lastPage lets a failed request roll it back. Tapping a row remembers its position and collected
 * flag, so the result from the detail screen can update just that row.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.CommonConvenientAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

public class ActivityConvenientZhaopin extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {
	@BindView(R.id.lv_result)
	PullToRefreshListView lvResult;
	/**
	 * Backing list for the adapter: replaced as a whole by a page-0 response and extended by later
	 * pages; item clicks and activity results index into it by position.
	 */
	private List<ConvenientBean.DataBean> mList;
	/**
	 * Page number sent with the next request; after the first successful load it is 1, so the next
	 * pull-up asks for page 1.
	 */
	private int mCurrentPage;
	/**
	 * Snapshot of mCurrentPage taken before each request so the error listener can restore it;
	 * e.g. pulling down while on page 3 sets 0, and a failure puts 3 back.
	 */
	private int lastPage;
	private CommonConvenientAdapter mAdapter;
	/**
	 * Collected flag of the tapped row at the moment of the tap, compared with the detail screen's
	 * result to decide whether the row needs updating.
	 */
	boolean isCollcet;
	int mPos;
	@BindView(R.id.bar_text)
	TextView barText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_job);
		// On Lollipop and later the status bar is set to white with dark icons so they stay
		// readable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ImmersionBar.with(this).statusBarColor(R.color.white).init();
			ImmersionBar.with(this).statusBarDarkFont(true).init();
		}
		// Views must be bound before initView, which uses lvResult straight away.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		this.initTitlBar("求职简历", true, false);
		lvResult.getRefreshableView().setDivider(
				getResources().getDrawable(R.drawable.list_item_divider));
		lvResult.getRefreshableView().setDividerHeight(1);
		lvResult.getRefreshableView().setHeaderDividersEnabled(false);
		lvResult.getRefreshableView().setVerticalScrollBarEnabled(false);
		lvResult.getRefreshableView().setOnItemClickListener(this);
		lvResult.setPullLoadEnabled(true);
		lvResult.setPullRefreshEnabled(true);
		lvResult.getRefreshableView().setSelector(new ColorDrawable(Color.WHITE));
		// The adapter is built on mList as it is now, before any data has loaded; the first page-0
		// response installs a new adapter on the returned list.
		mAdapter = new CommonConvenientAdapter(this, mList);
		lvResult.getRefreshableView().setAdapter(mAdapter);
		lvResult.setOnRefreshListener(this);
		// Starts a pull-down refresh from code after 500 ms, which is how the first page gets
		// requested.
		lvResult.doPullRefreshing(true, 500);
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		lastPage = mCurrentPage;
		// A pull-down always starts again from the first page.
		mCurrentPage = 0;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// mCurrentPage is left as it is, so the request asks for the page after the last one
		// loaded.
		lastPage = mCurrentPage;
		initData();
	}

	private void initData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", "" + mCurrentPage);
		params.put("user_id", CommonUtils.getUerID());
		// Country id comes from preferences that survive clearing, and defaults to "1" when it has
		// never been stored.
		params.put("country", SharedPreferencesUtils.getNoClearStringData(this,
				"CountryId", "1"));
		EvveNiaApplication.get().getEvveNiaApi()
				.getJob(params, new Response.Listener<ConvenientBean>() {
					@Override
					public void onResponse(ConvenientBean response) {
						// A page-0 response replaces the list reference, so a new adapter is
						// installed; notifying the old adapter would not show the new list.
						if (mCurrentPage == 0) {
							mList = response.getData();
							mAdapter = new CommonConvenientAdapter(ActivityConvenientZhaopin.this, mList);
							lvResult.getRefreshableView().setAdapter(mAdapter);
						} else {
							// Later pages are appended to the existing list, and the current
							// adapter is told to redraw.
							mList.addAll(response.getData());
							mAdapter.notifyDataSetChanged();
						}
						// Advanced only on success, so a pull-up after a failure asks for the same
						// page again.
						mCurrentPage++;
						setComplete();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Restores the page from before the request, undoing the reset a failed
						// pull-down made.
						mCurrentPage = lastPage;
						ToastManager.getInstance().show(
								ActivityConvenientZhaopin.this,
								"获取数据失败",
								Toast.LENGTH_SHORT);
						setComplete();
					}
				});
	}

	/**
	 * Both indicators are stopped because the callback does not know which direction started the
	 * request.
	 */
	private void setComplete() {
		lvResult.onPullUpRefreshComplete();
		lvResult.onPullDownRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long l) {
		// The click position is used directly as the index into mList.
		ConvenientBean.DataBean data = mList.get(position);
		mPos = position;
		isCollcet = data.isCollectd();
		Intent intent = new Intent(ActivityConvenientZhaopin.this, ConvenientDetailsWebActivity.class);

		intent.putExtra("info", data);
		intent.putExtra("collect_type", "3");

		// Request code 100 is the one onActivityResult checks for.
		startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			// A missing "collect" extra counts as false; the row and list are only updated when
			// the returned flag differs from the one saved at tap time.
			if (data.getBooleanExtra("collect", false) != isCollcet) {
				mList.get(mPos).setCollectd(
						data.getBooleanExtra("collect", false));
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@OnClick(R.id.ll_publish)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_publish:
				Intent intent = new Intent(this, PublishActivity.class);
				startActivity(intent);
				break;
		}
	}
}
