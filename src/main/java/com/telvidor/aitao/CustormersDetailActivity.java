/*
 * Shows one product's detail page: it reads the product id from the launching intent, fetches the
 * detail through getEvveNiaApi, and fills the image carousel, prices, countdowns, shop block and a
 * WebView with the rich description. setData is the hub: it fills the views, keeps the response in
 * fields and static Constants fields, chooses which action bar is visible, and starts the carousel
 * handler and the remaining-time timer. onClick then routes each action from that stored data:
 * buying, combo selection, phone inquiry, maps, calls and the seller popup. So every click that
 * reads mShopData, detailInfo or mProductDetailInfo depends on a successful fetch having run
 * setData first; onDestroy stops the timer and the handler.
 */
package com.telvidor.aitao;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.view.ViewGroup;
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
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.DateAndTime;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 *
 */
public class CustormersDetailActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener, ScrollViewContainer.ViewChangerListener {

    // 标题
    TextView title;
    // 挂牌价
    TextView listprice;
    // 当前价格
    TextView money;
    // 折扣
    TextView discount;
    // 已经预定
    TextView selled;
    // 描述
    TextView depict;
    // 使用说明
    TextView ues;
    // 有效期
    TextView valid;
    // 注意事项
    TextView tips;
    // 商品id
    int id;
    // 图片总数和当前位置
    TextView tv_all;
    TextView tv_pos;
    // 还剩多少
    TextView numberleft;
    // 剩余可购买时间
    TextView timeleft;
    // 购买
    LinearLayout buy;
    // 注意事项布局
    LinearLayout tipslayout;
    // ImageLoader
    DisplayImageOptions options;
    // 购买按钮文字
    TextView buytv;
    // 倒计时
    private TimerTextView mTimerView;
    private TimerTextView mTimerView1;
    /**
     * Both are filled in setData from the response subtitle and title.
     */
    private String subtitle, share_title;
    // 立即购买 布局
    private LinearLayout mBuyView;
    // 立即电询 布局
    private LinearLayout mImmediatelyView;
    private LinearLayout ll_tomap;
    // 倒计时
    private FrameLayout fr_top_time;
    private TextView mNumberView;
    /**
     * Set in setData to the relative description path that is also loaded into mWebView.
     */
    String weburl = "";
    private String image;
    // 标题的返回 和 发布
    ImageView back, complete;
    private TextView mLookMoreStoreView;
    // 店铺信息
    private LinearLayout mStoreView;
    // 商品信息
    private LinearLayout mDataView;
    private TextView mEndTimeView;
    private LinearLayout ll_timeCount;
    private ScrollViewContainer mScontainer;
    String urlroot;
    private PopupWindow mPopupWindow;
    /**
     * Holds one inflated view per image URL. In this class it is read only for its size, which
     * drives the carousel's modulo arithmetic and whether auto-advance runs at all.
     */
    private List<View> mImagesList = new ArrayList<View>();
    // 自动播放
    Boolean isAuto = true;

    // 地址
    private TextView mStoreAddressView;
    // 号码1
    private TextView mStorePhoneView;
    // 号码2
    private TextView mStoreTelephoneView;
    // 店铺名称
    private TextView mStoreNameView;

    private WebView mWebView;

    // Tag
    private String tag;
    private Button mGoTop;

    // 图片地址
    ArrayList<String> lists = new ArrayList<String>();
    // 套餐
    boolean taocan = true;

    // 店铺列表
    ArrayList<Shop> shoplist;
    // 商品详情
    private ProductDetailInfo detailInfo;
    // 商品类型
    private String item_type;
    // 支付方式
    boolean is_pay_on_remit, is_pay_on_card, is_pay_on_lobby,
            is_pay_on_delivery, is_pay_on_CNY;
    /**
     * Filled in init with a table from tag codes "0" to "5" to their labels.
     */
    private HashMap<String, String> hashMap;
    private ProductDetailInfo mProductDetailInfo;
    // 线下店数据 用于跳转到地图
    private Shop mShopData;

    // 当前滑动的位置
    private int mCrruntPosition = 0;

    // 定义一个日志标签
    private String TAG = "CustormersDetailActivity";

    // 倒计时秒数
    private long count_down_seconds;

    // 剩余时间倒计时
    private CountDownTimer mFinishTimer;

    /**
     * Sets the layout and status-bar colour, creates the tag map, then hands off to intent(),
     * which only goes on when a product id was passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customersdetail);
        CommonUtils.setStatuColor(this);
        hashMap = new HashMap<String, String>();
        intent();
    }

    /**
     * Reads the "id" extra and starts the page only when it is present and non-empty; otherwise
     * the layout stays unfilled and nothing is fetched. Integer.parseInt throws
     * NumberFormatException for a non-numeric id.
     */
    private void intent() {

        // 商品id
        if (getIntent().getStringExtra("id") != null
                && !"".equals(getIntent().getStringExtra("id"))) {
            id = Integer.parseInt(getIntent().getStringExtra("id"));
            init();
        }

    }

    /**
     * Binds all views, sets up the WebView and image options, then calls getProductDetail as its
     * last step, so every view field is bound before any response can reach setData.
     */
    private void init() {
        urlroot = Constants.url;
        hashMap.put("0", "普通");
        hashMap.put("1", "热卖");
        hashMap.put("2", "新品");
        hashMap.put("3", "售罄");
        hashMap.put("4", "待开奖");
        hashMap.put("5", "已经开奖");
        back = (ImageView) this.findViewById(R.id.bar_back);
        complete = (ImageView) this.findViewById(R.id.bar_complite);
        bartext = (TextView) this.findViewById(R.id.bar_text);
        // 返回顶部按钮
        mGoTop = (Button) this.findViewById(R.id.bt_go_top);
        mGoTop.setOnClickListener(this);
        back.setOnClickListener(this);
        complete.setOnClickListener(this);
        // 判断是否是审核

        if ("review".equals(getIntent().getStringExtra("flag"))) {
            complete.setImageResource(R.drawable.publish_big);
            complete.setVisibility(View.VISIBLE);
        } else {
            complete.setEnabled(false);
            complete.setVisibility(View.GONE);
        }
        bartext.setText("商品详情");
        title = (TextView) this.findViewById(R.id.homedetail_title);
        mStatue = (TextView) this.findViewById(R.id.tv_statue);
        mStatueBottom = (TextView) this.findViewById(R.id.tv_statue_bottom);
        mScontainer = (ScrollViewContainer) this
                .findViewById(R.id.sc_container);
        mScontainer.setViewChangerListener(this);

        fr_top_time = (FrameLayout) this.findViewById(R.id.fr_top_time);

        timeleft = (TextView) this.findViewById(R.id.homedetail_timeleft);
        discount = (TextView) this.findViewById(R.id.homedetail_discount);
        numberleft = (TextView) this.findViewById(R.id.homedetail_number);
        selled = (TextView) this.findViewById(R.id.homedetail_purchsed);
        depict = (TextView) this.findViewById(R.id.homedetail_depict);
        ues = (TextView) this.findViewById(R.id.homedetail_use);
        valid = (TextView) this.findViewById(R.id.homedetail_valid);
        tips = (TextView) this.findViewById(R.id.homedetail_tips);
        money = (TextView) this.findViewById(R.id.homedetail_money);
        mTimerView = (TimerTextView) this.findViewById(R.id.mTimerTextView);
        mTimerView1 = (TimerTextView) this.findViewById(R.id.mTimerTextView1);
        mBuyView = (LinearLayout) this.findViewById(R.id.ll_buy);
        mImmediatelyView = (LinearLayout) this.findViewById(R.id.ll_immediately);
        ll_tomap = (LinearLayout) this.findViewById(R.id.ll_tomap);
        listprice = (TextView) this.findViewById(R.id.homedetail_listprice);
        buytv = (TextView) this.findViewById(R.id.homedetail_buyTv);
        // 滑动图片
        mImagesPager = (ViewPager) this.findViewById(R.id.vp_images);
        // 当前位置 具体的位置在setData中设置
        mNumberView = (TextView) this.findViewById(R.id.tv_number);
        // 查看店铺联系方式
        mLookMoreStoreView = (TextView) this.findViewById(R.id.tv_look_more_store);
        // 商品数据
        mStoreView = (LinearLayout) this.findViewById(R.id.ll_store);
        mDataView = (LinearLayout) this.findViewById(R.id.ll_data);
        // 店铺名称
        mStoreNameView = (TextView) this.findViewById(R.id.tv_store_name);
        // 店铺地址
        mStoreAddressView = (TextView) this.findViewById(R.id.tv_store_address);
        // 店铺手机号
        mStorePhoneView = (TextView) this.findViewById(R.id.tv_store_mobile_phone);
        // 店铺电话
        mStoreTelephoneView = (TextView) this.findViewById(R.id.tv_store_mobile_telephone);
        // 营业时间
        mEndTimeView = (TextView) this.findViewById(R.id.tv_end_time);

        // 倒计时布局
        ll_timeCount = (LinearLayout) this.findViewById(R.id.ll_timeCount);
        buy = (LinearLayout) this.findViewById(R.id.homedetail_buy);
        tipslayout = (LinearLayout) this.findViewById(R.id.homedetaile_litterlayout);
        tv_all = (TextView) this.findViewById(R.id.tv_all);
        tv_pos = (TextView) this.findViewById(R.id.tv_pos);
        // Image options that fall back to the default image while loading, for an empty URI and on
        // failure, caching in memory and on disc with RGB_565 to halve memory per pixel.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        float width = this.getWindowManager().getDefaultDisplay().getWidth();
        float height = Tool.dp2px(this, 300);
        Drawable drawable = this.getResources().getDrawable(
                R.drawable.pager_stubimage);
        mWebView = (WebView) this.findViewById(R.id.wv_commodity_photodetails);
        // SINGLE_COLUMN with overview mode fits the description page to the WebView width, and
        // JavaScript is enabled for the loaded page.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 禁止触摸webview
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });
        // Each end state of the page load (finished, load error, SSL error) dismisses the loading
        // indicator that getProductDetail showed, so the spinner cannot stay up after the
        // description load.
        mWebView.setWebViewClient(new WebViewClient() {
            // 加载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            // SSL错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load on any certificate error instead of
                // continuing with the page.
                handler.cancel();
                ProgressBarMannager.getInstance().dismissLoading();
            }

            // 加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBarMannager.getInstance().dismissLoading();
            }

            // 加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
        int b = (int) ((width / drawable.getMinimumWidth()) * drawable.getMinimumHeight());
        // 获取商品详情数据
        getProductDetail();
    }

    /** 获取商品详情数据 */
    private void getProductDetail() {
        long curruntTime = System.currentTimeMillis();
        ProgressBarMannager.getInstance().showLoading(ctx);
        if (CommonUtils.isNetworkAvailable(ctx) != 0) {
            if (!CommonUtils.isFastDoubleClick()) {
                getEvveNiaApi().getProductDetailInfos(id + "", null, new Response.Listener<ProductDetailInfo>() {
                    @Override
                    public void onResponse(ProductDetailInfo response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // Only a result of the string "true" fills the page; any other result just
                        // dismisses the spinner and leaves the views empty.
                        if ("true".equals(response.result)) {
                            // The first shop, when present, is kept here before setData checks
                            // the list. The map button and contact popup later read this shop.
                            if (response.getData().shops != null && response.getData().shops.size() != 0) {
                                mShopData = response.getData().shops.get(0);
                            }
                            // The description URL is built by appending the response's relative
                            // path to Constants.url.
                            setData(response);
                            mWebView.loadUrl(Constants.url + response.getData().item_detail_description);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // Network or server failures show a short toast using the service_error
                        // string.
                        ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
                    }
                });
            } else {
                ProgressBarMannager.getInstance().dismissLoading();
            }

        } else {
            ProgressBarMannager.getInstance().dismissLoading();
        }
    }

    /**
     * Fills every view from the response and saves it for later clicks. The response must carry at
     * least one image: the modulo on mImagesList.size() and images.get(0) both depend on it.
     */
    private void setData(ProductDetailInfo response) {
        buy.setOnClickListener(this);
        // Inflates one page view per image URL and starts its image load; the adapter below is
        // built from the URL list.
        for (String imgUrl : response.getData().images) {
            View itemView = View.inflate(this, R.layout.aitao_images_layout, null);
            ImageView mImageView = (ImageView) itemView.findViewById(R.id.iv_images);
            ImageLoader.getInstance().displayImage(imgUrl, mImageView, CommonUtils.getOptions());
            mImagesList.add(itemView);
        }
        mImagesPager.setAdapter(new AiTaoCommodityImageAdapter(CustormersDetailActivity.this,
                response.getData().images, response.getData().images));
        // 设置初始位置 这样初始图片就是第一张
        mCrruntPosition = 50 - 50 % mImagesList.size();
        mImagesPager.setCurrentItem(mCrruntPosition);
        // 更新标识的位置
        tv_all.setText(mImagesList.size() + "");
        tv_pos.setText(1 + "");
        // 触摸时暂停轮播 松开后继续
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
                        mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
                        break;
                    // On cancel, isAuto stays false but one advance is still queued, so the
                    // carousel moves once after two seconds and then stops rescheduling until the
                    // next ACTION_UP.
                    case MotionEvent.ACTION_CANCEL:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isAuto = false;
                        mHandler.removeMessages(0);
                        break;
                }
                return false;
            }
        });

        // 图片的位置
        mNumberView.setText((mImagesPager.getCurrentItem() % mImagesList.size()) + 1 + "/"
                + response.getData().images.size());
        // 这个是设置滑动时跟随变化
        mImagesPager.addOnPageChangeListener(this);
        tag = response.getData().tag; // 购买项目状态
        // 倒计时秒数
        count_down_seconds = response.getData().count_down_seconds;
        // A positive countdown swaps the buy bar for the countdown layouts. Example: 3725 seconds
        // splits into {1, 2, 5}, since 3725 / 3600 = 1, 125 / 60 = 2 and 125 % 60 = 5.
        if (count_down_seconds > 0) {
            ll_timeCount.setVisibility(View.VISIBLE);
            mBuyView.setVisibility(View.GONE);
            fr_top_time.setVisibility(View.VISIBLE);
            long[] times = {count_down_seconds / 3600, (count_down_seconds % 3600) / 60, (count_down_seconds % 3600) % 60};
            mTimerView.setTimes(times);
            mTimerView1.setTimes(times);
            mTimerView1.beginRun();
            mTimerView.beginRun();
            // 倒计时数1
            mTimerView.setItemReset(new TimerTextView.ItemReset() {
                @Override
                public void IsReset() {
                    resetTimer();
                }
            });
            // 倒计时数2
            mTimerView1.setItemReset(new TimerTextView.ItemReset() {
                @Override
                public void IsReset() {
                    resetTimer();
                }
            });

        }

        item_type = response.getData().item_type; // 商品类型
        // The item type, and below the whole response, the seller id, the first shop's contacts
        // and the shop list, are written to static Constants fields, which outlive this activity.
        Constants.item_type = item_type;
        image = response.getData().images.get(0);
        subtitle = response.getData().subtitle;
        share_title = response.getData().title;
        // 判断项目的状态 显示不同的按钮文字
        CheckItemType();
        mProductDetailInfo = response;
        // Type "1" is the phone-inquiry product, for which the product data block is hidden.
        if ("1".equals(mProductDetailInfo.getData().item_type)) {
            // 商品详情里面的数据
            mDataView.setVisibility(View.GONE);
        }
        // The shop block always shows the first shop only; when there are more, a link to the full
        // list is added further down.
        if (mProductDetailInfo.getData().shops != null
                && mProductDetailInfo.getData().shops.size() != 0) {
            mStoreView.setVisibility(View.VISIBLE);
            // 第一个店铺
            Shop shop = mProductDetailInfo.getData().shops.get(0);
            mStoreNameView.setText(shop.getName());
            mStoreAddressView.setText(shop.getAddress());
            mStoreAddressView.setOnClickListener(this);
            // 营业时间
            if (!TextUtils.isEmpty(shop.getOpen_time())) {
                mEndTimeView.setText(shop.getOpen_time());
            } else {
                mEndTimeView.setVisibility(View.GONE);
            }
            if (shop.getContract() != null
                    && shop.getContract().size() != 0) {
                // One contact fills the first number view and hides the second; two contacts fill
                // both. A single shop with no opening time turns the last visible number row
                // white.
                if (shop.getContract().size() == 1) {
                    mStorePhoneView.setText(shop.getContract().get(0));
                    mStorePhoneView.setOnClickListener(this);
                    mStoreTelephoneView.setVisibility(View.GONE);
                    if (mProductDetailInfo.getData().shops.size() == 1 && mEndTimeView.getVisibility() == View.GONE) {
                        mStorePhoneView.setBackgroundColor(Color.WHITE);
                    }
                } else if (shop.getContract().size() == 2) {
                    mStorePhoneView.setText(shop.getContract().get(0));
                    mStorePhoneView.setOnClickListener(this);
                    mStoreTelephoneView.setText(shop.getContract().get(1));
                    mStoreTelephoneView.setOnClickListener(this);
                    if (mProductDetailInfo.getData().shops.size() == 1 && mEndTimeView.getVisibility() == View.GONE) {
                        mStoreTelephoneView.setBackgroundColor(Color.WHITE);
                    }
                }
                mStoreNameView.setText(shop.getName());

            } else {

                mStoreTelephoneView.setVisibility(View.GONE);
                mStorePhoneView.setVisibility(View.GONE);
                mStoreNameView.setText(shop.getName());

            }
            // A single shop hides the "view all" link and whitens the opening-time row; with
            // several shops the link reads, for 3 shops, "查看全部 3 家店铺" with the count drawn in the
            // theme colour.
            if (mProductDetailInfo.getData().shops.size() == 1) {
                mEndTimeView.setBackgroundColor(Color.WHITE);
                mLookMoreStoreView.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString ss = new SpannableString("查看全部 ");
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(ss);
                ss = new SpannableString(mProductDetailInfo.getData().shops.size() + " ");
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.Theme_Color)), 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(ss);
                ss = new SpannableString("家店铺");
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(ss);
                mLookMoreStoreView.setText(builder);
                mLookMoreStoreView.setOnClickListener(this);
            }
        } else {
            mStoreView.setVisibility(View.GONE);
        }
        // detailInfo and mProductDetailInfo both end up holding this same response; onClick reads
        // combos from the first and shops from the second.
        detailInfo = response;
        Constants.product_detail = response;
        detailInfo = response;
        title.setText(response.getData().title);
        is_pay_on_remit = response.getData().is_pay_on_remit;
        is_pay_on_card = response.getData().is_pay_on_card;
        is_pay_on_lobby = response.getData().is_pay_on_lobby;
        is_pay_on_delivery = response.getData().is_pay_on_delivery;
        is_pay_on_CNY = response.getData().is_pay_on_CNY;
        Constants.seller_id = detailInfo.getData().seller_id;
        // 电询类商品显示电询和地图 其他商品显示购买
        if ("1".equals(response.getData().item_type)) {
            mImmediatelyView.setVisibility(View.VISIBLE);
            ll_tomap.setVisibility(View.VISIBLE);
            mImmediatelyView.setOnClickListener(this);
            ll_tomap.setOnClickListener(this);
            mBuyView.setVisibility(View.GONE);
        } else if (!"1".equals(response.getData().item_type) && count_down_seconds < 0) {
            mBuyView.setVisibility(View.VISIBLE);
            mImmediatelyView.setVisibility(View.GONE);
        }

        // 计算剩余时间
        final long time = DateAndTime.getmadridtimemiao(response.getData().finish_time);
        final String days = DateAndTime.getmadridtimedays(response
                .getData().finish_time);
        if ("0天".equals(days)) {
            // 剩余时间
            CountDownTimer timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String str = DateAndTime
                            .formatLongToTimeStr(millisUntilFinished);
                    timeleft.setText("剩余时间 " + days + str);
                }

                @Override
                public void onFinish() {
                    timeleft.setText("已过期");
                }
            };
            timer.start();
            // Stored so onDestroy can cancel it; otherwise onTick would keep writing to timeleft
            // after the activity closes.
            mFinishTimer = timer;
        } else {
            timeleft.setText("剩余时间 " + days);
        }
        // 联系电话
        if (response.getData().shops != null
                && response.getData().shops.size() != 0) {
            Constants.shopnNumber = response.getData().shops.get(0)
                    .getContract();
        }
        // 折扣优惠
        discount.setText("折扣优惠 " + response.getData().discount);
        // 剩余
        numberleft.setText("剩余 " + Tool.Subtraction("" + response.getData().count, response.getData().selled));
        // 已预订
        selled.setText("已预定 " + response.getData().selled);
        // 说明字段
        depict.setText(response.getData().sub_description);
        // 使用说明
        ues.setText(response.getData().user_note);
        // 注意事项
        if (response.getData().hint == null
                || response.getData().hint.equals("")) {
            tipslayout.setVisibility(View.GONE);
        }
        // 注意事项
        weburl = response.getData().item_detail_description;
        tips.setText(response.getData().hint);
        // 有效期
        valid.setText(DateAndTime
                .getdate(response.getData().order_start_time)
                + " 至  "
                + DateAndTime.getdate(response.getData().order_end_time));
        // 设置价格
        if (response.getData().combos.size() > 0) {
            // 当前
            money.setText(response.getData().curremt_price + " € 起");
        } else {
            money.setText(response.getData().curremt_price + " €");
        }
        // 原价
        listprice.setText("原价：" + response.getData().origin_price + " €");
        // 设置原价格中间的线
        listprice.getPaint().setFlags(listprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 保存图片地址
        for (String imgUrl : response.getData().images) {
            lists.add(imgUrl);
        }

        if (response.getData().combos.size() > 0) {
            taocan = true;
        }
        shoplist = response.getData().shops;
        Constants.shoplist = shoplist;
        // Starts the carousel; each handled message advances one page and queues the next one
        // while isAuto stays true.
        mHandler.sendEmptyMessageDelayed(0, 2 * 1000);

    }


    /**
     * Sets the buy button's text, enabled state and tag: tag "1" means phone inquiry, tag "2"
     * means purchase. For type "5", tag "4" (awaiting draw) and "5" (drawn) disable the button and
     * set no tag; for other types tag "3" shows sold out, also without a tag.
     */
    private void CheckItemType() {
        if (item_type.equals("1")) {
            // 电询
            buy.setEnabled(true);
            buytv.setText("立即电询");
            buy.setTag("1");
        } else if (item_type.equals("5")) {
            if (tag.equals("4")) {
                // 待开奖 不能购买
                buytv.setText("待开奖");
                buy.setEnabled(false);
            } else if (tag.equals("5")) {
                // 已经开奖 不能购买
                buytv.setText("已开奖");
                buy.setEnabled(false);
            } else {
                // 可以购买
                buytv.setText("立即购买");
                buy.setTag("2");
            }

        } else {
            // 其他商品 售罄或可以购买
            if (tag.equals("3")) {
                buytv.setText("售罄");
            } else {
                buytv.setText("立即购买");
                buy.setTag("2");
            }
        }
    }

    /**
     * Routes every click registered in this activity and in the seller popup; the cases that read
     * mShopData or the stored response run only after setData, since their listeners are attached
     * there or in showSellerInfo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                // When the app is not marked online, going back opens StartActivity first, so
                // closing this page does not leave the user without a start screen.
                if (!EvveNiaApplication.OnLINE) {
                    startActivity(new Intent(this, StartActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.bar_complite:
                // Forwards the review extras this screen was opened with to the edit screen; the
                // product id is passed on as "item_id".
                startActivity(new Intent(this, AuditeEditCommodityActivity.class)
                        .putExtra("item_id", getIntent().getStringExtra("id"))
                        .putExtra("status", getIntent().getStringExtra("status"))
                        .putExtra("star", getIntent().getStringExtra("star"))
                        .putExtra("tag", getIntent().getStringExtra("tag"))
                        .putExtra("category", getIntent().getStringExtra("category"))
                        .putExtra("start_time", getIntent().getStringExtra("start_time"))
                        .putExtra("end_time", getIntent().getStringExtra("end_time")));
                break;
            case R.id.bt_go_top:
                mWebView.scrollTo(0, 0);
                // Both scrolls are needed: the WebView's own offset and the outer container, which
                // switches back to the top view.
                mScontainer.goToTop();
                break;
            case R.id.homedetail_buy:
                // The sold-out check comes first because that state sets no tag on buy; the
                // disabled states never get here, because a disabled view receives no clicks.
                if (buytv.getText().equals("售罄")) {
                } else if (buy.getTag().equals("1")) {
                    String phones = "";
                    // 立即打电话
                    for (int i = 0; i < shoplist.size(); i++) {
                        for (Object s : shoplist.get(i).getContract()) {
                            phones += s + ",";
                        }
                    }
                    // Drops the trailing comma, for example "a,b," becomes "a,b". With no
                    // contact numbers across all shops, the string stays empty.
                    if (phones.length() > 0) {
                        phones = phones.substring(0, phones.length() - 1);
                    }
                    SelectPhoneDialogUtil.getInstance(CustormersDetailActivity.this).showPhoneDialog(phones);

                } else if (buy.getTag().equals("2")) {
                    // With combos the user first picks a combo; without them the order screen
                    // opens directly, with Constants.tag reset to 0 beforehand.
                    if ((detailInfo.getData().combos.size() > 0)) {
                        Intent intent = new Intent(CustormersDetailActivity.this, SelectComboActivity.class);
                        intent.putExtra("item_type", item_type);
                        intent.putExtra("id", id + "");
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(CustormersDetailActivity.this, SubmitOrderActivity.class);
                        intent.putExtra("item_type", item_type);
                        intent.putExtra("id", id + "");
                        Constants.tag = 0;
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_phone:
                // 拨打第一个电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mShopData.getContract().get(0)));
                startActivity(intent);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_phone_1:
                // 拨打第二个电话
                Intent intent2 = new Intent(Intent.ACTION_CALL);
                intent2.setData(Uri.parse("tel:" + mShopData.getContract().get(1)));
                startActivity(intent2);
                mPopupWindow.dismiss();
                break;
            case R.id.ll_immediately:   // 立即电询
                showSellerInfo(v);
                break;

            case R.id.ll_tomap:         //点击地图按钮携带商家的经纬度到地图界面
                // Opens maps at the first shop's coordinates, as saved in getProductDetail.
                goMap(mShopData.getLatitude(), mShopData.getLongitude());
                break;
            case R.id.tv_address:
                // 地址
                goMap(mShopData.getLatitude(), mShopData.getLongitude());
                mPopupWindow.dismiss();
                break;
            case R.id.tv_cancel: // 取消
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.tv_look_more_store://  查看店铺跳转
                Intent intent1 = new Intent(this, ShopContactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shops", mProductDetailInfo.getData().shops);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            // 商品详情
            case R.id.tv_store_address:     //查看商户地址
                // shops.get(0) is evaluated before the null check, so the list must be non-empty
                // here; this listener is only attached when setData found at least one shop.
                if (mProductDetailInfo.getData().shops.get(0) != null) {
                    goMap(mProductDetailInfo.getData().shops.get(0).getLatitude(),
                            mProductDetailInfo.getData().shops.get(0).getLongitude());
                }
                break;
            case R.id.tv_store_mobile_phone://  拨号
                if (mProductDetailInfo.getData().shops.get(0) != null) {
                    // 调用系统拨号
                    Intent phoneIntent = new Intent("android.intent.action.CALL");
                    phoneIntent.setData(Uri.parse("tel:"
                            + mProductDetailInfo.getData().shops.get(0).getContract().get(0)));
                    startActivity(phoneIntent);
                }
                break;
            case R.id.tv_store_mobile_telephone://  打开微信
                if (mProductDetailInfo.getData().shops.get(0) != null) {
                    // Starts the fixed launcher activity named by this ComponentName in a new
                    // task, as a MAIN/LAUNCHER intent.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    Intent iWechat = new Intent(Intent.ACTION_MAIN);
                    iWechat.addCategory(Intent.CATEGORY_LAUNCHER);
                    iWechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    iWechat.setComponent(cmp);
                    startActivity(iWechat);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开地图
     */
    private void goMap(String latitude, String longitude) {
        // 判断谷歌地图是否安装
        if (CommonUtils.isGoogleMapsInstalled(this)) {
            // Builds a map query URL with the coordinates joined by ", ", e.g. latitude "40.4" and
            // longitude "-3.7" give q=40.4, -3.7, and sends it to the Maps activity by explicit
            // class name. When Maps is not installed, the install prompt is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://ditu.google.cn/maps?hl=zh"
                            + "&mrt=loc&q="
                            + latitude
                            + ", " + longitude));

            intent.addFlags(0);
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } else {
            showDialog();
        }
    }

    /**
     * 点击后跳转到应用市场安装谷歌地图
     */
    private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {

        // Opens the store's details page for the maps app, so the user can install it.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
            startActivity(intent);
        }
    };

    // 显示是否去安装谷歌地图的对话框
    public void showDialog() {

        // The negative button carries the confirm label and runs mListener; the positive one
        // carries the cancel label and only dismisses. setCancelable(false) means the dialog
        // closes only through one of these two buttons.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle(R.string.prompt)
                .setMessage("是否安装谷歌地图\u0020?")
                .setNegativeButton(R.string.confirm,
                        mListener);
        customBuilder.setPositiveButton(R.string.exit_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = customBuilder.create();
        dialog.setCancelable(false);
        dialog.show();

    }

    TextView bartext;
    private ViewPager mImagesPager;
    /**
     * What 0 drives the carousel: with more than one image it moves one page forward and requeues
     * itself two seconds later while isAuto is true. What 5 runs init again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mImagesList.size() > 1) {
                        // 更新图片的位置
                        mImagesPager.setCurrentItem(mImagesPager.getCurrentItem() + 1);
                        if (isAuto) {
                            mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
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
     * 显示店铺数据
     *
     * @param v
     */
    private void showSellerInfo(View v) {
        View view = View.inflate(this, R.layout.show_seller_pop_layout, null);
        // 店名
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        // 地址
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        // 营业时间
        TextView tv_open_time = (TextView) view.findViewById(R.id.tv_open_time);
        tv_address.setText(mShopData.getAddress());
        tv_address.setOnClickListener(this);
        tv_name.setText(mShopData.getName());
        // 电话
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_phone_1 = (TextView) view.findViewById(R.id.tv_phone_1);
        // 取消按钮
        View cancel = view.findViewById(R.id.tv_cancel);
        // Only indexes 0 and 1 are shown; further contacts are ignored, and an empty number leaves
        // its row in the layout's default visibility.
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
                    }
                    break;
            }
        }
        if (!TextUtils.isEmpty(mShopData.getOpen_time())) {
            tv_open_time.setVisibility(View.VISIBLE);
            // 当营业时间不为空时 地址的布局底色为白色
            tv_address.setBackgroundResource(R.drawable.white_under_bg);
            tv_open_time.setText(mShopData.getOpen_time());
        }
        tv_phone.setOnClickListener(this);
        tv_phone_1.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // 弹出窗口
        this.mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.translucent)));
        CommonUtils.addScreenBg(mPopupWindow, this);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 20);

    }


    /**
     * Part of ViewPager.OnPageChangeListener; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Maps the large pager index back to an image number. Example: with 3 images, position 49
     * gives 49 % 3 = 1, so the labels show 2/3 and 2.
     */
    @Override
    public void onPageSelected(int position) {
        // 图片的位置
        mNumberView.setText((position % mImagesList.size()) + 1 + "/"
                + mProductDetailInfo.getData().images.size());
        tv_pos.setText((position % mImagesList.size()) + 1 + "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private TextView mStatue;
    private TextView mStatueBottom;

    /**
     * Called by ScrollViewContainer when the upper view is shown: the top status label returns and
     * the go-top button hides.
     */
    @Override
    public void topView() {
        mStatue.setVisibility(View.VISIBLE);
        mStatueBottom.setVisibility(View.GONE);
        // 隐藏到顶部的按钮
        mGoTop.setVisibility(View.GONE);
    }

    /**
     * Called when the container switches to the lower description view, where the bottom status
     * label and the go-top button appear.
     */
    @Override
    public void bottomView() {
        mStatue.setVisibility(View.GONE);
        mStatueBottom.setVisibility(View.VISIBLE);
        // 显示到顶部的按钮
        mGoTop.setVisibility(View.VISIBLE);
    }

    /**
     * 此方法，是倒计时时间进行走完了之后进行显示的样式改变
     */
    public void resetTimer() {
        // Shows the buy bar and hides both countdown areas once purchase time has arrived.
        fr_top_time.setVisibility(View.GONE);
        ll_timeCount.setVisibility(View.GONE);
        mBuyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing every queued handler message keeps timer ticks and
        // carousel advances from touching views after the activity is destroyed.
        if (mFinishTimer != null) {
            mFinishTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true when at least one activity can resolve the intent, per the package manager's
     * query with no flags.
     */
    private boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                0);
        return list.size() != 0;
    }


}
