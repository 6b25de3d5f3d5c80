/*
 * Shows one commodity's detail page: initData fetches the item through getMilkDetail, and
 * setViewData then fills the title, prices, shelf life, sold count and favourite icon, loads the
 * description page into the WebView and, on first load, builds the image carousel. The carousel is
 * endless because CommodityImagePager reports Integer.MAX_VALUE pages when there is more than one
 * image, and mHandler message 0 advances it every 2000 ms while isAuto is true. getComment loads
 * the first page of comments into rcGoodsComment on its own, independently of the detail request.
 * Taps lead to buying, favouriting through saveGoods, sharing, a parameters popup and a
 * customer-service popup. A login started for favouriting comes back through onActivityResult,
 * which sets mRequestCode so the reload skips rebuilding the carousel.
 */
package com.telvidor.opencard;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.adapter.GoodsCommentAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.base.NoDoubleClickListener;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.CommodityInfo1;
import com.telvidor.bean.HotmailCommentInfo;
import com.telvidor.customview.CommodityRollView;
import com.telvidor.customview.DepthPageTransformer;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.ScrollViewContainer;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DensityUtil;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements three listener roles: onClick for the buttons and popup views, page-change callbacks
 * that keep the dots and the counter in step with the carousel, and ScrollViewContainer's
 * topView/bottomView.
 */
@SuppressWarnings("deprecation")
public class CommodityDetailsActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, ScrollViewContainer.ViewChangerListener {

    /**
     * Bound by ButterKnife.bind in onCreate; taps on tvShare and tvKefu go to onViewClicked.
     */
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    LinearLayout mContentView;
    private LinearLayout mPoint;
    private PopupWindow mPopWindow;
    private TextView mOriginPrice;//原始价格
    private TextView mPrice;//现在价格
    /**
     * Null until the first detail response arrives; onClick, the product-detail tap and the share
     * tap check for null before using it.
     */
    private CommodityInfo1.DataBean mCommdityInfo;
    private TextView mCommdotyTitle;
    private TextView mSoldNum;
    private TextView mEndTime;
    private WebView mWebView;
    /**
     * Set to COLLECTIONCODE by onActivityResult and read once by setViewData, which resets it to 0
     * after skipping setBranner.
     */
    private int mRequestCode;
    /**
     * Request code for the login screen started by saveGoods; onActivityResult matches on it.
     */
    private static final int COLLECTIONCODE = 0x0005;
    private TextView tv_store;
    private Button mCommit;
    private TextView tvProductDetail;
    private TextView mStatue;
    private TextView mStatueBottom;
    private ScrollViewContainer mScontainer;
    private Button mGoTop;
    private TextView tv_pos, tv_all;
    /**
     * Loaded from R.array.CommodityDetails on every initData; setViewData reads indices 1, 4, 5
     * and 6, so the array needs at least seven entries.
     */
    private String[] mResStrings;
    /**
     * Virtual page the carousel starts on; setBranner aligns it to a multiple of the image count.
     */
    private int mCrruntPosition = 0;
    private CommodityRollView mImages;
    private DisplayImageOptions options;

    private TextView toBuyerShow;

    int flag1;
    int flag2;
    /**
     * Fallback item id, used by initData and the buyer-show intents when the "id" extra is null or
     * empty.
     */
    String id;

    /**
     * Message 0 drives auto-play: each one moves the carousel one page forward and, while isAuto
     * is true, posts the next one 2000 ms later, so a single send keeps the loop going. Message 5
     * reloads the details.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // With a single image the pager has one page, so the step and the rescheduling
                    // are both skipped and the loop ends.
                    if (mCommdityInfo.getImages().size() > 1) {
                        mImages.setCurrentItem(mImages.getCurrentItem() + 1);
                        if (isAuto) {
                            mHandler.sendEmptyMessageDelayed(0, 2000);
                        }
                    }
                    break;
                case 5:
                    initData();// 当返回码为收藏时刷新数据
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatuColor(this);
        setContentView(R.layout.activity_commodity_details_new);
        // Must run before initView, because initView reaches initData and the ButterKnife fields
        // must already be bound by then.
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        // Shared display options for every carousel page: the same placeholder shows while
        // loading, for an empty URI and on failure, and images are cached in memory and on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        initView();
    }

    private void initView() {
        // A layout manager that refuses vertical scrolling, so the comment list never scrolls by
        // itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mContentView = (LinearLayout) findViewById(R.id.ll_content);
        rcGoodsComment = (RecyclerView) findViewById(R.id.rcGoodsComment);
        rcGoodsComment.setLayoutManager(manager);
        mGoTop = (Button) findViewById(R.id.bt_go_top);
        mGoTop.setOnClickListener(this);
        mCommit = (Button) findViewById(R.id.bt_buy);
        mCommit.setOnClickListener(this);

        mStatue = (TextView) findViewById(R.id.tv_statue);
        toBuyerShow = (TextView) findViewById(R.id.toBuyerShow);
        mStatueBottom = (TextView) findViewById(R.id.tv_statue_bottom);
        mScontainer = (ScrollViewContainer) findViewById(R.id.sc_container);
        // The container reports reaching its top or bottom section through topView and bottomView.
        mScontainer.setViewChangerListener(this);

        tvProductDetail = (TextView) findViewById(R.id.tvProductDetail);

        // showProductParams dereferences mCommdityInfo, so the popup opens only after the details
        // have loaded.
        tvProductDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mCommdityInfo != null) {
                    showProductParams();
                }
            }
        });
        mCommdotyTitle = (TextView) findViewById(R.id.tv_title);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
        tv_all = (TextView) findViewById(R.id.tv_all);
        mOriginPrice = (TextView) findViewById(R.id.tv_origin_price);

        mPrice = (TextView) findViewById(R.id.tv_price);

        mSoldNum = (TextView) findViewById(R.id.tv_sold_num);
        mEndTime = (TextView) findViewById(R.id.tv_end_date);

        mWebView = (WebView) findViewById(R.id.wv_commodity_photodetails);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript,   这里是图片自适应
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 将图片调整到适合webview的大小
        mWebView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Each outcome of the page load (finish, SSL error, load error) dismisses the loading
        // indicator. On a successful detail response this client is what hides the indicator shown
        // in initData, because the response handler itself does not.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBarMannager.getInstance().dismissLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() aborts the load when the certificate check fails, so no description is
                // shown in that case.
                handler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_store.setOnClickListener(this);
        initData();
    }

    /**
     * 加载参数布局
     */
    @SuppressLint("ResourceType")
    private void showProductParams() {
        // Builds a bottom popup with the price breakdown and a parameter list, replacing any popup
        // already open.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        View view = View.inflate(CommodityDetailsActivity.this, R.layout.product_params_pop, null);

        TextView complete = (TextView) view.findViewById(R.id.tv_complete);
        complete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPopWindow.dismiss();
            }
        });

        TextView tvProduceData = (TextView) view.findViewById(R.id.tvProduceData);
        TextView tvSinglePrice = (TextView) view.findViewById(R.id.tvSinglePrice);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);
        TextView tvPackage = (TextView) view.findViewById(R.id.tvPackage);
        TextView tvPackageFee = (TextView) view.findViewById(R.id.tvPackageFee);
        TextView tvTotalWeight = (TextView) view.findViewById(R.id.tvTotalWeight);
        TextView tvShipPrice = (TextView) view.findViewById(R.id.tvShipPrice);
        tvProduceData.setText("");
        tvSinglePrice.setText(mCommdityInfo.getSingle_price() + "€*" + mCommdityInfo.getAmount());
        // Total is single_price times amount, rounded by CommonUtils.getRoundResult and then
        // reparsed as a float. For example, single_price "2.5" and amount "4" give 10.0, shown as
        // "10.0€" if the rounding returns "10.00". Both fields must be numeric strings, or a
        // NumberFormatException is thrown.
        tvTotalPrice.setText(Float.parseFloat(CommonUtils.getRoundResult(Double.parseDouble(mCommdityInfo.getSingle_price()) * Integer.parseInt(mCommdityInfo.getAmount()))) + "€");
        tvPackageFee.setText(mCommdityInfo.getPackage_price() + "€");
        tvPackage.setText(mCommdityInfo.getPackage_content());
        tvTotalWeight.setText(mCommdityInfo.getWeight() + "KG");
        tvShipPrice.setText(mCommdityInfo.getShip_price() + "€");

        RecyclerView rc_params = (RecyclerView) view.findViewById(R.id.rc_params);
        rc_params.setLayoutManager(manager);
        rc_params.setAdapter(new ParamsAdapter());

        // Only one parameters popup exists at a time: the previous one is dismissed before the new
        // one replaces it.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        // Full width, height fitted to content; the final true makes the popup focusable.
        mPopWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        CommonUtils.addScreenBg(mPopWindow, this);
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the content layout with no offset.
        mPopWindow.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The item id is the "id" extra when that is non-null and non-empty, otherwise the field id;
     * when neither is set, no detail request is made. The comments are still requested in every
     * case. user_id falls back to "" when no uid is stored, and a failed request only hides the
     * loading indicator.
     */
    private void initData() {
        mResStrings = getResources().getStringArray(R.array.CommodityDetails);
        if (getIntent().getStringExtra("id") != null && !"".equals(getIntent().getStringExtra("id"))) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("item_id", getIntent().getStringExtra("id"));
            hashMap.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
            ProgressBarMannager.getInstance().showLoading(this);
            getEvveNiaApi().getMilkDetail(hashMap, new Response.Listener<CommodityInfo1>() {
                @Override
                public void onResponse(CommodityInfo1 commodityInfo) {
                    mCommdityInfo = commodityInfo.getData();
                    setViewData();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressBarMannager.getInstance().dismissLoading();
                }
            });
        } else if (id != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("item_id", id);
            hashMap.put("user_id", SharedPreferencesUtils.getStringData(this, "uid", ""));
            ProgressBarMannager.getInstance().showLoading(this);
            getEvveNiaApi().getMilkDetail(hashMap, new Response.Listener<CommodityInfo1>() {
                @Override
                public void onResponse(CommodityInfo1 commodityInfo) {
                    mCommdityInfo = commodityInfo.getData();
                    setViewData();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressBarMannager.getInstance().dismissLoading();
                }
            });
        }
        // Runs on every initData, including the reload after login, so the comment list is fetched
        // again each time.
        getComment();
    }

    /**
     * Requests comment page "0" using only the "id" extra, never the fallback id. The count label
     * caps at "10+": 3 comments give "商品评价 (3)" and 12 give "商品评价 (10+)". Request errors are
     * ignored, which leaves the label as it was.
     */
    private void getComment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", getIntent().getStringExtra("id"));
        map.put("page", "0");
        GsonRequest<HotmailCommentInfo> commentReq = new GsonRequest<>(Request.Method.POST, map, Constants.get_haitao_comment, HotmailCommentInfo.class, new Response.Listener<HotmailCommentInfo>() {
            @Override
            public void onResponse(HotmailCommentInfo response) {
                if (response.getData().size() > 0) {
                    // The only place toBuyerShow gets a click listener; with an empty list it is
                    // made unclickable instead.
                    toBuyerShow.setOnClickListener(CommodityDetailsActivity.this);
                    mCommentAdapter = new GoodsCommentAdapter(CommodityDetailsActivity.this, response.getData());
                    rcGoodsComment.setAdapter(mCommentAdapter);
                    toBuyerShow.setText("商品评价 (" + (response.getData().size() >= 10 ? "10+" : response.getData().size()) + ")");
                    rcGoodsComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent buyer = new Intent(CommodityDetailsActivity.this, BuyerShowActivity.class);
                            // Same id choice as initData: the non-empty extra first, then the
                            // field id.
                            buyer.putExtra("item_id", (getIntent().getStringExtra("id") != null && !"".equals(getIntent().getStringExtra("id"))) ? getIntent().getStringExtra("id") : id);
                            startActivity(buyer);
                        }
                    });
                } else {
                    toBuyerShow.setText("商品评价 (0)");
                    toBuyerShow.setClickable(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Sent on the application-wide Volley queue, not through getEvveNiaApi.
        EvveNiaApplication.get().getRequestQueue().add(commentReq);
    }

    GoodsCommentAdapter mCommentAdapter;
    RecyclerView rcGoodsComment;

    private void setViewData() {
        // Loads the description as a path appended to Constants.url; the WebView client then hides
        // the loading indicator.
        mWebView.loadUrl(Constants.url + mCommdityInfo.getDescription());
        // setBranner appends one dot per image to mPoint on every call, so skipping it on the
        // post-login reload keeps the dots from doubling.
        if (mRequestCode != COLLECTIONCODE) {
            setBranner();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                mCommdityInfo.getAmount() + mResStrings[1] + " ");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(255, 0, 0));
        spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(mCommdityInfo.getTitle());

        // The title is rendered as HTML: an inline image whose src is a drawable resource id, then
        // the amount plus mResStrings[1] in red, then the title text.
        String str = "<img src=\"2131231087\" /><font color='red'>" + mCommdityInfo.getAmount()
                + mResStrings[1] + " </font>" + mCommdityInfo.getTitle();
        // Parses the src attribute as an integer resource id and loads that drawable. The height
        // is set to 17sp in pixels so the icon lines up with the text, while the width keeps the
        // intrinsic size. A non-numeric src would throw NumberFormatException.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.sp2px(CommodityDetailsActivity.this, 17));
                return drawable;
            }
        };
        mCommdotyTitle.setText(Html.fromHtml(str, imgGetter, null));
        spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置原价
        spannableStringBuilder = new SpannableStringBuilder(mResStrings[4] + " " + mCommdityInfo.getOrigin_price() + "€");
        // The original price, label included, is struck through over its whole length.
        spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOriginPrice.setText(spannableStringBuilder);

        // 设置价格
        spannableStringBuilder = new SpannableStringBuilder("€ " + mCommdityInfo.getPrice());
        // Red and bold across the whole string, then sized in pixels. For price "12.5" the text is
        // "€ 12.5": span 0–1 makes "€" 40px and span 1–6 makes " 12.5" 60px.
        spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(40), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(60), 1, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrice.setText(spannableStringBuilder);

        // 设置售止日期
        if (TextUtils.isEmpty(mCommdityInfo.getShelf_life().trim())) {
            // A shelf life that is blank after trimming shows "无"; otherwise each "~" becomes "-",
            // so "a~b" shows as "a-b".
            mEndTime.setText(mResStrings[5] + " 无");
        } else {
            mEndTime.setText(mResStrings[5] + " " + mCommdityInfo.getShelf_life().replace("~", "-"));
        }
        mSoldNum.setText(mResStrings[6] + "出 " + mCommdityInfo.getPurchased_count() + " 笔");

        // Only switches to the filled icon; an item that is not a favourite keeps whatever icon
        // the layout gives it.
        if (mCommdityInfo.isFavorite()) {
            Drawable drawable = getResources().getDrawable(R.drawable.sc1);

            tv_store.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);/* 设置图片位置，这里放上 */
        }
        // Cleared here so that any later reload rebuilds the carousel again.
        mRequestCode = 0;
    }

    /**
     * 设置轮播图
     */
    private void setBranner() {
        // Binds the pager, its endless adapter and the depth transformer to the current image
        // list.
        mImages = (CommodityRollView) findViewById(R.id.vp_images);
        mImages.setOnPageChangeListener(this);
        mImages.setAdapter(new CommodityImagePager(mCommdityInfo.getImages()));
        // 设置view达到3d效果
        mImages.setPageTransformer(true, new DepthPageTransformer());

        // One dot view per image, 5px margins on each side, with the first dot shown as selected
        // to match the aligned start page.
        mPoint = (LinearLayout) findViewById(R.id.ll_point);
        // 添加小圆点
        if (mCommdityInfo != null) {
            tv_all.setText(mCommdityInfo.getImages().size() + "");
            for (int i = 0; i < mCommdityInfo.getImages().size(); i++) {
                View view = new ImageView(this);
                ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.commodity_point_press);
                } else {
                    view.setBackgroundResource(R.drawable.commodity_point_unpress);
                }
                layoutParams.setMargins(5, 0, 5, 0);
                mPoint.addView(view, layoutParams);
            }
        }

        if (mCommdityInfo.getImages() == null) {
        } else {
            // 50 - 50 % n is the largest multiple of n not above 50, so the start page maps to
            // image 0 and leaves pages to swipe back through. With 3 images: 50 % 3 = 2, giving
            // page 48, and 48 % 3 = 0.
            if (mCommdityInfo.getImages().size() > 0) {
                // 起始位置对齐到第一张图
                mCrruntPosition = 50 - 50 % mCommdityInfo.getImages().size();
            }
        }

        if (mCommdityInfo.getImages().size() > 0) {
            // The counter is 1-based: page 48 with 3 images shows "1".
            tv_pos.setText((mCrruntPosition % mCommdityInfo.getImages().size() + 1) + "");
        }
        mImages.setCurrentItem(mCrruntPosition);
        if (mCommdityInfo.getImages() == null) {
        } else {
            int size = mCommdityInfo.getImages().size();
        }
        // Down and move stop auto-scroll and drop any pending step. Up and cancel turn it back on
        // and schedule the next step. Returning false lets the pager still handle the swipe.
        mImages.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isAuto = true;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case MotionEvent.ACTION_UP:
                        isAuto = true;
                        mHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mImages.setOnPageChangeListener(this);
        // Starts the auto-play loop; the first step comes 2000 ms after the carousel is built.
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Shared between the touch listener, which clears it on down and move and sets it on up and
     * cancel, and handler message 0, which reschedules only while it is true.
     */
    boolean isAuto = true;

    @Override
    public void onClick(View v) {
        // Every button, including the popup's del and kefu, does nothing until the details have
        // loaded.
        if (mCommdityInfo != null) {
            switch (v.getId()) {
                case R.id.tv_store:
                    // Favouriting is one-way here; an item already marked as a favourite ignores
                    // the tap.
                    if (!mCommdityInfo.isFavorite()) saveGoods();
                    break;

                case R.id.bt_go_top:// 回到顶部
                    // Resets both the WebView's own scroll and the outer container, since the
                    // WebView cannot be scrolled by touch.
                    mWebView.scrollTo(0, 0);
                    mScontainer.goToTop();
                    break;

                case R.id.bt_buy:// 去购买
                    // 先判断用户是否登陆
                    sp = getSharedPreferences("config", MODE_PRIVATE);
                    isLogin = sp.getBoolean("isLogin", false);
                    if (isLogin) {// 已登录，进入购买页面
                        Intent intent = new Intent(CommodityDetailsActivity.this, CommitOrderActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole detail bean goes to the order screen as the Serializable extra
                        // "data".
                        bundle.putSerializable("data", mCommdityInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else// 未登录，进入登录界面
                        startActivity(new Intent(CommodityDetailsActivity.this, UserLoginActivity.class));
                    break;
                case R.id.del:
                    // del and kefu belong to the customer-service popup; showKefuPopup registers
                    // this activity as their listener and sets mPopup before they can be tapped.
                    mPopup.dismiss();
                    break;
                case R.id.kefu:
                    // Passes a fixed comma-separated string to the phone-selection dialog.
                    SelectPhoneDialogUtil.getInstance(CommodityDetailsActivity.this).showPhoneDialog("10000,900000000");
                    break;
                case R.id.toBuyerShow:
                    if (mCommdityInfo != null) {
                        Intent buyer = new Intent(CommodityDetailsActivity.this, BuyerShowActivity.class);
                        buyer.putExtra("item_id", (getIntent().getStringExtra("id") != null && !"".equals(getIntent().getStringExtra("id"))) ? getIntent().getStringExtra("id") : id);
                        startActivity(buyer);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both are refreshed at the start of every saveGoods call.
     */
    String saveGoodsUrl;
    String user_id;
    private SharedPreferences sp;

    /**
     * 收藏商品
     */
    private void saveGoods() {
        saveGoodsUrl = Constants.save_goods;
        user_id = SharedPreferencesUtils.getStringData(this, "uid", "");
        // 先判断用户是否登陆
        sp = getSharedPreferences("config", MODE_PRIVATE);
        isLogin = sp.getBoolean("isLogin", false);
        if (isLogin) {
            ProgressBarMannager.getInstance().showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("item_id", mCommdityInfo.getId());
            map.put("user_id", user_id);
            GsonRequest<BaseBean> request = new GsonRequest<>(Request.Method.POST,
                    map, saveGoodsUrl, BaseBean.class,
                    new Response.Listener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean bean) {
                            ProgressBarMannager.getInstance().dismissLoading();
                            // Only the exact string "true" counts as success; any other result
                            // just shows the message.
                            if (bean.result.equals("true")) {
                                Drawable drawable = getResources().getDrawable(R.drawable.sc1);

                                tv_store.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);/* 设置图片位置，这里放上 */
                                mCommdityInfo.setFavorite(true);
                            }
                            ToastManager.getInstance().show(CommodityDetailsActivity.this, bean.msg, Toast.LENGTH_SHORT);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressBarMannager.getInstance().dismissLoading();
                }
            });
            EvveNiaApplication.get().getRequestQueue().add(request);
        } else {// 未登录，进入登录界面
            Intent intent = new Intent(CommodityDetailsActivity.this, UserLoginActivity.class);
            startActivityForResult(intent, COLLECTIONCODE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                int tempPage = mImages.getCurrentItem();

                break;

            default:
                break;
        }
    }

    /**
     * Maps the virtual page to an image index by modulo, then marks exactly that dot and updates
     * the 1-based counter. Page 52 with 3 images gives 52 % 3 = 1, so the second dot is selected
     * and the counter shows "2".
     */
    @Override
    public void onPageSelected(int position) {
        // 当前显示小圆点
        for (int i = 0; i < mPoint.getChildCount(); i++) {
            if (position % mCommdityInfo.getImages().size() == i) {
                mPoint.getChildAt(i).setBackgroundResource(R.drawable.commodity_point_press);
            } else {
                mPoint.getChildAt(i).setBackgroundResource(R.drawable.commodity_point_unpress);
            }
        }
        tv_pos.setText((position % mCommdityInfo.getImages().size() + 1) + "");
    }

    private class ParamsAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.params_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every one of the 10 rows shows the label text followed by its index; row 3 reads
            // "参数3" and "内容3".
            holder.tv_tltle.setText("参数" + position);
            holder.tv_content.setText("内容" + position);
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }


    /**
     * Looks its views up inside the row view, so the row's tv_title does not clash with the
     * activity's own tv_title.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tltle, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tltle = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Called by the container at its top section: shows the upper status text and hides both the
     * lower status text and the go-top button.
     */
    @Override
    public void topView() {// 滑动到最顶部
        mStatue.setVisibility(View.VISIBLE);
        mStatueBottom.setVisibility(View.GONE);
        mGoTop.setVisibility(View.GONE);
    }

    @Override
    public void bottomView() {// 滑到最低部
        mStatue.setVisibility(View.GONE);
        mStatueBottom.setVisibility(View.VISIBLE);
        mGoTop.setVisibility(View.VISIBLE);
    }

    /**
     * Pages are single ImageViews created on demand. More than one image gives Integer.MAX_VALUE
     * pages so swiping never hits an end, one image gives one page, and a null list gives none.
     */
    class CommodityImagePager extends PagerAdapter {

        private List<String> mList;

        CommodityImagePager(List<String> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            if (mList != null) {
                if (mList.size() > 1)
                    return Integer.MAX_VALUE;
                else
                    return mList.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @SuppressWarnings("unused")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            ImageView view = new ImageView(CommodityDetailsActivity.this);


            ViewGroup.LayoutParams pagerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(pagerParams);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A virtual position maps to image position % mList.size(); the URL is read from
            // mCommdityInfo's current image list at that index.
            ImageLoader.getInstance().displayImage(mCommdityInfo.getImages().get(position % mList.size()), view, options);


            container.addView(view);

            // Tapping any page opens TradeShoeActivity with all image URLs copied into the "lists"
            // string-list extra.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < mCommdityInfo.getImages().size(); i++) {
                        arrayList.add(mCommdityInfo.getImages().get(i));
                    }
                    Intent intent = new Intent(CommodityDetailsActivity.this, TradeShoeActivity.class);
                    intent.putStringArrayListExtra("lists", arrayList);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    PopupWindow mPopup;
    private ImageView iv_qrcode;
    private ImageView del;
    private ImageView kefu;

    /**
     * Creates a new centred popup on every call; its kefu and del taps go to onClick, so they
     * respond only once the details are loaded.
     */
    private void showKefuPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.kefu_popup, null);
        mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CommonUtils.addScreenBg(mPopup, CommodityDetailsActivity.this);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setFocusable(true);
        iv_qrcode = (ImageView) contentView.findViewById(R.id.iv_qrcode);
        kefu = (ImageView) contentView.findViewById(R.id.kefu);
        del = (ImageView) contentView.findViewById(R.id.del);
        kefu.setOnClickListener(this);
        del.setOnClickListener(this);
        iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {

            @Override

            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // Long-pressing the QR image copies the fixed text "shop_helper_id" to the
                // clipboard and confirms only if the clipboard reads it back unchanged. Returning
                // false leaves the long click unconsumed.
                ClipData textCd = ClipData.newPlainText("Label", "shop_helper_id");
                cm.setPrimaryClip(textCd);
                if (cm.getText().toString().equals("shop_helper_id")) {
                    ToastManager.getInstance().show(CommodityDetailsActivity.this, "拷贝成功", Toast.LENGTH_SHORT);
                }
                return false;
            }
        });
        mPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * tv_store has no case here: initView later sets this activity as its click listener,
     * replacing the one bound here, so its taps reach onClick instead.
     */
    @OnClick({R.id.tvShare, R.id.tv_kefu, R.id.tv_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShare:
                if (mCommdityInfo != null) {
                    // Shares the title with the introduction, the first image and the description
                    // URL; it reads image index 0, so the list must not be empty.
                    ShareManager.getManager().share(this, mCommdityInfo.getTitle() + " " + mCommdityInfo.getIntroduction(), mCommdityInfo.getTitle(), mCommdityInfo.getImages().get(0), Constants.url + mCommdityInfo.getDescription());
                }
                break;
            case R.id.tv_kefu:
                showKefuPopup();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When EvveNiaApplication.OnLINE is false, StartActivity is opened before this screen
        // closes. Otherwise the back key just finishes it.
        if(!EvveNiaApplication.OnLINE) {
            startActivity(new Intent(this,StartActivity.class));
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending message, including the auto-play loop, so no carousel step runs
        // after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the favouriting login and only if the user is now logged in, whatever the
        // result code. The reload re-fetches the favourite state, and mRequestCode makes it skip
        // the carousel rebuild.
        if (requestCode == COLLECTIONCODE && SharedPreferencesUtils.getBooleanData(this, "isLogin", false)) {
            mRequestCode = requestCode;
            initData();
        }
    }
}
