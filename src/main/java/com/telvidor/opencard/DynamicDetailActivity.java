/*
 * Shows one post with its author, text, images or video cover, like and collect state and
 * comments. It lets the viewer comment, reply, like, collect, share, report or delete the post.
 * Loading runs from onRefresh to initData, whose successful response stores the post in bean and
 * calls initView to fill the views and rebuild the comment adapter; a submitted comment or reply
 * reloads the same way. bean, isCollected and id are shared by the click handlers, so handlers
 * that read bean rely on a finished load. Clicks arrive by two routes: the ButterKnife @OnClick
 * method for bound views, and onClick for views given this activity as listener in initView or
 * reportDialog.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.TribalCommentAdapter;
import com.telvidor.adapter.TribalPhotoAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.DynamicDetailInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.ContainsEmojiEditText;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.MyGridView;
import com.telvidor.customview.PersonalScrollView;
import com.telvidor.fragment.BottomDialogFr;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so a pull on swipeToLoadLayout calls onRefresh; onClick overrides a
 * supertype method and serves the views registered with setOnClickListener(this).
 */
public class DynamicDetailActivity extends BaseFragmentActivity implements OnRefreshListener {
    /**
     * Post id from the intent extra "id"; it goes into the detail URL, the comment dialog
     * arguments and the collect, report and delete requests, while liking uses bean.getId()
     * instead.
     */
    String id;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.swipe_target)
    PersonalScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvImage)
    MyGridView gvImage;
    @BindView(R.id.ll_operating)
    LinearLayout llOperating;
    @BindView(R.id.tvZanNumber)
    TextView tvZanNumber;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ibCollect)
    ImageButton ibCollect;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.ib_show_comment)
    ImageView ibShowComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rcComment)
    RecyclerView rcComment;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;
    @BindView(R.id.flPhoto)
    FrameLayout flPhoto;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ib_show_comment1)
    ImageButton ibShowComment1;
    @BindView(R.id.tv_comment_number1)
    TextView tvCommentNumber1;
    @BindView(R.id.et_comment)
    ContainsEmojiEditText etComment;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    TribalCommentAdapter mAdapter;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Post from the latest successful load; null until the first response arrives and replaced on
     * each reload.
     */
    DynamicDetailInfo.DataBean bean;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    /**
     * Author id from the intent extra "userId"; compared with the logged-in id to decide whether
     * the delete icon shows.
     */
    String userID;
    /**
     * Target of the latest reply tap, set by the comment adapter callbacks just before replyClick
     * opens the dialog.
     */
    String mReplyUserId;
    String mCommentId;
    private String share_url;
    private CustomDialog.Builder builder;
    /**
     * Mirrors the server's collect flag; collect() sends direction -1 while it is true and 1
     * otherwise, and flips it only after a successful response.
     */
    boolean isCollected;
    /**
     * Each label's index is sent as the report reason and the label itself as the content, so
     * reordering changes what the server receives.
     */
    String[] reasons = new String[]{"暴恐违禁", "色情内容", "敏感话题", "广告推广", "低俗辱骂", "其他问题"};
    /**
     * tvReport, dialog and lvResult belong to the latest report dialog and are reassigned each
     * time reportDialog runs.
     */
    TextView tvReport;
    Dialog dialog;
    ListView lvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        // Bind before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up view state from the intent but does not fetch the post; the first load comes through
     * onRefresh, the listener registered here before refreshing is switched on.
     */
    private void init() {
        userID = getIntent().getStringExtra("userId");
        barText.setText("话题");
        // getUerID() is the receiver of equals, so a missing "userId" extra yields false and hides
        // the icon rather than throwing.
        if (CommonUtils.getUerID().equals(userID)) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
        // Only the "audite" flag reveals the audit delete button, which onViewClicked routes to
        // deleteAuditeDynamic.
        if (getIntent().getStringExtra("flag") != null && "audite".equals(getIntent().getStringExtra("flag"))) {
            btn_delete.setVisibility(View.VISIBLE);
        }
        // A very large line limit lets the post text show in full.
        tvContent.setMaxLines(10000);
        barComplite.setImageResource(R.drawable.more);
        id = getIntent().getStringExtra("id");
        llComment.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcComment.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the comment list moves with the surrounding
        // PersonalScrollView instead of scrolling on its own.
        rcComment.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshing(true);
        // Only pull-to-refresh is used; loading more is switched off.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        findViewById(R.id.iv_close).setVisibility(View.GONE);
    }


    /**
     * Fetches the post from url + TRIBAL_DYNAMIC + id + "?&uid=" + the current user id. A false
     * result flag or a network error only dismisses the loading indicator and leaves the views as
     * they were.
     */
    private void initData() {
        LogUtils.e("=====url==" + Constants.url + Constants.TRIBAL_DYNAMIC + id + "?&uid=" + CommonUtils.getUerID());
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getTribalDynamicDetail(Constants.url + Constants.TRIBAL_DYNAMIC + id + "?&uid=" + CommonUtils.getUerID(),
                new Response.Listener<DynamicDetailInfo>() {
                    @Override
                    public void onResponse(DynamicDetailInfo dynamicDetailInfo) {
                        if (dynamicDetailInfo.isResult()) {
                            bean = dynamicDetailInfo.getData();
                            initView();
                        }
                        ProgressBarMannager.getInstance().dismissLoading();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ProgressBarMannager.getInstance().dismissLoading();

                    }
                });
    }

    /**
     * Fills the views from bean and registers click listeners; it runs after every successful
     * load, rebuilding both adapters each time. Calling setOnClickListener(this) on barComplite
     * replaces the listener ButterKnife attached, so from the first load on its taps reach onClick
     * and open the report dialog.
     */
    private void initView() {
        share_url = bean.getShare_url();
        ivDel.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        barComplite.setOnClickListener(this);
        ivUserHead.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(bean.getUser_head_photo(), ivUserHead, CommonUtils.getOptions());
        // Icon chosen from the server flag: collect_new2 when collected, collect_new1 when not;
        // collect() swaps them the same way.
        isCollected = bean.isCollectd();
        if (isCollected) {
            ibCollect.setImageResource(R.drawable.icon_collect_new2);
        } else {
            ibCollect.setImageResource(R.drawable.icon_collect_new1);
        }
        isCollected = bean.isCollectd();
        ibCollect.setOnClickListener(this);
        // Grid spacing of 8 dp converted to pixels for the screen density.
        gvImage.setVerticalSpacing(Tool.dp2px(this, 8));
        gvImage.setHorizontalSpacing(Tool.dp2px(this, 8));
        tvName.setText(bean.getUser_name());
        tvTime.setText(bean.getTime());
        tvContent.setText(bean.getContent());
        tvCommentNumber1.setText(bean.getComment_count() + "");
        // Video posts show a single cover in flPhoto instead of the grid. Any entry without ".mp4"
        // is treated as a cover image, and if several qualify, the last one requested for ivPhoto
        // wins.
        if (bean.getDynamic_type().equals("video")) {
            //视频
            flPhoto.setVisibility(View.VISIBLE);
            gvImage.setVisibility(View.GONE);
            List<String> videos = bean.getVideos();
            for (String v : videos) {
                if (!v.contains(".mp4")) {
                    ImageLoader.getInstance().displayImage(v, ivPhoto, CommonUtils.getOptions());
                }
            }
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            //图片
            flPhoto.setVisibility(View.GONE);
            gvImage.setVisibility(View.VISIBLE);
            // With several images the grid keeps its layout's column count, and one image gets a
            // single column. A post with no images but exactly one video entry shows that entry in
            // one column; otherwise no adapter is set and the grid stays empty.
            if (bean.getImages() != null && bean.getImages().size() > 1) {
                gvImage.setAdapter(new TribalPhotoAdapter(bean.getImages(), this, bean.getDynamic_type()));
            } else if (bean.getImages() != null && bean.getImages().size() == 1) {
                gvImage.setNumColumns(1);
                gvImage.setAdapter(new TribalPhotoAdapter(bean.getImages(), this, bean.getDynamic_type()));
            } else if (bean.getVideos() != null && bean.getVideos().size() == 1) {
                gvImage.setNumColumns(1);
                gvImage.setAdapter(new TribalPhotoAdapter(bean.getVideos(), this, bean.getDynamic_type()));
            }
        }
        tvZanNumber.setText(bean.getUp_count() + "");
        if (bean.isUp()) {
            ibShowComment.setImageResource(R.drawable.zan4);
        } else {
            ibShowComment.setImageResource(R.drawable.zan3);
        }
        //评论
        mAdapter = new TribalCommentAdapter(bean.getComments(), this);
        mAdapter.setmOnReplyClickListener(new TribalCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String replyerID, int parentId) {
                mReplyUserId = replyerID;
                mCommentId = parentId + "";
                replyClick(true, mReplyUserId, mCommentId);
            }

            @Override
            public void onRepleyItemClick(String replyerID, int parentId) {
                mReplyUserId = replyerID;
                mCommentId = parentId + "";
                replyClick(true, mReplyUserId, mCommentId);
            }
        });
        rcComment.setAdapter(mAdapter);

    }

    /**
     * Opens the bottom comment dialog with the post id and reply target as arguments; isReply
     * false with empty ids, as sent from the comment box, makes a top-level comment. On commit the
     * dialog is dismissed and initData reloads the post, rebuilding the comment list.
     */
    public void replyClick(boolean isReply, String replyUserId, String commentId) {
        final BottomDialogFr bottomDialogFr = new BottomDialogFr();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReply", isReply);
        bundle.putString("mReplyUserId", replyUserId);
        bundle.putString("mCommentId", commentId);
        bundle.putString("id", id);
        bottomDialogFr.setArguments(bundle);
        bottomDialogFr.show(getSupportFragmentManager(), "DF");
        // show() commits a fragment transaction that runs later, so attaching the listener right
        // after it still precedes any commit by the user.
        bottomDialogFr.setmOnCommitListener(new BottomDialogFr.OnCommitListener() {
            @Override
            public void commit() {
                bottomDialogFr.dismiss();

                initData();
            }
        });
    }

    /**
     * Serves the delete icon, share button, collect button, avatar and bar_complite once initView
     * has run, plus tvReport inside the report dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDel:
                dialog();
                break;
            case R.id.bar_complite:
                reportDialog();
                break;
            case R.id.ibCollect:
                // Collecting needs a login; otherwise the login screen opens and the collect is
                // not retried when it returns.
                if (CommonUtils.isLogin()) {
                    collect();
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
            case R.id.ib_share:
                if (bean != null) {
                    // Video shares pass an empty image; image posts pass their first image, or an
                    // empty string when the list is empty. Any other type shares nothing.
                    if (bean.getDynamic_type().equals("video")) {
                        ShareManager.getManager().share(this, bean.getContent(),
                                bean.getContent(), "", bean.getShare_url());
                    } else if (bean.getDynamic_type().equals("images")) {
                        ShareManager.getManager().share(this, bean.getContent(), bean.getContent(), bean.getImages().size() > 0 ? bean.getImages().get(0) : "",
                                bean.getShare_url());
                    }


                }
                break;
            // bean is non-null here because the avatar listener is attached only in initView,
            // after bean is assigned.
            case R.id.iv_userHead:
                Intent intent = new Intent(this, TribalInfoActivity.class);
                intent.putExtra("userId", bean.getUser_id());
                startActivity(intent);
                break;
            // Tapping the report prompt swaps it for the list of reasons in the same dialog.
            case R.id.tvReport:
                tvReport.setVisibility(View.GONE);
                lvResult.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Deletes through the audit endpoint. time is the current milliseconds times 1000 (1500 ms
     * becomes 1500000), and key is derived from that same value, so both must come from one
     * reading. On result "true" it toasts, returns result code 10 and closes; any other result
     * only dismisses the loader.
     */
    private void deleteAuditeDynamic() {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis() * 1000;
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("dynamic_id", id);
        EvveNiaApplication.get().getEvveNiaApi().deleteAuditeDynamic(map, new Response.Listener<BaseBean>
                () {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                    setResult(10);
                    finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Confirmation for the author's delete: the negative button, labelled R.string.confirm, runs
     * deleteDynamic, while the positive button, labelled exit_cancel, only closes the dialog.
     */
    public void dialog() {
        builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage("确定删除这条动态吗?");
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                deleteDynamic();
            }
        });

        builder.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();

            }
        });

        builder.create().show();
    }

    /**
     * Builds a dialog pinned to the screen bottom, full width and as tall as its content, holding
     * the report prompt and the list of reasons; tapping a reason calls report with its index.
     */
    public void reportDialog() {
        dialog = new CustomDialog(this, R.style.dialogstyle);
        Window window = dialog.getWindow();
        //设置Dialog在窗口底部
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗口属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置窗口高度为包裹内容
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(layoutParams);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_report, null);
        tvReport = (TextView) view.findViewById(R.id.tvReport);
        tvReport.setOnClickListener(this);
        lvResult = (ListView) view.findViewById(R.id.lv_result);
        lvResult.setDividerHeight(0);
        lvResult.setAdapter(new ArrayAdapter<String>(this, R.layout.searchhistory_item_layout,
                R.id.tv_content, reasons));
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                report(position);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sends the chosen reason; e.g. position 2 sends content reasons[2] and reason "2" with the
     * post id and current user id. On success and on error alike, the dialog closes and the loader
     * is dismissed.
     */
    private void report(int position) {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("content", reasons[position]);
        map.put("dynamic_id", id);
        map.put("reason", position + "");
        map.put("user_id", CommonUtils.getUerID());
        getEvveNiaApi().tribalReport(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ProgressBarMannager.getInstance().dismissLoading();

            }
        });
    }

    /**
     * Author delete, signed with the same time and key pair as deleteAuditeDynamic; success
     * returns result code 200, so the caller can tell it apart from the audit delete's 10.
     */
    private void deleteDynamic() {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis() * 1000;
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        map.put("dynamic_id", id);
        getEvveNiaApi().deleteTribalDynamic(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                    setResult(200);
                    finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Toggles the collect state: direct 1 adds and -1 removes, chosen from isCollected at the
     * moment of the tap. The flag and icon change only when the server answers "true", so a failed
     * request leaves them at the last server state.
     */
    private void collect() {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", CommonUtils.getUerID());
        map.put("dynamic_id", id + "");
        int direct = 1;
        if (isCollected) {
            direct = -1;
        }
        map.put("direct", direct + "");
        getEvveNiaApi().tribalCollect(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    if (isCollected) {
                        ibCollect.setImageResource(R.drawable.icon_collect_new1);
                        isCollected = false;
                    } else {
                        ibCollect.setImageResource(R.drawable.icon_collect_new2);
                        isCollected = true;
                    }
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);

            }
        });
    }

    /**
     * ButterKnife-bound clicks. The bar_complite case does nothing, since initView replaces that
     * view's listener and its taps then reach onClick.
     */
    @OnClick({R.id.bar_back, R.id.bar_complite, R.id.ivPhoto, R.id.llZan, R.id.btn_delete, R.id.et_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_complite:
                break;
            case R.id.ivPhoto:
                // flPhoto is visible only for video posts, so this branch plays the first entry if
                // it contains ".mp4" and otherwise the second. With videos ["c.jpg", "v.mp4"], the
                // first lacks ".mp4", so videos.get(1) is played.
                if (bean.getDynamic_type().equals("video")) {
                    Intent intent = new Intent(this, TribalVideoActivity.class);
                    List<String> videos = bean.getVideos();
                    String videoUrl = videos.get(0).contains(".mp4") ? videos.get(0) : videos.get(1);
                    intent.putExtra("url", videoUrl);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(this, TradeShoeTribalActivity.class);
                    intent1.putStringArrayListExtra("lists", (ArrayList<String>) bean.getImages());
                    intent1.putExtra("curPos", 0);
                    startActivity(intent1);
                }
                break;
            case R.id.llZan:
                // A like cannot be withdrawn here; an already liked post only shows a toast. A
                // logged-out user goes to login with request code 100, which onActivityResult
                // handles.
                if (bean != null && !bean.isUp()) {
                    if (CommonUtils.isLogin()) {
                        commitUp(bean.getId());
                    } else {
                        startActivityForResult(new Intent(this, UserLoginActivity.class), 100);
                    }
                } else if (bean != null) {
                    ToastManager.getInstance().show("您已经赞过啦", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.et_comment:
                replyClick(false, "", "");
                break;
            case R.id.btn_delete:
                deleteAuditeDynamic();
                break;
        }
    }

    /**
     * 点赞
     */
    private void commitUp(int dynamicId) {
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", dynamicId + "");
        map.put("user_id", CommonUtils.getUerID());
        LogUtils.e("===dynamic_id==" + dynamicId + "\n==user_id=====" + CommonUtils.getUerID());
        getEvveNiaApi().upTribal(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                ToastManager.getInstance().show(bean.msg, Toast.LENGTH_SHORT);
                if (bean.result.equals("true")) {
                    // The callback parameter named bean shadows the field, so the field is reached
                    // through DynamicDetailActivity.this.
                    DynamicDetailActivity.this.bean.setUp(true);
                    DynamicDetailActivity.this.ibShowComment.setImageResource(R.drawable.zan4);
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login from the like flow, the layout is put back into refreshing, the
        // same step init takes to start the first load.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // initData is asynchronous, so the swipe indicator stops at once and the
        // ProgressBarMannager loader covers the wait instead.
        initData();
        swipeToLoadLayout.setRefreshing(false);
    }
}
