/*
 * Shows a pull-to-refresh list of pending entries fetched page by page through
 * getEvveNiaApi().getGroupBuyVerifyList, and opens a detail screen for a tapped row. The field id
 * is the paging cursor: 0 asks for the first page, and after each successful reply it becomes the
 * id of the last item received. A pull-down resets id to 0 and installs a new adapter and row
 * listener, while a pull-up appends its reply to the first page's list. readContentFromGet and its
 * AsyncTask build the same list URL from Constants and id but request it with HttpURLConnection.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.GroupBuyAdapter;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.CustomersInfos;
import com.telvidor.bean.CustomersItem;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomersActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView back, complete;
	TextView bartext;
	String urlroot, url;
	int id=0;
	GroupBuyAdapter adapter;
	float with;
	private ProgressHUD progressHUD;
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	private View rootView;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	boolean hasMoreData=true;
	List<CustomersItem> lists=new ArrayList<CustomersItem>();
	/** The first page's reply: the adapter and the row listener hold its list, later pages join it. */
	CustomersInfos firstPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_customers);
		CommonUtils.setStatuColor(this);
		init();
		
	}
	
	private void init() {
		urlroot = Constants.url;
		// Screen width in pixels, passed to GroupBuyAdapter when rows are built.
		with = getWindowManager().getDefaultDisplay().getWidth();
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("爱 淘 待 审 核");
		mPullListView = (PullToRefreshListView) findViewById(R.id.home_listview);
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		mListView = mPullListView.getRefreshableView();
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setSelector(R.color.touming);
		// Placeholder listener used until the first page arrives: it opens the detail screen with
		// an empty id, and setlisetner replaces it.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				Intent intent = new Intent(CustomersActivity.this,
						CustormersDetailActivity.class);
				intent.putExtra("id", "");
				startActivity(intent);
			}
		});
		mPullListView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				id=0;
				getGroupBuyVerifyList(true);
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				getGroupBuyVerifyList(false);
			}

		});
		setLastUpdateTime();
		// Triggers the same pull-down refresh a user gesture would, which resets id to 0 and loads
		// the first page.
		mPullListView.doPullRefreshing(true, 500);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	/**
	 * Returns an empty label for time 0; any other time is rendered with the MM-dd HH:mm pattern.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}
	private void getGroupBuyVerifyList(final boolean isPullDown){
		getEvveNiaApi().getGroupBuyVerifyList(id, new Response.Listener<CustomersInfos>() {

			@Override
			public void onResponse(CustomersInfos data) {
				ProgressBarMannager.getInstance().dismissLoading();
				// A reply whose result string is not "true" leaves the list and cursor unchanged,
				// but the refresh indicators below are still closed.
				if(data.result.equals("true")){
					// id is 0 only before the first page or after a pull-down reset, so this
					// branch replaces the adapter and the row listener with ones built on the new
					// list.
					if(id==0){
						firstPage = data;
						adapter = new GroupBuyAdapter(CustomersActivity.this, data.data, with);
						mListView.setAdapter(adapter);
						setlisetner(data);
						}else{
							// Later pages are appended to the same list the adapter was built on,
							// then the adapter is told to redraw.
							firstPage.data.addAll(data.data);
							adapter.notifyDataSetChanged();
						}
						// The cursor moves to the last item's id, e.g. a page ending with id 30
						// makes the next pull-up request 30; an empty page leaves the cursor where
						// it was.
						if(data.data.size()>0){
							id=data.data.get(data.data.size()-1).getId();
						}					
				}
				mPullListView.onPullDownRefreshComplete();				
				mPullListView.onPullUpRefreshComplete();	
				// hasMoreData is never changed in this class, so the list always reports more data.
				mPullListView.setHasMoreData(hasMoreData);			
				setLastUpdateTime();
			}
		}, new Response.ErrorListener() {
			
			// On an error the cursor and list stay as they were; only the loading overlay and both
			// refresh indicators are cleared.
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
			}
		});
		
	}
	public void setlisetner(final CustomersInfos infos){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				Intent intent = new Intent(CustomersActivity.this,
						CustormersDetailActivity.class);
				// position indexes the first page's list, which also holds every appended page, so
				// rows from later pages resolve to their own ids.
				intent.putExtra("id", "" + infos.data.get(position).getId());
				startActivity(intent);
			}
		});
	}
	class getGroupBuyVerifyListasync extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			try {
				return readContentFromGet();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i("ssssssssssssss", result);
		}
		
	}
	public String readContentFromGet() throws IOException {
		// The URL is the root from Constants, the list path, then the current cursor, so with id 0
		// it asks for the first page.
		String u=Constants.url+Constants.group_buy_verify_ist+id;
		URL getUrl = new URL(u);
		HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
		connection.connect(); 
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));  
		String line;  
		while ((line = reader.readLine()) != null) {  
			new String(line.getBytes(),"utf-8");
			reader.close();
			connection.disconnect();
		}
		return line; 
    }


}
