/*
 * Contact list screen: it sets up a title bar with a back button, a pull-to-refresh list and a
 * last-updated label, then starts a refresh as soon as it opens. Pulling down only resets the id
 * counter to 0, and pulling up does nothing, so no data is loaded into the list here.
 */
package com.telvidor.aitao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.Customers_ListAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 联系人列表
 */
public class CustomersActivity extends BaseActivity implements	View.OnClickListener  {
	ImageView complete;

	ImageView back;
	
	TextView  bartext;

	
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	// 刷新时间
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private View rootView;
	// 适配器
	Customers_ListAdapter adapter;
	/**
	 * Set to 0 on each pull-down.
	 */
	int id=0;
	String url;
	String urlroot;
	float with;
	boolean msg=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_customers);
		init();
	}
	List<ProductDetailInfo> lists=new ArrayList<ProductDetailInfo>();
	private void init() {
		urlroot=Constants.url;

		// Screen width in pixels, from the deprecated Display.getWidth.
		with=getWindowManager().getDefaultDisplay().getWidth();
		back=(ImageView)findViewById(R.id.bar_back);
		complete=(ImageView)findViewById(R.id.bar_complite);
		bartext=(TextView)findViewById(R.id.bar_text);


		back.setOnClickListener(this);
		// INVISIBLE rather than GONE, so the hidden button still takes its space in the title bar.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("爱 +++ 淘");

		mPullListView = (PullToRefreshListView) findViewById(R.id.home_listview);
		// 允许上拉刷新
		mPullListView.setPullLoadEnabled(true);
		// 不允许滚动到底部时自动加载
		mPullListView.setScrollLoadEnabled(false);
		// The inner ListView that the pull wrapper manages; row styling and item clicks are set on
		// it.
		mListView = mPullListView.getRefreshableView();
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);
		// Uses a colour resource as the row selector.
		mListView.setSelector(R.color.touming);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			Intent intent	=	new Intent(CustomersActivity.this,CustormersDetailActivity.class);
			}
		});

		mPullListView	.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//下拉
				id=0;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// The label is set before the first refresh runs, so the header shows the open time.
		setLastUpdateTime();
		// Requests the first pull-down refresh right away, which runs the listener above.
		mPullListView.doPullRefreshing(true, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.bar_back:finish();
				break;
		}
	}
	/**
	 * 设置刷新时间
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero timestamp yields an empty label instead of a formatted epoch time.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}


}
