/*
 * Shows a user's profile page with a paged list of that user's posts and a follow toggle. On
 * creation the layout is bound, and init reads the user id from the launching intent, prepares the
 * adapter and starts a pull-to-refresh. onRefresh then fetches the profile header through
 * initTopData, which initView renders, and page zero of the posts through initData, while
 * onLoadMore fetches the next page. The callbacks share mCurrentPage, the next page to request,
 * and mAllData, the posts shown so far. A follow reply, or a return from the follow list or a post
 * detail, starts a fresh refresh.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.TribalDynamicAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.TribalDynamicInfo;
import com.telvidor.bean.UserDetail;
import com.telvidor.customview.CircleImageView;
import com.telvidor.customview.MyListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.FastBlurUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TribalInfoActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvAttentions)
    TextView tvAttentions;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_introduce1)
    TextView tvIntroduce1;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;
    @BindView(R.id.lv_result)
    MyListView lvResult;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    /**
     * Id of the profile being shown, taken from the intent extra "userId". It is used in every
     * request and compared with the logged-in user's id.
     */
    String userId;
    @BindView(R.id.llAttention)
    LinearLayout llAttention;

    /**
     * Posts shown in the list. A page-zero response replaces them and a later page appends to
     * them.
     */
    private List<TribalDynamicInfo.DataBean> mAllData = new ArrayList<>();
    TribalDynamicAdapter mAdapter;
    /**
     * Profile header from the last successful user-detail request. It stays null until one
     * succeeds, and while it is null the follow button does nothing.
     */
    UserDetail mUserDetail;
    /**
     * Index of the next post page to request; zero means the next response replaces the list.
     */
    int mCurrentPage;
    int lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribal_info);
       // Draws the layout full screen under a transparent status bar, which is why init pushes the
       // back button down.
       ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
        // ButterKnife.bind must follow setContentView because it looks up the views in the window,
        // and init in turn reads the bound views.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        // The cast assumes the back button sits in a FrameLayout. Its top margin is set to the
        // status bar height so the full-screen status bar does not cover it.
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) barBack.getLayoutParams();
        LogUtils.e("=== ImmersionBar.getStatusBarHeight(this)===="+ImmersionBar.getStatusBarHeight(this));
        frame.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        barBack.setLayoutParams(frame);


        userId = getIntent().getStringExtra("userId");
        // The follow button is hidden when the profile belongs to the logged-in user.
        if (userId.equals(CommonUtils.getUerID())) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        // The adapter is created here with mode value 1, so initData normally takes its notify
        // branch instead of creating one.
        mAdapter = new TribalDynamicAdapter(mAllData, this, 1);
        lvResult.setAdapter(mAdapter);
        // Tapping a post's delete action opens the post detail with request code 200, passing the
        // callback's second argument as the userId extra. lookUser is left empty.
        mAdapter.setmOnDelClickListener(new TribalDynamicAdapter.OnDelClickListener() {
            @Override
            public void onDeleteClick(String id, String position) {
                Intent intent = new Intent(TribalInfoActivity.this, DynamicDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("userId", position);
                startActivityForResult(intent, 200);
            }

            @Override
            public void lookUser(String id, String position, int isNot) {

            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Starting the refresh makes SwipeToLoadLayout call onRefresh, which does the first load
        // of header and posts; nothing else loads them at start.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Fills the header from mUserDetail, so it must only run after initTopData has succeeded. The
     * follow label follows the eachother flag.
     */
    private void initView() {
        if (mUserDetail.getData().isEachother()) {
            tvAttention.setText("已关注");
        } else {
            tvAttention.setText("关注");
        }
        // The nickname is followed by five &nbsp entities and then the ID in small grey text,
        // which Html.fromHtml renders as styled text.
        String nick = mUserDetail.getData().getNickname() + "&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#B3B3B3\"><small>ID: " + mUserDetail.getData().getUser_id() + "<small></font>";
        tvName.setText(Html.fromHtml(nick));
        // Gender, age and constellation, joined with two spaces each.
        tvDetail.setText(mUserDetail.getData().getGender() + "  " + mUserDetail.getData().getAge() + "  " + mUserDetail.getData().getConstellation());
        // Prefixing the empty string makes the sign a String, so a null sign shows as the text
        // null.
        tvIntroduce1.setText("" + mUserDetail.getData().getSign());
        tvAttentions.setText(mUserDetail.getData().getFocus());
        tvFans.setText(mUserDetail.getData().getFans());
        ImageLoader.getInstance().displayImage(mUserDetail.getData().getHead_photo(), ivUserHead, CommonUtils.getOptions());

        // 头像位图在后台线程加载，然后在主线程设置为背景图
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(mUserDetail.getData().getHead_photo(), 0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // CENTER_CROP fills the background view with the bitmap, cropping its
                        // edges rather than leaving empty bands.
                        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivImage.setImageBitmap(blurBitmap);
                    }
                });
            }
        }).start();
    }

    private void initTopData() {
        // The request carries both the viewed user (oid) and the logged-in user (uid).
        EvveNiaApplication.get().getEvveNiaApi().getUserDetail(Constants.url + Constants.USER_DETAILS + "?oid=" + userId + "&uid=" + CommonUtils.getUerID(), new Response.Listener<UserDetail>() {
            @Override
            public void onResponse(UserDetail response) {
                // Only a true result replaces mUserDetail and redraws. A false result or a network
                // error leaves the previous header and mUserDetail unchanged.
                if (response.isResult()) {
                    mUserDetail = response;
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    private void initData() {
        // The loading dialog shown here is dismissed on every path: success, false result or
        // error.
        ProgressBarMannager.getInstance().showLoading(this);
        //主页动态
        EvveNiaApplication.get().getEvveNiaApi().getUserDynamic(Constants.url + Constants.USER_DYNAMICS + "?page=" + mCurrentPage + "&uid=" + userId, new Response.Listener<TribalDynamicInfo>() {
            @Override
            public void onResponse(TribalDynamicInfo response) {
                if (response.isResult()) {
                    // Page zero replaces the list. For example, a refresh that returns 10 posts
                    // leaves the list holding those 10 and mCurrentPage at 1. The next load-more
                    // then requests page=1, appends its posts and moves mCurrentPage to 2.
                    if (mCurrentPage == 0) {
                        mAllData.clear();
                        mAllData.addAll(response.getData());
                        // Fallback used only when no adapter exists. It uses the two-argument
                        // constructor, without the mode value 1 that init passes.
                        if (mAdapter == null) {
                            mAdapter = new TribalDynamicAdapter(mAllData, TribalInfoActivity.this);
                            lvResult.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        mCurrentPage++;
                    } else {
                        // A missing or empty later page leaves mCurrentPage unchanged, so the
                        // following load-more asks for the same page again.
                        if (response.getData() != null) {
                            if (response.getData().size() > 0) {
                                mAllData.addAll(response.getData());
                                mCurrentPage++;
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();

            }
        });
    }

    private void focus() {

        // Captured before the request, so the callback flips the state it started from even if a
        // refresh replaces mUserDetail in the meantime.
        final boolean eachother = mUserDetail.getData().isEachother();
        ProgressBarMannager.getInstance().showLoading(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", CommonUtils.getUerID());
        hashMap.put("follow_user_id", userId);
        //关注 取消
        hashMap.put("direct", (eachother ? -1 : 1) + "");
        EvveNiaApplication.get().getEvveNiaApi().userFocus(hashMap, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // result is compared as the string "true". On success the flag and the label are
                // flipped locally without waiting for a reload.
                if (response.result.equals("true")) {
                    if (eachother) {
                        mUserDetail.getData().setEachother(false);
                        tvAttention.setText("关注");
                    } else {
                        mUserDetail.getData().setEachother(true);
                        tvAttention.setText("已关注");
                    }
                }
                ProgressBarMannager.getInstance().dismissLoading();
                // A refresh follows any reply that arrives, whether its result is true or not,
                // reloading the header and page zero. A network error only closes the dialog.
                swipeToLoadLayout.setRefreshing(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });

    }

    @Override
    public void onLoadMore() {
        lastPage = mCurrentPage;
        // Requests the page held in mCurrentPage. The swipe indicators below are stopped at once
        // because the request is asynchronous, and the progress dialog covers the wait instead.
        initData();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        lastPage = mCurrentPage;
        // Resetting to zero makes initData replace the list instead of appending, and the header
        // is reloaded alongside it.
        mCurrentPage = 0;
        initTopData();
        initData();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @OnClick({R.id.bar_back, R.id.iv_userHead, R.id.tvAttention, R.id.llAttention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.iv_userHead:
                break;
            case R.id.tvAttention:
                // Following needs a logged-in user and a loaded profile; before the header has
                // loaded, a tap does nothing.
                if (CommonUtils.isLogin()) {
                    if (mUserDetail != null) {
                        focus();
                    }
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.llAttention:
                // Opens the follow list for the shown user with request code 100.
                Intent intent = new Intent(this, AttentionAndFansActivity.class);
                intent.putExtra("userId", userId);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the follow list (100) always refreshes, whatever the result code.
        // Returning from a post detail (200) refreshes only when that screen set result code 200.
        if (requestCode == 100) {
            swipeToLoadLayout.setRefreshing(true);
        } else if (requestCode == 200 && resultCode == 200) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

}
