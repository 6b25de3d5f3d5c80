/*
 * Shows the comments of one article in a pull-to-refresh list. The user can tick comments and send
 * the ticked ids to the server, post a new comment from a bottom popup, or up-vote ("ding") a
 * comment. onCreate reads the article id, then initView starts a refresh that runs
 * getCommentInfoList. A successful load stores the returned list in commentList and builds a fresh
 * adapter over that same list, so tick and ding changes made to its NewsComment items show after
 * notifyDataSetChanged. On back press the activity returns the loaded comment count with
 * returnCode.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCommentActivityOnLine extends BaseActivity implements View.OnFocusChangeListener,
		TextWatcher,PopupWindow.OnDismissListener{
	private LinearLayout mRootView;
	private EditText mCommentView;
	private EditText mPopContentView;
	/**
	 * Article id taken from the "id" intent extra; it is sent as article_id in the list,
	 * tick-submit and new-comment requests.
	 */
	private String id;
	/**
	 * Parses both comment.time and comment.current_time in getView, so both server strings must
	 * match this pattern.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private NewCommentAdapter commentAdapter;
	PullToRefreshListView plv;
	private LinearLayout mOperatingView;
	/**
	 * Null until the first successful load and then replaced on every reload; it is the same list
	 * object the adapter renders.
	 */
	private List<NewsComment> commentList;
	private Button mCommitView;
	/**
	 * Rebuilt each time the bottom comment field gains focus; commitComment dismisses it, and
	 * onDismiss brings the bottom bar back.
	 */
	private PopupWindow mPopupWindow;
	TextView tvCommit;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_comment_online);
		CommonUtils.setStatuColor(this);
		initTitlBar("友闻评论", true, false);
		// Must run before initView, because the refresh started there sends id.
		Intent();
		initView();
	}
	private void initView(){
		mRootView = (LinearLayout) findViewById(R.id.ll_root);
		tvCommit=(TextView)findViewById(R.id.tvCommit);
		tvCommit.setOnClickListener(this);
		mCommentView = (EditText) findViewById(R.id.et_comment);
		mCommentView.setOnFocusChangeListener(this);
		plv=(PullToRefreshListView)findViewById(R.id.lv_comment);
		mOperatingView = (LinearLayout) findViewById(R.id.ll_operating);
		plv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(commentList.get(position).isSelect()){
					commentList.get(position).setSelected(false);
				}else{
					commentList.get(position).setSelected(true);
				}
				commentAdapter.notifyDataSetChanged();
			}
		});
		plv.getRefreshableView().setVerticalScrollBarEnabled(false);
		plv.getRefreshableView().setSelector(R.color.touming);
		plv.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.list_item_divider));
		plv.getRefreshableView().setDividerHeight(1);
		plv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch(motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mStartX = motionEvent.getX();
						mStartY = motionEvent.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						float movingX = motionEvent.getX();
						float movingY = motionEvent.getY();
						float distanceX = Math.abs(motionEvent.getX() - mStartX);
						float distanceY = Math.abs(motionEvent.getY() - mStartY);
						if (distanceX > distanceY && motionEvent.getX() - mStartX > 0 && motionEvent.getX() - mStartX > 40) {
							//右滑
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
		//默认刷新数据
		plv.doPullRefreshing(true, 300L);
		// Pull-down and pull-up both call the same full reload, so pulling up refetches the whole
		// list and does not page.
		plv.setPullLoadEnabled(true);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getCommentInfoList();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getCommentInfoList();
			}
		});
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.bt_commit_comment:
				if (CommonUtils.isLogin()) {
					commitComment();
				} else {
					startActivity(new Intent(NewCommentActivityOnLine.this, UserLoginActivity.class));
				}
				break;
			case R.id.tvCommit:
				// Joins ticked ids with commas. Example: ticked ids 12 and 15 give "12,15,", and
				// the trailing comma is cut to "12,15". With nothing ticked, no spinner shows and
				// no request is sent.
				StringBuffer id=new StringBuffer();
				for(int i=0;i<commentList.size();i++){
					if(commentList.get(i).isSelect()){
						id.append(commentList.get(i).id+",");
					}
				}
				if(id.length()>0) {
					ProgressBarMannager.getInstance().showLoading(this);
					id.delete(id.length()-1, id.length());
					commitCommentOnLine(id.toString());
				}
				break;
		}
	}

	/**
	 * POSTs the article id and the comma-joined comment ids. Both callbacks dismiss the spinner
	 * that onClick showed before calling this, and the tick flags are left as they are.
	 */
	private void commitCommentOnLine(String id){
		Map<String,String> params=new HashMap<>();
		params.put("article_id",this.id);
		params.put("comment_id",id);
		GsonRequest<BaseBean> gsonRequest=new GsonRequest<>(Request.Method.POST, params, Constants.use_comment_online, BaseBean.class, new Response.Listener<BaseBean>() {
			@Override
			public void onResponse(BaseBean response) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(NewCommentActivityOnLine.this,response.msg,Toast.LENGTH_SHORT);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(NewCommentActivityOnLine.this,"网络错误"+volleyError.toString(),Toast.LENGTH_SHORT);
			}
		});
		EvveNiaApplication.get().getRequestQueue().add(gsonRequest);
	}
	/**
	 * A new adapter is built on each successful load instead of refilling the old one; this is
	 * also where tvCommit is made visible.
	 */
	public void initAdapter(NewCommentListInfos ic){
		tvCommit.setVisibility(View.VISIBLE);
		commentAdapter=new NewCommentAdapter(this,ic);
		plv.getRefreshableView().setAdapter(commentAdapter);
	}
	/**
	 * Labels the refresh header with the current time as "MM-dd HH:mm"; formatDateTime returns ""
	 * for a time of 0.
	 */
	private void setLastUpdateTime(PullToRefreshListView plv) {
		String text = formatDateTime(System.currentTimeMillis());
		plv.setLastUpdatedLabel(text);
	}
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * Declared below its use, but field initializers run at construction, before any refresh can
	 * call formatDateTime.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Only a result of exactly "true" counts as success; the list is then also handed to the
	 * NewsManager singleton. Each path ends both pull-down and pull-up spinners, so whichever one
	 * started the load stops.
	 */
	public void getCommentInfoList(){
		Map<String,String> param=new HashMap<>();
		param.put("article_id",""+id);
		getEvveNiaApi().getRandomCommentList(param, new Response.Listener<NewCommentListInfos>() {
			@Override
			public void onResponse(NewCommentListInfos newCommentListInfos) {
				if(newCommentListInfos.result.equals("true")){
					commentList=newCommentListInfos.data;
					NewsManager.getInstance().setNewsComment(newCommentListInfos.data);
					initAdapter(newCommentListInfos);
					plv.onPullDownRefreshComplete();
					plv.onPullUpRefreshComplete();
					setLastUpdateTime(plv);
				}else{
					plv.onPullDownRefreshComplete();
					plv.onPullUpRefreshComplete();
					ToastManager.getInstance().show(NewCommentActivityOnLine.this,"获取评论列表失败", Toast.LENGTH_SHORT);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				plv.onPullDownRefreshComplete();
				plv.onPullUpRefreshComplete();
				ToastManager.getInstance().show(NewCommentActivityOnLine.this, getString(R.string.newtwork_disable),
						Toast.LENGTH_SHORT);
			}
		});
	}
	/**
	 * Reads the article id from the launching intent.
	 */
	private void Intent(){
		id=getIntent().getStringExtra("id");
    }

	@Override
	public void onFocusChange(View view, boolean b) {
		if (b) {
			mOperatingView.setVisibility(View.GONE);
			View contentView = View.inflate(this, R.layout.input_comment_layout, null);
			mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopContentView = (EditText) contentView.findViewById(R.id.et_comment_content);
			mPopContentView.addTextChangedListener(this);
			mCommitView = (Button) contentView.findViewById(R.id.bt_commit_comment);
			mCommitView.setOnClickListener(this);
			mPopContentView.setFocusable(true);
			mPopContentView.setFocusableInTouchMode(true);
			mPopContentView.requestFocus();
			mPopupWindow.setTouchable(true);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.translucent)));
			// ADJUST_RESIZE keeps the popup above the keyboard rather than under it.
			mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
			InputMethodManager imm =
					(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
	public void afterTextChanged(Editable s) {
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
	 * Renders one row per NewsComment in the shared list, caching each row's views in a ViewHolder
	 * kept in the row's tag.
	 */
	class NewCommentAdapter extends BaseAdapter {

		private Context ctx;
		private List<NewsComment> data;
		private DisplayImageOptions options;


		NewCommentAdapter(Context ctx, NewCommentListInfos ic) {
			this.ctx = ctx;
			this.data = ic.data;
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.home_default_image)
					.showImageForEmptyUri(R.drawable.home_default_image)
					.showImageOnFail(R.drawable.home_default_image)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.build();
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public NewsComment getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the item click handler goes by position, not id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NewsComment comment = data.get(position);
			ViewHolder holder = null;

			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = View.inflate(ctx, R.layout.news_comment_online, null);
				holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cr_head_photo);
				holder.iv_ding_comment = (ImageView) convertView.findViewById(R.id.iv_ding_comment);
				holder.user_nick_name = (TextView) convertView.findViewById(R.id.user_nick_name);
				holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
				holder.tv_comment_detail = (TextView) convertView.findViewById(R.id.tv_comment_detail);
				holder.tv_comment_up_count = (TextView) convertView.findViewById(R.id.tv_comment_up_count);
				holder.tv_ding_anima = (TextView) convertView.findViewById(R.id.tv_ding_anima);
				holder.ivCheck=(ImageView)convertView.findViewById(R.id.ivCheck);
				convertView.setTag(holder);
			}
			if (comment.isDing) {
				holder.iv_ding_comment.setImageResource(R.drawable.vote_11);
			} else {
				holder.iv_ding_comment.setImageResource(R.drawable.vote_9);
			}
			holder.tv_comment_up_count.setText(comment.up_count + "");
			holder.iv_ding_comment.setOnClickListener(mOnClickListener);
			// Disables the ding button once this comment is dinged, and tags it with the comment
			// so mOnClickListener knows which one to up-vote.
			holder.iv_ding_comment.setEnabled(!comment.isDing);
			holder.iv_ding_comment.setTag(comment);
			if(data.get(position).isSelect()){
				holder.ivCheck.setImageResource(R.drawable.comment_checked);
			}else{
				holder.ivCheck.setImageResource(R.drawable.comment_uncheck);
			}
			if (isWeChatPhoto(comment.user_head_photo)) {
				ImageLoader.getInstance().displayImage(comment.user_head_photo, holder.circleImageView, options);
			} else {
				ImageLoader.getInstance().displayImage(comment.user_head_photo, holder.circleImageView, options);
			}
			holder.user_nick_name.setText(comment.username);

			holder.tv_comment_detail.setText(comment.comment_content);
			// If either time fails to parse, the time is cleared and only the comment text is
			// shown.
			try {
				Date date = sdf.parse(comment.time);
				Date currentData = sdf.parse(comment.current_time);
				// The relative time is measured against the server's current_time, not the device
				// clock.
				holder.tv_comment_time.setText(CommonUtils.compareDateDistance(date, currentData));
			} catch (Exception e) {
				e.printStackTrace();
				holder.tv_comment_time.setText("");
			}
			return convertView;
		}
	}


	/**
	 * Up-votes the comment stored in the button's tag. The request carries the uid from shared
	 * preferences (default ""), the current time, and a key derived from that time.
	 * isFastDoubleClick drops quick repeats before any spinner shows.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			int id = v.getId();
			if (id == R.id.iv_ding_comment) {
				Map<String, String> param = new HashMap<>();
				long time = System.currentTimeMillis();
				final NewsComment comment = (NewsComment) v.getTag();
				param.put("comment_id", "" + comment.id);
				param.put("user_id", SharedPreferencesUtils.getStringData(NewCommentActivityOnLine.this, "uid", ""));
				param.put("time", time + "");
				param.put("key", CommonUtils.getKey(time));
				if (!CommonUtils.isFastDoubleClick()) {
					ProgressBarMannager.getInstance().showLoading(NewCommentActivityOnLine.this);
					EvveNiaApplication.get().getEvveNiaApi().getUpArticleCommentInfos(param, new Response.Listener<BaseBean>() {
						@Override
						public void onResponse(BaseBean baseBean) {
							ProgressBarMannager.getInstance().dismissLoading();
							if (baseBean.result.equals("true")) {
								ToastManager.getInstance().show(NewCommentActivityOnLine.this, "顶成功", Toast.LENGTH_SHORT);
								// Updates the tagged NewsComment in place. Because it is an item
								// of the shared list, the refresh redraws the row with the vote_11
								// icon and the count increased by one.
								comment.isDing = true;
								comment.up_count++;
								v.setEnabled(false);
								commentAdapter.notifyDataSetChanged();
							} else {
								ToastManager.getInstance().show(NewCommentActivityOnLine.this, "顶失败", Toast.LENGTH_SHORT);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							ProgressBarMannager.getInstance().dismissLoading();
							ToastManager.getInstance().show(NewCommentActivityOnLine.this, "请求网络连接失败,请稍后重试", Toast.LENGTH_SHORT);
						}
					});
				}
			}
		}
	};

	/**
	 * Sends the popup text with the user id, article id, time and a time-derived key. The raw Map
	 * holds time as a Long. Any parsed response is treated as success: the server message is
	 * shown, the list is reloaded and returnCode becomes 100.
	 */
	private void commitComment() {
		long time = System.currentTimeMillis();
		Map param = new HashMap<>();
		param.put("user_id", CommonUtils.getUerID());
		param.put("comment_content", mPopContentView.getText().toString());
		param.put("article_id", id);
		param.put("time", time);
		param.put("key", CommonUtils.getKey(time));
		ProgressBarMannager.getInstance().showLoading(this);
		EvveNiaApplication.get().getEvveNiaApi().commitComment(param, new Response.Listener<ISpre>() {
			@Override
			public void onResponse(ISpre iSpre) {
				ToastManager.getInstance().show(NewCommentActivityOnLine.this, iSpre.getMsg(), Toast.LENGTH_SHORT);
				plv.doPullRefreshing(true, 300L);
				returnCode = 100;
				ProgressBarMannager.getInstance().dismissLoading();
				mPopupWindow.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Failure resets returnCode to RESULT_OK even if an earlier submit had set 100.
				returnCode = RESULT_OK;
				ProgressBarMannager.getInstance().dismissLoading();
				mPopupWindow.dismiss();
				ToastManager.getInstance().show(NewCommentActivityOnLine.this, "提交评论失败", Toast.LENGTH_SHORT);
			}
		});
	}
	/**
	 * True for any URL starting with "http".
	 */
	private boolean isWeChatPhoto(String photoUrl) {
		if (photoUrl.startsWith("http")) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Starts at RESULT_OK; a successful comment submit sets 100 and a failed one sets it back to
	 * RESULT_OK.
	 */
	private int returnCode = RESULT_OK;

	/**
	 * Holds one row's views so getView looks them up only when it inflates a new row.
	 */
	class ViewHolder {
		CircleImageView circleImageView;
		ImageView iv_ding_comment;
		TextView user_nick_name;
		TextView tv_comment_time;
		TextView tv_comment_detail;
		TextView tv_comment_up_count;
		TextView tv_ding_anima;
		ImageView ivCheck;
	}

	class ViewState {
		boolean isDing = false;
	}


	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		if(commentList!=null&&commentList.size()>0){
			intent.putExtra("commentNum",commentList.size());
			setResult(returnCode,intent);
		}
		super.onBackPressed();
	}
	/**
	 * Touch-down point used by the swipe-to-close check.
	 */
	private float mStartX = 0;
	private float mStartY = 0;
}
