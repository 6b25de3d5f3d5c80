/*
 * Shows the full detail screen for one travel spot. The spot's summary record arrives in the
 * launching Intent, and the full record is then fetched from the server. init reads the Intent
 * extras, wires the tab pager and the scroll listener, then calls initData. On success, initData
 * stores bean, commentsBeanList, photoList and detailUrl, and only then refreshes both tab
 * fragments and runs setStar and initView, which read those fields. The collect, status-edit,
 * comment and reply actions each send a request and then flip local state, reload the page, or
 * finish with a result code for the caller.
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
import com.telvidor.fragment.FragmentTravelComment;
import com.telvidor.fragment.FragmentTravelWeb;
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
 * The activity is itself the tab pager's page listener, the reply box's text watcher and the reply
 * popup's dismiss listener, so those callbacks further down all run on this instance.
 */
public class TravelDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, TextWatcher,PopupWindow.OnDismissListener {

    @BindView(R.id.tb_indicator)
    TabPageIndicator tbIndicator;
    @BindView(R.id.pager)
    PersonalViewPager pager;
    @BindView(R.id.scDetail)
    PersonalScrollView scDetail;
    @BindView(R.id.tvPublish)
    Button tvPublish;
    @BindView(R.id.dial)
    ImageView dial;
    @BindView(R.id.toMap)
    TextView toMap;
    @BindView(R.id.gvImage)
    GridView gvImage;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.etv)
    DesExpandableTextView etv;
    @BindView(R.id.tvWorkingTime)
    DesExpandableTextView tvWorkingTime;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_open_time)
    DesExpandableTextView tvOpenTime;
    @BindView(R.id.tvTicketPolicy)
    DesExpandableTextView tvTicketPolicy;
    @BindView(R.id.tvBUs)
    DesExpandableTextView tvBUs;
    @BindView(R.id.tvPrcie)
    TextView tvPrcie;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ibCollect)
    ImageView ibCollect;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    // tab的相应fragment
    Fragment[] fragments;
    /**
     * Built in init from fragments and titles, whose orders must match: index 0 is the description
     * tab and index 1 the comment tab.
     */
    private FragmentPagerAdapter mAdapter;
    /**
     * Both tab fragments are created once with the activity, so the adapter, the load callback and
     * the scroll listener all act on the same instances.
     */
    FragmentTravelWeb restaurantWeb = new FragmentTravelWeb();
    FragmentTravelComment restaurantComment = new FragmentTravelComment();

    // 设置tab标题
    public String[] titles = {"图文描述",
            "用户评分"
    };
    /**
     * Summary record from the "detail" extra. It supplies the collect state, price, distance,
     * coordinates and status, while bean holds the fetched full record.
     */
    TravelInfo.DataBean traveInfo;
    /**
     * Null until the first successful load. The scroll listener and the share button check it, but
     * initView reads it without a check, so initView must only run after a load has succeeded.
     */
    RestaurantDetailBean.DataBean bean;
    List<RestaurantDetailBean.DataBean.CommentsBean> commentsBeanList;
    Drawable drawable;
    boolean isCollect;
    PhotoGridAdapter photoGridAdapter;
    /**
     * Handed to the photo grid and to the viewer Intent, where it is cast to ArrayList.
     */
    List<String> photoList;
    ImageView[] imageViews;

    /**
     * Ids of the five star views in display order. setStar fills index i for the i-th star, so
     * this array's length caps the rating at five.
     */
    int[] mIds = new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3,
            R.id.iv_4, R.id.iv_5,
    };
    //当前页面
    int currentPage;
    /**
     * Travel id sent with every request. It comes from the "id" extra when that is non-empty, and
     * from traveInfo otherwise.
     */
    String id;
    String price;
    /**
     * Displayed in initView as metres below 1000 and as kilometres from 1000 up.
     */
    double distance;
    /**
     * Passed through unchanged as collect_type in collect().
     */
    String collectType;
    /**
     * Replaced by every replyClick. replyComment dismisses whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    private Button mCommitView;
    private EditText mPopContentView;
    /**
     * Set by the comment adapter's reply callbacks right before replyClick opens the popup, and
     * read when the reply is sent.
     */
    String mReplyUserId;
    String mCommentId;
    /**
     * One number, or two joined by a comma. If a reload returns no valid first number, the value
     * from an earlier load is kept.
     */
    String phone;
    /**
     * Description page address from the last successful load; getUrl returns it.
     */
    String detailUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);
        // The status bar is recoloured with dark icons only on Lollipop and later; older devices
        // keep the default bar.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Binding must happen before init, because init uses the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        final int width = size.x;
        final int height = size.y;
        // Screen-sized rectangle reused by the scroll listener; getLocalVisibleRect overwrites it
        // on each call.
        final Rect scrollBounds = new Rect(0, 0, width, height);
        final int[] location = new int[2];
        pager.getLocationInWindow(location);
        // Callers must pass a TravelInfo.DataBean under "detail", since it is dereferenced on the
        // next line.
        traveInfo = (TravelInfo.DataBean) getIntent().getSerializableExtra("detail");
        isCollect = traveInfo.isCollectd();
        collectType = getIntent().getStringExtra("collect_type");
        price = traveInfo.getPrice();
        distance = traveInfo.getDistance();
        // A missing or empty "id" extra falls back to the summary's id; for example, an id of 42
        // becomes the string "42".
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = traveInfo.getId() + "";
        } else {
            id = getIntent().getStringExtra("id");
        }
        // In "audite" mode the collect button is hidden and disabled, and the share icon becomes
        // the publish icon. onViewClicked then sends taps on that icon to the status dialog
        // instead of sharing.
        if (getIntent().getStringExtra("flag") != null && "audite".equals(getIntent().getStringExtra("flag"))) {
            ibCollect.setVisibility(View.GONE);
            ibCollect.setEnabled(false);
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setImageResource(R.drawable.publish_big);
        } else {
            ibCollect.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        }
        // The icon starts from the summary's collect flag; collect() flips it later, and only
        // after the server confirms.
        if (isCollect) {
            ibCollect.setImageResource(R.drawable.icon_collect_new2);
        } else {
            ibCollect.setImageResource(R.drawable.icon_collect_new1);
        }
        // This order must match titles and the page numbers that onPageSelected and onScrollBottom
        // check.
        fragments = new Fragment[]{restaurantWeb, restaurantComment};
        mAdapter = new CollectionTabAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(this);

        // Starts the indicator on the first tab, matching currentPage's default of 0.
        tbIndicator.setViewPager(pager, 0);

        scDetail.setScrollListener(new PersonalScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int oritention) {
                // Direction 1 hides the floating publish button. For any other direction the
                // button reappears only when no part of the pager is visible on screen.
                if (oritention == 1) {
                    tvPublish.setVisibility(View.GONE);
                } else {
                    if (pager.getLocalVisibleRect(scrollBounds)) {

                    } else {

                        tvPublish.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollBottom() {
                // Reaching the bottom refreshes the current tab. On the comment tab, initView runs
                // again once data exists, which reattaches the reply listener in case the
                // fragment's adapter has appeared since the last attempt.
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

    private void initData() {
        // The spinner is dismissed in both the success and the error callback.
        ProgressBarMannager.getInstance().showLoading(this);
        // The request URL is the base URL, the travel group path and the id joined together.
        getEvveNiaApi().getRestaurantDetail(
                Constants.url + Constants.GROUP_TRAVEL + id,
                new Response.Listener<RestaurantDetailBean>() {
                    @Override
                    public void onResponse(RestaurantDetailBean response) {
                        // When the result is false nothing is replaced, so the fields and views
                        // keep whatever an earlier load set.
                        if (response.isResult()) {
                            bean = response.getData();
                            commentsBeanList = response.getData().getComments();
                            photoList = response.getData().getImages();
                            detailUrl=bean.getScenic_description_url();
                            // Both tabs are refreshed only after the fields above are stored, so
                            // anything they read through getUrl or getCommentsBeanList at that
                            // point is the new data.
                            restaurantWeb.initView();
                            restaurantComment.initData();
                          // A phone number counts only if it is not null, not empty and not the
                          // literal text "null". The second number is appended after a comma only
                          // when the first one counted, giving for example "111111,222222".
                          if (bean.getPhone1() != null && !"".equals(bean.getPhone1()) && !"null".equals(bean.getPhone1())){
                              phone = bean.getPhone1();
                              if (bean.getPhone2() != null && !"".equals(bean.getPhone2()) && !"null".equals(bean.getPhone2())) {
                                  phone += ","+bean.getPhone2();
                              }
                          }
                            // setStar and initView both read bean, so they must stay inside this
                            // success branch.
                            setStar();
                            initView();
                        }
                        ProgressBarMannager.getInstance().dismissLoading();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error leaves all earlier data and views untouched and only
                        // shows a toast.
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
                    }
                });
    }

    private void setStar() {
        String score = bean.getScore();

        // All five stars are reset to empty first, so reloading with a lower score does not leave
        // stale full stars behind.
        imageViews = new ImageView[5];

        for (int i = 0; i < imageViews.length; i++) {

            imageViews[i] = (ImageView) findViewById(mIds[i]);
            imageViews[i].setImageResource(R.drawable.emptystar);
        }
        // An empty or missing score leaves all five stars empty.
        if (TextUtils.isEmpty(score)) {
            return;
        }
        // Example: "3.5" gives stars = 3, so indices 0 to 2 are full, and the 0.5 remainder puts a
        // half star at index 3. A whole score such as "4.0" gets no half star, and the stars < 5
        // check keeps a score of 5 from indexing past the last view.
        double starsF = Double.parseDouble(score);

        int stars = (int) starsF;

        for (int i = 0; i < stars; i++) {
            imageViews[i].setImageResource(R.drawable.fullstar);

        }
        if ((starsF - (double) stars) > 0 && stars < 5) {
            imageViews[stars].setImageResource(R.drawable.halfstar);
        }

    }

    private void initView() {
        // With no comments yet, a logged-in user is sent to the comment screen under request 100,
        // so that onActivityResult reloads on return. Anyone else is sent to login.
        restaurantComment.setmOnNoCommentClickListener(new FragmentTravelComment.OnNoCommentClickListener() {
            @Override
            public void onNoComment() {
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(TravelDetailActivity.this, TravelCommentActivity.class);
                    intent.putExtra("order_id", id + "");
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(TravelDetailActivity.this, UserLoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The reply listener is attached only if the comment fragment already has an adapter. Both
        // of its callbacks store the target user and comment id, then open the same reply popup.
        if (restaurantComment.mAdapter != null) {
            restaurantComment.mAdapter.setmOnReplyClickListener(new RestaurantCommentAdapter.OnReplyClickListener() {
                @Override
                public void onReplyClick(String uid, int id) {
                    mReplyUserId = uid;
                    mCommentId = id + "";
                    replyClick();
                }

                @Override
                public void onRepleyItemClick(String uid, int id) {
                    mReplyUserId = uid;
                    mCommentId = id + "";
                    replyClick();
                }
            });
        }

        // Each cell is 114dp wide with 15dp of spacing, and the grid gets one column per photo, so
        // it lays out as a single horizontal row. For example, 3 photos make the grid 3 × 129dp
        // wide, in pixels.
        if (photoList != null && photoList.size() > 0) {
            int size = photoList.size();
            int imageWidth = Tool.dp2px(this, 114);
            int strechedWidth = (imageWidth + Tool.dp2px(this, 15)) * size;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(strechedWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            gvImage.setLayoutParams(layoutParams);
            gvImage.setColumnWidth(imageWidth);// 设置列表项宽
            gvImage.setNumColumns(size); // 设置列数量=列表集合数
            gvImage.setColumnWidth(imageWidth);
            photoGridAdapter = new PhotoGridAdapter(photoList, this);
            gvImage.setAdapter(photoGridAdapter);
        }
        // Any tap opens the viewer with the whole photo list; the tapped position is not passed.
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TravelDetailActivity.this, TradeShoeActivity.class);
                intent.putStringArrayListExtra("lists", (ArrayList<String>) photoList);
                startActivity(intent);
            }
        });
        tvTitle.setText(bean.getName());
        tvScore.setText(bean.getScore() + "分");
        etv.setText(bean.getText_description());
        tvWorkingTime.setText(bean.getHint());

        tvAddress.setText((bean.getAddress()));
        tvOpenTime.setText(bean.getOpen_time() );
        tvTicketPolicy.setText(bean.getTicket_policy() );
        tvBUs.setText(bean.getBus_routes() );
        // Below 1000 the raw double is shown, so 850 displays as "850.0m". From 1000 up the value
        // is divided first, so 2345 is passed as "2.345" to format1Decimal and then "km" is
        // appended.
        if (distance < 1000) {
            tvDistance.setText(distance + "m");
        } else {
            tvDistance.setText(CommonUtil.format1Decimal(distance / 1000.0 + "") + "km");
        }
        // Price comes from the summary record, not from the fetched bean.
        tvPrcie.setText(price);
    }



    /**
     * Returns null until the first successful load.
     */
    public String getUrl(){
        return detailUrl;

    }
    /**
     * Returns null until the first successful load. It is replaced on every later successful
     * reload.
     */
    public List<RestaurantDetailBean.DataBean.CommentsBean> getCommentsBeanList() {
        return commentsBeanList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage drives onScrollBottom, and resetHeight sizes the pager for the selected tab.
        // Positions other than 0 and 1 only update currentPage.
        currentPage = position;
        if (currentPage == 0) {
            pager.resetHeight(0);
        } else if (currentPage == 1) {
            pager.resetHeight(1);
        }
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.dial, R.id.ibCollect, R.id.bar_back, R.id.tvPublish, R.id.iv_share, R.id.toMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dial:
                // The dial dialog opens only for a non-null phone value longer than five
                // characters.
                if (phone != null && phone != "" && phone != "null" && phone.length()>5) {
                    SelectPhoneDialogUtil.getInstance(this).showPhoneDialog(phone);
                }
            break;
            case R.id.ibCollect:
                if (CommonUtils.isLogin()) {
                    collect();
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }
                break;
            // Returns result 100 with the current collect flag, the same as onBackPressed, so the
            // caller can update its copy of the item.
            case R.id.bar_back:
                Intent intent = new Intent();
                intent.putExtra("collect", isCollect);
                setResult(100, intent);
                finish();
                break;

            // Uses request 100, so a successful comment (result 100) triggers a reload when the
            // user comes back.
            case R.id.tvPublish:
                if (CommonUtils.isLogin()){
                    Intent intentTo = new Intent(TravelDetailActivity.this, TravelCommentActivity.class);
                    intentTo.putExtra("order_id", id + "");
                    startActivityForResult(intentTo, 100);
                }else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
            case R.id.iv_share:
                // In "audite" mode this icon edits the status instead of sharing.
                if (getIntent().getStringExtra("flag") != null && "audite".equals(getIntent().getStringExtra("flag"))) {
                    showEditTravelDialog();
                } else {
                    if (bean != null) {
                        // Descriptions longer than 31 characters are cut to their first 30; a
                        // description of exactly 31 characters is shared whole.
                        ShareManager.getManager().share(TravelDetailActivity.this, bean.getName(), bean.getText_description().length()>31?bean
                                .getText_description().substring(0, 30):bean.getText_description(), bean.getMain_image(), bean.getShare_url());
                    }
                }
                break;
            case R.id.toMap:
                // The coordinates come from the summary record and are converted to strings for
                // ChoseMapView.
                goMap(traveInfo.getLat() + "", traveInfo.getLon() + "");
                break;
            default:
                break;
        }
    }

    /**
     * Dialog positions 0, 1 and 2 map to status ids "1", "2" and "3"; showEditTravelDialog and its
     * callback both rely on this order.
     */
    private String[] statusArray = new String[]{"已上线", "已下线", "待审核"};
    private String statusId;
    private SingleChooiseDialog statusDialog;

    private void showEditTravelDialog() {
        // Status 1, 2 or 3 preselects position 0, 1 or 2; any other status falls back to position
        // 0.
        int curStatus = traveInfo.getStatus();
        int index = 0;
        switch (curStatus) {
            case 1:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;

        }
        // The dialog is built on the first call and reused afterwards, with later calls going
        // through showDialog. In both cases the current status is preselected afterwards.
        if (statusDialog == null) {
            statusDialog = new SingleChooiseDialog(this, statusArray, new SingleChooiseDialog.ISingleChooiseDialog() {
                @Override
                public void onItemClick(int position) {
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
                    // Choosing an item sends the status change at once, with no separate confirm
                    // step.
                    auditeTravel();
                }
            });
        } else {
            statusDialog.showDialog();
        }
        statusDialog.setDialogItemSelect(index);
    }

    private void auditeTravel() {
        ProgressBarMannager.getInstance().showLoading(this);
        final HashMap<String, String> params = new HashMap();
        // The time value is the current milliseconds multiplied by 1000. The key is derived from
        // that same value, so both must come from a single reading.
        long time = System.currentTimeMillis() * 1000;
        params.put("time", time+"");
        String key = CommonUtils.getKey(time);
        params.put("key", key);
        params.put("travel_id", id);
        params.put("status", statusId);
        EvveNiaApplication.get().getEvveNiaApi().editTravels(params,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // On success the server message is shown, result 2 is set and the screen
                        // closes. Any other result leaves the screen open with only the spinner
                        // dismissed.
                        if (response.result.equals("true")) {
                            ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                            TravelDetailActivity.this.setResult(2);
                            TravelDetailActivity.this.finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from request 100 with result 100 reloads the page; all other results are
        // ignored here.
        if (requestCode == 100 && resultCode == 100) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit_comment:
                if (CommonUtils.isLogin()) {
                    replyComment();
                } else {
                    startActivity(new Intent(this, UserLoginActivity.class));
                }

                break;
        }
    }
    /**
     * Sends the reply for the comment and user recorded by the last reply callback, using the text
     * currently in the popup.
     */
    private void replyComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("comment_id", mCommentId);
        params.put("from_user_id", CommonUtils.getUerID());
        params.put("to_user_id", mReplyUserId);
        params.put("reply_content", mPopContentView.getText().toString());
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().travelReply(params, new Response.Listener<RestaurantReplyInfo>() {
            @Override
            public void onResponse(RestaurantReplyInfo response) {
                // On success the popup closes and the whole page reloads, so the new reply
                // appears. On failure the popup stays open with its text, and a toast is shown.
                if (response.isResult()) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    mPopupWindow.dismiss();
                    initData();
                } else {
                    ProgressBarMannager.getInstance().dismissLoading();
                    ToastManager.getInstance().show("评论失败", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }
    public void replyClick() {
        final View view = View.inflate(this, R.layout.input_comment_layout, null);
        // The popup is created focusable, so its text box can take keyboard input.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopContentView = (EditText) view.findViewById(R.id.et_comment_content);
        mPopContentView.addTextChangedListener(this);
        mCommitView = (Button) view.findViewById(R.id.bt_commit_comment);
        mCommitView.setOnClickListener(this);

        mPopContentView.setFocusable(true);
        mPopContentView.setFocusableInTouchMode(true);
        mPopContentView.requestFocus();
        mPopContentView.setPadding(Tool.dp2px(this, 10), Tool.dp2px(this, 10), Tool.dp2px(this, 10), Tool.dp2px(this, 10));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        // Resize mode keeps the bottom-anchored popup above the soft keyboard.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard for the text box that just requested focus.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // onDismiss does nothing, so the old popup reference stays until the next replyClick
        // replaces it.
        mPopupWindow.setOnDismissListener(this);
    }
    private void collect() {
        ProgressBarMannager.getInstance().showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getStringData(ctx, "uid", ""));
        params.put("collect_type_id", id + "");
        params.put("collect_type", collectType);
        // direct is -1 to remove an existing collect and 1 to add one, chosen from the current
        // flag.
        params.put("direct", (isCollect ? -1 : 1) + "");
        getEvveNiaApi().groupCollect(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // The icon and isCollect flip only after the server reports success, so a failed
                // request leaves both unchanged.
                if (response.result.equals("true")) {
                    if (isCollect) {
                        ibCollect.setImageResource(R.drawable.icon_collect_new1);
                        isCollect = false;
                    } else {
                        ibCollect.setImageResource(R.drawable.icon_collect_new2);
                        isCollect = true;

                    }
                    ToastManager.getInstance().show(response.msg, Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show("请检查您的网络状态", Toast.LENGTH_SHORT);
            }
        });
    }


    private ChoseMapView choseMapView;

    /**
     * The map chooser is created on first use and reused for later taps.
     */
    private void goMap(String lat, String lng) {
        if(choseMapView==null){
            choseMapView = new ChoseMapView(this);
        }
        choseMapView.goMap(lat,lng);

    }


    /**
     * Builds a prompt that cannot be cancelled and shows name as its message. The confirm button
     * opens the store details page, using url as the package id; the cancel button only dismisses
     * the prompt.
     */
    public void showDialog(String name, final String url) {

        CustomDialog.Builder builder = new CustomDialog.Builder(
                this);
        builder.setTitle(R.string.prompt);
        builder.setMessage(name);

        builder.setNegativeButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                        startActivity(intent);

                    }
                });

        builder.setPositiveButton(R.string.exit_cancel,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });

        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Returns the same result 100 and collect flag as the back button in the bar, so the
        // caller learns the latest collect state either way.
        Intent intent = new Intent();
        intent.putExtra("collect", isCollect);
        setResult(100, intent);
        finish();
    }
    /**
     * Opens a store details page through a market URI when its dialog button is pressed.
     */
    private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent camIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.apps.maps"));
            startActivity(camIntent);
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // The commit button is enabled only while the reply box holds text.
        if (TextUtils.isEmpty(mPopContentView.getText())) {
            mCommitView.setEnabled(false);
        } else {
            mCommitView.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onDismiss() {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
