/*
 * Shows one restaurant's detail screen: it takes the restaurant id and list-row data from the
 * launching intent, loads the full detail from the server in initData, and fills the header, star
 * rating, photo row and a two-tab pager. The two tabs are a web description and a comment list,
 * and they pull their data back through getUrl and getCommentsBeanList. The header buttons toggle
 * the collect state, dial, share or (in "audite" mode) change the restaurant status, and open a
 * map. New comments go through RestaurantCommentActivity, and replies go through a popup editor; a
 * successful comment or reply reloads the whole detail. Going back returns the current collect
 * flag to the caller with result code 100.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.adapter.CollectionTabAdapter;
import com.telvidor.adapter.PhotoGridAdapter;
import com.telvidor.adapter.RestaurantCommentAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.bean.RestaurantReplyInfo;
import com.telvidor.bean.TravelInfo;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.DesExpandableTextView;
import com.telvidor.customview.PersonalScrollView;
import com.telvidor.customview.PersonalViewPager;
import com.telvidor.customview.SingleChooiseDialog;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.fragment.FragmentRestaurantComment;
import com.telvidor.fragment.FragmentRestaurantWeb;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.ChoseMapView;
import com.telvidor.tool.CommonUtil;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @function: 美食详情
 */
public class RestaurantlDetailActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener, TextWatcher,
        PopupWindow.OnDismissListener {
    @BindView(R.id.tvPrcie)
    TextView tvPrcie;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvWorkingTime)
    DesExpandableTextView tvWorkingTime;
    @BindView(R.id.etv)
    DesExpandableTextView etv;
    @BindView(R.id.scDetail)
    PersonalScrollView scDetail;
    @BindView(R.id.tvPublish)
    Button tvPublish;
    @BindView(R.id.pager)
    PersonalViewPager pager;
    @BindView(R.id.gvImage)
    GridView gvImage;
    @BindView(R.id.ibCollect)
    ImageView ibCollect;
    @BindView(R.id.dial)
    ImageView dial;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toMap)
    TextView toMap;
    @BindView(R.id.tv_open_time)
    DesExpandableTextView tvOpenTime;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tb_indicator)
    TabPageIndicator tbIndicator;

    /**
     * Created only when the detail has at least one photo; otherwise the grid keeps whatever
     * adapter it had.
     */
    PhotoGridAdapter photoGridAdapter;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;

    private FragmentPagerAdapter mAdapter;
    /**
     * Labels in the order of status ids 1, 2 and 3; showStatusDialog maps between list positions
     * and these ids.
     */
    private String[] statusArray = {"已上线", "已下线", "待审核"};
    private SingleChooiseDialog statusDialog;
    /**
     * Set from the status dialog's choice and sent by auditeRestaurant; it keeps its previous
     * value if a position outside 0 to 2 arrives.
     */
    private String statusId;
    private PopupWindow mPopupWindow;
    private EditText mPopContentView;
    private Button mCommitView;
    /**
     * Filled by either reply callback in initView and read by replyComment, so a reply is always
     * sent against the last comment tapped.
     */
    String mReplyUserId, mCommentId;
    private ChoseMapView choseMapView;
    Drawable drawable;
    TravelInfo.DataBean traveInfo;
    String collectType;
    private ProgressBarMannager mProgressBarMannager;
    /**
     * id is the restaurant id sent with every request; phone holds one or two numbers joined by a
     * comma.
     */
    String id, price, detailUrl, phone;
    double distance;

    /**
     * Mirrors the server-side collect state. It starts from the intent data and flips only after a
     * successful collect call.
     */
    boolean isCollect;
    List<String> photoList;
    List<RestaurantDetailBean.DataBean.CommentsBean> commentsBeanList;

    FragmentRestaurantWeb restaurantWeb = new FragmentRestaurantWeb();

    FragmentRestaurantComment restaurantComment = new FragmentRestaurantComment();

    /**
     * 各标签页的 Fragment
     */
    Fragment[] fragments;

    /**
     * 标签页标题
     */
    public String[] titles = new String[]{"图文描述",
            "用户评分"};

    /**
     * Null until the first successful detail response; initView and the share branch read it.
     */
    RestaurantDetailBean.DataBean bean;
    /*
    当前页
     */
    int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init(); // 状态栏颜色
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        init();
    }

    /**
     * Wires the screen before any data arrives and then starts the first load; the order matters
     * because the scroll listener and the pager must exist before initData's response drives the
     * fragments.
     */
    private void init() {
        mProgressBarMannager = ProgressBarMannager.getInstance();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int x = point.x;
        int y = point.y;
        // Full-screen rectangle that the scroll listener passes to getLocalVisibleRect; it must be
        // final to be captured by the anonymous listener.
        final Rect rect = new Rect(0, 0, x, y);
        int[] location = new int[2];
        pager.getLocationInWindow(location);

        // Without a "detail" extra (a push gives only "id") an empty one stands in, so the screen
        // runs from the id alone.
        traveInfo = (TravelInfo.DataBean) getIntent().getSerializableExtra("detail");
        if (traveInfo == null) {
            traveInfo = new TravelInfo.DataBean();
        }
        isCollect = traveInfo.isCollectd();
        collectType = getIntent().getStringExtra("collect_type");
        price = traveInfo.getPrice();
        distance = traveInfo.getDistance();

        // An explicit "id" extra wins over the id in the detail object.
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = traveInfo.getId() + "";
        } else {
            id = getIntent().getStringExtra("id");
        }
        // In "audite" mode the collect button is hidden and disabled, and the share icon becomes
        // the publish icon, which onViewClicked routes to the status dialog.
        if (getIntent().getStringExtra("flag") != null && "audite".equals(getIntent().getStringExtra("flag"))) {
            ibCollect.setVisibility(View.GONE);
            ibCollect.setEnabled(false);
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setImageResource(R.drawable.publish_big);
        } else {
            ibCollect.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        }
        if (isCollect) {
            ibCollect.setImageResource(R.drawable.icon_collect_new2);
        } else {
            ibCollect.setImageResource(R.drawable.icon_collect_new1);
        }
        // The array order fixes tab indexes: 0 is the web description and 1 the comments, matching
        // titles and the page checks below.
        fragments = new Fragment[]{restaurantWeb, restaurantComment};
        mAdapter = new CollectionTabAdapter(this.getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(this);
        tbIndicator.setViewPager(pager, 0);
        scDetail.setScrollListener(new PersonalScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int orientation) {
                // Any orientation other than 1 checks the pager; the publish button is only ever
                // shown here, never hidden.
                if (orientation != 1) {
                    //ViewPager 不在屏幕可见区域时显示发布按钮
                    if (!pager.getLocalVisibleRect(rect)) {
                        tvPublish.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollBottom() {
                // Reaching the bottom refreshes the current tab's fragment; for comments, initView
                // runs again so the reply listener is attached to whatever adapter the fragment
                // holds after reloading.
                if (currentPage == 0) {
                    restaurantWeb.initView();
                } else if (currentPage == 1) {
                    restaurantComment.initData();
                    if (bean != null) {
                        initView();
                    }
                }
            }
        });
        initData();
    }


    /**
     * Fetches the detail for id and fans it out: fields first, then the fragments (which read them
     * back through the getters), then phone, stars and header views. It is also called again after
     * a new comment or reply.
     */
    private void initData() {
        mProgressBarMannager.showLoading(this);
        getEvveNiaApi().getRestaurantDetail(Constants.url + Constants.GROUP_RESTAURANT_DETAIL + id, new Response.Listener<RestaurantDetailBean>() {
            @Override
            public void onResponse(RestaurantDetailBean bean1) {
                if (bean1.isResult()) {
                    // These fields must be set before restaurantWeb.initView and
                    // restaurantComment.initData run, because both read them through getUrl and
                    // getCommentsBeanList.
                    bean = bean1.getData();
                    commentsBeanList = bean1.getData().getComments();
                    photoList = bean1.getData().getImages();
                    detailUrl = bean.getRestaurant_description_url();
                    restaurantWeb.initView();
                    restaurantComment.initData();
                    // phone2 is added only when phone1 is usable: with "123" and "456" phone
                    // becomes "123,456", and with an empty phone1 phone stays unchanged.
                    if (bean.getPhone1() != null && !"".equals(bean.getPhone1()) && !"null".equals(bean.getPhone1())) {
                        phone = bean.getPhone1();
                        if (bean.getPhone2() != null && !"".equals(bean.getPhone2()) && !"null".equals(bean.getPhone2())) {
                            phone += "," + bean.getPhone2();
                        }
                    }
                    setStar();
                    initView();
                }
                // The loading indicator is dismissed both for a successful and for a false result;
                // only the error path shows the network toast.
                mProgressBarMannager.dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                mProgressBarMannager.dismissLoading();
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }

    ImageView[] imageViews;
    int[] mIds = new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4,
            R.id.iv_5,};

    /**
     * Draws the five rating stars from the score string: each star is first reset to empty, then
     * whole points become full stars and any fraction becomes one half star.
     */
    private void setStar() {
        imageViews = new ImageView[5];
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (ImageView) findViewById(mIds[i]);
            imageViews[i].setImageResource(R.drawable.emptystar);
        }
        if (TextUtils.isEmpty(bean.getScore())) {
            return;
        }
        // Worked example: "3.5" gives exactScore 3.5 and score 3, so stars 0 to 2 are full and
        // star 3 is half; "4.0" gives four full stars and no half; "5.0" fills all five, and score
        // < 5 keeps the half-star index inside the array.
        double exactScore = Double.parseDouble(bean.getScore());
        int score = (int) exactScore;
        for (int i = 0; i < score; i++) {
            imageViews[i].setImageResource(R.drawable.fullstar);
        }
        if (exactScore - score > 0 && score < 5) {
            imageViews[score].setImageResource(R.drawable.halfstar);
        }
    }

    /**
     * Binds the loaded bean to the views and attaches listeners; it assumes bean is non-null,
     * which is why callers only reach it after a successful response or after checking bean.
     */
    private void initView() {
        restaurantComment.setmOnNoCommentClickListener(new FragmentRestaurantComment.OnNoCommentClickListener() {
            @Override
            public void onNoComment() {
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(RestaurantlDetailActivity.this, RestaurantCommentActivity.class);
                    intent.putExtra("order_id", id + "");
                    // Request code 100 pairs with onActivityResult, which reloads the detail when
                    // the comment screen answers 100.
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(RestaurantlDetailActivity.this, UserLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The reply listener can only be attached once the comment fragment has built its adapter;
        // both callbacks store the target and open the same popup.
        if (restaurantComment.mAdapter != null) {
            restaurantComment.mAdapter.setmOnReplyClickListener(new RestaurantCommentAdapter.OnReplyClickListener() {
                @Override
                public void onReplyClick(String replyId, int mId) {
                    mReplyUserId = replyId;
                    mCommentId = mId + "";
                    replyClick();
                }

                @Override
                public void onRepleyItemClick(String replyId, int mId) {
                    mReplyUserId = replyId;
                    mCommentId = mId + "";
                    replyClick();
                }
            });
        }
        if (photoList != null && photoList.size() > 0) {
            // Sizes the grid as one row: each column is 114dp plus 15dp spacing, so 4 photos give
            // a width of 4 × 129dp = 516dp with 4 columns.
            int size = photoList.size();
            int width = Tool.dp2px(this, 114);
            int allWidth = (width + Tool.dp2px(this, 15)) * size;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
                    LinearLayout.LayoutParams.FILL_PARENT);
            gvImage.setLayoutParams(params);
            gvImage.setColumnWidth(width);
            gvImage.setNumColumns(size);
            gvImage.setColumnWidth(width);
            photoGridAdapter = new PhotoGridAdapter(photoList, this);
            gvImage.setAdapter(photoGridAdapter);
        }
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is not passed on; the viewer always receives the whole
                // photo list under "lists".
                Intent intent1 = new Intent(RestaurantlDetailActivity.this, TradeShoeActivity.class);
                ArrayList<String> list = (ArrayList<String>) photoList;
                intent1.putStringArrayListExtra("lists", list);
                startActivity(intent1);
            }
        });
        tvTitle.setText(bean.getName());
        tvScore.setText(bean.getScore() + "分");
        etv.setText(bean.getText_description());
        tvWorkingTime.setText(bean.getHint());
        tvAddress.setText(bean.getAddress());
        tvOpenTime.setText(bean.getOpen_time());
        // Distances below 1000 are shown in metres as the raw double, for example 850 shows
        // "850.0m"; 2350 passes "2.35" to CommonUtil.format1Decimal and appends "km".
        if (distance < 1000) {
            tvDistance.setText(distance + "m");
        } else {
            tvDistance.setText(CommonUtil.format1Decimal(distance / 1000 + "") + "km");
        }
        // Price comes from the intent's list-row data, not from the loaded detail.
        tvPrcie.setText(price);

    }

    /*
    获取Url
     */
    public String getUrl() {
        // Read by the web tab; null until the first successful load has run.
        return detailUrl;
    }

    /*
    获取评论列表
     */
    public List<RestaurantDetailBean.DataBean.CommentsBean> getCommentsBeanList() {
        // Read by the comment tab; null until the first successful load has run.
        return commentsBeanList;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Stores the tab for onScrollBottom and asks the custom pager to resize to the selected
        // page's height.
        currentPage = arg0;
        if (arg0 == 0) {
            pager.resetHeight(0);
        } else if (arg0 == 1) {
            pager.resetHeight(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @OnClick({R.id.bar_back, R.id.tvPublish, R.id.ibCollect, R.id.dial, R.id.iv_share, R.id.toMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                // The back button and onBackPressed return the same result, so the caller always
                // learns the final collect state.
                Intent intent = new Intent();
                intent.putExtra("collect", isCollect);
                setResult(100, intent);
                finish();
                break;
            case R.id.tvPublish:
                if (CommonUtils.isLogin()) {
                    Intent intent1 = new Intent(this, RestaurantCommentActivity.class);
                    intent1.putExtra("order_id", id + "");
                    startActivityForResult(intent1, 100);
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.ibCollect:
                if (CommonUtils.isLogin()) {
                    collect();
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            case R.id.dial:
                // Dialling requires more than 5 characters, so short or placeholder strings never
                // open the phone dialog.
                if (phone != null && !"".equals(phone) && !"null".equals(phone)) {
                    if (phone.length() > 5) {
                        SelectPhoneDialogUtil.getInstance(RestaurantlDetailActivity.this).showPhoneDialog(phone);
                    }
                }
                break;
            case R.id.iv_share:
                if (getIntent().getStringExtra("flag") != null && "audite".equals(getIntent().getStringExtra("flag"))) {
                    showEditRestaurant();
                } else {
                    if (bean != null)
                        ShareManager.getManager().share(RestaurantlDetailActivity.this, bean.getName(), bean.getText_description().length() > 31 ?
                                bean.getText_description().substring(0, 30) : bean.getText_description(), bean.getMain_image(), bean.getShare_url());
                }
                break;
            case R.id.toMap:
                // Coordinates come from the intent's detail object, not from the loaded detail.
                goMap(traveInfo.getLat() + "", traveInfo.getLon() + "");
                break;
            default:
                break;
        }
    }

    /*
    编辑餐厅
     */
    private void showEditRestaurant() {
        showStatusDialog();
    }

    /**
     * 显示状态对话框
     */
    private void showStatusDialog() {
        // Maps the restaurant's status id to a list index (1→0, 2→1, 3→2); any other status
        // preselects the first item.
        int selectItem = 0;
        switch (traveInfo.getStatus()) {
            case 1:
                selectItem = 0;
                break;
            case 2:
                selectItem = 1;
                break;
            case 3:
                selectItem = 2;
                break;
            default:
                selectItem = 0;
                break;
        }
        // The first call only constructs the dialog; later calls reuse it and call showDialog.
        // Either way the preselected item is updated afterwards.
        if (statusDialog == null) {
            statusDialog = new SingleChooiseDialog(this, statusArray,
                    new SingleChooiseDialog.ISingleChooiseDialog() {
                        @Override
                        public void onItemClick(int position) {
                            // Positions map back to status ids "1" to "3", in the same order as
                            // statusArray.
                            switch (position) {
                                case 0:
                                    statusId = "1";
                                    break;
                                case 1:
                                    statusId = "2";
                                    break;
                                case 2:
                                    statusId = "3";
                                    break;
                            }
                            auditeRestaurant();
                        }
                    });
        } else {
            statusDialog.showDialog();
        }
        statusDialog.setDialogItemSelect(selectItem);
    }

    /*
    修改餐厅状态
     */
    private void auditeRestaurant() {
        mProgressBarMannager.showLoading(this);
        HashMap<String, String> params = new HashMap<String, String>();
        // The same time value is sent and passed to CommonUtils.getKey, so the key and the time
        // field always belong together; it is the current milliseconds multiplied by 1000.
        long time = System.currentTimeMillis() * 1000;
        params.put("time", time + "");
        params.put("key", CommonUtils.getKey(time));
        params.put("restaurant_id", id);
        params.put("status", statusId);
        EvveNiaApplication.get().getEvveNiaApi().editRestaurant(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                mProgressBarMannager.dismissLoading();
                if (bean.result.equals("true")) {
                    ToastManager.getInstance().show(bean.msg, Toast.LENGTH_SHORT);
                    // Result code 2 tells the caller the status changed; the screen closes only
                    // when result is "true".
                    setResult(2);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBarMannager.dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes are 100, which is what the comment screen launches use.
        if (requestCode == 100 && resultCode == 100) {
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        // This local id is the clicked view's id, not the restaurant id field.
        int id = view.getId();
        switch (id) {

            case R.id.bt_commit_comment:
                if (CommonUtils.isLogin()) {
                    replyComment();
                } else {
                    Intent intent = new Intent(this, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts a reply to the comment stored in mCommentId, addressed to mReplyUserId, with the
     * popup's text; success closes the popup and reloads the detail, so the new reply appears.
     */
    private void replyComment() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("comment_id", mCommentId);
        params.put("from_user_id", CommonUtils.getUerID());
        params.put("to_user_id", mReplyUserId);
        params.put("reply_content", mPopContentView.getText().toString());
        mProgressBarMannager.showLoading(this);
        getEvveNiaApi().restaurantReply(params, new Response.Listener<RestaurantReplyInfo>() {
            @Override
            public void onResponse(RestaurantReplyInfo response) {
                if (response.isResult()) {
                    mProgressBarMannager.dismissLoading();
                    mPopupWindow.dismiss();
                    initData();
                } else {
                    mProgressBarMannager.dismissLoading();
                    ToastManager.getInstance().show("评论失败", Toast.LENGTH_SHORT);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
                mProgressBarMannager.dismissLoading();
            }
        });
    }
    /**
     * Builds a new bottom popup on every call; the focusable flag lets the EditText take input,
     * afterTextChanged toggles the commit button, and the commit click goes to this activity's
     * onClick.
     */
    public void replyClick() {
        View contentView = View.inflate(this, R.layout.input_comment_layout,
                null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopContentView = (EditText) contentView
                .findViewById(R.id.et_comment_content);
        mPopContentView.addTextChangedListener(this);
        mCommitView = (Button) contentView.findViewById(R.id.bt_commit_comment);
        mCommitView.setOnClickListener(this);
        mPopContentView.setFocusable(true);
        mPopContentView.setFocusableInTouchMode(true);
        mPopContentView.requestFocus();
        mPopContentView.setPadding(Tool.dp2px(this, 10),
                Tool.dp2px(this, 10), Tool.dp2px(this, 10),
                Tool.dp2px(this, 10));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.translucent)));
        // ADJUST_RESIZE lets the popup move above the soft keyboard, which toggleSoftInput then
        // brings up.
        mPopupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        mPopupWindow.setOnDismissListener(this);
    }

    /*
        收藏
     */
    private void collect() {
        // Sends direct -1 to remove a collection and 1 to add one, based on the current isCollect.
        mProgressBarMannager.showLoading(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        params.put("collect_type_id", id + "");
        params.put("collect_type", collectType);
        params.put("direct", isCollect ? -1 + "" : 1 + "");
        getEvveNiaApi().groupCollect(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                mProgressBarMannager.dismissLoading();
                // The icon and flag flip only on a "true" result, so a failed request leaves the
                // displayed state unchanged.
                if (bean.result.equals("true")) {
                    if (isCollect) {
                        ibCollect.setImageResource(R.drawable.icon_collect_new1);
                        isCollect = false;
                    } else {
                        ibCollect.setImageResource(R.drawable.icon_collect_new2);
                        isCollect = true;
                    }
                    ToastManager.getInstance().show(bean.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBarMannager.dismissLoading();
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }

    private void goMap(String lat, String lon) {
        // The map chooser is created once and reused for later taps.
        if (choseMapView == null) {
            choseMapView = new ChoseMapView(this);
        }
        choseMapView.goMap(lat, lon);
    }

    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否安装谷歌地图 ?");
        // The button labelled confirm is wired to mListener, which opens the market page; the
        // other button only dismisses the dialog.
        builder.setNegativeButton(R.string.confirm, mListener);
        builder.setPositiveButton(R.string.exit_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 确定安装GOOGLE
     */
    private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + "com.google.android.apps.maps"));
            startActivity(intent);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("collect", isCollect);
        setResult(100, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The commit button is enabled only while the reply text is non-empty.
        if (TextUtils.isEmpty(mPopContentView.getText())) {
            mCommitView.setEnabled(false);
        } else {
            mCommitView.setEnabled(true);
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still showing when the screen is destroyed.
        if (mProgressBarMannager != null) {
            mProgressBarMannager.dismissLoading();
        }
    }
}
