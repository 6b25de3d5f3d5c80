/*
 * Shows the detail screen of a single sale item. The flow is intent() → init() →
 * getProductDetail() → the network response → setData() → CheckItemType(): it reads an item id
 * from the launching Intent, binds the views, fetches the item through getEvveNiaApi(), then fills
 * the image pager, countdowns, shop block, price and description and loads the description page
 * into a WebView. setData keeps the response in fields and also copies parts of it into static
 * Constants fields (product_detail, seller_id, shoplist, shopnNumber, item_type). The buy bar's
 * tag, chosen by CheckItemType from item_type and tag, decides what onClick does: show a phone
 * picker or open an order screen. mHandler message 0 drives a two-second image auto-scroll that
 * touches pause. onDestroy stops both the finish-time CountDownTimer and the handler.
 */
package com.telvidor.aitao;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.adapter.AiTaoCommodityImageAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.bean.Shop;
import com.telvidor.customview.CustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.ScrollViewContainer;
import com.telvidor.myView.TimerTextView;
import com.telvidor.opencard.AuditeEditCommodityActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.ShopContactActivity;
import com.telvidor.opencard.StartActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DateAndTime;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for clicks, for pager page changes (to update the image counter) and
 * for ScrollViewContainer's topView/bottomView callbacks.
 */
public class BargainDetailsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ScrollViewContainer.ViewChangerListener {

    ImageView back;
    ImageView complete;
    TextView bartext;
    TextView title;
    TextView timeleft;
    TextView discount;
    TextView numberleft;
    TextView selled;
    TextView depict;
    TextView ues;
    TextView valid;
    TextView tips;
    TextView money;
    TextView buytv;
    private Button mGoTop;
    private TextView mStatue;
    private TextView mStatueBottom;
    private FrameLayout fr_top_time;
    TextView tvJoin;
    /**
     * Parsed from the "id" string extra in intent(); it is sent back as a string to the API and to
     * the order screens.
     */
    int id;
    LinearLayout buy;
    String urlroot;
    private ScrollViewContainer mScontainer;
    private TimerTextView mTimerView;
    private TimerTextView mTimerView1;
    private LinearLayout mBuyView;
    private LinearLayout mImmediatelyView;
    private LinearLayout ll_tomap;
    private ViewPager mImagesPager;
    private TextView mNumberView;
    /**
     * Holds one inflated view per image URL, appended in setData; its size sets the pager start
     * page, the "all" counter, the auto-scroll check and the modulo in onPageSelected.
     */
    private List<View> mImagesList = new ArrayList<View>();
    private LinearLayout mStoreView;
    private TextView mLookMoreStoreView;
    private LinearLayout mDataView;
    private TextView mStoreNameView;
    private TextView mStoreAddressView;
    private TextView mStorePhoneView;
    private TextView mEndTimeView;
    private TextView mStoreTelephoneView;
    private PopupWindow mPopupWindow;
    private LinearLayout ll_timeCount;
    /**
     * Seconds until the item opens, from the response; a positive value shows both TimerTextViews
     * and hides the buy bar until resetTimer runs.
     */
    private long count_down_seconds;
    /**
     * First shop of the response, or null when the list is empty; the popup, the map bar and the
     * popup phone rows all read it.
     */
    private Shop mShopData;
    private ProductDetailInfo p1;
    TextView tv_all;
    TextView tv_pos;
    private String image;
    private String subtitle;
    private String tag;
    private String item_type;
    private String low_price;
    private String share_title;
    boolean is_pay_on_CNY;
    boolean is_pay_on_card;
    boolean is_pay_on_delivery;
    boolean is_pay_on_lobby;
    boolean is_pay_on_remit;


    ArrayList<String> lists = new ArrayList<String>();
    boolean taocan = true;
    DisplayImageOptions options;
    String weburl = "";
    /**
     * Maps tag codes "0"–"5" to display labels; it is filled in init.
     */
    private HashMap<String, String> hashMap;
    /**
     * Last successful response, null until it arrives; onClick and onPageSelected read it, so they
     * assume the data has loaded.
     */
    private ProductDetailInfo mProductDetailInfo;
    ArrayList<Shop> shoplist;
    LinearLayout tipslayout;
    private WebView mWebView;

    /**
     * Start page of the image pager, picked in setData so that it lines up with the first image.
     */
    private int mCrruntPosition = 0;
    /**
     * Finish-time countdown, kept only so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_details);
        CommonUtils.setStatuColor(this);
        hashMap = new HashMap<String, String>();
        // Loading starts only here; if the id extra is missing, no view is bound and no request is
        // sent.
        intent();

    }

    /**
     * Reads low_price first, then needs a non-null, non-empty "id" extra before calling init; a
     * non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    private void intent() {
        low_price = getIntent().getStringExtra("low_price");
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            id = Integer.parseInt(getIntent().getStringExtra("id"));
            init();
        }

    }

    /**
     * Binds every view, configures the WebView, then fires the detail request; mHandler message 5
     * runs it again, and the repeated hashMap puts just overwrite the same keys.
     */
    private void init() {
        urlroot = Constants.url;
        hashMap.put("0", "普通");
        hashMap.put("1", "热卖");
        hashMap.put("2", "新品");
        hashMap.put("3", "售罄");
        hashMap.put("4", "待开奖");
        hashMap.put("5", "已经开奖");

        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext = (TextView) findViewById(R.id.bar_text);
        mGoTop = (Button) findViewById(R.id.bt_go_top);
        mGoTop.setOnClickListener(this);
        back.setOnClickListener(this);
        complete.setOnClickListener(this);
        // Only a "review" flag shows the publish button, which opens AuditeEditCommodityActivity
        // with the launching extras passed on; otherwise it is disabled and hidden.
        if ("review".equals(getIntent().getStringExtra("flag"))) {
            complete.setImageResource(R.drawable.publish_big);
            complete.setVisibility(View.VISIBLE);
        } else {
            complete.setEnabled(false);
            complete.setVisibility(View.GONE);
        }
        bartext.setText("商品详情");
        title = (TextView) findViewById(R.id.homedetail_title);
        mStatue = (TextView) findViewById(R.id.tv_statue);
        mStatueBottom = (TextView) findViewById(R.id.tv_statue_bottom);
        mScontainer = (ScrollViewContainer) findViewById(R.id.sc_container);
        mScontainer.setViewChangerListener(this);
        fr_top_time = (FrameLayout) findViewById(R.id.fr_top_time);
        timeleft = (TextView) findViewById(R.id.homedetail_timeleft);
        discount = (TextView) findViewById(R.id.homedetail_discount);
        numberleft = (TextView) findViewById(R.id.homedetail_number);
        selled = (TextView) findViewById(R.id.homedetail_purchsed);
        depict = (TextView) findViewById(R.id.homedetail_depict);
        ues = (TextView) findViewById(R.id.homedetail_use);
        valid = (TextView) findViewById(R.id.homedetail_valid);
        tips = (TextView) findViewById(R.id.homedetail_tips);
        money = (TextView) findViewById(R.id.homedetail_money);
        mTimerView = (TimerTextView) findViewById(R.id.mTimerTextView);
        mTimerView1 = (TimerTextView) findViewById(R.id.mTimerTextView1);
        mBuyView = (LinearLayout) findViewById(R.id.ll_buy);
        mImmediatelyView = (LinearLayout) findViewById(R.id.ll_immediately);
        ll_tomap = (LinearLayout) findViewById(R.id.ll_tomap);
        buytv = (TextView) findViewById(R.id.homedetail_buyTv);
        mImagesPager = (ViewPager) findViewById(R.id.vp_images);
        mNumberView = (TextView) findViewById(R.id.tv_number);
        mLookMoreStoreView = (TextView) findViewById(R.id.tv_look_more_store);
        mStoreView = (LinearLayout) findViewById(R.id.ll_store);
        mDataView = (LinearLayout) findViewById(R.id.ll_data);
        mStoreNameView = (TextView) findViewById(R.id.tv_store_name);
        mStoreAddressView = (TextView) findViewById(R.id.tv_store_address);
        mStorePhoneView = (TextView) findViewById(R.id.tv_store_mobile_phone);
        mStoreTelephoneView = (TextView) findViewById(R.id.tv_store_mobile_telephone);
        mEndTimeView = (TextView) findViewById(R.id.tv_end_time);
        ll_timeCount = (LinearLayout) findViewById(R.id.ll_timeCount);
        buy = (LinearLayout) findViewById(R.id.homedetail_buy);
        tipslayout = (LinearLayout) findViewById(R.id.homedetaile_litterlayout);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
        tvJoin = (TextView) findViewById(R.id.tvJoin);
        // These options use the stub image for loading, empty and failed states; the pager images
        // in setData use CommonUtils.getOptions() instead.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .build();
        float w = (float) getWindowManager().getDefaultDisplay().getWidth();
        int h = Tool.dp2px(this, 300);
        Drawable d = getResources().getDrawable(R.drawable.pager_stubimage);
        mWebView = (WebView) findViewById(R.id.wv_commodity_photodetails);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        /*
         * 停止WebView滚动
         */
        mWebView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Cancels the load on any certificate error, so the page stays blank, and hides the
            // loading indicator as the finish and error callbacks do.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBarMannager.getInstance().dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ProgressBarMannager.getInstance().dismissLoading();
            }

        });
        // Scales the stub drawable's aspect ratio to the screen width, e.g. width 1080 with a
        // 720×480 drawable gives 1080 / 720 × 480 = 720.
        int height = (int) (w / d.getMinimumWidth() * d.getMinimumHeight());
        getProductDetail();
    }

    /**
     * Shows the loading indicator, then returns early with it hidden when isNetworkAvailable
     * reports 0 or when isFastDoubleClick is true; otherwise the response or error callback hides
     * it.
     */
    private void getProductDetail() {
        long current = System.currentTimeMillis();
        ProgressBarMannager.getInstance().showLoading(ctx);
        if (CommonUtils.isNetworkAvailable(ctx) == 0) {
            ProgressBarMannager.getInstance().dismissLoading();
            return;
        }
        if (!CommonUtils.isFastDoubleClick()) {
            // The id goes out as a decimal string; the second argument is passed as null.
            getEvveNiaApi().getProductDetailInfos(id + "", null, new Response.Listener<ProductDetailInfo>() {

                @Override
                public void onResponse(ProductDetailInfo mProductDetailInfo) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    // Only the exact string "true" fills the screen; any other result hides the
                    // loader and shows nothing, with no message.
                    if ("true".equals(mProductDetailInfo.result)) {
                        // The first shop, when there is one, is taken before setData looks at the
                        // shop list.
                        if (mProductDetailInfo.getData().shops != null && mProductDetailInfo.getData().shops.size() > 0)
                            mShopData = mProductDetailInfo.getData().shops.get(0);
                        setData(mProductDetailInfo);
                        // The description path from the response is appended to Constants.url; the
                        // WebView client hides the loader again when the page ends or fails.
                        mWebView.loadUrl(Constants.url + mProductDetailInfo.getData().item_detail_description);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError mVolleyError) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    // Network or parse failures only show the service-error toast; the screen
                    // stays unfilled.
                    ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
                }
            });
        } else {
            ProgressBarMannager.getInstance().dismissLoading();
        }

    }

    /**
     * Fills every view from one response and stores it in fields and Constants. It assumes images
     * has at least one entry (get(0), plus modulo by the list size; with none, 50 % 0 throws
     * ArithmeticException) and that combos is non-null.
     */
    private void setData(ProductDetailInfo mProductDetailInfo) {
        buy.setOnClickListener(this);
        low_price = mProductDetailInfo.getData().low_price;
        for (String imagesUrl : mProductDetailInfo.getData().images) {
            View view = View.inflate(this, R.layout.aitao_images_layout, null);
            ImageView mImagesView = (ImageView) view.findViewById(R.id.iv_images);
            ImageLoader.getInstance().displayImage(imagesUrl, mImagesView, CommonUtils.getOptions());
            mImagesList.add(view);
        }
        // The adapter gets the same image URL list for both of its list arguments.
        mImagesPager.setAdapter(new AiTaoCommodityImageAdapter(this, mProductDetailInfo.getData().images, mProductDetailInfo.getData().images));
        // Picks the multiple of the image count nearest below 50, so position % size is 0 and the
        // first image shows; e.g. 3 images give 50 − 50 % 3 = 48.
        mCrruntPosition = 50 - 50 % mImagesList.size();
        mImagesPager.setCurrentItem(mCrruntPosition);
        tv_all.setText("" + mImagesList.size());
        tv_pos.setText("1");

        // Pauses auto-scroll by clearing isAuto and removing message 0 on down and move, and
        // resumes with a two-second delay on up; returning false lets the pager still handle the
        // swipe.
        mImagesPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        isAuto = true;
                        mHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    // Cancel posts one delayed step while isAuto is false, so the handler moves
                    // one page and does not post again.
                    case MotionEvent.ACTION_CANCEL:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        break;
                }
                return false;
            }
        });

        // Turns the pager position into a 1-based counter, e.g. position 48 with 3 images gives 48
        // % 3 + 1 = 1, shown as "1/3".
        mNumberView.setText((mImagesPager.getCurrentItem() % mProductDetailInfo.getData().images.size() + 1) + "/" + mProductDetailInfo.getData().images.size());
        mImagesPager.addOnPageChangeListener(this);
        tag = mProductDetailInfo.getData().tag;
        count_down_seconds = mProductDetailInfo.getData().count_down_seconds;
        // A positive countdown shows the timer areas and hides the buy bar; e.g. 3725 s splits
        // into 1 h, 125 % 3600 / 60 = 2 min and 3725 % 60 = 5 s.
        if (count_down_seconds > 0) {
            ll_timeCount.setVisibility(View.VISIBLE);
            mBuyView.setVisibility(View.GONE);
            fr_top_time.setVisibility(View.VISIBLE);
            long mHour = count_down_seconds / 3600;
            long mMinute = count_down_seconds % 3600 / 60;
            long mSecond = count_down_seconds % 3600 % 60;
            long[] countdownExts = {mHour, mMinute, mSecond};
            mTimerView.setTimes(countdownExts);
            mTimerView1.setTimes(countdownExts);
            mTimerView1.beginRun();
            mTimerView.beginRun();
            // Either timer's reset callback runs resetTimer, which hides both timer areas and
            // brings back the buy bar.
            mTimerView.setItemReset(new TimerTextView.ItemReset() {

                @Override
                public void IsReset() {
                    resetTimer();
                }
            });
            mTimerView1.setItemReset(new TimerTextView.ItemReset() {

                @Override
                public void IsReset() {
                    resetTimer();
                }
            });
        }
        item_type = mProductDetailInfo.getData().item_type;
        // Also published through the static Constants.item_type.
        Constants.item_type = item_type;
        image = mProductDetailInfo.getData().images.get(0);
        subtitle = mProductDetailInfo.getData().subtitle;
        share_title = mProductDetailInfo.getData().title;

        // Must run after item_type and tag are assigned above; it calls equals on both, so either
        // being null throws NullPointerException.
        CheckItemType();

        this.mProductDetailInfo = mProductDetailInfo;
        // Item type "1" hides the data block.
        if ("1".equals(this.mProductDetailInfo.getData().item_type)) {
            mDataView.setVisibility(View.GONE);
        }
        // With no shops the whole store block is hidden; otherwise it is filled from the first
        // shop only.
        if (this.mProductDetailInfo.getData().shops == null || this.mProductDetailInfo.getData().shops.size() == 0) {
            mStoreView.setVisibility(View.GONE);
        } else {
            mStoreView.setVisibility(View.VISIBLE);
            Shop shop = this.mProductDetailInfo.getData().shops.get(0);
            mStoreNameView.setText(shop.getName());
            mStoreAddressView.setText(shop.getAddress());
            mStoreAddressView.setOnClickListener(this);
            if (!TextUtils.isEmpty(shop.getOpen_time())) {
                mEndTimeView.setText(shop.getOpen_time());
            } else {
                mEndTimeView.setVisibility(View.GONE);
            }
            // A null or empty contact list hides both phone rows.
            if (shop.getContract() == null || shop.getContract().size() == 0) {
                mStoreTelephoneView.setVisibility(View.GONE);
                mStorePhoneView.setVisibility(View.GONE);
                mStoreNameView.setText(shop.getName());
            } else {
                // One contact fills only the first phone row; when this is the only shop and there
                // is no open time, the row gets a white background.
                if (shop.getContract().size() == 1) {
                    mStorePhoneView.setText(shop.getContract().get(0));
                    mStorePhoneView.setOnClickListener(this);
                    mStoreTelephoneView.setVisibility(View.GONE);
                    if (this.mProductDetailInfo.getData().shops.size() == 1 && mEndTimeView.getVisibility() == View.GONE) {
                        mStorePhoneView.setBackgroundColor(Color.WHITE);
                    }
                } else if (shop.getContract().size() == 2) {
                    mStorePhoneView.setText(shop.getContract().get(0));
                    mStorePhoneView.setOnClickListener(this);
                    mStoreTelephoneView.setText(shop.getContract().get(1));
                    mStoreTelephoneView.setOnClickListener(this);
                    if (this.mProductDetailInfo.getData().shops.size() == 1 && mEndTimeView.getVisibility() == View.GONE) {
                        mStoreTelephoneView.setBackgroundColor(Color.WHITE);
                    }
                }
                mStoreNameView.setText(shop.getName());
            }
            // A single shop hides the see-all link; otherwise the link reads the black prefix,
            // then the shop count plus a space in the theme color, then the black suffix, e.g.
            // count "3 ".
            if (this.mProductDetailInfo.getData().shops.size() == 1) {
                mEndTimeView.setBackgroundColor(Color.WHITE);
                mLookMoreStoreView.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("查看全部 ");
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                SpannableString spannableString1 = new SpannableString(this.mProductDetailInfo.getData().shops.size() + " ");
                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Theme_Color)), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString1);
                SpannableString spannableString2 = new SpannableString("家店铺");
                spannableString2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString2);
                mLookMoreStoreView.setText(builder);
                mLookMoreStoreView.setOnClickListener(this);
            }
        }
        // p1 and Constants.product_detail point to the same response; onClick reads p1 for the
        // combo check.
        p1 = mProductDetailInfo;
        Constants.product_detail = p1;
        p1 = mProductDetailInfo;
        title.setText(mProductDetailInfo.getData().title);
        is_pay_on_remit = mProductDetailInfo.getData().is_pay_on_remit;
        is_pay_on_card = mProductDetailInfo.getData().is_pay_on_card;
        is_pay_on_lobby = mProductDetailInfo.getData().is_pay_on_lobby;
        is_pay_on_delivery = mProductDetailInfo.getData().is_pay_on_delivery;
        is_pay_on_CNY = mProductDetailInfo.getData().is_pay_on_CNY;
        Constants.seller_id = p1.getData().seller_id;
        // Item type "1" shows the contact-seller and map bars and hides the buy bar. Other types
        // show the buy bar only when count_down_seconds is below zero; at exactly zero, neither
        // branch changes visibility.
        if ("1".equals(mProductDetailInfo.getData().item_type)) {
            mImmediatelyView.setVisibility(View.VISIBLE);
            ll_tomap.setVisibility(View.VISIBLE);
            mImmediatelyView.setOnClickListener(this);
            ll_tomap.setOnClickListener(this);
            mBuyView.setVisibility(View.GONE);
        } else if (!"1".equals(mProductDetailInfo.getData().item_type) && count_down_seconds < 0) {
            mBuyView.setVisibility(View.VISIBLE);
            mImmediatelyView.setVisibility(View.GONE);
        }
        // The finish time becomes a millisecond duration for CountDownTimer and a day-count
        // string; only a count of "0天" (zero days) starts a per-second countdown.
        long mDateTime = DateAndTime.getmadridtimemiao(mProductDetailInfo.getData().finish_time);

        final String days = DateAndTime.getmadridtimedays(mProductDetailInfo.getData().finish_time);
        if ("0天".equals(days)) {
            // Each tick prints the day text followed by the formatted remaining time; onFinish
            // replaces it with the expired label.
            CountDownTimer countDownTimer = new CountDownTimer(mDateTime, 1000) {
                public void onTick(long arg0) {
                    String times = DateAndTime.formatLongToTimeStr(arg0);
                    timeleft.setText("剩余时间 " + days + times);
                }

                public void onFinish() {
                    timeleft.setText("已过期");
                }
            };
            countDownTimer.start();
            // Kept so onDestroy can cancel the ticks after the activity ends.
            mCountDownTimer = countDownTimer;
        } else {
            timeleft.setText("剩余时间 " + days);
        }
        // Publishes the first shop's contact list when at least one shop exists.
        if (mProductDetailInfo.getData().shops != null && mProductDetailInfo.getData().shops.size() != 0)
            Constants.shopnNumber = mProductDetailInfo.getData().shops.get(0).getContract();
        discount.setText("折扣优惠 " + mProductDetailInfo.getData().discount);
        // Remaining stock is count minus sold, worked out by Tool.Subtraction on the two values as
        // strings.
        numberleft.setText("剩余 " + Tool.Subtraction(mProductDetailInfo.getData().count + "", mProductDetailInfo.getData().selled));
        selled.setText("已预定 " + mProductDetailInfo.getData().selled);
        depict.setText(mProductDetailInfo.getData().sub_description);
        ues.setText(mProductDetailInfo.getData().user_note);
        // A null or empty hint hides the whole tips layout; tips still gets the text below.
        if (mProductDetailInfo.getData().hint == null || mProductDetailInfo.getData().hint.equals("")) {
            tipslayout.setVisibility(View.GONE);
        }
        weburl = mProductDetailInfo.getData().item_detail_description;
        tips.setText(mProductDetailInfo.getData().hint);
        valid.setText(DateAndTime.getdate(mProductDetailInfo.getData().order_start_time) + " 至  " + DateAndTime.getdate(mProductDetailInfo.getData().order_end_time));
        // When combos exist the price is marked as a starting price with the 起 suffix; this needs
        // combos to be non-null.
        if (mProductDetailInfo.getData().combos.size() > 0) {
            money.setText(low_price + "€ 起");
        } else {
            money.setText(low_price + "€");
        }
        for (String imgurl : mProductDetailInfo.getData().images) {
            lists.add(imgurl);
        }
        if (mProductDetailInfo.getData().combos.size() > 0) {
            taocan = true;
        }
        shoplist = mProductDetailInfo.getData().shops;
        Constants.shoplist = shoplist;

        tvJoin.setOnClickListener(this);

        // Starts the auto-scroll loop two seconds after the data is shown; message 0 reposts
        // itself while isAuto is true.
        mHandler.sendEmptyMessageDelayed(0, 2000);

    }

    /**
     * Sets the button text, enabled state and tag from item_type and tag. Type "1" gets tag "1"
     * (phone). Type "5" with tag "4" or "5" is disabled with no tag, and otherwise gets "2". Other
     * types show the sold-out text for tag "3", and otherwise get "2".
     */
    private void CheckItemType() {
        if (item_type.equals("1")) {
            buy.setEnabled(true);
            buytv.setText("立即电询");
            buy.setTag("1");
        } else if (item_type.equals("5")) {
            if (tag.equals("4")) {
                buytv.setText("待开奖");
                buy.setEnabled(false);
            } else if (tag.equals("5")) {
                buytv.setText("已开奖");
                buy.setEnabled(false);
            } else {
                buytv.setText("立即购买");
                buy.setTag("2");
            }
        } else {
            if (tag.equals("3")) {
                buytv.setText("售罄");
            } else {
                buytv.setText("立即购买");
                buy.setTag("2");
            }
        }
    }

    /**
     * Dispatches every click this activity handles, including the rows inside the seller popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                // When EvveNiaApplication.OnLINE is false, back opens StartActivity before
                // finishing; otherwise it only finishes.
                if (!EvveNiaApplication.OnLINE) {
                    Intent intent = new Intent(this, StartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.bar_complite:
                startActivity(new Intent(this, AuditeEditCommodityActivity.class)
                        .putExtra("item_id",
                                getIntent().getStringExtra("id"))
                        .putExtra("status",
                                getIntent().getStringExtra("status"))
                        .putExtra("star", getIntent().getStringExtra("star"))
                        .putExtra("tag", getIntent().getStringExtra("tag"))
                        .putExtra("category",
                                getIntent().getStringExtra("category"))
                        .putExtra("start_time",
                                getIntent().getStringExtra("start_time"))
                        .putExtra("end_time",
                                getIntent().getStringExtra("end_time")));
                break;
            case R.id.tvJoin:
                // Logged-in users go to BargainSubmitOrderActivity with item_type, id and
                // low_price, and Constants.tag is reset to 0; others are sent to the login screen.
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(this, BargainSubmitOrderActivity.class);
                    intent.putExtra("item_type", item_type);
                    intent.putExtra("id", id + "");
                    intent.putExtra("low_price", low_price + "");
                    Constants.tag = 0;
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.homedetail_buy:
                // This check has to stay before getTag: the sold-out branch in CheckItemType never
                // sets a tag, so getTag would return null there.
                if (buytv.getText().equals("售罄")) {
                    return;
                }
                // Tag "1" joins every contact of every shop with commas, e.g. shops [[a, b], [c]]
                // build "a,b,c," and then "a,b,c".
                if (buy.getTag().equals("1")) {
                    String phoneString="";
                    for (int i = 0; i < shoplist.size(); i++) {
                        for (String phone : shoplist.get(i).getContract()) {
                            phoneString += phone + ",";
                        }
                    }
                    //去掉最后一个逗号
                    phoneString= phoneString.substring(0,phoneString.length()-1);
                    //弹出电话列表选择窗
                    SelectPhoneDialogUtil.getInstance(BargainDetailsActivity.this).showPhoneDialog(phoneString);
                } else if (buy.getTag().equals("2")) {
                    //判断是否有套餐
                    if (p1.getData().combos.size()>0){
                        Intent intent = new Intent(BargainDetailsActivity.this, SelectComboActivity.class);
                        intent.putExtra("item_type", item_type);
                        intent.putExtra("id", id + "");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(BargainDetailsActivity.this, SubmitOrderActivity.class);
                        intent.putExtra("item_type", item_type);
                        intent.putExtra("id", id + "");
                        Constants.tag = 0;
                        startActivity(intent);
                    }
                }
                break;

            case R.id.bt_go_top:
                // Resets the WebView's own offset too, because it ignores touches and keeps its
                // scroll position on its own.
                mWebView.scrollTo(0, 0);//点击返回顶部，详情页也回到顶部
                mScontainer.goToTop();
                break;
            // Opens the bottom popup with the first shop's name, address, contacts and open time.
            case R.id.ll_immediately:
                showSellerInfo(v);
                break;
            case R.id.ll_tomap:
                goMap(mShopData.getLatitude(), mShopData.getLongitude());
                break;
            // These rows live in the popup; ACTION_CALL needs the CALL_PHONE permission, and the
            // popup is dismissed after the call starts.
            case R.id.tv_phone:
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mShopData.getContract().get(0)));
                startActivity(intent);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_phone_1:
                Intent intentA = new Intent(Intent.ACTION_CALL);
                intentA.setData(Uri.parse("tel:" + mShopData.getContract().get(1)));
                startActivity(intentA);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_address:
                goMap(mShopData.getLatitude(), mShopData.getLongitude());
                mPopupWindow.dismiss();
                break;
            // The null check covers a cancel click arriving before any popup was built.
            case R.id.tv_cancel:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            // Calls the first contact of the first shop from the store block.
            case R.id.tv_store_mobile_phone:
                if (mProductDetailInfo.getData().shops.get(0) != null) {
                    Intent intent1 = new Intent(Intent.ACTION_CALL);
                    intent1.setData(Uri.parse("tel:" + mProductDetailInfo.getData().shops.get(0).getContract().get(0)));
                    startActivity(intent1);
                }
                break;
            case R.id.tv_store_mobile_telephone:
                // Starts another app's launcher activity in a new task; no shop data is passed to
                // it.
                if (mProductDetailInfo.getData().shops.get(0) != null) {
                    // 打开微信应用
                    Intent intent2 = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setComponent(cmp);
                    startActivity(intent2);
                }
                break;
            // Passes the full shop list as a Serializable extra under "shops".
            case R.id.tv_look_more_store:
                Intent intent3 = new Intent(this, ShopContactActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("shops", mProductDetailInfo.getData().shops);
                intent3.putExtras(mBundle);
                startActivity(intent3);
                break;
            // Opens the map at the first shop's coordinates.
            case R.id.tv_store_address:
                if (mProductDetailInfo.getData().shops.get(0) != null) {
                    goMap(mProductDetailInfo.getData().shops.get(0).getLatitude(), mProductDetailInfo.getData().shops.get(0).getLongitude());
                }
                break;
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll state changes need no handling here.
     */
    @Override
    public void onPageScrollStateChanged(int pos) {
    }

    /**
     * Required by the same interface; the counter is updated in onPageSelected instead.
     */
    @Override
    public void onPageScrolled(int pos, float arg1, int arg2) {

    }

    /**
     * When Google Maps is installed, opens a maps URL with the "lat, lon" query, aimed at its maps
     * activity class; otherwise it asks whether to install it.
     */
    private void goMap(String mLatitude, String mLongitude) {
        if (CommonUtils.isGoogleMapsInstalled(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+mLatitude+", "+mLongitude));
            intent.addFlags(0);
            intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity"); // 启动谷歌地图
            startActivity(intent);
        } else {
            showDialog();
        }
    }

    /**
     * Opens the store page of the maps app; showDialog attaches it to the button labelled confirm.
     */
    private android.content.DialogInterface.OnClickListener mListener = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
            startActivity(intent);
        }
    };

    /**
     * A dialog that cannot be cancelled, so the user must press one of its buttons: confirm (set
     * as the negative button) runs mListener, and cancel (set as the positive button) just
     * dismisses.
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否安装谷歌地图 ?");
        builder.setNegativeButton(R.string.confirm, mListener);
        builder.setPositiveButton(R.string.exit_cancel, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds a new popup from mShopData on each call and keeps it in mPopupWindow so the popup's
     * click cases can dismiss it. The switch shows at most two non-empty contacts, and later ones
     * are ignored.
     */
    private void showSellerInfo(View view) {
        View mPopupWindowView = View.inflate(this, R.layout.show_seller_pop_layout, null);
        TextView tv_name = (TextView) mPopupWindowView.findViewById(R.id.tv_name);
        TextView tv_address = (TextView) mPopupWindowView.findViewById(R.id.tv_address);
        TextView tv_open_time = (TextView) mPopupWindowView.findViewById(R.id.tv_open_time);
        tv_address.setText(mShopData.getAddress());
        tv_address.setOnClickListener(this);
        tv_name.setText(mShopData.getName());
        TextView tv_phone = (TextView) mPopupWindowView.findViewById(R.id.tv_phone);
        TextView tv_phone_1 = (TextView) mPopupWindowView.findViewById(R.id.tv_phone_1);
        for (int i = 0; i < mShopData.getContract().size(); i++) {
            switch (i) {
                case 0:
                    if (!TextUtils.isEmpty(mShopData.getContract().get(0))) {
                        tv_phone.setVisibility(View.VISIBLE);
                        tv_phone.setText(mShopData.getContract().get(0));
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(mShopData.getContract().get(1))) {
                        tv_phone_1.setVisibility(View.VISIBLE);
                        tv_phone_1.setText(mShopData.getContract().get(1));
                        break;
                    }
            }
        }
        // With an open time present, the time row is shown and the address row gets the
        // bottom-border background.
        if (!TextUtils.isEmpty(mShopData.getOpen_time())) {
            tv_open_time.setVisibility(View.VISIBLE);
            tv_address.setBackgroundResource(R.drawable.white_under_bg);
            tv_open_time.setText(mShopData.getOpen_time());
        }
        tv_phone.setOnClickListener(this);
        tv_phone_1.setOnClickListener(this);
        mPopupWindowView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // A focusable, full-width popup shown at the bottom of the decor view, 20 px up, over the
        // dimmed background added by addScreenBg.
        mPopupWindow = new PopupWindow(mPopupWindowView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        CommonUtils.addScreenBg(mPopupWindow, this);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 20);
    }

    /**
     * Message 0 moves the pager one page forward, only when there is more than one image, and
     * reposts itself only while isAuto is true; message 5 runs init again, which sends a fresh
     * request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mImagesList.size() > 1) {
                        mImagesPager.setCurrentItem(mImagesPager.getCurrentItem() + 1);
                        if (isAuto) {
                            mHandler.sendEmptyMessageDelayed(0, 2000);
                        }
                    }
                    break;
                case 5:
                    init();
                    break;
            }
        }
    };
    /**
     * Auto-scroll flag read by the handler; touches on the pager change it.
     */
    Boolean isAuto = true;

    /**
     * Maps the pager position to a 1-based image index for both counters, e.g. position 50 with 3
     * images gives 50 % 3 + 1 = 3.
     */
    @Override
    public void onPageSelected(int position) {
        mNumberView.setText((position % mProductDetailInfo.getData().images.size() + 1) + "/" + mProductDetailInfo.getData().images.size());
        tv_pos.setText((position % mImagesList.size() + 1) + "");
    }

    /**
     * ScrollViewContainer callback for the top part: shows the top status label and hides the
     * bottom label and the go-top button.
     */
    @Override
    public void topView() {
        mStatue.setVisibility(View.VISIBLE);
        mStatueBottom.setVisibility(View.GONE);
        mGoTop.setVisibility(View.GONE);
    }

    /**
     * Callback for the detail part: shows the bottom label and the go-top button.
     */
    @Override
    public void bottomView() {
        mStatue.setVisibility(View.GONE);
        mStatueBottom.setVisibility(View.VISIBLE);
        mGoTop.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when a pre-sale timer resets: hides both timer areas and shows the buy bar.
     */
    public void resetTimer() {
        fr_top_time.setVisibility(View.GONE);
        ll_timeCount.setVisibility(View.GONE);
        mBuyView.setVisibility(View.VISIBLE);
    }
    /**
     * Cancels the finish-time countdown and every pending handler message, so neither ticks nor
     * auto-scroll touch the views once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true when at least one activity can handle the intent, according to PackageManager.
     */
    private boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        if (activities.size() == 0)
            return false;
        return true;
    }
}
