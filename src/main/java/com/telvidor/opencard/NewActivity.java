/*
 * Shows a paged news list with pull-down refresh and load-on-scroll, plus a title bar whose back
 * button closes the screen. Paging uses a cursor in id. A pull-down resets it to 0, and the answer
 * replaces the list with a new adapter. A scroll load sends the current cursor and appends its
 * items to the shared list. After each non-empty page, id becomes the last item's id, and any
 * response sent under an older cursor is dropped.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.NewAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.NewItem;
import com.telvidor.bean.OriginNewInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.Tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 友闻
 *
 */
public class NewActivity extends BaseActivity implements View.OnClickListener {
	ImageView back;
	ImageView complete;
	TextView bartext;
	String urlroot;

	NewAdapter adapter;

	private ListView mListView;
	private PullToRefreshListView mPullListView;
	private ProgressHUD progressHUD;
	/**
	 * Paging cursor: 0 asks for the first page, otherwise it holds the id of the last item loaded.
	 */
	int id = 0;
	String url;
	String urlhou;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	String yuan;
	List<OriginNewInfo> list;
	boolean hasMoreData = true;
	List<NewItem> lists = new ArrayList<NewItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);
		list = new ArrayList<>();
		intent();
		init();
	}

	private void intent() {
		yuan = getIntent().getExtras().getString("yuan");
	}

	private void init() {
		Tool.onEvent(getApplicationContext(),"9", "1");
		urlroot = Constants.url;

		WindowManager wm = this.getWindowManager();
		wm.getDefaultDisplay();

		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);

		back.setOnClickListener(this);
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("友闻");

		mPullListView = (PullToRefreshListView) findViewById(R.id.new_listview);
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		mListView = mPullListView.getRefreshableView();
		mListView.setDividerHeight(0);
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting the cursor before the request makes its response take the replace
				// branch and turns any scroll load still in flight into a stale one.
				id = 0;
				getOriginNewsList(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getOriginNewsList(false);
			}
		});
		setLastUpdateTime();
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

	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	private void getOriginNewsList(boolean isRefresh) {
		// Only full refreshes show the progress dialog.
		if (isRefresh) {
			progressHUD = ProgressHUD.show(this, "正在获取原创新闻...", true,
					true, null);
		}
		// Keeps the cursor this request was sent with. Example: a scroll load is sent with 57,
		// then a pull-down sets id to 0. When the page for 57 arrives, requestId != id holds and
		// it is ignored.
		final int requestId = id;
		getEvveNiaApi().getOriginNewList(requestId,
				new Response.Listener<NewItem>() {
					@Override
					public void onResponse(NewItem newList) {
						// A response for a cursor that is no longer the current one is outdated.
						if (requestId != id) {
							return;
						}
						if ((progressHUD != null)
								&& (progressHUD.isShowing())) {
							progressHUD.dismiss();
						}
						if (newList.result.equals("true")) {
							Log.i("newlist", newList.data.size() + "");
							// Since stale responses returned early, id still equals requestId
							// here, so 0 means this is a first page.
							if (id == 0) {
								NewActivity.this.list = newList.data;
								NewActivity.this.adapter = new NewAdapter(
										NewActivity.this, NewActivity.this.list);
								mListView.setAdapter(adapter);
							} else {
								for (int i = 0; i < newList.data.size(); i++) {
									NewActivity.this.list.add(newList.data
											.get(i));
								}
								adapter.notifyDataSetChanged();
							}
							// An empty page leaves id unchanged, so the next scroll load asks for
							// the same cursor again.
							if (newList.data.size() > 0) {
								id = newList.data.get(newList.data.size() - 1).id;
							}
						}
						// Both completion calls run whatever the result, so the list leaves its
						// loading state even when result is not "true".
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						mPullListView.setHasMoreData(hasMoreData);
						setLastUpdateTime();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On error the dialog closes and both loading states end, but id and the
						// list stay as they were, so a retry resumes from the same cursor.
						if ((progressHUD != null)
								&& (progressHUD.isShowing())) {
							progressHUD.dismiss();
						}
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						Toast.makeText(NewActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
