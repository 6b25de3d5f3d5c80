/*
 * Shows a pull-to-refresh list of vote entries taken from the BannerInfo held by VoteManager,
 * under a contest banner header and, for status 4, a result image header. Each row shows counts,
 * up/down marks and a play button for media types, and its taps open detail, comment, share or
 * login screens or post requests. Per-row VoteHolder flags live in a list stored in VoteManager,
 * so they outlast one instance of this screen. A vote first passes a confirmation dialog, then
 * VoteAsyncTask posts it; on success it saves is_voted and voted_id to preferences, sets
 * Constants.voted_tag and redraws the rows. onCreate reads the intent before initView because
 * initView needs status, and onResume calls initData before building the adapter because getCount
 * reads votelist.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.ImageLoader;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.DingCaiTask;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.ViewHolder;
import com.telvidor.bean.VoteHolder;
import com.telvidor.bean.VoteResultInfo;
import com.telvidor.bean.Votes;
import com.telvidor.common.MyImageLoadingListener;
import com.telvidor.common.ShareManager;
import com.telvidor.common.VoteManager;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class VoteSubjectListActivity extends BaseActivity {
	private PullToRefreshListView ptrlv;

	private List<Votes> votelist;
	private List<VoteHolder> vhList;
	private VoteIngAdapter vAdapter;
	private DisplayImageOptions options;
	private DisplayImageOptions lvoptions;
	private ListView lv_votesubject;
	/**
	 * Read from the "status" extra with a default of 1; getView renders 3 and 4 differently, and 4
	 * also adds the result header.
	 */
	private int status;
	private String banner_url;
	private String result_url;
	private String url;
	/**
	 * "true" or "false", copied from preferences on every row bind and set to "true" by
	 * VoteAsyncTask after a successful vote.
	 */
	private String is_voted;
	/**
	 * Id of the entry the user voted for, or -1 when preferences hold none.
	 */
	private int voted_id;
	/**
	 * Mark values stored under the key uid + "#" + voteId; getView and the click handler compare
	 * against them, and they are passed on to DingCaiTask.
	 */
	private final String UPED = "0";
	private final String DOWNED = "1";
	private ArrayList<String> largeImaList = new ArrayList<String>();
	private Resources res;

	private String is_sign_vote;

	CustomDialog.Builder builder;

	private ImageLoader mImageLoader;
	private DisplayMetrics metrics;
	private ImageView iv_lottery;
	private View show_popu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_votesubjectlist);
		initTitlBar("评比作品列表", true, true);
		getComplete().setImageResource(R.drawable.vote_refresh);

		res = getResources();
		Intent();
		initView();

		// Runs when a VoteManager refresh succeeds; it reacts only once refreshAnima has started
		// an animation, so the icon stops spinning and the fresh votes are copied into votelist in
		// place, keeping the list the adapter already reads.
		VoteManager.getInstance().setOnPostSuccessListener(
				new VoteManager.OnPostSuccessListener() {

					@Override
					public void onPostSuccess() {

						// anim stays null until the first pull-down, so a refresh that no pull
						// started leaves the list untouched here.
						if (anim != null && getComplete() != null
								&& anim.hasStarted()) {
							getComplete().clearAnimation();

							// votelist is null until the first onResume has run initData.
							if (votelist != null) {

								votelist.clear();
								votelist.addAll(VoteManager.getInstance()
										.getData().votes);

								vAdapter.notifyDataSetChanged();
							}
						}

					}
				});

		show_popu = findViewById(R.id.show_popu);

	}

	Animation anim;

	/**
	 * Started on each pull-down; only the success listener from onCreate clears it.
	 */
	public void refreshAnima() {
		anim = AnimationUtils.loadAnimation(this, R.anim.refresh_vote);
		getComplete().startAnimation(anim);
	}

	/**
	 * Called on every resume so the adapter reads the current shared data. votelist points at the
	 * same list object as data.votes rather than a copy.
	 */
	private void initData() {

		is_sign_vote = SharedPreferencesUtils.getStringData(
				VoteSubjectListActivity.this, "is_sign_vote", "");

		BannerInfo data = VoteManager.getInstance().getData();
		votelist = data.votes;

		// The holder list is built once, one holder per vote, and kept in VoteManager so ding/cai
		// flags survive reopening this screen; getItem grows it if later data has more votes.
		if (VoteManager.getInstance().getVh() == null) {
			vhList = new ArrayList<VoteHolder>();
			for (int i = 0; i < votelist.size(); i++) {
				VoteHolder voteHolder = new VoteHolder();
				vhList.add(voteHolder);

			}

			VoteManager.getInstance().setVh(vhList);
		} else {

			vhList = VoteManager.getInstance().getVh();
		}

	}

	/**
	 * view is a row's tv_voting, whose tag getView sets to that row's VoteHolder.
	 */
	private void checked(final View view) {
		builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.wen_prompt);
		builder.setMessage(R.string.wen_prompt_content);
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						VoteHolder voteholder = (VoteHolder) view.getTag();
						Map<String, String> params = new HashMap<String, String>();
						params.put("user_id", SharedPreferencesUtils
								.getStringData(ctx, "uid", ""));
						params.put("vote_id", voteholder.votes.id + "");
						// time and key come from the same timestamp, so the key is tied to the
						// sent time; the request goes to Constants.url + "/vote/vote/".
						long time = System.currentTimeMillis();
						params.put("time", time + "");
						params.put("key", CommonUtils.getKey(time));
						VoteAsyncTask task = new VoteAsyncTask(params,
								VoteSubjectListActivity.this, voteholder);
						task.execute(new String[] { "/vote/vote/" });
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.exit_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// initView in onCreate has already set lv_votesubject, so the adapter is only created
		// here, on the first resume, and later resumes just redraw.
		initData();
		if (vAdapter == null) {
			vAdapter = new VoteIngAdapter();
			lv_votesubject.setAdapter(vAdapter);
		} else
			vAdapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		// A no-op rather than null: a refresh still in flight calls the listener when it lands.
		VoteManager.getInstance().setOnPostSuccessListener(() -> { });
		super.onDestroy();
	}

	/**
	 * Shows the vote number the server returned for a successful vote.
	 */
	private void initDialog(int voteNum) {
		ItaoCustomDialog.Builder builder = new ItaoCustomDialog.Builder(this);
		builder.setTitle(R.string.prompt1);
		builder.setMessage("投票成功！您获得的投票号为: " + voteNum
				+ "凭此号码参与幸运抽奖活动,请谨记您的投票号,感谢你的参与！");
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private void Intent() {
		banner_url = getIntent().getStringExtra("banner_url");
		url = getIntent().getStringExtra("url");
		status = getIntent().getIntExtra("status", 1);
		// result_url is only read for status 4 and stays null otherwise; initView only uses it in
		// that same case.
		if (status == 4) {
			result_url = getIntent().getStringExtra("result_url");
		}
	}

	/**
	 * Side in pixels of the square large image in each row.
	 */
	int pxWidth;

	private void initView() {

		metrics = CommonUtils.getMetrics(this);
		int widthIns = metrics.widthPixels;
		final int dp = Tool.px2dp(this, widthIns);
		// The screen width goes through Tool.px2dp, loses 12, and comes back through Tool.dp2px.
		int f = dp - 12;
		pxWidth = Tool.dp2px(this, f);
		// Used for the header images; stub, empty-URI and failure all show the same default
		// drawable.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_vote_default)
				.showImageForEmptyUri(R.drawable.img_vote_default)
				.showImageOnFail(R.drawable.img_vote_default)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// Used for row images; its displayer crops the centre square out of each loaded bitmap.
		lvoptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_vote_default)
				.showImageForEmptyUri(R.drawable.img_vote_default)
				.showImageOnFail(R.drawable.img_vote_default)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new BitmapDisplayer() {

					@Override
					public Bitmap display(Bitmap bitmap, ImageView imageView,
							LoadedFrom loadedFrom) {
						Matrix matrix = new Matrix();
						int mWidth = bitmap.getWidth();
						int mHeight = bitmap.getHeight();

						// With both scales at 1 the matrix leaves size unchanged, so createBitmap
						// only crops.
						float scaleWidth = 1;
						float scaleHeight = 1;

						Log.i("bitmap", mHeight + "have bitmap");

						matrix.postScale(scaleWidth, scaleHeight);

						Bitmap newBitmap;

						// Example: a 400x600 bitmap gives h = (600 - 400) / 2 = 100, a 400x400
						// square starting 100 px down; a 600x400 one gives a square starting 100
						// px in from the left, and an exact square falls to the else branch with h
						// = 0.
						if (mHeight > mWidth) {
							int h = (mHeight - mWidth) / 2;
							newBitmap = Bitmap.createBitmap(bitmap, 0, h,
									mWidth, mWidth, matrix, true);
							imageView.setImageBitmap(newBitmap);
						} else {

							int h = (mWidth - mHeight) / 2;
							newBitmap = Bitmap.createBitmap(bitmap, h, 0,
									mHeight, mHeight, matrix, true);
							imageView.setImageBitmap(newBitmap);
						}
						// The cropped copy is already set on the view here; the value returned is
						// the uncropped input.
						return bitmap;
					}
				}).imageScaleType(ImageScaleType.EXACTLY).build();

		// The layout id names the pull-to-refresh wrapper; the ListView inside it is fetched
		// further down.
		ptrlv = (PullToRefreshListView) findViewById(R.id.lv_votesubject);
		// Pull-up loading is turned off, which is why onPullUpToRefresh has no body.
		ptrlv.setPullLoadEnabled(false);
		ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The icon starts spinning before the refresh, and the success listener from
				// onCreate stops it and reloads the rows; VoteManager is handed ptrlv along with
				// the context.
				refreshAnima();

				VoteManager.getInstance().refreshMainInterface(ctx, ptrlv);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}
		});
		getComplete().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The refresh icon asks the list to start a pull-down refresh from code, passing
				// 300 as the library's delay argument.
				ptrlv.doPullRefreshing(true, 300);

			}
		});

		lv_votesubject = ptrlv.getRefreshableView();
		lv_votesubject.setVerticalScrollBarEnabled(false);
		lv_votesubject.setSelector(R.color.touming);
		lv_votesubject.setDividerHeight(0);
		// 本项比赛说明大图
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				Constants.inrtoduce_banner,
				imageView,
				options,
				new MyImageLoadingListener(lp,
						VoteSubjectListActivity.this));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, SubjectDetailActivity.class);
				intent.putExtra("status", status);
				intent.putExtra("banner_url", banner_url);
				intent.putExtra("url", url);
				startActivity(intent);

			}
		});
		// Headers are added here in onCreate, before onResume sets the adapter; older ListView
		// versions reject addHeaderView after setAdapter.
		lv_votesubject.addHeaderView(imageView);

		/**
		 * 开奖图展示
		 */
		if (status == 4) {
			AbsListView.LayoutParams lp1 = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			iv_lottery = new ImageView(this);
			iv_lottery.setScaleType(ImageView.ScaleType.FIT_XY);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Constants.url + result_url,
					iv_lottery, options,
					new MyImageLoadingListener(lp1, this));
			lv_votesubject.addHeaderView(iv_lottery);
		}
	}

	/**
	 * One row per votelist entry; the VoteHolder at the same index keeps that row's ding/cai
	 * state.
	 */
	class VoteIngAdapter extends BaseAdapter {
		LinearLayout.LayoutParams lp;
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int w = metrics.widthPixels;
			int pxW = Tool.dp2px(ctx, Tool.px2dp(ctx, w) - 27);
			lp = new LinearLayout.LayoutParams(pxW, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public int getCount() {
			return votelist.size();
		}

		@Override
		public VoteHolder getItem(int i) {
			// Grows vhList to cover position i, since getCount counts only votelist.
			while (vhList.size() <= i) {
				// Example: 10 holders and a refresh brings 12 votes; asking for position 11
				// appends two holders, for positions 10 and 11.
				vhList.add(new VoteHolder());
			}
			return vhList.get(i);
		}

		@Override
		public long getItemId(int i) {

			// Every row reports id 0, so nothing here relies on item ids.
			return 0;
		}

		@Override
		public View getView(int i, View covertView, ViewGroup viewGroup) {
			// Position i indexes both votelist and vhList, so holder i always pairs with vote i;
			// the holder's votes and holder fields are rebound on each call.
			final Votes votes = votelist.get(i);
			VoteHolder voteHolder = getItem(i);
			View view;
			ViewHolder holder;
			// Re-read on each bind so a vote saved by VoteAsyncTask shows without rebuilding the
			// adapter.
			is_voted = SharedPreferencesUtils.getStringData(
					ctx, "is_voted", "false");
			voted_id = SharedPreferencesUtils.getIntData(
					ctx, "voted_id", -1);

			// A recycled row keeps its ViewHolder, but its three buttons are re-tagged with this
			// position's VoteHolder so the click handler acts on the vote now shown.
			if (covertView != null) {
				view = covertView;
				holder = (ViewHolder) view.getTag();
				voteHolder.holder = holder;
				voteHolder.votes = votes;
				holder.tv_voting.setTag(voteHolder);
				holder.iv_ding.setTag(voteHolder);
				holder.iv_cai.setTag(voteHolder);
			} else {
				// Only a newly inflated row gets its views looked up and its shared click listener
				// attached.
				holder = new ViewHolder();
				view = View.inflate(VoteSubjectListActivity.this,
						R.layout.item_vote_list, null);

				initViewAndListener(holder, view);

				voteHolder.holder = holder;
				voteHolder.votes = votes;
				view.setTag(holder);
				holder.tv_voting.setTag(voteHolder);
				holder.iv_ding.setTag(voteHolder);
				holder.iv_cai.setTag(voteHolder);

			}

			// The comment tag is the Integer vote id and the share tag is the Votes object;
			// mClickListener casts them back.
			holder.iv_comment.setTag(votes.id);
			holder.iv_share.setTag(votes);
			/**
			 * 判断当前用户是否參与某一个评比活动
			 */
			is_sign_vote = SharedPreferencesUtils.getStringData(
					ctx, VoteSubjectListActivity.this.uid + "#" + "isvoting",
					"false");

			// Type codes are compared as strings: the image code hides the play button, while
			// audio and video show it, tagged with the Votes for the player.
			if (votes.type.equals(Media_Img)) {

				holder.iv_play.setVisibility(View.GONE);

			} else if (votes.type.equals(Media_Audio)) {
				holder.iv_play.setVisibility(View.VISIBLE);
				holder.iv_play.setTag(votes);
				holder.iv_play.setOnClickListener(mClickListener);
			} else if (votes.type.equals(Media_Video)) {
				holder.iv_play.setVisibility(View.VISIBLE);
				holder.iv_play.setTag(votes);
				holder.iv_play.setOnClickListener(mClickListener);
			}

			// Once the user has voted, ll_voteing is emptied and holds just a bold orange count,
			// and the voted marker shows only on the voted entry; before voting, the count goes
			// into tv_poll.
			if (status == 3) {
				// 评比中

				if (is_voted.equals("true")) {

					// true 说明用户已经投票，false相反

					if (votes.id == voted_id) {
						holder.iv_voted_tag.setVisibility(View.VISIBLE);
					} else {
						holder.iv_voted_tag.setVisibility(View.GONE);
					}

					holder.ll_voteing.removeAllViews();
					holder.ll_voteing.setGravity(Gravity.CENTER);
					TextView tv = new TextView(ctx);
					tv.setTextSize(20);
					tv.getPaint().setFakeBoldText(true);
					tv.setTextColor(res.getColor(R.color.orange));
					// A nonzero voted_tag is set once a vote succeeds; the voted entry's count is
					// then shown one higher than the server figure.
					if (Constants.voted_tag == 0 || votes.id != voted_id) {
						tv.setText(votes.voted_count + "票");
					} else {
						// 用户点击投票之后立即修改投票数
						tv.setText((votes.voted_count + 1) + "票");
					}

					holder.ll_voteing.addView(tv);
				} else {

					holder.tv_poll.setText(votes.voted_count + "票");
				}

			} else if (status == 4) {
				// 获奖中
				holder.ll_voteing.removeAllViews();
				holder.ll_voteing.setGravity(Gravity.CENTER);
				TextView tv = new TextView(ctx);
				tv.setTextSize(20);
				tv.getPaint().setFakeBoldText(true);
				tv.setTextColor(res.getColor(R.color.orange));
				tv.setText(votes.voted_count + "票");
				holder.ll_voteing.addView(tv);

				if (is_voted.equals("true")) {

					// true 说明用户已经投票，false相反

					if (votes.id == voted_id) {
						holder.iv_voted_tag.setVisibility(View.VISIBLE);
					} else {
						holder.iv_voted_tag.setVisibility(View.GONE);
					}
				} else {
					holder.iv_voted_tag.setVisibility(View.GONE);
				}

			}

			holder.tv_subject_title.setText(votes.description);

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
					Constants.url + votes.photo, holder.iv_vote_large_image,
					lvoptions);
			// The full URL is kept as the tag of the image view.
			holder.iv_vote_large_image.setTag(Constants.url + votes.photo);

			// Set on every bind so a recycled row that last held an image entry loses its detail
			// listener; mClickListener has no case for this id, so taps on non-image entries do
			// nothing.
			holder.iv_vote_large_image.setOnClickListener(mClickListener);

			if (votes.type.equals(Media_Img)) {

				// Image entries open MyPicDitalActivity with type "1" and the photo, description
				// and note.
				holder.iv_vote_large_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent picIntent = new Intent(ctx,
								MyPicDitalActivity.class);
						picIntent.putExtra("type", "1");
						picIntent.putExtra("photo", votes.photo);
						picIntent.putExtra("title", votes.description);
						picIntent.putExtra("note", votes.note);
						startActivity(picIntent);

					}
				});

			}

			holder.tv_comment_count.setText(votes.comments.size() + "");
			holder.tv_player.setText(CommonUtils.getFormatNum(Integer
					.valueOf(votes.player_number)) + " | " + votes.player_username);
			// Both flags come from the VoteHolder just tagged on tv_voting, the one for this
			// position.
			boolean d_is_ding = ((VoteHolder) holder.tv_voting.getTag()).isDing;
			boolean isCai = ((VoteHolder) holder.tv_voting.getTag()).isCai;
			holder.tv_ding.setText(votes.up_count + "");
			holder.tv_cai.setText(votes.down_count + "");

			String uid = SharedPreferencesUtils.getStringData(
					ctx, "uid", "");

			// The same key storedMark reads: "0" after an up, "1" after a down, "" when neither.
			String tag = SharedPreferencesUtils.getStringData(
					ctx, uid + "#" + votes.id, "");

			// Either the in-memory flag or the stored mark disables the button and shows one more
			// than the server count, e.g. up_count 7 shows "8"; the down side below works the same
			// way.
			if (d_is_ding || tag.equals("0")) {
				// true 说明用户已经顶过，false相反

				holder.iv_ding.setImageResource(R.drawable.vote_11);
				holder.iv_ding.setEnabled(false);

				holder.tv_ding.setText((votes.up_count + 1) + "");
			} else {
				holder.iv_ding.setImageResource(R.drawable.vote_9);
				holder.iv_ding.setEnabled(true);
			}

			if (isCai || tag.equals("1")) {
				holder.iv_cai.setImageResource(R.drawable.vote_12);
				holder.iv_cai.setEnabled(false);
				holder.tv_cai.setText((votes.down_count + 1) + "");
			} else {
				holder.iv_cai.setImageResource(R.drawable.vote_10);
				holder.iv_cai.setEnabled(true);
			}

			return view;

		}

		/**
		 * Looks up the row's views, gives ll_contain the adapter's width and the large image a
		 * pxWidth square, and attaches the shared mClickListener to the five tap targets that keep
		 * it; iv_play and the large image get theirs in getView.
		 */
		private void initViewAndListener(ViewHolder holder, View view) {
			holder.ll_voteing = (LinearLayout) view
					.findViewById(R.id.ll_voteing);
			holder.ll_contain = (LinearLayout) view
					.findViewById(R.id.ll_contain);
			holder.ll_contain.setLayoutParams(lp);

			holder.iv_voted_tag = (ImageView) view
					.findViewById(R.id.iv_voted_tag);
			holder.tv_subject_title = (TextView) view
					.findViewById(R.id.tv_subject_title);
			holder.iv_vote_large_image = (ImageView) view
					.findViewById(R.id.iv_vote_large_image);
			holder.iv_play = (ImageView) view.findViewById(R.id.iv_play);
			// This local lp shadows the adapter's field and is a FrameLayout size of pxWidth by
			// pxWidth.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					pxWidth, pxWidth);
			holder.iv_vote_large_image.setLayoutParams(lp);

			holder.tv_ding = (TextView) view.findViewById(R.id.tv_ding);
			holder.tv_cai = (TextView) view.findViewById(R.id.tv_cai);
			holder.tv_poll = (TextView) view.findViewById(R.id.tv_poll);
			holder.tv_player = (TextView) view.findViewById(R.id.tv_player);
			holder.tv_comment_count = (TextView) view
					.findViewById(R.id.tv_comment_count);
			holder.tv_voting = (TextView) view.findViewById(R.id.tv_voting);

			holder.iv_ding = (ImageView) view.findViewById(R.id.iv_ding);
			holder.iv_cai = (ImageView) view.findViewById(R.id.iv_cai);
			holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
			holder.iv_comment = (ImageView) view.findViewById(R.id.iv_comment);

			holder.iv_ding.setOnClickListener(mClickListener);
			holder.iv_cai.setOnClickListener(mClickListener);
			holder.iv_share.setOnClickListener(mClickListener);
			holder.iv_comment.setOnClickListener(mClickListener);
			holder.tv_voting.setOnClickListener(mClickListener);

			view.setTag(holder);

		}

	}

	/**
	 * Posts one vote off the main thread; vh is the VoteHolder of the tapped row, updated when the
	 * answer comes back.
	 */
	class VoteAsyncTask extends AsyncTask<String, Integer, String> {
		Map<String, String> params;
		ProgressHUD dialog;
		private final Activity act;
		private final VoteHolder vh;

		public VoteAsyncTask(Map<String, String> params, Activity act,
				VoteHolder vh) {
			this.params = params;
			this.act = act;
			this.vh = vh;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress HUD covers the request and is dismissed first thing in onPostExecute.
			dialog = ProgressHUD.show(ctx, "正在投票....", true, true, null);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			VoteResultInfo baseBean = JSON.parseObject(s, VoteResultInfo.class);
			// empty response when the request failed
			if (baseBean == null) {
				return;
			}
			// On success the preferences are written before notifyDataSetChanged because getView
			// re-reads is_voted and voted_id; voted_tag = 1 makes the voted row show its count
			// plus one.
			if (baseBean.result.equals("true")) {
				vh.setVoteing(true);
				SharedPreferencesUtils.saveStringData(
						ctx, "is_voted", "true");
				SharedPreferencesUtils.saveIntData(
						ctx, "voted_id", vh.votes.id);
				is_voted = "true";
				initDialog(baseBean.vote_number);
				Constants.voted_tag = 1;
				vAdapter.notifyDataSetChanged();
			} else {
				// A refusal from the server still marks the holder as voting and shows the
				// server's msg.
				vh.setVoteing(true);
				Toast.makeText(ctx, baseBean.msg, Toast.LENGTH_SHORT).show();
				vAdapter.notifyDataSetChanged();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the path from execute; the request fields come from the field map,
			// reached through this.params because the varargs name shadows it.
			String url = params[0];
			DefaultHttpClient client = new DefaultHttpClient();

			HttpResponse res = null;
			client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);

			// Each map entry becomes one UTF-8 text part of a multipart POST to Constants.url plus
			// the path.
			MultipartEntity entity = new MultipartEntity();

			HttpPost httppost = new HttpPost(Constants.url + url);
			try {
				Iterator<String> it = this.params.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					String value = this.params.get(key);

					try {
						entity.addPart(key, new StringBody(value, Charset
								.forName(HTTP.UTF_8)));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			httppost.setEntity(entity);

			try {
				res = client.execute(httppost);
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

			// Only a 200 response yields a body; every other outcome, including a thrown
			// exception, returns "", which onPostExecute treats as no result. The connection
			// manager is shut down on each path.
			if (res != null && res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				try {
					String str = EntityUtils.toString(res.getEntity(), "utf-8");
					client.getConnectionManager().shutdown();
					return str;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			client.getConnectionManager().shutdown();
			return "";
		}

	}

	/**
	 * This user's stored mark for the vote, UPED or DOWNED, or "" when there is none.
	 */
	private String storedMark(int voteId) {
		return SharedPreferencesUtils.getStringData(ctx,
				SharedPreferencesUtils.getStringData(ctx, "uid", "") + "#" + voteId, "");
	}

	/**
	 * One listener serves all rows, dispatching on the view id and finding the row's data through
	 * the view's tag.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.iv_play:
				// Media URLs use the Constants.url1 prefix, while photos and share links use
				// Constants.url.
				String mediaUrl = Constants.url1 + ((Votes) v.getTag()).media;
				String mediaType = ((Votes) v.getTag()).type;
				Intent intent = new Intent(ctx, VideoPlayActivity.class);

				intent.putExtra("mediaUrl", mediaUrl);
				intent.putExtra("media_type", mediaType);
				startActivity(intent);
				break;
			case R.id.iv_comment:
				Intent intent1 = new Intent();
				int vote_id1 = (Integer) v.getTag();
				intent1.setClass(ctx, VoteCommentActivity.class);
				intent1.putExtra("vote_id", vote_id1);

				intent1.putExtra("tag", "zuoping");
				startActivity(intent1);
				break;
			case R.id.iv_share:
				Votes votes = (Votes) v.getTag();

				// The share popup is anchored to show_popu; WeChat gets a separate title and
				// description, while initData gets one combined text, both built from "No.", the
				// formatted player number, the player name and the description in 《》.
				ShareManager sManager = new ShareManager(
						VoteSubjectListActivity.this);
				sManager.showShareWindow(show_popu);
				CommonUtils.addScreenBg(sManager.getPpw(),
						VoteSubjectListActivity.this);
				sManager.initWeChatData("No."
						+ CommonUtils.getFormatNum(Integer
								.valueOf(votes.player_number))
						+ " "
						+ votes.player_username
						+ "《"
						+ votes.description
						+ "》 ",
						"来投票 赢大奖，快来给它投票加油吧!",
						Constants.url + votes.photo, Constants.url
								+ votes.share_url);
				sManager.initData("  ", "No."
						+ CommonUtils.getFormatNum(Integer
								.valueOf(votes.player_number))
						+ " "
						+ votes.player_username
						+ "《"
						+ votes.description
						+ "》 "
						+ "来投票 赢大奖，快来给它投票加油吧！",
						Constants.url + votes.photo, Constants.url
								+ votes.share_url);
				break;
			case R.id.iv_ding:
				// Blocked if this entry was already marked down, either in memory or in
				// preferences.
				VoteHolder voteholder = (VoteHolder) v.getTag();

				if (voteholder.isCai || DOWNED.equals(storedMark(voteholder.votes.id))) {

					Toast.makeText(ctx, "你已经踩过!", Toast.LENGTH_SHORT).show();
					return;
				}

				// The flag is set and the rows redrawn before the request, so the button disables
				// at once instead of waiting for the server.
				voteholder.setDing(true);
				voteholder.holder.tv_ding.getText().toString();

				vAdapter.notifyDataSetChanged();
				Map<String, String> params = new HashMap<String, String>();
				params.put(
						"user_id",
						SharedPreferencesUtils.getStringData(ctx, "uid", ""));
				params.put("vote_id", voteholder.votes.id + "");
				long time = System.currentTimeMillis();
				params.put("time", time + "");
				params.put("key", CommonUtils.getKey(time));

				DingCaiTask task1 = new DingCaiTask(params,
						ctx, voteholder.votes.id,
						UPED, 0);
				task1.execute(new String[] { "/vote/up/" });
				break;

			case R.id.iv_cai:
				VoteHolder caiVoteHolder = (VoteHolder) v.getTag();
				// Mirror of the up case: blocked if the entry was already marked up.
				if (caiVoteHolder.isDing || UPED.equals(storedMark(caiVoteHolder.votes.id))) {
					Toast.makeText(ctx, "你已经顶过!", Toast.LENGTH_SHORT).show();
					return;
				}
				caiVoteHolder.setCai(true);
				vAdapter.notifyDataSetChanged();
				Map<String, String> params1 = new HashMap<String, String>();
				params1.put(
						"user_id",
						SharedPreferencesUtils.getStringData(ctx, "uid", ""));
				params1.put("vote_id", caiVoteHolder.votes.id + "");
				long time1 = System.currentTimeMillis();
				params1.put("time", time1 + "");
				params1.put("key", CommonUtils.getKey(time1));

				DingCaiTask task2 = new DingCaiTask(params1,
						ctx, caiVoteHolder.votes.id,
						DOWNED, 0);
				task2.execute(new String[] { "/vote/down/" });
				break;

			case R.id.tv_voting:

				// Voting needs the stored isLogin flag; without it the login screen opens,
				// otherwise the confirmation dialog from checked() starts the post.
				if (!SharedPreferencesUtils.getBooleanData(ctx, "isLogin",
						false)) {

					Intent intent2 = new Intent(ctx, UserLoginActivity.class);
					startActivity(intent2);
				} else {

					checked(v);

				}

				break;

			default:
				break;
			}

		}
	};
	/**
	 * Type codes matched with equals against Votes.type; getView treats "1" as image and shows the
	 * play button for "2" and "3".
	 */
	private String Media_Img = "1";
	private String Media_Video = "2";
	private String Media_Audio = "3";

}
