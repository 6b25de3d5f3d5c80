/*
 * Shows the comment list for an article whose id comes from the launching intent, and lets the
 * user upvote comments and post a new one. A pull-down refresh fetches the list, stores it in the
 * activity's data field, and hands it to NewsManager; the adapter reads that field directly on
 * every bind. Focusing the bottom comment field hides the operating bar and opens a popup with its
 * own input and commit button. Committing needs a login; a successful commit triggers another
 * refresh. A rightward swipe on the list closes the screen. Back returns the loaded comment count
 * and returnCode to the caller.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ISpre;
import com.telvidor.bean.NewCommentListInfos;
import com.telvidor.bean.NewsComment;
import com.telvidor.common.NewsManager;
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 友闻的评论Activity
 *
 */
public class NewCommentActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher, PopupWindow.OnDismissListener {
	private NewCommentAdapter commentAdapter;
	private String id;
	private List<NewsComment> data;
	private LinearLayout mRootView;
	PullToRefreshListView plv;
	/**
	 * Parses the server's comment timestamps; each comment's time and current_time must both be in
	 * this pattern.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** 评论输入布局 **/
	private EditText mCommentView;
	private LinearLayout mOperatingView;
	private PopupWindow mPopupWindow;
	private EditText mPopContentView;
	private Button mCommitView;

	/**
	 * Stays RESULT_OK until a comment commit succeeds and sets it to 100. A failed commit puts it
	 * back to RESULT_OK. It is returned as the result code on back.
	 */
	private int returnCode = RESULT_OK;
	private float mStartX = 0;
	private float mStartY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_comment);
		CommonUtils.setStatuColor(this);
		initTitlBar("友闻评论", true, false);
		// Must run before initView, because the refresh started there sends id as the article to
		// load.
		Intent();
		initView();
	}

	/**
	 * Formats only the last-updated label of the list, as month-day hour:minute.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private void initView() {

		mRootView = (LinearLayout) findViewById(R.id.ll_root);
		mCommentView = (EditText) findViewById(R.id.et_comment);
		mCommentView.setOnFocusChangeListener(this);
		plv = (PullToRefreshListView) findViewById(R.id.lv_comment);
		mOperatingView = (LinearLayout) findViewById(R.id.ll_operating);

		// Hides the scrollbar, uses a transparent selector and draws a 1 px divider between rows.
		plv.getRefreshableView().setVerticalScrollBarEnabled(false);
		plv.getRefreshableView().setSelector(R.color.touming);
		Drawable drawable = getResources().getDrawable(R.drawable.list_item_divider);
		plv.getRefreshableView().setDivider(drawable);
		plv.getRefreshableView().setDividerHeight(1);

		// 向右滑动超过一定距离时关闭页面
		plv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mStartX = event.getX();
					mStartY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float deltaX = event.getX() - mStartX;
					float deltaY = event.getY() - mStartY;
					// Closes the page once a move is more horizontal than vertical and goes right
					// by more than 40 px: down at (100, 200), move to (150, 210) gives deltaX 50
					// against deltaY 10, so it finishes. The start point is reset first, and
					// returning true consumes the move.
					if (Math.abs(deltaX) > Math.abs(deltaY) && (event.getX() - mStartX) > 0 && (event.getX() - mStartX) > 40) {
						mStartX = 0;
						mStartY = 0;
						finish();
						return true;
					}
					break;
				}
				return false;
			}

		});
		// getCommentInfoList is called only from the pull-down listener, so this call is what
		// loads the list on open; commitComment reuses it to reload after posting.
		plv.doPullRefreshing(true, 300);
		// Pull-up loading is off, which leaves onPullUpToRefresh empty.
		plv.setPullLoadEnabled(false);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getCommentInfoList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

		});

	}

	/**
	 * Also receives the popup's commit button, which is registered with this activity as its
	 * listener. Without a login, the login screen opens and nothing is sent.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_commit_comment:
			// 提交评论
			if (CommonUtils.isLogin()) {
				commitComment();
			} else {
				Intent intent = new Intent(this, UserLoginActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 生成adapter
	 * 
	 * @param jsonVideoCommentResult
	 */
	public void initAdapter(NewCommentListInfos jsonVideoCommentResult) {
		// The adapter is created only once. Later calls only notify, because getCount and getView
		// read the activity's data field, which the response handler replaces before calling here.
		if (commentAdapter == null) {
			commentAdapter = new NewCommentAdapter(this, jsonVideoCommentResult);
			plv.getRefreshableView().setAdapter(commentAdapter);
		} else {
			commentAdapter.notifyDataSetChanged();
		}
	}

	private void setLastUpdateTime(PullToRefreshListView lv) {
		String label = formatDateTime(System.currentTimeMillis());
		// 设置更新时间
		lv.setLastUpdatedLabel(label);
	}

	/**
	 * A zero time gives an empty label; here it is only ever called with the current time.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		} else {
			return mDateFormat.format(new Date(time));
		}
	}

	/**
	 * 初始化评论列表
	 */
	public void getCommentInfoList() {
		// id + "" turns a missing id extra into the text null rather than throwing.
		Map<String, String> map = new HashMap<String, String>();
		map.put("article_id", id + "");
		getEvveNiaApi().getArticleCommentList(map, new Response.Listener<NewCommentListInfos>() {

			@Override
			public void onResponse(NewCommentListInfos jsonVideoCommentResult) {

				// On success, the list, the NewsManager copy, the adapter, both refresh indicators
				// and the update label are all refreshed. On a false result, only the pull-down
				// indicator is completed and a failure toast shows.
				if (jsonVideoCommentResult.result.equals("true")) {
					data = jsonVideoCommentResult.data;
					NewsManager.getInstance().setNewsComment(jsonVideoCommentResult.data);
					initAdapter(jsonVideoCommentResult);
					plv.onPullDownRefreshComplete();
					plv.onPullUpRefreshComplete();
					setLastUpdateTime(plv);

				} else {
					plv.onPullDownRefreshComplete();
					ToastManager.getInstance().show(NewCommentActivity.this, "获取评论列表失败", Toast.LENGTH_SHORT);
				}

			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				plv.onPullDownRefreshComplete();
				plv.onPullUpRefreshComplete();

				ToastManager.getInstance().show(NewCommentActivity.this, getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);
			}
		});

	}

	/***
	 * 读取传入的文章id
	 */
	private void Intent() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");

	}

	/**
	 * Caches one row's views in the row's tag, so recycled rows skip the findViewById calls.
	 */
	class ViewHolder {
		CircleImageView circleImageView;
		TextView user_nick_name;
		TextView tv_comment_time;
		TextView tv_comment_detail;
		ImageView iv_ding_comment;
		TextView tv_comment_up_count;
		TextView tv_ding_anima;

	}

	class NewCommentAdapter extends BaseAdapter {
		private Context ctx;
		private List<NewsComment> data;
		private DisplayImageOptions options;

		public NewCommentAdapter(Context ctx, NewCommentListInfos infos) {
			this.ctx = ctx;
			this.data = infos.data;
			options = new DisplayImageOptions.Builder().showStubImage(R.drawable.home_default_image).showImageForEmptyUri(R.drawable.home_default_image).showImageOnFail(R.drawable.home_default_image).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		}

		@Override
		public int getCount() {
			// Reads the activity's list rather than the adapter's own field, so a refreshed list
			// shows without a new adapter; data is set before the adapter exists, so it is not
			// null here.
			return NewCommentActivity.this.data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			final NewsComment newsComment = NewCommentActivity.this.data.get(position);
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				viewHolder = new ViewHolder();
				convertView = View.inflate(ctx, R.layout.item_vote_comment, null);
				viewHolder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cr_head_photo);
				viewHolder.iv_ding_comment = (ImageView) convertView.findViewById(R.id.iv_ding_comment);
				viewHolder.user_nick_name = (TextView) convertView.findViewById(R.id.user_nick_name);
				viewHolder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
				viewHolder.tv_comment_detail = (TextView) convertView.findViewById(R.id.tv_comment_detail);
				viewHolder.tv_comment_up_count = (TextView) convertView.findViewById(R.id.tv_comment_up_count);
				viewHolder.tv_ding_anima = (TextView) convertView.findViewById(R.id.tv_ding_anima);
				convertView.setTag(viewHolder);
			}
			// A recycled row gets its icon, tag and enabled state reset on every bind. An upvoted
			// comment shows the other icon and cannot be tapped again.
			if (newsComment.isDing) {

				viewHolder.iv_ding_comment.setImageResource(R.drawable.vote_11);

			} else {
				viewHolder.iv_ding_comment.setImageResource(R.drawable.vote_9);

			}
			viewHolder.tv_comment_up_count.setText(newsComment.up_count + "");
			viewHolder.iv_ding_comment.setOnClickListener(mOnClickListener);
			// The click listener reads the comment object from this tag to know which comment was
			// tapped.
			viewHolder.iv_ding_comment.setTag(newsComment);
			viewHolder.iv_ding_comment.setEnabled(!newsComment.isDing);
			viewHolder.iv_ding_comment.setOnClickListener(mOnClickListener);
			if (isWeChatPhoto(newsComment.user_head_photo)) {

				ImageLoader.getInstance().displayImage(newsComment.user_head_photo, viewHolder.circleImageView, options);
			} else {

				ImageLoader.getInstance().displayImage(newsComment.user_head_photo, viewHolder.circleImageView, options);

			}
			viewHolder.user_nick_name.setText(newsComment.username);
			viewHolder.tv_comment_detail.setText(newsComment.comment_content);
			// Both timestamps must match sdf. If either fails to parse, the time is cleared and
			// only the content text is shown.
			try {
				Date begin = sdf.parse(newsComment.time);
				Date end = sdf.parse(newsComment.current_time);
				String distanceTime = CommonUtils.compareDateDistance(begin, end);
				viewHolder.tv_comment_time.setText(distanceTime);
			} catch (Exception e) {
				e.printStackTrace();
				viewHolder.tv_comment_time.setText("");
			}

			return convertView;
		}

	}

	/**
	 * Sends an upvote for the tapped comment. On success it marks the comment upvoted, adds one to
	 * its count, disables the icon and redraws the list. On failure or a network error, the
	 * comment is left unchanged.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {

			switch (v.getId()) {
			case R.id.iv_ding_comment:// 顶评论
				Map<String, String> map = new HashMap<String, String>();
				long currentTimeMillis = System.currentTimeMillis();
				// 获取之前点去的评论

				final NewsComment comment = (NewsComment) v.getTag();
				// 提交参数
				map.put("comment_id", comment.id + "");
				String userId = SharedPreferencesUtils.getStringData(NewCommentActivity.this, "uid", "");
				map.put("user_id", userId);

				map.put("time", currentTimeMillis + "");
				String key = CommonUtils.getKey(currentTimeMillis);
				map.put("key", key);

				// When CommonUtils.isFastDoubleClick returns true, the tap is dropped before any
				// loading indicator or request.
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}

				ProgressBarMannager.getInstance().showLoading(NewCommentActivity.this);
				EvveNiaApplication.get().getEvveNiaApi().getUpArticleCommentInfos(map, new Response.Listener<BaseBean>() {

					@Override
					public void onResponse(BaseBean jsonBase) {
						ProgressBarMannager.getInstance().dismissLoading();

						if (jsonBase.result.equals("true")) {
							ToastManager.getInstance().show(NewCommentActivity.this, "顶成功", Toast.LENGTH_SHORT);
							comment.isDing = true;
							comment.up_count += 1;
							v.setEnabled(false);
							commentAdapter.notifyDataSetChanged();
						} else {
							ToastManager.getInstance().show(NewCommentActivity.this, "顶失败", Toast.LENGTH_SHORT);
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressBarMannager.getInstance().dismissLoading();
						ToastManager.getInstance().show(NewCommentActivity.this, "请求网络连接失败,请稍后重试", Toast.LENGTH_SHORT);
					}
				});

				break;
			default:
				break;
			}
		}

	};
	/**
	 * 记录每个view的状态
	 *
	 */
	class ViewState {
		boolean isDing = false;
	}

	/**
	 * Each time the field gains focus, a new popup is inflated and mPopContentView and mCommitView
	 * are reassigned, so afterTextChanged and commitComment act on the latest popup. The keyboard
	 * is toggled open, and onDismiss brings the operating bar back.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 当评论控件获取焦点时,隐藏底部的评论操作控件
		if (hasFocus) {
			mOperatingView.setVisibility(View.GONE);
			View contentView = View.inflate(this, R.layout.input_comment_layout, null);
			mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopContentView = (EditText) contentView.findViewById(R.id.et_comment_content);
			mPopContentView.addTextChangedListener(this);
			mCommitView = (Button) contentView.findViewById(R.id.bt_commit_comment);
			mCommitView.setOnClickListener(this);
			mPopContentView.setFocusable(true);
			mPopContentView.setFocusableInTouchMode(true);
			mPopContentView.requestFocus();
			mPopupWindow.setTouchable(true);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
			mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
			// 控制键盘的弹出
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			mPopupWindow.setOnDismissListener(this);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Keeps the commit button disabled whenever the popup input is empty.
		if (TextUtils.isEmpty(mPopContentView.getText())) {
			mCommitView.setEnabled(false);
		} else {
			mCommitView.setEnabled(true);
		}
	}

	@Override
	public void onDismiss() {
		mOperatingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends the popup's text for this article. Any parsed response counts as success: the server
	 * message is toasted, the list reloads and the popup closes. A network error closes the popup
	 * with a failure toast.
	 */
	private void commitComment() {
		long currentTimeMillis = System.currentTimeMillis();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("user_id", CommonUtils.getUerID());
		paramsMap.put("comment_content", mPopContentView.getText().toString());
		paramsMap.put("article_id", id);
		// The time is sent as its decimal string, and the key is still derived from the same value.
		paramsMap.put("time", currentTimeMillis + "");
		String key = CommonUtils.getKey(currentTimeMillis);
		paramsMap.put("key", key);

		ProgressBarMannager.getInstance().showLoading(this);

		EvveNiaApplication.get().getEvveNiaApi().commitComment(paramsMap, new Response.Listener<ISpre>() {
			@Override
			public void onResponse(ISpre response) {
				ToastManager.getInstance().show(NewCommentActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
				plv.doPullRefreshing(true, 300);
				returnCode = 100;
				ProgressBarMannager.getInstance().dismissLoading();

				mPopupWindow.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				returnCode = RESULT_OK;
				ProgressBarMannager.getInstance().dismissLoading();
				mPopupWindow.dismiss();
				ToastManager.getInstance().show(NewCommentActivity.this, "提交评论失败", Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * True only when the URL starts with http.
	 */
	private boolean isWeChatPhoto(String userHeadPhoto) {
		if (userHeadPhoto.startsWith("http")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		if (data != null && data.size() > 0) {
			intent.putExtra("commentNum", data.size());
			setResult(returnCode, intent);
		}
		super.onBackPressed();
	}
}
