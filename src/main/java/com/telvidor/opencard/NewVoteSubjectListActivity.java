/*
 * Shows a paged, pull-to-refresh list of vote entries and lets the user like, share, comment on,
 * play and vote for each one. onCreate reads the Intent extras, then builds the list with a banner
 * header and, for status 4, a second result header; the first pull-down loads page 0 through
 * initData. initData's Volley callbacks create or extend votelist and the VoteIngAdapter, which
 * binds each row and wires its buttons. Voting runs in VoteAsyncTask, which posts a multipart form
 * and then updates the matching entry in the shared votelist before refreshing the adapter.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.DingCaiTask;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ViewHolder;
import com.telvidor.bean.Votes;
import com.telvidor.common.MyImageLoadingListener;
import com.telvidor.common.VoteManager;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.ItaoCustomDialog;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Every handler here reads and writes the shared votelist, so entries changed by one path (vote,
 * like, comment count) are seen by the adapter on its next notifyDataSetChanged.
 */
public class NewVoteSubjectListActivity extends BaseActivity {

    private PullToRefreshListView ptrlv;
    private ListView lv_votesubject;
    /**
     * Zero-based page requested next; pull-down resets it to 0 and pull-up increments it before
     * calling initData.
     */
    int mCurrentPage;
    private List<Votes> votelist;
    private VoteIngAdapter vAdapter;
    private DisplayMetrics metrics;
    private Resources res;
    private String banner_url;
    /**
     * Event status from the Intent, default 1; 3 and 4 pick different row layouts in getView, and
     * 4 also adds a result header.
     */
    private int status;
    private String url;
    private String result_url;
    private ImageLoader mImageLoader;
    Animation anim;
    /**
     * Last page that loaded successfully, used by the error listener to roll mCurrentPage back.
     */
    private int lastPage;
    CustomDialog.Builder builder;
    private ArrayList<String> largeImaList = new ArrayList<String>();
    int pxWidth;
    private DisplayImageOptions lvoptions;
    private BannerInfo mData;
    private View show_popu;
    /**
     * Holds the per-entry "canding" flags that record whether the like button was already used on
     * this device.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private int voted_id;
    private String result;
    private ImageView iv_lottery;


    /**
     * The extras are read before initView because initView uses banner_url, status and result_url
     * to build the headers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_votesubjectlist);
        sp = getSharedPreferences("vote", Context.MODE_PRIVATE);
        editor = sp.edit();
        CommonUtils.setStatuColor(this);
        initTitlBar("评比作品列表", true, true);
        getComplete().setOnClickListener(mClickListener);
        res = getResources();
        // Cached event data whose vote_event supplies the title, share title and list link for the
        // title-bar share button.
        mData = VoteManager.getInstance().getData();
        Intent();
        initView();
        show_popu = findViewById(R.id.show_popu);
    }

    /**
     * Only the title bar's complete button (bar_complite) has a case here; it shares the vote list
     * link built from Constants.url plus the event's share path, and any other view using this
     * listener does nothing.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bar_complite:
                    ShareManager.getManager().share(NewVoteSubjectListActivity.this, mData.vote_event.getTitle(), mData.vote_event.getShare_title(), Constants.share_icon_url, Constants.url + mData.vote_event.getShare_vote_list());
                    break;
            }
        }
    };

    // Media type codes of a vote entry
    private String Media_Img = "1";
    private String Media_Video = "2";
    private String Media_Audio = "3";

    /**
     * Plays the refresh_vote animation on the title bar's complete button.
     */
    public void refreshAnima() {
        anim = AnimationUtils.loadAnimation(this, R.anim.refresh_vote);
        getComplete().startAnimation(anim);
    }

    /**
     * Requests the page in mCurrentPage for the stored uid (empty string when none is saved) and
     * merges the result into votelist.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
        params.put("user_id", uid);
        params.put("page", mCurrentPage + "");
        EvveNiaApplication.get().getEvveNiaApi().getVoteListData(params, new Response.Listener<BannerInfo>() {
            @Override
            public void onResponse(BannerInfo response) {
                // Recorded only on success, so lastPage always names the newest page that actually
                // arrived.
                NewVoteSubjectListActivity.this.lastPage = mCurrentPage;
                setComplete();
                // Page 0, or the first page to arrive when page 0 failed, replaces the list and
                // creates the adapter. Later pages are appended to the same list.
                if (mCurrentPage == 0 || votelist == null) {
                    votelist = response.votes;
                    vAdapter = new VoteIngAdapter();
                    lv_votesubject.setAdapter(vAdapter);
                } else {
                    votelist.addAll(response.votes);
                    vAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls the page counter back so the next pull-up retries the right page. Example:
                // pages 0 to 2 loaded (lastPage 2); a failing pull-up for page 3 becomes 2, and a
                // failing pull-down for page 0 jumps back to 2 so the next pull-up asks for page 3
                // again.
                if (lastPage == 0) {
                    mCurrentPage = 0;
                } else if (mCurrentPage == 0) {
                    mCurrentPage = lastPage;
                } else {
                    mCurrentPage--;
                }
                // The refresh indicators are closed on both success and failure so the list never
                // stays in a loading state.
                setComplete();
            }
        });
    }


    /**
     * Submits a vote for one entry; the holder is handed to VoteAsyncTask together with the id.
     */
    private void checked(int vote_id, ViewHolder holder) {
        Map<String, String> params = new HashMap<String, String>();
        String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
        params.put("user_id", uid);
        params.put("vote_id", vote_id + "");
        long logtime = System.currentTimeMillis();
        params.put("time", logtime + "");
        // The key is computed from the same timestamp sent as "time", so both values must come
        // from one logtime reading.
        params.put("key", CommonUtils.getKey(logtime));
        new VoteAsyncTask(params, this, holder, vote_id).execute("/vote/vote/");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a fixed success message with one confirm button; the response's fields are not read.
     */
    private void initDialog(BaseBean response) {
        ItaoCustomDialog.Builder builder = new ItaoCustomDialog.Builder(this);
        builder.setTitle(R.string.prompt1);
        builder.setMessage("投票成功");
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Reads the launch extras; result_url is only read when status is 4, so it stays null for
     * other statuses.
     */
    private void Intent() {
        banner_url = getIntent().getStringExtra("banner_url");
        url = getIntent().getStringExtra("url");
        status = getIntent().getIntExtra("status", 1);

        if (status == 4) {
            result_url = getIntent().getStringExtra("result_url");
        }

    }

    /**
     * Registers the comment callback, sizes images from the screen width, sets up pull-to-refresh
     * and adds the header images.
     */
    private void initView() {
        // After a comment is posted elsewhere, every entry with that vote_id gets its comment
        // count raised by one and the list is redrawn.
        VoteCommentActivity.setOnCommentPostSuccessListent(new VoteCommentActivity.OnCommentPostSuccessListent() {

            @Override
            public void onPostSuccess(int vote_id) {
                for (int i = 0; i < votelist.size(); i++) {
                    if (vote_id == votelist.get(i).id) {
                        votelist.get(i).setComments_count(votelist.get(i).getComments_count() + 1);
                        vAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        metrics = CommonUtils.getMetrics(this);
        // Screen width converted to dp, reduced by 12, then back to pixels; pxWidth is used as
        // both sides of each row's square image.
        int dp = Tool.px2dp(this, metrics.widthPixels) - 12;
        pxWidth = Tool.dp2px(this, dp);
        lvoptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_vote_default) // 在ImageView加载过程中显示图片
                .showImageForEmptyUri(R.drawable.img_vote_default) // image连接地址为空时
                .showImageOnFail(R.drawable.img_vote_default) // image加载失败
                .cacheInMemory(true) // 加载图片时会在内存中加载缓存
                .cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new BitmapDisplayer() {
                    @Override
                    public Bitmap display(Bitmap bitmap, ImageView imageView,
                                          LoadedFrom loadedFrom) {
                        // Crops a centred square from the loaded bitmap; the matrix scale of 1 by
                        // 1 leaves the size unchanged.
                        Matrix matrix = new Matrix();
                        int bh = bitmap.getWidth();
                        int bw = bitmap.getHeight();
                        Log.i("bitmap", bw + "have bitmap");
                        float mWidth = 1;
                        float mHeight = 1;
                        matrix.postScale(mWidth, mHeight);
                        // bh holds the bitmap width and bw its height; for a 400 by 600 bitmap the
                        // square is 400 wide, starting 100 pixels down.
                        if (bw > bh) {
                            imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, (bw - bh) / 2, bh, bh, matrix, true));
                        } else {
                            // Wider-than-tall case: for 600 by 400 the square is 400 wide,
                            // starting 100 pixels from the left.
                            imageView.setImageBitmap(Bitmap.createBitmap(bitmap, (bh - bw) / 2, 0, bw, bw, matrix, true));
                        }

                        // The cropped copy is already set on the view; the uncropped input is what
                        // is returned to the image loader.
                        return bitmap;
                    }
                }).imageScaleType(ImageScaleType.EXACTLY).build();
        ptrlv = (PullToRefreshListView) findViewById(R.id.lv_votesubject);
        ptrlv.setPullLoadEnabled(true);
        ptrlv.setPullRefreshEnabled(true);
        // Pull-down restarts at page 0, which makes initData replace the list; pull-up moves to
        // the next page, which is appended.
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage++;
                initData();
            }
        });
        // Starts the first load; its response uses lv_votesubject, which is fetched from the
        // pull-to-refresh view on the next line.
        ptrlv.doPullRefreshing(true, 500);
        lv_votesubject = ptrlv.getRefreshableView();
        lv_votesubject.setVerticalScrollBarEnabled(false);
        lv_votesubject.setSelector(R.color.touming);
        lv_votesubject.setDividerHeight(0);
        // Banner header loaded from Constants.url plus banner_url; MyImageLoadingListener receives
        // the same layout params as the view.
        ImageView img = new ImageView(this);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        img.setLayoutParams(params);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Constants.url + banner_url, img,
                CommonUtils.getOptions(), new MyImageLoadingListener(params, this));
        // Tapping the banner opens SubjectDetailActivity with the same status, banner_url and url
        // this screen was started with.
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ctx, SubjectDetailActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("banner_url", banner_url);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // Header views are added here, while the adapter is only set later in initData's response.
        lv_votesubject.addHeaderView(img);
        // Status 4 adds a second header whose image comes from result_url as given, without the
        // Constants.url prefix used for the banner.
        if (status == 4) {
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            iv_lottery = new ImageView(this);
            iv_lottery.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_lottery.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(result_url, iv_lottery,
                    CommonUtils.getOptions());
            lv_votesubject.addHeaderView(iv_lottery);
        }
    }

    /**
     * Ends both pull directions, since the caller does not track which one triggered the load.
     */
    private void setComplete() {
        ptrlv.onPullUpRefreshComplete();
        ptrlv.onPullDownRefreshComplete();
    }

    /**
     * Binds votelist entries to item_vote_list rows; getCount and getItem read votelist directly,
     * so it must be non-null before this adapter is attached.
     */
    class VoteIngAdapter extends BaseAdapter {
        /**
         * Shared across all rows and reassigned on every getView call, so it always points at the
         * most recently bound row's holder.
         */
        ViewHolder holder = null;
        LinearLayout.LayoutParams lp;

        /**
         * Row content width is the screen width in dp minus 27, converted back to pixels, with
         * wrap-content height.
         */
        VoteIngAdapter() {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int dp = Tool.px2dp(ctx, metrics.widthPixels) - 27;
            int px = Tool.dp2px(ctx, dp);
            lp = new LinearLayout.LayoutParams(px, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public int getCount() {
            return votelist.size();
        }

        @Override
        public Object getItem(int pos) {
            return votelist.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Votes votes = votelist.get(position);
            voted_id = votelist.get(position).id;
            // New rows look up every child view once and keep them in the tag; recycled rows reuse
            // that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(NewVoteSubjectListActivity.this, R.layout.item_vote_list, null);
                holder.ll_voteing = (LinearLayout) convertView.findViewById(R.id.ll_voteing);
                holder.ll_contain = (LinearLayout) convertView.findViewById(R.id.ll_contain);
                holder.ll_contain.setLayoutParams(lp);
                holder.iv_voted_tag = (ImageView) convertView.findViewById(R.id.iv_voted_tag);
                holder.tv_subject_title = (TextView) convertView.findViewById(R.id.tv_subject_title);
                holder.iv_vote_large_image = (ImageView) convertView.findViewById(R.id.iv_vote_large_image);
                holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
                LayoutParams lp = new FrameLayout.LayoutParams(pxWidth, pxWidth);
                holder.iv_vote_large_image.setLayoutParams(lp);
                holder.tv_ding = (TextView) convertView.findViewById(R.id.tv_ding);
                holder.tv_cai = (TextView) convertView.findViewById(R.id.tv_cai);
                holder.tv_poll = (TextView) convertView.findViewById(R.id.tv_poll);
                holder.tv_player = (TextView) convertView.findViewById(R.id.tv_player);
                holder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
                holder.tv_voting = (TextView) convertView.findViewById(R.id.tv_voting);
                holder.iv_ding = (ImageView) convertView.findViewById(R.id.iv_ding);
                holder.iv_cai = (ImageView) convertView.findViewById(R.id.iv_cai);
                holder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
                holder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Images hide the play button; audio and video show it, and its final click handler is
            // set further down.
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
            // Status 3 styles the count by whether this user can still vote: a voted tag with a
            // large bold orange count, or the voting button with a normal black count.
            if (status == 3) {
                if (votes.can_not_vote) {
                    holder.iv_voted_tag.setVisibility(View.VISIBLE);
                    holder.tv_voting.setVisibility(View.GONE);
                    holder.ll_voteing.setGravity(Gravity.CENTER);
                    holder.tv_poll.getPaint().setFakeBoldText(true);
                    holder.tv_poll.setTextSize(20);
                    holder.tv_poll.setTextColor(res.getColor(R.color.orange));
                    // Both branches produce the same text, the vote count followed by the vote
                    // suffix.
                    if (Constants.voted_tag == 0) {
                        holder.tv_poll.setText((votes.voted_count) + "票");
                    } else {
                        holder.tv_poll.setText(votes.voted_count + "票");
                    }
                } else {
                    holder.tv_poll.getPaint().setFakeBoldText(false);
                    holder.tv_poll.setTextSize(16);
                    holder.tv_poll.setTextColor(res.getColor(R.color.black));
                    holder.tv_voting.setVisibility(View.VISIBLE);
                    holder.iv_voted_tag.setVisibility(View.GONE);
                    holder.tv_poll.setText(votes.voted_count + "票");
                }
            } else if (status == 4) {
                // Status 4 clears ll_voteing on every bind, so a recycled row shows exactly one
                // new count label instead of collecting them.
                holder.ll_voteing.removeAllViews();
                holder.ll_voteing.setGravity(Gravity.CENTER);
                TextView tv = new TextView(ctx);
                tv.setTextSize(20);
                tv.getPaint().setFakeBoldText(true);
                tv.setTextColor(res.getColor(R.color.orange));
                tv.setText(votes.voted_count + "票");
                holder.ll_voteing.addView(tv);
                if (votes.can_not_vote) {
                    holder.iv_voted_tag.setVisibility(View.VISIBLE);
                    holder.tv_voting.setVisibility(View.GONE);
                } else {
                    holder.tv_voting.setVisibility(View.VISIBLE);
                    holder.iv_voted_tag.setVisibility(View.GONE);
                }
            }
            holder.tv_subject_title.setText(votes.description);

            // Row image comes from Constants.url plus the entry's photo path and is drawn with the
            // shared CommonUtils options.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    Constants.url + votes.photo, holder.iv_vote_large_image, CommonUtils.getOptions());
            holder.iv_vote_large_image.setTag(votes.photo);
            holder.iv_vote_large_image.setOnClickListener(mClickListener);
            // Only image entries get a tap handler that opens MyPicDitalActivity with the photo,
            // description and note; other types keep mClickListener.
            if (votes.type.equals(Media_Img)) {
                holder.iv_vote_large_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ctx, MyPicDitalActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("photo", votes.photo);
                        intent.putExtra("title", votes.description);
                        intent.putExtra("note", votes.note);
                        startActivity(intent);
                    }
                });
            }
            holder.tv_comment_count.setText(votes.comments_count + "");
            // player_number is parsed with Integer.valueOf, which throws NumberFormatException if
            // the server sends a non-numeric value.
            holder.tv_player.setText(CommonUtils.getFormatNum(Integer.valueOf(votes.player_number).intValue()) + " | "
                    + votes.player_username);
            holder.iv_ding.setTag(votes);
            holder.tv_ding.setText(votes.up_count + "");
            holder.tv_cai.setText(votes.down_count + "");
            // The liked icon shows when the server marks up1 as set or this device already stored
            // "false" for the entry's canding key.
            if (votes.up1 == 0 && sp.getString("canding" + votelist.get(position).id, "true").equals("true")) {
                holder.iv_ding.setImageResource(R.drawable.vote_9);
            } else {
                holder.iv_ding.setImageResource(R.drawable.vote_11);
            }
            // A like can be sent once per entry per device: the stored flag turns "false" at the
            // first tap and later taps only rewrite it.
            holder.iv_ding.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int vote_id = votelist.get(position).id;
                    if (sp.getString("canding" + vote_id, "true").equals("true")) {
                        // The count and up1 are changed locally before the request returns, so the
                        // row updates at once even if DingCaiTask fails.
                        votelist.get(position).setUp_count(votes.up_count + 1);
                        votelist.get(position).setUp1(1);
                        editor.putString("canding" + vote_id, "false");
                        Map<String, String> params = new HashMap<String, String>();
                        String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
                        params.put("user_id", uid);
                        params.put("vote_id", vote_id + "");
                        long logtime = System.currentTimeMillis();
                        params.put("time", logtime + "");
                        params.put("key", CommonUtils.getKey(logtime));
                        // The trailing 0 and the /vote/up/ path are passed to DingCaiTask together
                        // with the entry id.
                        new DingCaiTask(params, ctx, vote_id, 0).execute("/vote/up/");
                        VoteIngAdapter.this.notifyDataSetChanged();
                    } else {
                        editor.putString("canding" + vote_id, "false");
                    }
                    // One commit covers both branches, so the flag is saved whichever way the tap
                    // went.
                    editor.commit();
                }
            });
            holder.iv_share.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Shares a text of the formatted player number, player name and quoted
                    // description, with the photo and share link both prefixed by Constants.url.
                    ShareManager.getManager().share(
                            NewVoteSubjectListActivity.this,
                            "No." + CommonUtils.getFormatNum(Integer.valueOf(votes.player_number).intValue()) + " "
                                    + votes.player_username + "《" + votes.description + "》 ", votes.share_title,
                            Constants.url + votes.photo, Constants.url + votes.share_url);
                }
            });
            // Opens VoteCommentActivity for this entry; a successful post there comes back through
            // the callback registered in initView.
            holder.iv_comment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, VoteCommentActivity.class);
                    intent.putExtra("vote_id", votelist.get(position).id);
                    startActivity(intent);
                }
            });
            // Replaces the earlier play listener, so for audio and video the play button opens
            // VideoPlayActivity with the full media URL and the type code.
            holder.iv_play.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String mediaUrl = Constants.url + votes.media;
                    String media_type = votes.type;
                    Intent intent = new Intent(ctx, VideoPlayActivity.class);
                    intent.putExtra("mediaUrl", mediaUrl);
                    intent.putExtra("media_type", media_type);
                    startActivity(intent);
                }
            });

            // Users who are not logged in are sent to the login screen; the others vote for the
            // entry at this row's position.
            holder.tv_voting.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!SharedPreferencesUtils.getBooleanData(ctx, "isLogin", false)) {
                        startActivity(new Intent(ctx, UserLoginActivity.class));
                    } else {
                        checked(votelist.get(position).id, holder);
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Posts one vote on a background thread and applies the server's answer to votelist on the UI
     * thread.
     */
    class VoteAsyncTask extends AsyncTask<String, Integer, String> {

        private final Activity act;
        ProgressHUD dialog;
        Map<String, String> params;
        private ViewHolder holder;
        private int voteid;

        public VoteAsyncTask(Map<String, String> params, Activity act, ViewHolder holder, int vote_id) {
            this.params = params;
            this.act = act;
            this.holder = holder;
            this.voteid = vote_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is closed at the start of onPostExecute.
            dialog = ProgressHUD.show(ctx, "正在投票....", true, true, null);
        }

        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // An empty result stands for any network or HTTP failure, because doInBackground
            // returns "" in those cases.
            if (results != null && !results.equals("")) {
                BaseBean response = JSON.parseObject(results, BaseBean.class);
                // On success every entry with this id gets one more vote and is marked as voted;
                // on refusal it is still marked as voted and the server's message is shown.
                if (response.result.equals("true")) {
                    initDialog(response);
                    for (int i = 0; i < votelist.size(); i++) {
                        if (voteid == votelist.get(i).id) {
                            int count = votelist.get(i).getVoted_count() + 1;
                            votelist.get(i).setVoted_count(count);
                            votelist.get(i).setCan_not_vote(true);
                        }
                    }
                    vAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < votelist.size(); i++) {
                        if (voteid == votelist.get(i).id) {
                            votelist.get(i).setCan_not_vote(true);
                        }
                    }
                    ToastManager.getInstance().show(ctx, response.msg, Toast.LENGTH_SHORT);
                    vAdapter.notifyDataSetChanged();
                }
            } else {
                ToastManager.getInstance().show(ctx, "投票失败,请检查网络状态", Toast.LENGTH_LONG);
            }
        }

        /**
         * Sends every parameter as a UTF-8 multipart string part to Constants.url plus the given
         * path and returns the body only for HTTP 200.
         */
        @Override
        protected String doInBackground(String... arg0) {
            // 本来参数是一个数组，在这取第一个参数
            String url = arg0[0];
            DefaultHttpClient httpclient = new DefaultHttpClient();
            httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            MultipartEntity reqEntity = new MultipartEntity();
            HttpPost httppost = new HttpPost(Constants.url + url);
            try {
                Set<String> keys = this.params.keySet();
                for (String key : keys) {
                    String value = this.params.get(key);
                    try {
                        // A parameter whose body cannot be built is left out and the remaining
                        // parts are still sent.
                        StringBody stringBody = new StringBody(value, Charset.forName(HTTP.UTF_8));
                        reqEntity.addPart(key, stringBody);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            httppost.setEntity(reqEntity);
            HttpResponse response = null;
            try {
                // Protocol and I/O errors leave response null, which falls through to the
                // empty-string result.
                response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                // 接收的返回值
                int ecod = response.getStatusLine().getStatusCode();
                // 如果状态码为200
                if (ecod == HttpStatus.SC_OK) {
                    // 取出响应字符串
                    HttpEntity entity = response.getEntity();
                    String content = "";
                    try {
                        // If reading the body fails, content stays "" and is returned as if the
                        // request had failed.
                        content = EntityUtils.toString(entity, "utf-8");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 返回接受到的字符串
                    httpclient.getConnectionManager().shutdown();
                    return content;
                }
            }
            // 如果没有接收到字符串返回空串
            httpclient.getConnectionManager().shutdown();
            return "";
        }

    }
}
