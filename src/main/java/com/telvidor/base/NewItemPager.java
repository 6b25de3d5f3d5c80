/*
 * Shows one news category as a pull-to-refresh list. It fetches article pages from the server,
 * caches each response in shared preferences and opens a detail screen when a row is tapped. For
 * the "头条" category it also adds a banner header: ad data is fetched first, then vote-event data,
 * which rebuilds the dot indicators and starts the roll. Paging uses article_order: the smallest
 * usable order from the last page received becomes the cursor for the next request. Callbacks
 * share articleList (bound to the adapter), oldList, minId, cangetmin and hasMoreData. initView
 * must run before any load, because the response and error paths use ptrlv, the dots and
 * rollViewPager.
 */
package com.telvidor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.ArticleList;
import com.telvidor.bean.ArticleListInfos;
import com.telvidor.bean.BannerAd;
import com.telvidor.bean.BannerAdInfos;
import com.telvidor.bean.BannerBean;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ListNewsInfos;
import com.telvidor.common.NewsManager;
import com.telvidor.common.VoteManager;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.customview.RollViewPager;
import com.telvidor.opencard.NewDetailActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtil;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.protocol.model.ArticleListRequest;
import com.telvidor.protocol.model.CountClickedRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewItemPager extends BasePager {

	protected static final String tag = "NewItemPager";
	protected static final String IDS = "ids";
	private String urlRoot;
	private PullToRefreshListView ptrlv;
	private View view;
	private List<ArticleList> articleList;
	private String tagUrl; // 实际分类新闻请求地址
	private BitmapUtils bitmapUtils;
	private DisplayImageOptions options;
	/**
	 * Cursor sent with a load-more request; set by getMinOrderId from the previous page's
	 * article_order values.
	 */
	private int minId;
	private String url;
	private String moreUrl;
	private boolean shoudRefresh;
	@ViewInject(R.id.top_news_viewpager)
	private LinearLayout top_news_viewpager;
	public RollViewPager rollViewPager;
	/**
	 * Banner image paths keyed by vote status 0 to 4, refilled on each vote-data response.
	 */
	private Map<Integer, String> map;
	private MyAdapter myAdapter;
	private List<BannerAd> adList;
	@ViewInject(R.id.ll_dots)
	private LinearLayout ll_dots;
	/**
	 * Scratch list reused by getMinOrderId; it is cleared and refilled on each call.
	 */
	private List<Integer> idList = new ArrayList<Integer>();
	/**
	 * Category ids, copied into the request's types array on every fetch.
	 */
	private List<String> catge_id = new ArrayList<String>();
	private String[] arr_ids;
	/**
	 * Stays true until the first successful list response clears it.
	 */
	private boolean firstload = true;
	private boolean hasMoreData; // 是否有数据
	private LinearLayout.LayoutParams layoutParams;
	@ViewInject(R.id.dots_ll)
	private LinearLayout dots_ll;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private SharedPreferences sp;
	/**
	 * Set back to true only by a successful list response, so after a failed load-more, further
	 * pull-ups do nothing until some request succeeds.
	 */
	boolean cangetmin = true; // 是否可以加载更多
	/**
	 * The most recent page received; only it, not the whole list, decides the next cursor.
	 */
	private List<ArticleList> oldList = new ArrayList<ArticleList>();
	private View layout_roll_view;
	private TextView textView;
	private List<Integer> imgRes;

	public boolean isFirstload() {
		return firstload;
	}

	public void setFirstload(boolean firstload) {
		this.firstload = firstload;
	}

	public boolean isShoudRefresh() {
		return shoudRefresh;
	}

	public void setShoudRefresh(boolean shoudRefresh) {
		this.shoudRefresh = shoudRefresh;
	}

	public RollViewPager getRollViewPager() {
		return rollViewPager;
	}

	/**
	 * The list URL is the base URL plus the list path plus type_name. The image options show the
	 * default image while loading, for an empty URI and on failure, and cache decoded images in
	 * memory and on disk.
	 */
	public NewItemPager(Context ctx, List<String> catge_id, String type_name) {
		super(ctx, type_name);
		this.catge_id = catge_id;
		this.context = ctx;
		tagUrl = Constants.url + Constants.url_article_list + type_name;
		urlRoot = Constants.url + Constants.url_article_detail;
		articleList = new ArrayList<ArticleList>();
		bitmapUtils = new BitmapUtils(ctx);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.home_default_image)
				.showImageForEmptyUri(R.drawable.home_default_image) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.home_default_image) // 设置图片加载或解码过程中发生错误显示的图片
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				// 设置图片的解码类型//
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	@Override
	public View initView() {
		view = View.inflate(context, R.layout.frag_item_news, null);
		ViewUtils.inject(this, view);
		ptrlv = (PullToRefreshListView) view.findViewById(R.id.lv_item_news);

		// 设置模式
		ptrlv.setEnabled(true);
		ptrlv.setPullLoadEnabled(false);
		// 初始化
		ptrlv.getRefreshableView().setDivider(
				new ColorDrawable(context.getResources().getColor(
						R.color.translucent)));
		ptrlv.getRefreshableView().setDividerHeight(1);
		ptrlv.getRefreshableView().setSelector(R.color.touming);
		ptrlv.getRefreshableView().setVerticalScrollBarEnabled(false);
		// The header is added only once and only for "头条", so in that category list position 0 is
		// the banner, not an article.
		if (ptrlv.getRefreshableView().getHeaderViewsCount() < 1
				&& type_name.equals("头条")) {
			initBannerView();
		}
		// Pull-up gestures were turned off above; scroll loading is enabled here instead, and it
		// reaches onPullUpToRefresh.
		ptrlv.setScrollLoadEnabled(true);

		ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down always asks for the first page with cursor 0 and, for "头条", also
				// reloads the banner.
				getArticleList(true, 0);
				if (type_name.equals("头条")) {
					getBannerShopData(true);
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (cangetmin) {
					cangetmin = false; // 避免重复加载
					// getMinOrderId must run first so that minId holds this request's cursor.
					getMinOrderId();
					getArticleList(false, minId);
					ptrlv.setLastUpdatedLabel(CommonUtils.getStringDate());
				}

			}

		});

		// 设置点击监听
		ptrlv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (articleList.size() > 0) {
					Intent intent = new Intent(context, NewDetailActivity.class);
					int id = 0;
					// 头条列表带有轮播图头部，位置需减一
					if (type_name.equals("头条")) {
						// Position 0 is the banner header and is ignored; position 1 maps to
						// articleList index 0.
						if (articleList.size() > 0 && arg2 > 0) {
							Log.i("articlelist", articleList.size() + "");
							id = articleList.get(arg2 - 1).id;
							intent.putExtra("argindex", type_name);
							intent.putExtra("url", articleList.get(arg2 - 1).content);
							intent.putExtra("title", articleList.get(arg2 - 1).title);
							intent.putExtra("previewContent", articleList.get(arg2 - 1).previewContent);
							intent.putExtra("previewImage", articleList.get(arg2 - 1).previewImage);
							intent.putExtra("article_id", id);
							// The comment count and the comment list go into the NewsManager
							// singleton, not into the intent.
							int commentCount = articleList.get(arg2 - 1).comments.size();
							NewsManager.getInstance().setCommentCount(commentCount + "");
							NewsManager.getInstance().setNewsComment(articleList.get(arg2 - 1).comments);
							context.startActivity(intent);
						}
					} else {
						// Without a header, the list position is the articleList index.
						id = articleList.get(arg2).id;
						intent.putExtra("argindex", type_name);
						intent.putExtra("url", articleList.get(arg2).content);
						intent.putExtra("title", articleList.get(arg2).title);
						intent.putExtra("previewContent", articleList.get(arg2).previewContent);
						intent.putExtra("previewImage", articleList.get(arg2).previewImage);
						intent.putExtra("article_id", id);
						int commentCount = articleList.get(arg2).comments.size();
						NewsManager.getInstance().setCommentCount(commentCount + "");
						NewsManager.getInstance().setNewsComment(articleList.get(arg2).comments);
						context.startActivity(intent);
					}
				}
			}
		});
		// 手动请求
		ptrlv.doPullRefreshing(true, 500);
		return view;
	}

	/**
	 * 初始化viewpager
	 */
	private void initBannerView() {
		layout_roll_view = View.inflate(context, R.layout.layout_roll_view,
				null);
		ViewUtils.inject(this, layout_roll_view);
		// 初始化自定义的轮播条
		map = new HashMap<Integer, String>();
		imgRes = new ArrayList<>();
		rollViewPager = new RollViewPager(context, dotViewlist, new RollViewPager.onPageClick() {

			@Override
			public void onclick(int position) {
			}
		});


		// The banner keeps a 640:360 ratio of the screen width; a 1080 px width gives 1080 / 640 *
		// 360 = 607.5, truncated to 607. The context must be an Activity for this cast.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (CommonUtils.getMetrics((Activity) context).widthPixels
						/ 640.0 * 360.0));
		top_news_viewpager.setLayoutParams(lp);
		top_news_viewpager.addView(rollViewPager);
		ptrlv.getRefreshableView().addHeaderView(layout_roll_view);
	}

	/**
	 * Posts {"article_id": id} as JSON to the click-count endpoint and shows a toast for success
	 * or failure.
	 */
	protected void countClicked(int id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("article_id", id + "");
		EvveNiaApplication.get().getRequestQueue().add(new CountClickedRequest(
                Constants.url + "article/count_clicked/", JSON.toJSONString(params), new Response.Listener<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean arg0) {
                        Toast.makeText(context, "统计点击成功", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "统计点击失败", Toast.LENGTH_SHORT).show();
                    }
                }

    ));

	}

	public void getArticleList(final boolean isRefresh, int id) {
		// The categories go to the server as a string array built fresh from catge_id on each
		// call.
		arr_ids = new String[catge_id.size()];
		for (int i = 0; i < catge_id.size(); i++) {
			arr_ids[i] = catge_id.get(i);
		}
		ListNewsInfos newsInfos = new ListNewsInfos();
		// 0 asks for the newest page; any other value is the article_order cursor from
		// getMinOrderId.
		newsInfos.setArticle_order(id);
		newsInfos.setTypes(arr_ids);
		newsInfos.setUser_id(SharedPreferencesUtils.getStringData(context,
				"uid", ""));

		// A result of 0 counts as offline: no request is sent, and both refresh indicators are
		// closed so the list does not keep spinning.
		if (CommonUtils.isNetworkAvailable(context) != 0) {
			EvveNiaApplication.get().getRequestQueue().add(
					new ArticleListRequest(context, tagUrl, JSON.toJSONString(newsInfos), new Response.Listener<ArticleListInfos>() {
						@Override
						public void onResponse(ArticleListInfos response) {
                            if ("true".equals(response.result)) {
                                // Success re-enables load-more. hasMoreData just follows whether
                                // this page was non-empty, so an empty page tells the list there
                                // is nothing further.
                                cangetmin = true;
                                if (response.data.size() > 0) {
                                    hasMoreData = true;
                                } else {
                                    hasMoreData = false;
                                }
                                // 保存当前网络的数据以备后来用
                                Gson gson = new Gson();
                                String json = gson.toJson(response);
                                // The cache key is type_name, "#" and the cursor sent (0 for a refresh), so pages
                                // fetched with different cursors are stored under different keys.
                                SharedPreferencesUtils.saveStringData(context,
                                        type_name + "#" + (isRefresh ? 0 : minId), json);
                                // Replaced even when the page is empty; the next cursor is then
                                // computed from an empty list.
                                oldList = response.data;
                                // 刷新数据或者加载数据
                                processData(response, isRefresh);

                                firstload = false;
                            }
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// On failure both indicators are closed and cangetmin is left as it
							// was.
							Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
							ptrlv.onPullDownRefreshComplete();
							ptrlv.onPullUpRefreshComplete();

						}
					}));

		} else {
			Toast.makeText(context, R.string.newtwork_enable,
                    Toast.LENGTH_SHORT).show();
			ptrlv.onPullDownRefreshComplete();
			ptrlv.onPullUpRefreshComplete();
		}

	}

	/**
	 * 加载更多的时候计算最小的id
	 */
	private void getMinOrderId() {
		// Precondition: oldList must be non-empty, because Collections.min throws
		// NoSuchElementException on an empty list.
		Log.i("idList", idList.size() + "");
		if (idList.size() > 0) {
			idList.clear();
		}
		// 收集旧文章列表的排序值
		for (ArticleList al : oldList) {
			idList.add(al.article_order);
		}
		// First takes the plain minimum; -1 entries are then dropped and the minimum retaken.
		// Example: orders [12, -1, 7] give min -1, then after removal [12, 7] give 7.
		minId = Collections.min(idList);
		// 防止-1的出现
		List<Integer> list = new ArrayList<Integer>();
		list.add(-1);
		if (minId < 0) {
			// Only entries equal to -1 are removed; if nothing else is left, minId stays -1, and
			// any other negative value can still be chosen.
			idList.removeAll(list);
			if (!idList.isEmpty()) {
				minId = Collections.min(idList);
			}
		}
	}

	/**
	 * 更新本地数据条目
	 */

	protected void processData(ArticleListInfos response, boolean isRefresh) {
		// An empty page leaves articleList unchanged, but the indicators are still closed and the
		// list is still published below.
		if (response.data.size() > 0) {
			if (isRefresh) // 刷新数据
			{
				articleList.clear(); // 移除之前所有数据
				articleList.addAll(response.data); // 重新加载数据
				if (myAdapter == null) {
					// The adapter is created on the first non-empty refresh and wraps articleList
					// itself, so later clear/addAll calls only need notifyDataSetChanged.
					myAdapter = new MyAdapter(context, articleList,
							ptrlv.getRefreshableView());
					ptrlv.getRefreshableView().setAdapter(myAdapter);
				} else {
					ptrlv.requestLayout();
					myAdapter.notifyDataSetChanged();
				}
			} else // 加载数据
			{
				// Load-more appends the page after the existing rows; articles sent twice would
				// appear twice.
				articleList.addAll(response.data);
				if (myAdapter != null) {
					myAdapter.notifyDataSetChanged();
				}
			}
		}
		// 保存数据
		NewsManager.getInstance().setData(articleList);
		// 结束刷新并设置是否有更多数据
		ptrlv.onPullDownRefreshComplete();
		ptrlv.onPullUpRefreshComplete();
		ptrlv.setHasMoreData(hasMoreData);
		setLastUpdateTime();
	}

	// 为刷新控件设置刷新时间
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ptrlv.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero timestamp yields an empty label rather than a formatted date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	@Override
	public void initData() {
		// Refreshes the list when more than 3,600,000 ms (one hour) have passed since the stored
		// time, then saves the current time. A missing value reads as 0, so the first run always
		// refreshes. This branch does not fetch the banner.
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// 上次自动更新的时间
		long last_auto_update = sp.getLong("app_start_up_time", 0);
		long currentTimeMillis = System.currentTimeMillis();
		// 当前时间减去上次的时间差大于一小时自动更新首页
		if (currentTimeMillis - last_auto_update > 1000 * 60 * 60) {
			getArticleList(true, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putLong("app_start_up_time", currentTimeMillis);
			edit.commit();
		} else {
			// articleList is created in the constructor and never set to null, so this test
			// effectively depends on whether an adapter exists yet.
			if (articleList == null || myAdapter == null) {
				if (type_name.equals("头条")) {
					getBannerShopData(false);
				}
				getArticleList(true, 0);

			}
		}
	}

	/**
	 * 获取轮播图投票活动数据
	 */
	private void getRollViewUrl(final boolean isPullRefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", SharedPreferencesUtils.getStringData(context,
				"uid", ""));
		EvveNiaApplication.get().getEvveNiaApi()
				.getRollViewBanner(params, new Response.Listener<BannerInfo>() {
					@Override
					public void onResponse(BannerInfo response) {
						// The vote event's status drives both the pager's display and the dot
						// count in initDot.
						int status = response.vote_event.status;
						rollViewPager.setStatus(status);
						if (map.size() > 0)
							map.clear();
						SharedPreferencesUtils.saveStringData(context,
								"votelist", JSON.toJSONString(response));
						SharedPreferencesUtils.saveStringData(context,
								"is_voted", response.user_vote_data.is_voted);
						SharedPreferencesUtils.saveStringData(context,
								"is_sign_vote",
								response.user_vote_data.is_sign_vote);
						SharedPreferencesUtils.saveIntData(context, "voted_id",
								response.user_vote_data.voted_id);

						VoteManager.getInstance().setVoteData(response);
						// Status 0 gets an empty path, statuses 1 and 2 share the introduce
						// banner, 3 uses the voting banner and 4 the result banner.
						map.put(0, "");
						map.put(1, response.vote_event.introduce_banner);
						map.put(2, response.vote_event.introduce_banner);
						map.put(3, response.vote_event.voting_banner);
						map.put(4, response.vote_event.result_banner);

						int act_id = SharedPreferencesUtils.getIntData(
								context, "activity_id", -1);
						// 当act_id!=-1且act_id跟本次返回id
						// 不一样时，需清除提示状态
						if (act_id != -1 && Integer.parseInt(response.vote_event.id) != act_id) {
							SharedPreferences.Editor edit = sp.edit();
							edit.remove("is_voted");
							edit.remove("voted_id");
							edit.remove("is_sign_vote");
							edit.commit();
						}
						// 保存当前活动id
						SharedPreferencesUtils.saveIntData(context,
								"activity_id", Integer.parseInt(response.vote_event.id));

						// These static values in Constants are overwritten globally, so any screen
						// reading them sees the latest event.
						Constants.inrtoduce_banner = Constants.url1
								+ response.vote_event.introduce_banner;
						Constants.share_icon_url = Constants.url1
								+ response.vote_event.share_icon;
						Constants.inrtoduce = Constants.share_url
								+ response.vote_event.introduce;
						BannerBean bannerBean = new BannerBean(
								map, response.vote_event.introduce, response.vote_event.comments.size(),
								response.vote_event.share_icon, response.vote_event.result_content);

						// initDot clears and refills dotViewlist in place; this is the same list
						// object that was given to RollViewPager when it was constructed.
						initDot(status, isPullRefresh);
						rollViewPager.setData(bannerBean);
						rollViewPager.startRoll();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure, status 5 is passed, so the dot count equals the ad count
						// with no extra vote slide.
						initDot(5, false);
						rollViewPager.startRoll();

					}
				});
	}

	/**
	 * 获取轮播图加载数据
	 */
	private void getBannerShopData(final boolean isPullRefresh) {
		// Ads are loaded first; vote data is requested only when the ad list is non-null, because
		// initDot reads adList.size().
		EvveNiaApplication.get().getEvveNiaApi()
				.getBannerInfos(null, new Response.Listener<BannerAdInfos>() {
					@Override
					public void onResponse(final BannerAdInfos bannerAdInfos) {
						// Any result other than "true" is shown to the user as a toast, and the
						// vote data is not requested.
						if (bannerAdInfos.result.equals("true")) {
							adList = bannerAdInfos.data;
							rollViewPager.setAdData(bannerAdInfos);
							if (adList != null) {
								getRollViewUrl(isPullRefresh);
							}
						} else {
							Toast.makeText(context, bannerAdInfos.result,
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Toast.makeText(context, "网络连接失败,请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 加载缓存数据
	 * 
	 * @return 没有缓存数据时返回true
	 */
	public boolean check(int id) {
		// Reads only the cache key type_name + "#0", the key written by a successful refresh. It
		// returns false after showing cached rows and true when nothing is cached.
		String result = SharedPreferencesUtils.getStringData(context, type_name
                + ("#" + 0), "");
		if (!TextUtils.isEmpty(result)) {
			JSONObject jsonObject = JSON.parseObject(result);
			// The Gson-written JSON is parsed into a JSONObject, serialised again and bound to
			// ArticleListInfos, then shown as a refresh.
			ArticleListInfos articleListInfos = JSON.parseObject(jsonObject.toJSONString(), ArticleListInfos.class);
			processData(articleListInfos, true);
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 初始化轮播图指示点
	 * 
	 * @param status
	 * @param isPullRefresh
	 */
	private void initDot(int status, boolean isPullRefresh) {
		// The dot count is the ad count when status is 5 or 0, and one more otherwise for the vote
		// slide. For example, 3 ads with status 3 give 4 dots.
		dots_ll.removeAllViews();
		dotViewlist.clear();
		int num;
		if (status == 5 || status == 0 || adList == null) {
			num = adList.size();
		} else {
			num = adList.size() + 1;
		}

		for (int i = 0; i < num; i++) {
			ImageView iv = initPerDot(i, isPullRefresh);
			// Each dot is a 6 dp square with 5 px margins on the left and right.
			layoutParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 6),
					CommonUtil.dip2px(context, 6));
			layoutParams.setMargins(5, 0, 5, 0);
			dots_ll.addView(iv, layoutParams);
			dotViewlist.add(iv);
		}

	}

	/**
	 * 创建单个指示点
	 */
	private ImageView initPerDot(int i, boolean isRefresh) {
		ImageView view = new ImageView(context);
		// During a pull refresh the pager's current dot stays highlighted; otherwise the first dot
		// is highlighted.
		if (isRefresh) {
			if (i == rollViewPager.getSelectedDot()) {
				view.setImageResource(R.drawable.dot_foucs1);
			} else {
				view.setImageResource(R.drawable.dot_normal1);
			}
		} else {
			if (i == 0) {
				view.setImageResource(R.drawable.dot_foucs1);
			} else {
				view.setImageResource(R.drawable.dot_normal1);
			}
		}
		return view;
	}

	// 新闻列表Adapter
	class MyAdapter extends HMBaseAdapter<ArticleList, ListView> {

		public MyAdapter(Context ctx, List<ArticleList> list,
				View scrollComponent) {
			super(ctx, list, scrollComponent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context,
                        R.layout.layout_news_item, null);
			}
			ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			TextView tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			TextView tv_pre_content = (TextView) convertView
					.findViewById(R.id.tv_pre_content);
			// 加载文本内容
			ImageLoader.getInstance().displayImage(list.get(position).previewImage,iv_img,options);
			tv_title.setText(list.get(position).title);
			tv_pre_content.setText(list.get(position).previewContent);
			return convertView;
		}

	}

}
