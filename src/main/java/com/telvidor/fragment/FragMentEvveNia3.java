/*
 * Shows a phone account's home screen: a balance or monthly-spend tile, remaining data and
 * minutes, an endlessly scrolling banner carousel, and two grids of service shortcuts. Each
 * onResume calls initData to read the login flag and stored number, then checkedCard and newMethod
 * either show a login or bind prompt or call getTaocan, whose XML goes to parseTaocanXml. For
 * subscriber type "1", parseTaocanXml also calls getUnbilledAmount, whose reply goes to
 * parseUnbilled. getImage loads the banners and builds the pager once through initNewPager, and
 * autoHandler drives both the auto-advance and the delayed end of a pull-to-refresh. All these
 * callbacks read and write the same fields, chiefly v, phone_number, newSimType, list and the
 * bound views.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.evvenia.service.TancanXmlParseHandler;
import com.evvenia.service.UnbilledXmlParseHandler;
import com.telvidor.adapter.PhoneNumAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.FreeUnit;
import com.telvidor.bean.HomeBannerInfo;
import com.telvidor.bean.UnbilledAmount;
import com.telvidor.bean.YouyiBanner;
import com.telvidor.bean.entity;
import com.telvidor.customview.MyGridView;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.MSwipeRefreshLayout;
import com.telvidor.myView.WaveViewF5;
import com.telvidor.opencard.AssistantActivity;
import com.telvidor.opencard.BannerDetailsActivity;
import com.telvidor.opencard.BindPhoneActivity;
import com.telvidor.opencard.HelpListActivity;
import com.telvidor.opencard.IntentSetActivity;
import com.telvidor.opencard.KamiRechargeActivity;
import com.telvidor.opencard.MobileOfficeActivity;
import com.telvidor.opencard.OperatorSelectionActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.opencard.VoiceMailActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;
import com.telvidor.youyitongxin.ActivityServiceSercet;
import com.telvidor.youyitongxin.AlphaPageTransformer;
import com.telvidor.youyitongxin.BillDetailActivity;
import com.telvidor.youyitongxin.HistoricalBillActivity;
import com.telvidor.youyitongxin.ScaleInTransformer;
import com.telvidor.youyitongxin.VerifyActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Acts as its own OnClickListener, so the views bound in initView and in the popups send their
 * clicks to onClick, which tells them apart by view id. It is also the dismiss listener of the
 * guide popup. Its onTouch returns false, so it never consumes a touch.
 */
public class FragMentEvveNia3 extends Fragment implements OnTouchListener, OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow mPopupWindow;
    private TextView tv_phoneNum;
    /**
     * Holds one indicator dot per banner, created in initNewPager; setImageBackground highlights
     * the dot at the banner index, which is the pager position modulo the banner count.
     */
    private ImageView[] tips;//小圆点图片的集合
    private LinearLayout ll_1, ll_2, ll_3;
    private TextView tv_costname, tv_cost, tv_flowname, tv_flow, tv_minutes, tv_login;
    private TextView mBannerTitle;
    /**
     * Holds the last UTF-8 decoded body from getTaocan; it keeps its previous value when
     * re-decoding throws, so parseTaocanXml then reads the older text.
     */
    private String taocanXml;
    /**
     * myNum is phone_number shown in three groups of three characters; newSimType is the
     * subscriber type read from the package XML, and its values "0", "1" and "2" pick the tile
     * layout in parseTaocanXml.
     */
    private String myNum, newSimType;
    private ImageView tv_more;//展开更多
    private View view_s;     //展开更多
    private View view_white; //白色背景
    private FrameLayout fl_login;
    /**
     * Boxed flag set by initData on every resume; newMethod unboxes it, so initData must run
     * before newMethod.
     */
    private Boolean isLogin;
    private Intent intent;
    /**
     * Screen size in pixels from initView; width sizes mParams1 to the full screen width.
     */
    private int width;
    private int height;
    View v;
    SharedPreferences sp;
    private DisplayImageOptions mOptions;
    /**
     * Time of the last account load in milliseconds; onResume reloads once 7,200,000 ms have
     * passed since this value.
     */
    private long firstTime;
    private MSwipeRefreshLayout swipe_container;
    LinearLayout ll_head;
    private TextView pull_to_refresh_header_time;
    /**
     * Number recorded by checkedCard at the last load; onResume compares it with phone_number to
     * detect a switched account.
     */
    private String lastPhoneNum;
    private TextView tv_query_bill;
    PopupWindow mPopup;
    /**
     * Rebuilt in initData on each resume; its callback reformats a chosen number into tv_phoneNum
     * and reloads the package data.
     */
    PhoneNumAdapter mPhoneNumAdapter;

    private ViewPager mViewPager;
    private ImageView[] mImageViews;
    private ImageView iv_qrcode, kefu, del;
    private String phone_number;
    LinearLayout ll_isLogin;
    MyGridView mGridView, mGridView1;
    /**
     * ym_drawables2 and name2 back the second grid through GridAdapter(2); getCount reads the
     * drawable array while getView indexes both, so they must stay the same length.
     */
    private int[] ym_drawables2 = new int[]{
    };
    private String[] name2 = new String[]{
    };
    /**
     * Eight labels, index-paired with ym_drawables; their order must match the cases 0 to 7 in
     * mItemClickListener, since a tap is routed by position alone.
     */
    private String[] name1 = new String[]{
            "在线充值",
            "卡密充值",
            "在线客服",
            "网络设置",
            "语音信箱",
            "友谊营业厅",
            "型号查询",
            "常见问题"
    };
    private int[] ym_drawables = new int[]{
            R.drawable.icon_youxing,
            R.drawable.icon_youxing,
            R.drawable.icon_youxing,
            R.drawable.icon_youxing,
            R.drawable.icon_youxing,
            R.drawable.icon_youxing,
            R.drawable.icon_youxing,
            R.drawable.icon_youxing
    };
    /**
     * Last selected pager position; starts at 500 in initNewPager and follows onPageSelected.
     */
    private int pagePosition;
    /**
     * True while the carousel may auto-advance; touch handling clears it during a drag so the
     * self-rescheduling message 0 stops.
     */
    private boolean isAuto = true;
    /**
     * Message 0 moves the carousel one page ahead and reposts itself every 2000 ms while isAuto
     * holds. Message 1 ends a refresh that fetches no account data, and newMethod sends it 2000 ms
     * after the refresh starts.
     */
    private Handler autoHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // No wrap-around is needed because the adapter count is Integer.MAX_VALUE;
                    // from the start position 500, one step every 2 s takes decades to reach the
                    // end.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    if (isAuto) {
                        autoHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                    break;
                case 1:
                    swipe_container.setRefreshing(false);
                    ll_head.setVisibility(View.GONE);
                    // Stamps the refresh header with month-day and hour:minute; the same stamp is
                    // repeated in every network callback that ends a refresh.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    Calendar c = Calendar.getInstance();
                    String refreshTime = sdf.format(c.getTime());
                    pull_to_refresh_header_time.setText(refreshTime);
                    break;
            }
        }

        ;
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds views only the first time, so initView and its listeners run once per
        // fragment instance even when onCreateView is called again.
        if (v == null) {
            v = inflater.inflate(R.layout.activity_youyi, null);
            initView();
        }
        // A reused view may still be attached to the container from an earlier onCreateView;
        // Android allows one parent per view, so it is detached before being returned.
        ViewGroup mParent = (ViewGroup) v.getParent();
        if (mParent != null) {
            mParent.removeView(v);
        }
        // Two separate ImmersionBar chains, both only on API 21 and above: the first sets the
        // theme color on the status bar, the second keeps its icons light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.Theme_Color)     //状态栏颜色，不写默认透明色
                    .init();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }

        return v;
    }

    /**
     * Builds the dots and the pager from list; it needs a non-empty list, because every index is
     * taken modulo list.size(). isInitBanner is set first so that getImage never builds a second
     * pager.
     */
    private void initNewPager() {// 初始化轮播图及指示点
        isInitBanner = true;
        ViewGroup group = (ViewGroup) v.findViewById(R.id.viewGroup);
        mImageViews = new ImageView[list.size()];
        tips = new ImageView[list.size()];
        for (int i = 0; i < tips.length; i++) {
            // The first dot starts selected; each dot gets 5 px margins on both sides inside the
            // viewGroup container.
            ImageView imageView = new ImageView(getActivity());
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.dot_select_layout);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_unselect_layout);
            }

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(imageView, layoutParams);
        }

        mViewPager = (ViewPager) v.findViewById(R.id.id_viewpager);
        mViewPager.setPageMargin(20);
        mViewPager.setOffscreenPageLimit(3);
        // The adapter only wraps list: each page index maps onto a banner, and pages are created
        // and destroyed as the pager scrolls.
        mViewPager.setAdapter(new PagerAdapter() {
            public Object instantiateItem(ViewGroup container, final int position) {
                final int newposition;
                // Maps the virtual position onto a real banner; with 3 banners, position 500 gives
                // 500 % 3 = 2, the third banner.
                newposition = position % list.size();
                ImageView iv = new ImageView(getActivity());
                ImageLoader.getInstance().displayImage(list.get(newposition).getImage_url(), iv, mOptions);
                container.addView(iv);
                //广告点击后的跳转逻辑
                iv.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        //点击后跳转
                        Intent in = new Intent(getActivity(), BannerDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("data", new HomeBannerInfo(list.get(position % list.size()).getBanner_detail_url(),
                                list.get(position % list.size()).getTitle(), list.get(position % list.size()).getImage_url()));
                        in.putExtras(b);
                        getActivity().startActivity(in);
                    }
                });
                // Returning the ImageView itself as the page key is what makes the identity check
                // in isViewFromObject and the cast in destroyItem work.
                return iv;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public int getCount() {
                return Integer.MAX_VALUE;  // 将值设置为最大值来实现左右各无限循环的效果
            }

            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });

        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageSelected(int position) {
                pagePosition = position;
                // mImageViews.length is the banner count captured when the pager was built, so the
                // dot and title follow the same modulo mapping as the pages.
                setImageBackground(position % mImageViews.length);

                //轮播图对应的广告标题
                mBannerTitle.setText(list.get(position % mImageViews.length).getTitle());

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // State 0 is the idle state; the refresh gesture is turned back on only after a swipe
            // has fully settled.
            public void onPageScrollStateChanged(int arg0) {
                // 避免下拉刷新与轮播图的滑动冲突
                if (arg0 == 0)
                    swipe_container.setEnabled(true);
                else
                    swipe_container.setEnabled(false);
            }
        });

        // Starting at 500 leaves 500 pages to swipe left before index 0, so the carousel appears
        // endless in both directions.
        pagePosition = 500;
        mViewPager.setCurrentItem(pagePosition);// 从中间位置开始，便于左右循环
        mViewPager.setPageTransformer(true, new ScaleInTransformer(new AlphaPageTransformer()));
        // 手指触摸时暂停自动轮播
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isAuto = false;
                        //手指按下的时候停止发消息
                        autoHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        isAuto = true;
                        // On release, auto-play resumes, and the first step comes 2000 ms after
                        // the finger lifts.
                        autoHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isAuto = false;
                        autoHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isAuto = true;
                        // Pending messages are removed before posting a new one; two queued 0
                        // messages would each repost themselves and double the advance rate.
                        autoHandler.removeMessages(0);
                        autoHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                }
                return false;
            }
        });

        // Starts the auto-advance loop; later steps are posted by handleMessage itself.
        autoHandler.sendEmptyMessageDelayed(0, 2000);
    }


    /**
     * Options for every banner image: one default drawable while loading, for an empty URI and on
     * failure, caching in memory and on disc, and corners rounded by 15 px.
     */
    public DisplayImageOptions getRoundOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)            // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.home_default_image)        // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.home_default_image)            // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                                            // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                                                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_8888)            //设置图片的解码类型<br/>
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new RoundedBitmapDisplayer(15))//是否设置为圆角，弧度为多少
                .build();                                        // 创建配置过得DisplayImageOption对象
        return options;
    }

    /**
     * Asks the server whether the stored uid has a service password and opens a screen for
     * titleType. If the result is not "true", or no password is set, it opens the password screen.
     * Otherwise it opens verification or the bill detail, depending on the login age. Both
     * callbacks make the three tiles clickable again, after the tile click listeners disabled
     * them.
     */
    private void checkSetSecret(final String titleType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", SharedPreferencesUtils.getStringData(getActivity(), "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().whetherSetEvveniaServiceSecret(param,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean s) {
                        if (s.result.equals("true")) {
                            if (!s.is_set) {
                                // Builds the period shown for the current month: endTime is today
                                // as month and day, and then the calendar moves to day 1 for
                                // startTime (yyyyMM) and the first-day label. dataTitle reads the
                                // year and month, then "(first day-today)".
                                SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyyMM");
                                Calendar cStartTime = Calendar.getInstance();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
                                String endTime = dateFormat.format(cStartTime.getTime());
                                // endTime must be formatted before this line, because setting the
                                // day to 1 changes the same calendar that supplies it.
                                cStartTime.set(Calendar.DAY_OF_MONTH, 1);
                                String startTime = startTimeFormat.format(cStartTime.getTime());
                                String showTime = new SimpleDateFormat("yyyy年MM月").format(cStartTime.getTime());
                                String showTime2 = new SimpleDateFormat("MM月dd日").format(cStartTime.getTime());
                                intent = new Intent(getActivity(), ActivityServiceSercet.class);
                                intent.putExtra("type", "设置");
                                // phone_number may hold spaces, as it is refreshed from the
                                // grouped text in tv_phoneNum, so the spaces are stripped before
                                // it is passed on.
                                intent.putExtra("phoneNum", phone_number.replace(" ", ""));
                                intent.putExtra("startTime", startTime);
                                intent.putExtra("dataTitle", showTime + "(" + showTime2 + "-" + endTime + ")");
                                intent.putExtra("detailType", titleType);
                                intent.putExtra("from_where", "FragmentYouMobile3");
                                startActivity(intent);
                            } else {
                                // Records locally that a service password exists, for other
                                // screens that read "is_set_service_passpord".
                                SharedPreferencesUtils.saveBooleanData(getActivity(), "is_set_service_passpord", true);
                                // A missing LoginTime defaults to ten hours ago (36,000,000 ms),
                                // which always exceeds the 30-minute limit of 1,800,000 ms below,
                                // so the user is sent to VerifyActivity.
                                String loginTime = SharedPreferencesUtils.getStringData(getActivity(), "LoginTime", System.currentTimeMillis() - 1000 * 60 * 60 * 10 + "");
                                Long lLoginTime = Long.parseLong(loginTime);
                                // A login 31 minutes old gives 1,860,000 ms, which is at least
                                // 1,800,000, so verification is required; at 10 minutes the bill
                                // detail opens directly.
                                if (System.currentTimeMillis() - lLoginTime >= 1000 * 60 * 30) {
                                    intent = new Intent(getActivity(), VerifyActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), BillDetailActivity.class);
                                }
                                SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyyMM");
                                Calendar cStartTime = Calendar.getInstance();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
                                String endTime = dateFormat.format(cStartTime.getTime());
                                cStartTime.set(Calendar.DAY_OF_MONTH, 1);
                                String startTime = startTimeFormat.format(cStartTime.getTime());
                                String showTime = new SimpleDateFormat("yyyy年MM月").format(cStartTime.getTime());
                                String showTime2 = new SimpleDateFormat("MM月dd日").format(cStartTime.getTime());
                                intent.putExtra("type", "设置");
                                intent.putExtra("phoneNum", phone_number.replace(" ", ""));
                                intent.putExtra("startTime", startTime);
                                intent.putExtra("dataTitle", showTime + "(" + showTime2 + "-" + endTime + ")");
                                intent.putExtra("detailType", titleType);
                                startActivity(intent);
                            }
                        } else {
                            // Any result other than "true" opens the password screen with the same
                            // period extras, but without from_where.
                            intent = new Intent(getActivity(), ActivityServiceSercet.class);
                            SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyyMM");
                            Calendar cStartTime = Calendar.getInstance();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
                            String endTime = dateFormat.format(cStartTime.getTime());
                            cStartTime.set(Calendar.DAY_OF_MONTH, 1);
                            String startTime = startTimeFormat.format(cStartTime.getTime());
                            String showTime = new SimpleDateFormat("yyyy年MM月").format(cStartTime.getTime());
                            String showTime2 = new SimpleDateFormat("MM月dd日").format(cStartTime.getTime());
                            intent.putExtra("type", "设置");
                            intent.putExtra("phoneNum", phone_number.replace(" ", ""));
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("dataTitle", showTime + "(" + showTime2 + "-" + endTime + ")");
                            intent.putExtra("detailType", titleType);
                            startActivity(intent);
                        }
                        ll_1.setClickable(true);
                        ll_2.setClickable(true);
                        ll_3.setClickable(true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManager.getInstance().show(getActivity(), "请检查您的网络状态", Toast.LENGTH_SHORT);
                ll_1.setClickable(true);
                ll_2.setClickable(true);
                ll_3.setClickable(true);
            }
        });
    }


    /**
     * Parses the package XML with TancanXmlParseHandler, then sets the tile click handlers, the
     * tile layout for the subscriber type, and the data and minutes values. Each call replaces the
     * three click listeners, so they always read the latest newSimType.
     */
    private void parseTaocanXml(String xml) {

        // getBytes() encodes with the platform default charset, UTF-8 on Android, which matches
        // the decoding done in getTaocan.
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        // A parser that rejects either feature still runs with its defaults; the exception is
        // dropped on purpose.
        try {
            // 禁止解析外部实体
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
        }
        try {
            SAXParser parser = spf.newSAXParser();
            TancanXmlParseHandler contextHandler = new TancanXmlParseHandler();
            parser.parse(is, contextHandler);
            is.close();
            newSimType = contextHandler.getSubscriber_type();
            // Each tile disables all three tiles before its request, so repeated taps cannot start
            // several checks; checkSetSecret turns them back on in both of its callbacks.
            ll_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_1.setClickable(false);
                    ll_2.setClickable(false);
                    ll_3.setClickable(false);
                    if (newSimType.equals("0")) {
                        // Types "0" and "1" both pass the same detail type; ll_1 asks for monthly
                        // spend, ll_2 for calls and ll_3 for data.
                        checkSetSecret("当月消费");
                    } else if (newSimType.equals("1")) {
                        checkSetSecret("当月消费");
                    }
                }
            });
            ll_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_1.setClickable(false);
                    ll_2.setClickable(false);
                    ll_3.setClickable(false);
                    if (newSimType.equals("0")) {
                        checkSetSecret("通话");
                    } else if (newSimType.equals("1")) {
                        checkSetSecret("通话");
                    }
                }
            });
            ll_3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_1.setClickable(false);
                    ll_2.setClickable(false);
                    ll_3.setClickable(false);
                    if (newSimType.equals("0")) {
                        checkSetSecret("流量");
                    } else if (newSimType.equals("1")) {
                        checkSetSecret("流量");
                    }
                }
            });

            // Type "0" shows the account balance from PPS_MainAccount. Type "1" shows this month's
            // spend, fetched separately, and the bill history link. Type "2" hides the tiles and
            // the number row. Any other value leaves the views as they were.
            switch (newSimType) {
                case "0":
                    tv_query_bill.setVisibility(View.INVISIBLE);
                    fl_login.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.VISIBLE);
                    fl_login.setVisibility(View.VISIBLE);
                    // Groups the first nine characters: "123456789" becomes "123 456 789". A
                    // number shorter than nine characters throws StringIndexOutOfBoundsException,
                    // and characters after the ninth are dropped.
                    myNum = phone_number.substring(0, 3) + " " + phone_number.substring(3, 6) + " " + phone_number.substring(6, 9);
                    tv_login.setVisibility(View.GONE);
                    ll_isLogin.setVisibility(View.VISIBLE);
                    tv_phoneNum.setText(myNum);
                    tv_costname.setText("当前余额(€)");
                    String main_account = contextHandler.getPPS_MainAccount();
                    tv_cost.setText(main_account);
                    break;
                case "1":
                    // The spend value arrives later from parseUnbilled; until then tv_cost keeps
                    // its earlier text.
                    getUnbilledAmount();
                    tv_query_bill.setVisibility(View.VISIBLE);
                    fl_login.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.VISIBLE);
                    fl_login.setVisibility(View.VISIBLE);
                    tv_costname.setText("当月消费(€)");
                    myNum = phone_number.substring(0, 3) + " " + phone_number.substring(3, 6) + " " + phone_number.substring(6, 9);
                    tv_login.setVisibility(View.GONE);
                    ll_isLogin.setVisibility(View.VISIBLE);
                    tv_phoneNum.setText(myNum);
                    break;
                case "2":
                    tv_query_bill.setVisibility(View.INVISIBLE);
                    fl_login.setVisibility(View.GONE);
                    ll_1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    ll_isLogin.setVisibility(View.GONE);
                    break;
            }

            // Only units "1107" (data) and "1003" (minutes) change the screen; other measure units
            // are skipped, and a later entry of the same unit overwrites an earlier one.
            List<FreeUnit> l = contextHandler.getFreeUnitList();
            for (FreeUnit freeUnit : l) {
                if (freeUnit.getMeasureUnit().equals("1107")) { // 流量
                    if (!freeUnit.getUnusedAmt().equals("-1")) { //不等于-1才显示数值，否则显示提示信息
                        tv_flow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        DecimalFormat df = new DecimalFormat("0.00");
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        // The raw amount is divided by 1024 once and shown in Mb, or divided again
                        // and shown in Gb once the first result reaches 1024. "512000" gives
                        // 500.00 Mb, and "2097152" gives 2048 and then 2.00 Gb. Integer.parseInt
                        // accepts only whole numbers within int range.
                        double value = Integer.parseInt(freeUnit.getUnusedAmt());//获取剩余流量值
                        value = (float) (value / 1024);
                        if (value >= 1024) {
                            tv_flowname.setText("剩余流量(Gb)");
                            tv_flow.setText(df.format(value / 1024));
                        } else {
                            tv_flowname.setText("剩余流量(Mb)");
                            tv_flow.setText(df.format(value));
                        }
                    } else {
                        tv_flow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_flow.setText(freeUnit.getMsg());
                    }
                } else if (freeUnit.getMeasureUnit().equals("1003")) {//分钟的flag==1003
                    if (!freeUnit.getUnusedAmt().equals("-1")) { //不等于-1才显示数值，否则显示提示信息
                        tv_minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        // Rounds up to whole minutes: 61 gives 2, 120 gives 2, and 0 gives 0.
                        tv_minutes.setText((int) Math.ceil(Integer.parseInt(freeUnit.getUnusedAmt()) / 60.00) + "");
                    } else {
                        tv_minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_minutes.setText(freeUnit.getMsg());
                    }
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed tries in a row of the package and the unbilled queries. Each query is sent again at
     * most three times after an error; a response or the third retry's failure clears its count.
     */
    private int taocanRetries, unbilledRetries;

    /**
     * POSTs the number to the package query. A reply clears the retry count, ends the refresh
     * indicator, stamps the time and parses the body. getParams reads the number when Volley
     * builds the request body.
     */
    private void getTaocan() {
        StringRequest stringRequest = new StringRequest(Method.POST, Constants.url + Constants.query_free_unit,
                new Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        taocanRetries = 0;
                        try {
                            // Volley's StringRequest decodes the body with the charset from the
                            // response headers, or ISO-8859-1 when none is given. Encoding back
                            // with ISO-8859-1 recovers the raw bytes, which are then read as
                            // UTF-8. If this throws, taocanXml keeps its earlier value and that older
                            // text is parsed.
                            taocanXml = new String(response.getBytes("ISO-8859-1"), "utf-8");
                            // Logs the raw, undecoded response under the tag "newSimType".
                            Log.e("newSimType", response);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        swipe_container.setRefreshing(false);
                        ll_head.setVisibility(View.GONE);
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                        Calendar c = Calendar.getInstance();
                        String refreshTime = sdf.format(c.getTime());
                        pull_to_refresh_header_time.setText(refreshTime);
                        parseTaocanXml(taocanXml);
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        swipe_container.setRefreshing(false);
                        ll_head.setVisibility(View.GONE);
                        // An error queues the same request again, up to three times in a row; the
                        // next resume or refresh queries anew.
                        if (++taocanRetries <= 3) {
                            getTaocan();
                        } else {
                            taocanRetries = 0;
                        }
                    }
                }) {

            // Takes the number from the displayed text, so a number picked through PhoneNumAdapter
            // is the one queried. The grouped "123 456 789" is sent as "123456789", and
            // phone_number is overwritten with it for later use.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                phone_number = tv_phoneNum.getText().toString().replace(" ", "");
                params.put("AccessInfo_ObjectId", phone_number.trim());
                return params;
            }
        };

        EvveNiaApplication.get().getRequestQueue().add(stringRequest);
    }

    /**
     * Queries this month's unbilled spend for the displayed number; a reply ends the refresh
     * indicator and hands the body to parseUnbilled.
     */
    private void getUnbilledAmount() {
        StringRequest stringRequest = new StringRequest(Method.GET, Constants.url + Constants.query_unbilled_amount,
                new Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        unbilledRetries = 0;
                        swipe_container.setRefreshing(false);
                        ll_head.setVisibility(View.GONE);
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                        Calendar c = Calendar.getInstance();
                        String refreshTime = sdf.format(c.getTime());
                        pull_to_refresh_header_time.setText(refreshTime);
                        parseUnbilled(response);
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        swipe_container.setRefreshing(false);
                        ll_head.setVisibility(View.GONE);
                        // Same retry-on-error pattern as getTaocan; the request is re-issued from
                        // inside its own error callback, up to three times in a row.
                        if (++unbilledRetries <= 3) {
                            getUnbilledAmount();
                        } else {
                            unbilledRetries = 0;
                        }
                    }
                }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Overwrites phone_number the same way as getTaocan, and parseUnbilled relies on
                // this value to pick matching entries.
                phone_number = tv_phoneNum.getText().toString().replace(" ", "");
                params.put("ObjectId", phone_number.trim());
                return params;
            }
        };

        EvveNiaApplication.get().getRequestQueue().add(stringRequest);
    }

    /**
     * Adds up the usage charge of every entry whose service number equals phone_number, then shows
     * the total in units of one million with two decimals, rounded half-up.
     */
    private void parseUnbilled(String xml) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        try {
            // 禁止解析外部实体
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
        }
        try {
            SAXParser parser = spf.newSAXParser();
            UnbilledXmlParseHandler contextHandler = new UnbilledXmlParseHandler();
            parser.parse(is, contextHandler);
            is.close();
            List<UnbilledAmount> list = contextHandler.getUnbilledAmountList();
            int unbill_charge = 0;
            // A null or empty list leaves the sum at 0, so tv_cost shows "0.00".
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getServiceNum().equals(phone_number)) {
                        // Each ChargeAmt must parse as an int; the sum is an int as well, so it
                        // holds at most 2,147,483,647, which would display as 2147.48.
                        unbill_charge = unbill_charge + Integer.parseInt(list.get(i).getUnbilledInfo().getUsageCharge().getChargeAmt());
                    }
                }
            }
            if (unbill_charge <= 0) {
                tv_cost.setText(format.format(0) + "");
            } else {
                // 12,345,678 becomes 12.345678 and is shown as "12.35"; sums of zero or less show
                // "0.00" instead.
                tv_cost.setText(format.format(unbill_charge / 1000000.0) + "");
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取友谊之窗轮播图
     */
    private void getImage() {
        // Both callbacks end the refresh indicator and stamp the time. A reply replaces list, and
        // the pager is built only the first time a non-empty list arrives; later replies just swap
        // the data the existing adapter reads.
        EvveNiaApplication.get().getEvveNiaApi().getYouyiAdvertisement(
                new Listener<YouyiBanner>() {
                    @Override
                    public void onResponse(YouyiBanner s) {
                        swipe_container.setRefreshing(false);
                        ll_head.setVisibility(View.GONE);
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                        Calendar c = Calendar.getInstance();
                        String refreshTime = sdf.format(c.getTime());
                        pull_to_refresh_header_time.setText(refreshTime);
                        list = s.getData();
                        if (list != null && list.size() > 0 && !isInitBanner) {
                            initNewPager();
                        }
                    }
                }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                Calendar c = Calendar.getInstance();
                String refreshTime = sdf.format(c.getTime());
                pull_to_refresh_header_time.setText(refreshTime);
            }
        });
    }


    @SuppressLint("RtlHardcoded")
    private void initView() {
        // The "remember" preferences hold the guide flag "EvveniaFirst" written in onClick.
        sp = getActivity().getSharedPreferences("remember", getActivity().MODE_PRIVATE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mOptions = getRoundOptions();
        width = dm.widthPixels;
        height = dm.heightPixels;
        ll_head = (LinearLayout) v.findViewById(R.id.ll_head);
        ll_head.setVisibility(View.GONE);
        pull_to_refresh_header_time = (TextView) v.findViewById(R.id.pull_to_refresh_header_time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        String refreshTime = sdf.format(c.getTime());
        pull_to_refresh_header_time.setText(refreshTime);
        swipe_container = (MSwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        // Setup refresh listener which triggers new data loading
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull reloads the account data through newMethod, and asks for banners again only when
        // none have loaded yet.
        swipe_container.setOnRefreshListener(new MSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_head.setVisibility(View.VISIBLE);
                newMethod();
                if (list == null || list.size() <= 0) {
                    getImage();
                }
            }
        });
        // The first banner request starts at inflation, before any onResume, so the carousel can
        // load while the account state is still unknown.
        getImage();
        ((ImageView) v.findViewById(R.id.pull_to_refresh_header_arrow)).setVisibility(View.INVISIBLE);
        ((ProgressBar) v.findViewById(R.id.pull_to_refresh_header_progressbar)).setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.pull_to_refresh_header_hint_textview)).setText("正在更新中");
        fl_login = (FrameLayout) v.findViewById(R.id.fl_login);
        WaveViewF5 wv = (WaveViewF5) v.findViewById(R.id.wave_view);
        view_s = v.findViewById(R.id.view_s);
        tv_more = (ImageView) v.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        view_white = v.findViewById(R.id.view_white);
        mBannerTitle = (TextView) v.findViewById(R.id.banner_title);
        tv_costname = (TextView) v.findViewById(R.id.tv_costname);
        v.findViewById(R.id.tv_timename);
        tv_flowname = (TextView) v.findViewById(R.id.tv_flowname);
        ll_1 = (LinearLayout) v.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) v.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) v.findViewById(R.id.ll_3);
        ll_isLogin = (LinearLayout) v.findViewById(R.id.ll_isLogin);
        tv_login = (TextView) v.findViewById(R.id.tv_login);
        tv_cost = (TextView) v.findViewById(R.id.tv_cost);
        tv_minutes = (TextView) v.findViewById(R.id.tv_minutes);
        tv_flow = (TextView) v.findViewById(R.id.tv_flow);
        tv_phoneNum = (TextView) v.findViewById(R.id.tv_phoneNum);
        tv_query_bill = (TextView) v.findViewById(R.id.tv_query_bill);
        tv_query_bill.setOnClickListener(this);
        // mParams2, mParams3 and mParams4 pin the three tiles to the bottom-left, bottom-center
        // and bottom-right of their frame; the wave listener changes their margins on every frame.
        final FrameLayout.LayoutParams mParams1 = new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams mParams2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams mParams3 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams mParams4 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mParams1.gravity = Gravity.BOTTOM;
        mParams2.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mParams3.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mParams4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        view_s.setOnClickListener(this);
        // Base bottom offset in pixels that every wave margin adds, so the tiles float at least
        // this far above the bottom edge.
        final int mTop = 50;
        // 三个入口随波浪动画上下浮动
        wv.setOnWaveAnimationListener(new WaveViewF5.OnWaveAnimationListener() {

            // With ll_2 hidden, the side tiles sit 60 dp from the edges and move with y in
            // opposite directions. With y = 10, the left margin is 30 - 10 + 50 = 70 and the right
            // one 10 + 50 = 60. Otherwise they sit 30 dp in and follow x.
            @Override
            public void OnWaveAnimation(float y, float x) {
                if (tv_login.getVisibility() == View.VISIBLE) {
                    // The side tiles move in opposite directions. With x = 5, the left bottom
                    // margin is 5 + 15 + 50 = 70 and the right one is 15 - 5 + 50 = 60.
                    mParams2.setMargins(Tool.dp2px(getActivity(), 30), 0, 0, (int) x + 15 + mTop);
                    mParams4.setMargins(0, 0, Tool.dp2px(getActivity(), 30), 15 - (int) x + mTop);
                } else if (ll_2.getVisibility() == View.GONE) {
                    mParams2.setMargins(Tool.dp2px(getActivity(), 60), 0, 0, 30 - (int) y + mTop);
                    mParams4.setMargins(0, 0, Tool.dp2px(getActivity(), 60), (int) y + mTop);
                } else {
                    mParams2.setMargins(Tool.dp2px(getActivity(), 30), 0, 0, (int) x + 15 + mTop);
                    mParams4.setMargins(0, 0, Tool.dp2px(getActivity(), 30), 15 - (int) x + mTop);
                }
                // The middle tile follows y, so with y = 10 its bottom margin is 60.
                mParams3.setMargins(0, 0, 0, (int) y + mTop);
                mParams1.setMargins(0, 0, 0, (int) y + mTop);
                // Setting the params on every animation frame makes the tiles re-layout each
                // frame, which produces the floating effect.
                ll_1.setLayoutParams(mParams2);
                ll_2.setLayoutParams(mParams3);
                ll_3.setLayoutParams(mParams4);
            }
        });
        mGridView = (MyGridView) v.findViewById(R.id.mGridView);
        mGridView1 = (MyGridView) v.findViewById(R.id.mGridView1);
        mGridView.setSelector(new ColorDrawable(Color.GRAY));
        mGridView1.setSelector(new ColorDrawable(Color.GRAY));
        // Flag 1 binds ym_drawables and name1 to the first grid, flag 2 binds ym_drawables2 and
        // name2 to the second, which stays hidden until the expand control is tapped.
        mGridView.setAdapter(new GridAdapter(1));
        mGridView1.setAdapter(new GridAdapter(2));
        mGridView.setOnItemClickListener(mItemClickListener);
        mGridView1.setOnItemClickListener(mItemClickListener1);
        // The back control closes the whole host activity, not just this fragment.
        v.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Serves one of the two icon and label sets, chosen by mFlag; each tap is handled by the item
     * click listener of its grid, by position.
     */
    private class GridAdapter extends BaseAdapter {
        /**
         * 1 使用ym_drawables与name1
         * 2 使用ym_drawables2与name2
         */
        int mFlag = 0;

        GridAdapter(int flag) {
            mFlag = flag;
        }

        @Override
        public int getCount() {
            return mFlag == 1 ? ym_drawables.length : ym_drawables2.length;
        }

        @Override
        public Object getItem(int position) {
            return mFlag == 1 ? ym_drawables[position] : ym_drawables2[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows: a new row is inflated and its views cached in a ViewHolder tag, and a
         * reused convertView takes its cached views from the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.youyi_grid_item, null);
                mHolder = new ViewHolder();
                mHolder.iv_grid = (ImageView) convertView.findViewById(R.id.iv_youyi);
                mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            if (mFlag == 1) {
                mHolder.iv_grid.setImageResource(ym_drawables[position]);
                mHolder.tv_name.setText(name1[position]);
            } else if (mFlag == 2) {
                mHolder.iv_grid.setImageResource(ym_drawables2[position]);
                mHolder.tv_name.setText(name2[position]);
            }
            return convertView;
        }
    }

    class ViewHolder {
        ImageView iv_grid;
        TextView tv_name;
    }

    /**
     * Routes the first grid by position in name1 order; most cases open an activity with a
     * left-push animation, and case 2 shows the customer-service popup.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent mIntent;
            switch (position) {
                case 0:
                    // 在线充值
                    mIntent = new Intent(getActivity(), OperatorSelectionActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 1:
                    // 卡密充值
                    mIntent = new Intent(getActivity(), KamiRechargeActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 2:
                    // 在线客服
                    View contentViews = LayoutInflater.from(getActivity()).inflate(R.layout.kefu_popup, null);
                    mPopup = new PopupWindow(contentViews, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    CommonUtils.addScreenBg(mPopup, getActivity());
                    mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mPopup.setFocusable(true);
                    iv_qrcode = (ImageView) contentViews.findViewById(R.id.iv_qrcode);
                    kefu = (ImageView) contentViews.findViewById(R.id.kefu);
                    del = (ImageView) contentViews.findViewById(R.id.del);
                    kefu.setOnClickListener(FragMentEvveNia3.this);
                    del.setOnClickListener(FragMentEvveNia3.this);
                    iv_qrcode.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Copies a fixed text to the clipboard and shows the toast only if the
                            // clipboard reads it back unchanged; returning false leaves the long
                            // click unconsumed.
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", "demo_service_id");
                            clipboard.setPrimaryClip(clip);
                            if (clipboard.getText().toString().equals("demo_service_id")) {
                                ToastManager.getInstance().show(getActivity(), "拷贝成功", Toast.LENGTH_SHORT);
                            }
                            return false;
                        }
                    });
                    mPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case 3:
                    //网络设置
                    mIntent = new Intent(getActivity(), IntentSetActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 4:
                    //语音信箱
                    mIntent = new Intent(getActivity(), VoiceMailActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 5:
                    //友谊营业厅
                    mIntent = new Intent(getActivity(), MobileOfficeActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 6:
                    //型号查询
                    mIntent = new Intent(getActivity(), AssistantActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 7:
                    //常见问题
                    mIntent = new Intent(getActivity(), HelpListActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
            }
        }
    };

    /**
     * Routes the second grid by position; the same popup and activities as the first grid, with
     * its own order, and the intent is kept in a field of the listener.
     */
    public OnItemClickListener mItemClickListener1 = new OnItemClickListener() {
        Intent mIntent;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    //型号查询
                    mIntent = new Intent(getActivity(), AssistantActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 1:
                    //语音信箱
                    mIntent = new Intent(getActivity(), VoiceMailActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 2:
                    //友谊营业厅
                    mIntent = new Intent(getActivity(), MobileOfficeActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 3:
                    //在线客服
                    View contentViews = LayoutInflater.from(getActivity()).inflate(R.layout.kefu_popup, null);
                    mPopup = new PopupWindow(contentViews, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    CommonUtils.addScreenBg(mPopup, getActivity());
                    mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mPopup.setFocusable(true);
                    iv_qrcode = (ImageView) contentViews.findViewById(R.id.iv_qrcode);
                    kefu = (ImageView) contentViews.findViewById(R.id.kefu);
                    del = (ImageView) contentViews.findViewById(R.id.del);
                    kefu.setOnClickListener(FragMentEvveNia3.this);
                    del.setOnClickListener(FragMentEvveNia3.this);
                    iv_qrcode.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", "demo_service_id");
                            clipboard.setPrimaryClip(clip);
                            if (clipboard.getText().toString().equals("demo_service_id")) {
                                ToastManager.getInstance().show(getActivity(), "拷贝成功", Toast.LENGTH_SHORT);
                            }
                            return false;
                        }
                    });
                    mPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case 4:
                    //型号查询
                    mIntent = new Intent(getActivity(), AssistantActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 5:
                    //常见问题
                    mIntent = new Intent(getActivity(), HelpListActivity.class);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
            }
        }
    };

    /**
     * Guards initNewPager so that a second banner reply or refresh never adds another set of dots
     * or another adapter.
     */
    boolean isInitBanner = false;
    /**
     * Banner data, null until the first reply of getImage; the pager adapter and the refresh logic
     * read it directly.
     */
    List<YouyiBanner.YouyiBannerBean> list;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login, logout or number change made in another screen is seen
        // before the reload check.
        initData();
        // The first resume always loads. Later resumes reload when Constants.refresh is set, the
        // minutes still show "--", 7,200,000 ms (two hours) have passed since the last load, or
        // lastPhoneNum differs from phone_number.
        if (isFirst) {
            firstTime = System.currentTimeMillis();
            checkedCard();
        } else {
            if (Constants.refresh
                    || tv_minutes.getText().toString().equals("--")
                    || (System.currentTimeMillis() - firstTime) >= 7200000
                    || !TextUtils.equals(lastPhoneNum, phone_number)) {
                // A previous parse may have switched the label to Gb; it is reset to Mb before
                // reloading.
                tv_flowname.setText("剩余流量(Mb)");
                firstTime = System.currentTimeMillis();
                Constants.refresh = false;
                // On an account switch, the old figures are cleared to "--" so they do not show
                // while the new number loads.
                if (!TextUtils.equals(lastPhoneNum, phone_number)) {
                    tv_cost.setText("--");
                    tv_minutes.setText("--");
                    tv_flow.setText("--");
                }
                checkedCard();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isFirst = true;

    /**
     * Clears isFirst and records the number of this load, which the next onResume compares
     * against, then reloads.
     */
    private void checkedCard() {
        isFirst = false;
        if (phone_number != null && phone_number != "") {
            lastPhoneNum = phone_number;
        }
        newMethod();
    }

    /**
     * Logged in without a number shows the bind prompt. Logged in with a number shows it and calls
     * getTaocan. Logged out shows dashes and the login prompt. Only the getTaocan path ends the
     * refresh from a network reply; the other two rely on message 1.
     */
    private void newMethod() {
        /**
         * youmob判断是否登录
         */
        if (isLogin) {
            if (phone_number == null || phone_number.equals("")) {
                tv_login.setText("立即绑定");
                tv_login.setVisibility(View.VISIBLE);
                ll_isLogin.setVisibility(View.GONE);
                tv_login.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        startActivity(intent);
                    }
                });
                // Message 1 ends the refresh after 2000 ms, and only when banners exist; with no
                // banners, ending the refresh is left to the getImage callbacks.
                if (list != null && list.size() > 0) {
                    autoHandler.sendEmptyMessageDelayed(1, 2000);
                }
            } else {
                // Needs at least nine characters, as in parseTaocanXml; the grouped text in
                // tv_phoneNum is what getParams later strips back into phone_number.
                myNum = phone_number.substring(0, 3) + " " + phone_number.substring(3, 6) + " " + phone_number.substring(6, 9);
                tv_login.setVisibility(View.GONE);
                ll_isLogin.setVisibility(View.VISIBLE);
                tv_phoneNum.setText(myNum);
                fl_login.setVisibility(View.VISIBLE);
                getTaocan();
            }
        } else {
            if (list != null && list.size() > 0) {
                autoHandler.sendEmptyMessageDelayed(1, 2000);
            }

            tv_cost.setText("--");
            tv_minutes.setText("--");
            tv_flow.setText("--");
            tv_cost.setVisibility(View.VISIBLE);
            tv_minutes.setVisibility(View.VISIBLE);
            tv_flow.setVisibility(View.VISIBLE);
            tv_login.setText("立即登录");
            tv_login.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_isLogin.setVisibility(View.GONE);
            tv_login.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * selectItems must lie between 0 and tips.length - 1; exactly that dot is shown as selected
     * and every other dot as unselected.
     */
    private void setImageBackground(int selectItems) {// 切换指示点
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.dot_select_layout);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_unselect_layout);
            }
        }
    }

    /**
     * Re-reads the login flag and the number on each resume. The uid is read here without using
     * the result, and checkSetSecret reads it again when needed.
     */
    private void initData() {
        isLogin = SharedPreferencesUtils.getBooleanData(getActivity(), "isLogin", false);
        phone_number = SharedPreferencesUtils.getStringData(getActivity(), "phone_number", "");
        SharedPreferencesUtils.getStringData(getActivity(), "uid", "");
        mPhoneNumAdapter = new PhoneNumAdapter();
        mPhoneNumAdapter.setmPhoneNum(new PhoneNumAdapter.PhoneNum() {
            @Override
            public void changePhoneNum(String number) {
                // The chosen number must have at least nine characters; getTaocan then reads the
                // new text back as the number to query.
                tv_phoneNum.setText(number.substring(0, 3) + " " + number.substring(3, 6) + " " + number.substring(6, 9));
                getTaocan();
            }
        });

    }

    /**
     * Shows a full-screen, focusable guide image with one confirm button, which carries the image
     * id as its tag. Tapping it stores the "EvveniaFirst" flag and dismisses the popup through
     * onClick.
     */
    private void showGuidePopupWindow(int id) {
        View popUpView = View.inflate(getActivity(), R.layout.guide_layout1, null); // 引入弹窗布局
        ImageView iv_guide = (ImageView) popUpView.findViewById(R.id.iv_guide);
        iv_guide.setImageResource(id);
        popUpView.findViewById(R.id.ib_i_konw1).setOnClickListener(this);
        popUpView.findViewById(R.id.ib_i_konw1).setTag(id);
        mPopupWindow = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(this); // 设置引导页布局的事件监听器
        CommonUtils.addScreenBg(mPopupWindow, getActivity()); // 调用工具类给弹窗添加背景
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id the clicks of the number, the expand controls, the bill link, the
        // guide button and both popup buttons.
        switch (v.getId()) {
            case R.id.tv_phoneNum:
                // Toggles the side drawer of the host activity and switches its menu to the
                // ll_youyi section on a white background; the host layout must contain dl_layout
                // and ll_menu.
                DrawerLayout dl_layout = (DrawerLayout) getActivity().findViewById(R.id.dl_layout);
                View view = getActivity().findViewById(R.id.ll_menu);
                view.findViewById(R.id.ll_home).setVisibility(View.GONE);
                view.findViewById(R.id.ll_youyi).setVisibility(View.VISIBLE);
                view.setBackgroundColor(Color.WHITE);
                if (dl_layout.isDrawerOpen(view)) {
                    dl_layout.closeDrawer(view);
                } else {
                    dl_layout.openDrawer(view);
                }
                // The list of fifteen fixed entries is built only on the first open, because it is
                // non-empty afterwards. Entries start with tag "0", and the one equal to
                // phone_number is tagged "1".
                if (phoneList == null || phoneList.size() <= 0) {
                    phoneList.add(new entity("600000001", "0"));
                    phoneList.add(new entity("600000002", "0"));
                    phoneList.add(new entity("600000003", "0"));
                    phoneList.add(new entity("600000004", "0"));
                    phoneList.add(new entity("600000005", "0"));
                    phoneList.add(new entity("600000006", "0"));
                    phoneList.add(new entity("600000007", "0"));
                    phoneList.add(new entity("600000008", "0"));
                    phoneList.add(new entity("600000009", "0"));
                    phoneList.add(new entity("600000010", "0"));
                    phoneList.add(new entity("600000011", "0"));
                    phoneList.add(new entity("600000012", "0"));
                    phoneList.add(new entity("600000013", "0"));
                    phoneList.add(new entity("600000014", "0"));
                    phoneList.add(new entity("600000015", "0"));
                    for (int i = 0; i < phoneList.size(); i++) {
                        if (phone_number.equals(phoneList.get(i).getContent())) {
                            phoneList.get(i).setTag("1");
                        }
                    }
                    // mPhoneNum is static and must be registered through setmPhoneNum before the
                    // first open, or this call throws NullPointerException.
                    mPhoneNum.setPhone(phoneList);
                }
                break;
            // view_s and tv_more do the same thing: they show the second grid and hide the
            // overlay, the white cover and the expand icon.
            case R.id.view_s://展开更多
                mGridView1.setVisibility(View.VISIBLE);
                view_s.setVisibility(View.GONE);
                view_white.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.tv_more://展开更多
                mGridView1.setVisibility(View.VISIBLE);
                view_s.setVisibility(View.GONE);
                view_white.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.tv_query_bill:
                // Passes the number and subscriber type, so the history screen can tell the
                // account types apart.
                Intent intent = new Intent(getActivity(), HistoricalBillActivity.class);
                intent.putExtra("phoneNumber", phone_number);
                intent.putExtra("newSimType", newSimType);
                startActivity(intent);
                break;
            case R.id.ib_i_konw1:
                //点击一次后就不在显示了
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("EvveniaFirst", "notFirst");
                edit.apply();
                // mPopupWindow is only set by showGuidePopupWindow, which also registers this
                // button.
                mPopupWindow.dismiss();
                break;
            case R.id.kefu:
                // Passes a fixed comma-separated string to the phone-choice dialog.
                SelectPhoneDialogUtil.getInstance(getActivity()).showPhoneDialog("10000,900000000");
                break;
            case R.id.del:
                // Dismisses the popup created by the most recent service-grid tap.
                mPopup.dismiss();
                break;
        }
    }

    /**
     * Static receiver of the phone list, shared by every instance of this fragment and set from
     * outside through setmPhoneNum.
     */
    public static FragMentEvveNia3.PhoneNum mPhoneNum;

    public interface PhoneNum {
        void setPhone(List<entity> s);
    }

    /**
     * Filled once in onClick and kept for the life of the fragment, so later drawer opens reuse
     * the same entries.
     */
    List<entity> phoneList = new ArrayList<>();

    public static void setmPhoneNum(PhoneNum mPhoneNum) {
        FragMentEvveNia3.mPhoneNum = mPhoneNum;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending 0 and 1 message, which stops the self-reposting
        // carousel loop and keeps handleMessage from touching views after destroy.
        autoHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ImmersionBar.with(this) != null) {
                ImmersionBar.with(this).destroy();
            }
        }
    }

}
