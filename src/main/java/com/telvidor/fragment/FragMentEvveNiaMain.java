/*
 * Runs the main home screen: an auto-scrolling banner carousel, a summary of the account's money,
 * call minutes and data, and a grid of service shortcuts. onCreateView inflates the layout once,
 * and initView wires the views and starts the banner fetch. Each onResume reads the login flag and
 * phone number from shared preferences (initData) and, when a refresh is due, checkedCard and
 * newMethod show a login or bind prompt or load the balance through getJscProfile. When free-unit
 * XML arrives, parseTaocanXml sets the summary tiles by subscriber type and may chain
 * getUnbilledAmount. autoHandler shares the UI thread with these callbacks; it advances the
 * carousel and closes the pull-to-refresh header.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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

import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Acts as its own click listener: onClick switches on the view id for the banner-free widgets, the
 * customer-service popup buttons and the guide popup button. onTouch and onDismiss do nothing.
 */
public class FragMentEvveNiaMain extends Fragment implements View.OnTouchListener, View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Guide popup built by showGuidePopupWindow and dismissed from onClick; it stays null until
     * that method has run.
     */
    private PopupWindow mPopupWindow;

    private ViewPager mViewPager;
    /**
     * One indicator dot per banner, added in initNewPager; setImageBackground keeps exactly one of
     * them selected.
     */
    private ImageView[] tips;
    /**
     * Created with one slot per banner; its length is the modulus onPageSelected uses to turn a
     * virtual page position into a banner index.
     */
    private ImageView[] mImageViews;
    /**
     * Virtual page index of the carousel; it starts at 500 so the user can swipe backwards as well
     * as forwards.
     */
    private int pagePosition;
    /**
     * Callback shared by every instance of this fragment through setmPhoneNum; onClick hands it
     * the number list when the phone number is tapped.
     */
    public static PhoneNum mPhoneNum;
    private DisplayImageOptions mOptions;
    private TextView mBannerTitle;
    List<YouyiBanner.YouyiBannerBean> list;
    private ImageView del;
    private FrameLayout fl_login;
    private TextView tv_costname, tv_flowname;
    LinearLayout ll_3, ll_2, ll_1, ll_isLogin,ll_head;
    /**
     * Read from preferences in initData; newMethod unboxes it, so initData must run before
     * newMethod, as onResume ensures.
     */
    private Boolean isLogin;
    /**
     * phone_number is the stored number without spaces, lastPhoneNum is the one last checked,
     * myNum is the 3-3-3 display form, taocanXml is the decoded free-unit response and newSimType
     * is the subscriber type the parser returns ("0", "1" or "2").
     */
    private String phone_number, lastPhoneNum, myNum, taocanXml, newSimType;
    PopupWindow mPopup;
    /**
     * Time of the last full refresh in milliseconds; onResume refreshes again once two hours have
     * passed since then.
     */
    private long firstTime;
    private TextView tv_cost, tv_minutes, tv_flow;
    PhoneNumAdapter mPhoneNumAdapter;
    private TextView tv_login, tv_phoneNum, tv_query_bill, pull_to_refresh_header_time;
    private ImageView iv_qrcode, kefu;
    SharedPreferences sp;
    int width, height;
    MyGridView mGridView, mGridView1;
    Intent intent;
    View rootView, view_s;
    ImageView tv_more;//查看更多
    View view_white;//灰色背景
    private MSwipeRefreshLayout swipe_container;

    /**
     * Empty, so the second grid (GridAdapter flag 2) has zero items.
     */
    private int[] ym_drawables2 = {};

    /**
     * Parallel to ym_drawables by index. Both hold 7 entries, and the order must match the cases
     * in mItemClickListener, or a tap opens the wrong screen.
     */
    private String[] name1 = {"在线充值", "在线客服", "网络设置", "语音信箱", "网上营业厅", "型号查询", "常见问题"};
    private String[] name2 = {};
    private int[] ym_drawables = {R.drawable.icon_youxing, R.drawable.icon_youxing
            , R.drawable.icon_youxing, R.drawable.icon_youxing, R.drawable.icon_youxing, R.drawable.icon_youxing
            , R.drawable.icon_youxing};

    /**
     * Autoplay switch for the carousel; the pager touch listener clears it while a finger is down
     * and sets it again on release.
     */
    private boolean isAuto = true;

    /**
     * Message 0 moves the carousel one page and posts itself again after 2000 ms, forming the
     * autoplay loop. Message 1 stops the refresh spinner, hides the custom header and stamps the
     * update time.
     */
    private Handler autoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 切换item
            switch (msg.what) {
                case 0:
                    // 显示 viewpger在下一个 item页面
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    // The next step is queued only while autoplay is on; the touch handler removes
                    // pending 0 messages, so only one chain of steps is ever queued.
                    if (isAuto)
                        autoHandler.sendEmptyMessageDelayed(0, 2000);
                    break;
                // Posted with a 2 s delay from newMethod on the paths that start no profile
                // request, so the refresh header still closes.
                case 1:
                    swipe_container.setRefreshing(false);
                    ll_head.setVisibility(View.GONE);
                    pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Makes sure initNewPager runs only once. Each run adds a new set of dots to viewGroup and
     * starts another autoplay chain.
     */
    boolean isInitBanner = false;
    /**
     * True until the first checkedCard; onResume then switches to its conditional refresh path.
     */
    Boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so initView, with its listeners and
        // first banner fetch, runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_youyi_main, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();

        // A kept view may still be attached to the container used last time. Detaching it here
        // avoids the "child already has a parent" IllegalStateException when the new container
        // adds it.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Tints the status bar with the theme colour and asks for light status-bar text, only on
        // Android 5.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//只有5.0以上系统才有效
            ImmersionBar.with(this)
                    .statusBarColor(R.color.Theme_Color) //状态栏颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(false) //状态栏字体为亮色
                    .init();
        }
        return rootView;
    }

    /**
     * Precondition: list is non-null and non-empty, which getImage checks before calling. With
     * zero banners every `position % list.size()` below would throw ArithmeticException.
     */
    private void initNewPager() {
        isInitBanner = true;
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);
        mImageViews = new ImageView[list.size()];
        tips = new ImageView[list.size()];
        // The first dot starts selected; the onPageSelected call from setCurrentItem(500) then
        // corrects it to the real starting banner.
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.dot_select_layout);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_unselect_layout);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置小圆点左右之间的间隔
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            viewGroup.addView(imageView, layoutParams);
        }
        mViewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager);
        // 20 px gap between pages; keeping 3 pages on each side alive lets the scale and alpha
        // transformer draw the neighbouring banners.
        mViewPager.setPageMargin(20);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final int pos = position % list.size();
                ImageView imageView = new ImageView(getActivity());
                ImageLoader.getInstance().displayImage(list.get(pos).getImage_url(), imageView, mOptions);
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BannerDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The index is computed again from the captured position at click time,
                        // and the banner's detail URL, title and image are packed into a
                        // HomeBannerInfo for the detail screen.
                        bundle.putSerializable("data", new HomeBannerInfo(list.get(position % list.size()).getBanner_detail_url(), list.get(position % list.size()).getTitle(), list.get(position % list.size()).getImage_url()));
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // A practically endless page count makes the carousel seem to loop; the real
                // banner always comes from the position modulo the banner count.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page view is its own key, because instantiateItem returns the ImageView it
                // added.
                return arg0 == arg1;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The index keeps growing as the user swipes; the modulo below maps it back into
                // range.
                pagePosition = position;
                setImageBackground(position % mImageViews.length);
                mBannerTitle.setText(list.get(position % mImageViews.length).getTitle());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Pull-to-refresh is turned off while the pager is dragging or settling, so a
                // diagonal swipe is not taken as a refresh, and turned back on when the pager is
                // idle.
                swipe_container.setEnabled(ViewPager.SCROLL_STATE_IDLE == arg0);
            }

        });

        // Because the change listener is registered above, selecting page 500 fires
        // onPageSelected; with 3 banners, 500 % 3 = 2 marks the third dot and shows its title.
        pagePosition = 500;

        mViewPager.setCurrentItem(pagePosition);
        mViewPager.setPageTransformer(true, new ScaleInTransformer(
                new AlphaPageTransformer()));

        // Pauses autoplay on down and move and resumes it on up and cancel. It returns false so
        // the ViewPager still gets the gesture and can scroll.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 手指触摸 停播
                        isAuto = false;// 停播
                        autoHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_UP:// 手指离开 继播
                        isAuto = true;
                        autoHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case MotionEvent.ACTION_MOVE:// 手指滑动 停播
                        isAuto = false;
                        autoHandler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_CANCEL:// 取消 继播
                        isAuto = true;
                        // Pending steps are removed before one is posted again, so a cancel after
                        // a release cannot leave two autoplay chains running.
                        autoHandler.removeMessages(0);
                        autoHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Starts the autoplay loop that message 0 keeps going.
        autoHandler.sendEmptyMessageDelayed(0, 2000);

    }

    /**
     * The home placeholder is shown while loading, for an empty URI and on failure. Images are
     * cached in memory and on disk, stretched to fill the view and drawn with 15 px rounded
     * corners.
     */
    public DisplayImageOptions getRoundOptions() {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new RoundedBitmapDisplayer(15))
                .build();
    }


    /**
     * Asks the server whether a service password is set for the stored uid, then opens a screen.
     * If it is set: VerifyActivity when the last login is 30 or more minutes old, otherwise
     * BillDetailActivity. If it is not set, or the result is not "true": the password setup
     * screen. Every route carries the same extras, and both callbacks make the three tiles
     * clickable again after the tile handlers disabled them.
     */
    private void checkSetSecret(final String titleType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getStringData(getActivity(), "uid", ""));
        EvveNiaApplication.get().getEvveNiaApi().whetherSetEvveniaServiceSecret(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response.result.equals("true")) {
                    if (response.is_set) {
                        SharedPreferencesUtils.saveBooleanData(getActivity(), "is_set_service_passpord", true);
                        // LoginTime is stored as a string of milliseconds. When it is missing, the
                        // default is now minus 36,000,000 ms (10 hours), which always forces the
                        // verify screen.
                        long beforeTime = Long.parseLong(SharedPreferencesUtils.getStringData(getActivity(), "LoginTime", "" + (System.currentTimeMillis() - 3600000 * 10)));
                        // For example, a login 20 minutes ago is 1,200,000 ms, below 1,800,000, so
                        // the bill detail opens directly.
                        if (System.currentTimeMillis() - beforeTime >= 1800000) {
                            intent = new Intent(getActivity(), VerifyActivity.class);
                        } else {
                            intent = new Intent(getActivity(), BillDetailActivity.class);
                        }
                        // startTime is the month in yyyyMM form, taken after moving the calendar
                        // to day 1; endDay is today. Run on the 15th, dataTitle reads
                        // yyyy年MM月(MM月01日-MM月15日).
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
                        Calendar cal = Calendar.getInstance();
                        String endDay = sdf1.format(cal.getTime());
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        String startDay = sdf.format(cal.getTime());// 当月第一天
                        String dataTitle = new SimpleDateFormat("yyyy年MM月").format(cal.getTime());
                        String startTitle = new SimpleDateFormat("MM月dd日").format(cal.getTime());
                        intent.putExtra("type", "设置");
                        // The number loses its spaces here, so phone_number must be non-null when
                        // a tile is tapped.
                        intent.putExtra("phoneNum", phone_number.replace(" ", ""));
                        intent.putExtra("startTime", startDay);
                        intent.putExtra("dataTitle", dataTitle + "(" + startTitle + "-" + endDay + ")");
                        intent.putExtra("detailType", titleType);
                        startActivity(intent);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
                        Calendar cal = Calendar.getInstance();
                        String endDay = sdf1.format(cal.getTime());
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        String startDay = sdf.format(cal.getTime());// 当月第一天
                        String dataTitle = new SimpleDateFormat("yyyy年MM月").format(cal.getTime());
                        String startTitle = new SimpleDateFormat("MM月dd日").format(cal.getTime());

                        intent = new Intent(getActivity(), ActivityServiceSercet.class);
                        intent.putExtra("type", "设置");
                        intent.putExtra("phoneNum", phone_number.replace(" ", ""));
                        intent.putExtra("startTime", startDay);
                        intent.putExtra("dataTitle", dataTitle + "(" + startTitle + "-" + endDay + ")");
                        intent.putExtra("detailType", titleType);
                        intent.putExtra("from_where", "FragmentYouMobile3");
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(getActivity(), ActivityServiceSercet.class);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
                    Calendar cal = Calendar.getInstance();
                    String endDay = sdf1.format(cal.getTime());
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    String startDay = sdf.format(cal.getTime());// 当月第一天
                    String dataTitle = new SimpleDateFormat("yyyy年MM月").format(cal.getTime());
                    String startTitle = new SimpleDateFormat("MM月dd日").format(cal.getTime());
                    intent.putExtra("type", "设置");
                    intent.putExtra("phoneNum", phone_number.replace(" ", ""));
                    intent.putExtra("startTime", startDay);
                    intent.putExtra("dataTitle", dataTitle + "(" + startTitle + "-" + endDay + ")");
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
     * 套餐余额
     */
    private void parseTaocanXml(String tancanxml) {
        // Parses the free-unit XML with TancanXmlParseHandler. The subscriber type and free-unit
        // list come from the handler after parsing, and the tiles are wired, shown or hidden, and
        // filled in that order. Parse or I/O errors are only printed, so the tiles keep their
        // previous values.
        InputStream inputStream = new ByteArrayInputStream(tancanxml.getBytes());
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            SAXParser parser = factory.newSAXParser();
            TancanXmlParseHandler handler = new TancanXmlParseHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            newSimType = handler.getSubscriber_type();
            // Each tile disables all three before the request, so repeated taps cannot start
            // parallel password checks; checkSetSecret's callbacks make them clickable again.
            ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_1.setClickable(false);
                    ll_2.setClickable(false);
                    ll_3.setClickable(false);
                    // Prepaid and postpaid pass the same title, so the type only decides whether a
                    // request is made.
                    if (newSimType.equals("0")) {//预付费
                        checkSetSecret("当月消费");
                    } else if (newSimType.equals("1")) {//后付费
                        checkSetSecret("当月消费");
                    }
                }
            });
            ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_1.setClickable(false);
                    ll_2.setClickable(false);
                    ll_3.setClickable(false);
                    if (newSimType.equals("0")) {//预付费
                        checkSetSecret("通话");
                    } else if (newSimType.equals("1")) {//后付费
                        checkSetSecret("通话");
                    }
                }
            });
            ll_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_1.setClickable(false);
                    ll_2.setClickable(false);
                    ll_3.setClickable(false);
                    if (newSimType.equals("0")) {//预付费
                        checkSetSecret("流量");
                    } else if (newSimType.equals("1")) {//后付费
                        checkSetSecret("流量");
                    }
                }
            });
            List<FreeUnit> list = null;
            // "0" shows the prepaid main-account balance. "1" requests the month's unbilled spend
            // and shows the bill-history link. "2" hides the summary tiles and the number row.
            switch (newSimType) {
                case "0":
                    tv_query_bill.setVisibility(View.INVISIBLE);
                    fl_login.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.VISIBLE);
                    fl_login.setVisibility(View.VISIBLE);
                    // Groups the first nine characters as 3-3-3, for example "123456789" becomes
                    // "123 456 789". The number needs at least nine characters, and anything after
                    // the ninth is not shown.
                    myNum = phone_number.substring(0, 3) + " " + phone_number.substring(3, 6) + " " + phone_number.substring(6, 9);
                    tv_login.setVisibility(View.GONE);
                    ll_isLogin.setVisibility(View.VISIBLE);
                    tv_phoneNum.setText(myNum);
                    tv_costname.setText("当前余额(€)");
                    String balance = handler.getPPS_MainAccount();
                    tv_cost.setText(balance);
                    break;
                case "1":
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
            // Entries with measure unit "1107" fill the data tile and entries with "1003" fill the
            // minutes tile; other units are ignored, and a later matching entry overwrites an
            // earlier one.
            list = handler.getFreeUnitList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMeasureUnit().equals("1107")) {
                    // An unused amount of "-1" means the server's message text is shown instead of
                    // a number, at 14sp instead of 16sp.
                    if (list.get(i).getUnusedAmt().equals("-1")) {
                        tv_flow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_flow.setText(list.get(i).getMsg());
                    } else {
                        tv_flow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                        // The amount is divided by 1024 for Mb and by 1024 again for Gb once it
                        // reaches 1024 Mb. For example 512,000 gives "500.00" Mb, and 2,097,152
                        // gives 2048 Mb, which shows as "2.00" Gb.
                        int flowNum = Integer.parseInt(list.get(i).getUnusedAmt());
                        float flowMb = (float) (flowNum / 1024.0);
                        if (flowMb < 1024.0) {
                            tv_flowname.setText("剩余流量(Mb)");
                            tv_flow.setText(decimalFormat.format(flowMb));
                        } else {
                            tv_flowname.setText("剩余流量(Gb)");
                            tv_flow.setText(decimalFormat.format(flowMb / 1024.0));
                        }
                    }
                } else if (list.get(i).getMeasureUnit().equals("1003")) {
                    if (list.get(i).getUnusedAmt().equals("-1")) {
                        tv_minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_minutes.setText(list.get(i).getMsg());
                    } else {
                        tv_minutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        // Seconds become whole minutes, rounded up: 61 gives ceil(1.02) = 2, and
                        // 120 gives 2.
                        tv_minutes.setText(((int) Math.ceil(Integer.parseInt(list.get(i).getUnusedAmt()) / 60.0)) + "");
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }


    /**
     * POSTs the number as JSON and, when "result" is true, shows the "balance" field with two
     * decimals, rounding half up (7.5 gives "7.50", 3.125 gives "3.13"). Success and failure both
     * stop the refresh spinner. Any exception while building the request is only printed.
     */
    private void getJscProfile() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AccessInfo_ObjectId", phone_number.replace(" ", "").trim());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, com.telvidor.tool.Constants.url + com.telvidor.tool.Constants.jsc_get_profile, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (jsonObject.optBoolean("result")) {
                                JSONObject userObj = jsonObject.optJSONObject("data");
                                DecimalFormat formater = new DecimalFormat("0.00");
                                formater.setRoundingMode(RoundingMode.HALF_UP);
                                DecimalFormat formater1 = new DecimalFormat("0.00");
                                formater1.setRoundingMode(RoundingMode.HALF_UP);
                                tv_cost.setText(formater.format(userObj.optDouble("balance")));
                            }
                            swipe_container.setRefreshing(false);
                            ll_head.setVisibility(View.GONE);
                        }
                    }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e("MainFragment", "剩余流量，剩余通话volleyError:" + volleyError);
                    swipe_container.setRefreshing(false);
                    ll_head.setVisibility(View.GONE);
                }
            });
            // 120 s timeout, one retry and a backoff multiplier of 1.0, so a slow server can hold
            // the spinner for up to about four minutes.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
            EvveNiaApplication.get().getRequestQueue()
                    .add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上网接口  用户套餐内基本权益剩余情况查询
     */
    private void getTaocan() {
        // POSTs the displayed number as a form parameter. On success it closes the refresh header
        // and parses the XML; on failure it falls back to getJscProfile for at least the balance.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, com.telvidor.tool.Constants.url + com.telvidor.tool.Constants.query_free_unit, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // When the response has no charset, Volley decodes it as ISO-8859-1. Encoding
                    // back to ISO-8859-1 recovers the original bytes, which are then read as
                    // UTF-8.
                    taocanXml = new String(s.getBytes("ISO-8859-1"), "utf-8");
                    Log.e("newSimType", s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
                parseTaocanXml(taocanXml);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                getJscProfile();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The number is taken from the visible tv_phoneNum without spaces, and
                // phone_number is overwritten with it, so a number switched through the
                // PhoneNumAdapter callback drives later calls too.
                phone_number = tv_phoneNum.getText().toString().replace(" ", "");
                map.put("AccessInfo_ObjectId", phone_number.trim());
                return map;
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(stringRequest);
    }

    /**
     * 语音    获取当月消费
     */
    private void getUnbilledAmount() {
        // Fetches the current month's unbilled usage and hands the raw XML to parseUnbilled. On
        // error it closes the header and issues the same request again.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, com.telvidor.tool.Constants.url + com.telvidor.tool.Constants.query_unbilled_amount, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
                parseUnbilled(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                getUnbilledAmount();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                phone_number = tv_phoneNum.getText().toString().replace(" ", "");
                map.put("ObjectId", phone_number.trim());
                return map;
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(stringRequest);
    }

    /**
     * Adds up the usage charge of every entry whose service number equals phone_number. The sum is
     * in millionths of a euro, so 2,500,000 shows as "2.50". A total of zero or less shows "0.00",
     * and parse errors are only printed.
     */
    private void parseUnbilled(String xml) {
        int totallastAmt = 0;
        DecimalFormat df = new DecimalFormat("0.00");              //格式化小数，不足的补0
        df.setRoundingMode(RoundingMode.HALF_UP);
        InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            SAXParser parser = factory.newSAXParser();
            UnbilledXmlParseHandler handler = new UnbilledXmlParseHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            List<UnbilledAmount> list = handler.getUnbilledAmountList();
            if (list != null && list.size() > 0) {
                //累计当前号码的使用费用
                for (int j = 0; j < list.size(); j++) {
                    // phone_number holds no spaces, so the service numbers in the XML must be in
                    // the same plain form to match.
                    if (list.get(j).getServiceNum().equals(phone_number)) {
                        totallastAmt += (Integer.parseInt(list.get(j).getUnbilledInfo().getUsageCharge().getChargeAmt()));
                    }
                }
            }
            //换算为欧元显示
            if (totallastAmt > 0) {
                tv_cost.setText(df.format(totallastAmt / 1000000.0) + "");
            } else {
                tv_cost.setText(df.format(0 / 1000000.0) + "");
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告图
     */
    private void getImage() {
        // Replaces the list field with the server's banners. The pager is built only the first
        // time a non-empty list arrives; later responses swap the data the existing adapter reads
        // by index. Both callbacks close the refresh header.
        EvveNiaApplication.get().getEvveNiaApi().getYouyiAdvertisement(new Response.Listener<YouyiBanner>() {
            @Override
            public void onResponse(YouyiBanner response) {
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
                list = response.getData();
                if (list != null && list.size() > 0) {
                    if (!isInitBanner) {
                        initNewPager();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipe_container.setRefreshing(false);
                ll_head.setVisibility(View.GONE);
                pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
            }
        });
    }

    @SuppressLint("RtlHardcoded")
    private void initView() {
        // The "remember" preferences are used by the guide popup's button in onClick.
        sp = getActivity().getSharedPreferences("remember", Context.MODE_PRIVATE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mOptions = getRoundOptions();
        // Screen width in pixels, used as the width of one of the wave layout params below.
        width = dm.widthPixels;
        height = dm.heightPixels;

        //自定义下拉刷新控件
        ll_head = (LinearLayout) rootView.findViewById(R.id.ll_head);
        ll_head.setVisibility(View.GONE);
        pull_to_refresh_header_time = (TextView) rootView.findViewById(R.id.pull_to_refresh_header_time);
        pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
        //刷新控件
        swipe_container = (MSwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipe_container.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // A pull shows the custom header and runs newMethod again; banners are fetched again only
        // if none have loaded yet.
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
        // First banner request, made once, because initView runs only when the root view is first
        // inflated.
        getImage();
        (rootView.findViewById(R.id.pull_to_refresh_header_arrow)).setVisibility(View.INVISIBLE);
        (rootView.findViewById(R.id.pull_to_refresh_header_progressbar)).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.pull_to_refresh_header_hint_textview)).setText("正在更新中");

        fl_login = (FrameLayout) rootView.findViewById(R.id.fl_login);
        final WaveViewF5 waveView = (WaveViewF5) rootView.findViewById(R.id.wave_view);
        view_s = rootView.findViewById(R.id.view_s);
        tv_more = (ImageView) rootView.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        view_white = rootView.findViewById(R.id.view_white);
        mBannerTitle = (TextView) rootView.findViewById(R.id.banner_title);
        tv_costname = (TextView) rootView.findViewById(R.id.tv_costname);
        rootView.findViewById(R.id.tv_timename);
        tv_flowname = (TextView) rootView.findViewById(R.id.tv_flowname);
        ll_1 = (LinearLayout) rootView.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) rootView.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) rootView.findViewById(R.id.ll_3);
        ll_isLogin = (LinearLayout) rootView.findViewById(R.id.ll_isLogin);
        tv_login = (TextView) rootView.findViewById(R.id.tv_login);
        tv_cost = (TextView) rootView.findViewById(R.id.tv_cost);
        tv_minutes = (TextView) rootView.findViewById(R.id.tv_minutes);
        tv_flow = (TextView) rootView.findViewById(R.id.tv_flow);
        tv_phoneNum = (TextView) rootView.findViewById(R.id.tv_phoneNum);
        tv_query_bill = (TextView) rootView.findViewById(R.id.tv_query_bill);
        tv_query_bill.setOnClickListener(this);
        //波浪动画监听，设置控件位置
        final FrameLayout.LayoutParams lp, lp1, lp2, lp3;
        lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Anchors ll_1 bottom-left, ll_2 bottom-centre and ll_3 bottom-right inside the
        // FrameLayout; the wave listener then moves them by changing their margins.
        lp1.gravity = Gravity.BOTTOM | Gravity.LEFT; // 左下
        lp.gravity = Gravity.BOTTOM;
        lp2.gravity = Gravity.BOTTOM | Gravity.CENTER; // 中下
        lp3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        view_s.setOnClickListener(this);
        waveView.setOnWaveAnimationListener(new WaveViewF5.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y, float x) {
                // Side tiles sit 30dp in from the edges and bob in opposite directions with x; for
                // example x = 10 gives ll_1 a 75 px and ll_3 a 55 px bottom margin. When ll_2 is
                // hidden they move to 60dp with opposite y offsets. Insets are in dp; bottom
                // margins are raw pixels.
                if (tv_login.getVisibility() == View.VISIBLE) {
                    lp1.setMargins(Tool.dp2px(getActivity(), 30), 0, 0, 65 + (int) x);
                    lp3.setMargins(0, 0, Tool.dp2px(getActivity(), 30), 65 - (int) x);
                } else {
                    if (ll_2.getVisibility() == View.GONE) {
                        lp1.setMargins(Tool.dp2px(getActivity(), 60), 0, 0, 80 - (int) y);
                        lp3.setMargins(0, 0, Tool.dp2px(getActivity(), 60), 50 + (int) y);
                    } else {
                        lp1.setMargins(Tool.dp2px(getActivity(), 30), 0, 0, 65 + (int) x);
                        lp3.setMargins(0, 0, Tool.dp2px(getActivity(), 30), 65 - (int) x);
                    }
                }
                // The centre tile follows the wave height y; with y = 12 its bottom margin is 62
                // px.
                lp2.setMargins(0, 0, 0, 50 + (int) y);
                lp.setMargins(0, 0, 0, 50 + (int) y);
                ll_1.setLayoutParams(lp1);
                ll_2.setLayoutParams(lp2);
                ll_3.setLayoutParams(lp3);
            }
        });


        /**
         * 服务列表
         */
        mGridView = (MyGridView) rootView.findViewById(R.id.mGridView);
        mGridView1 = (MyGridView) rootView.findViewById(R.id.mGridView1);
        // Both grids get a gray selector. The first uses name1 and ym_drawables; the second uses
        // the empty arrays, and tv_more or view_s makes it visible.
        mGridView.setSelector(new ColorDrawable(Color.GRAY));
        mGridView1.setSelector(new ColorDrawable(Color.GRAY));
        mGridView.setAdapter(new GridAdapter(1));
        mGridView1.setAdapter(new GridAdapter(2));
        mGridView.setOnItemClickListener(mItemClickListener);
        mGridView1.setOnItemClickListener(mItemClickListener1);
    }

    /**
     * Preferences are read again on every resume. The first resume always checks the card. Later
     * ones refresh only when the number changed, the minutes tile still shows "--",
     * Constants.refresh is set, or 7,200,000 ms (two hours) have passed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        if (isFirst) {
            firstTime = System.currentTimeMillis();
            checkedCard();
        } else {
            if (!TextUtils.equals(lastPhoneNum, phone_number) || tv_minutes.getText().toString().equals("--") || Constants.refresh || System.currentTimeMillis() - firstTime >= 2 * 60 * 60 * 1000) {
                tv_flowname.setText("剩余流量(Mb)");
                firstTime = System.currentTimeMillis();
                // The global flag is cleared once used, so a single request from elsewhere causes
                // one refresh.
                Constants.refresh = false;
                // A different number blanks the old account's values first, so they are never
                // shown beside the new number.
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

    /**
     * Remembers the number just checked as lastPhoneNum for the change test in onResume, then
     * updates the summary through newMethod.
     */
    private void checkedCard() {
        isFirst = false;
        if (phone_number != null && phone_number != "") {
            lastPhoneNum = phone_number;
        }

        newMethod();
    }

    /**
     * Three states: logged in without a number shows a bind prompt; logged in with a number shows
     * the formatted number and loads the balance; logged out shows "--" placeholders and a login
     * prompt. The two states without a request close the refresh header through message 1, but
     * only after banners have loaded.
     */
    private void newMethod() {
        if (isLogin) {
            if (phone_number == null || phone_number.equals("")) {
                tv_login.setText("立即绑定");
                tv_login.setVisibility(View.VISIBLE);
                ll_isLogin.setVisibility(View.GONE);
                tv_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        startActivity(intent);
                    }
                });

                if (list != null && list.size() > 0) {
                    autoHandler.sendEmptyMessageDelayed(1, 2000);// 记得清空handler的所有消息，在退出的时候
                }
            } else {
                // Same 3-3-3 grouping as in parseTaocanXml; the stored number needs at least nine
                // characters.
                myNum = phone_number.substring(0, 3) + " " + phone_number.substring(3, 6) + " " + phone_number.substring(6, 9);
                tv_login.setVisibility(View.GONE);
                ll_isLogin.setVisibility(View.VISIBLE);
                tv_phoneNum.setText(myNum);
                fl_login.setVisibility(View.VISIBLE);
                getJscProfile();
            }
        } else {
            if (list != null && list.size() > 0) {
                autoHandler.sendEmptyMessageDelayed(1, 2000);// 记得清空handler的所有消息，在退出的时候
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
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    private void initData() {
        // Both values come from preferences with false and "" as defaults, so a fresh install
        // starts in the logged-out state.
        isLogin = SharedPreferencesUtils.getBooleanData(getActivity(), "isLogin", false);
        phone_number = SharedPreferencesUtils.getStringData(getActivity(), "phone_number", "");
        SharedPreferencesUtils.getStringData(getActivity(), "uid", "");
        // A new adapter is created on every resume. Its callback shows a newly chosen number in
        // 3-3-3 form and reloads the balance; the chosen number needs at least nine characters.
        mPhoneNumAdapter = new PhoneNumAdapter();
        mPhoneNumAdapter.setmPhoneNum(new PhoneNumAdapter.PhoneNum() {
            @Override
            public void changePhoneNum(String mphonenum) {
                tv_phoneNum.setText(mphonenum.substring(0, 3) + " " + mphonenum.substring(3, 6) + " " + mphonenum.substring(6, 9));
                getJscProfile();
            }
        });
    }

    /**
     * 更多服务
     */
    public AdapterView.OnItemClickListener mItemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0: {
                    Intent intent = new Intent(getActivity(), AssistantActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(getActivity(), MobileOfficeActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 2:
                    // The customer-service popup routes its call and close buttons to this
                    // fragment's onClick. The popup is stored in mPopup so the close case can
                    // dismiss it.
                    View popview = LayoutInflater.from(getActivity()).inflate(R.layout.kefu_popup, null);
                    mPopup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    CommonUtils.addScreenBg(mPopup, getActivity());
                    mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mPopup.setFocusable(true);
                    iv_qrcode = (ImageView) popview.findViewById(R.id.iv_qrcode);
                    kefu = (ImageView) popview.findViewById(R.id.kefu);
                    del = (ImageView) popview.findViewById(R.id.del);
                    kefu.setOnClickListener(FragMentEvveNiaMain.this);
                    del.setOnClickListener(FragMentEvveNiaMain.this);
                    // A long press copies a fixed account string to the clipboard and shows a
                    // toast once reading it back confirms the copy. It returns false, so the long
                    // press is not marked as consumed.
                    iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", "example_account");
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            if (cm.getText().toString().equals("example_account")) {
                                ToastManager.getInstance().show(getActivity(), "拷贝成功", Toast.LENGTH_SHORT);
                            }
                            return false;
                        }
                    });
                    // Centres the popup on the activity's decor view, so it floats over the whole
                    // screen.
                    mPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case 3: {
                    Intent intent = new Intent(getActivity(), AssistantActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 4: {
                    Intent intent = new Intent(getActivity(), HelpListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
            }
        }
    };

    /**
     * Handles taps on the first grid. Cases 0–6 follow the name1 order, so reordering name1 or
     * ym_drawables means updating these cases too.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0: {//在线充值
                    Intent intent = new Intent(getActivity(), OperatorSelectionActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 1://在线客服
                    // Same customer-service popup as case 2 of the second grid; a newly built
                    // popup replaces the reference in mPopup.
                    View popview = LayoutInflater.from(getActivity()).inflate(R.layout.kefu_popup, null);
                    mPopup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    CommonUtils.addScreenBg(mPopup, getActivity());
                    mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mPopup.setFocusable(true);
                    iv_qrcode = (ImageView) popview.findViewById(R.id.iv_qrcode);
                    kefu = (ImageView) popview.findViewById(R.id.kefu);
                    del = (ImageView) popview.findViewById(R.id.del);
                    kefu.setOnClickListener(FragMentEvveNiaMain.this);
                    del.setOnClickListener(FragMentEvveNiaMain.this);
                    iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", "example_account");
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            if (cm.getText().toString().equals("example_account")) {
                                ToastManager.getInstance().show(getActivity(), "拷贝成功", Toast.LENGTH_SHORT);
                            }
                            return false;
                        }
                    });
                    mPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case 2: {//网络设置
                    Intent intent = new Intent(getActivity(), IntentSetActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 3: {//语音信箱
                    Intent intent = new Intent(getActivity(), VoiceMailActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 4: {//营业厅
                    Intent intent = new Intent(getActivity(), MobileOfficeActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 5: {//型号查询
                    Intent intent = new Intent(getActivity(), AssistantActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 6: {//常见问题
                    Intent intent = new Intent(getActivity(), HelpListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
            }
        }
    };

    /**
     * Caches the icon and label of a recycled grid cell, so getView does not look them up again.
     */
    class ViewHolder {
        ImageView iv_grid;
        TextView tv_name;
    }

    /**
     * Flag 1 serves ym_drawables with name1 and flag 2 serves ym_drawables2 with name2. The count
     * comes from the drawable array, so the matching name array must be at least as long.
     */
    private class GridAdapter extends BaseAdapter {
        int mFlag;

        GridAdapter(int flag) {
            mFlag = flag;
        }

        public int getCount() {
            return mFlag == 1 ? ym_drawables.length : ym_drawables2.length;
        }

        public Object getItem(int id) {
            return mFlag == 1 ? ym_drawables[id] : ym_drawables2[id];
        }

        public long getItemId(int id) {
            return id;
        }

        public View getView(int idx, View v, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a new cell only when no recycled view is offered; otherwise it
            // reuses the holder from the tag.
            if (v == null) {
                v = View.inflate(getActivity(), R.layout.youyi_grid_item, null);
                holder = new ViewHolder();
                holder.iv_grid = (ImageView) v.findViewById(R.id.iv_youyi);
                holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            if (mFlag == 1) {
                holder.iv_grid.setImageResource(ym_drawables[idx]);
                holder.tv_name.setText(name1[idx]);
            } else if (mFlag == 2) {
                holder.iv_grid.setImageResource(ym_drawables2[idx]);
                holder.tv_name.setText(name2[idx]);
            }
            return v;
        }

    }

    /**
     * Does nothing and returns false, so touches pass through to the normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return false;
    }


    /**
     * Marks only the dot at selectItems as selected. selectItems must be smaller than tips.length,
     * which holds because callers pass a position modulo the banner count.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.dot_select_layout);
            } else {
                tips[i].setBackgroundResource(R.drawable.dot_unselect_layout);
            }
        }
    }

    /**
     * Receiver for the list of selectable numbers, set through setmPhoneNum and called from the
     * phone-number case of onClick.
     */
    public interface PhoneNum {
        void setPhone(List<entity> mlist);
    }

    public static void setmPhoneNum(PhoneNum mPhoneNum) {
        FragMentEvveNiaMain.mPhoneNum = mPhoneNum;
    }

    /**
     * Filled on the first phone-number tap and kept afterwards, so later taps reuse the same
     * entries and their tags.
     */
    List<entity> mlist = new ArrayList<>();


    @Override
    public void onClick(View v) {
        String telNum = "";
        switch (v.getId()) {
            // Stores "EvveniaFirst" as "notFirst" in the "remember" preferences, then closes the
            // guide. apply writes in the background and does not wait.
            case R.id.ib_i_konw1:
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("EvveniaFirst", "notFirst");
                editor.apply();
                mPopupWindow.dismiss();
                break;
            // Toggles the side drawer, showing its ll_youyi section on a white background instead
            // of ll_home.
            case R.id.tv_phoneNum:
                DrawerLayout dl_layout = (DrawerLayout) getActivity().findViewById(R.id.dl_layout);
                View ll_menu = getActivity().findViewById(R.id.ll_menu);
                ll_menu.findViewById(R.id.ll_home).setVisibility(View.GONE);
                ll_menu.findViewById(R.id.ll_youyi).setVisibility(View.VISIBLE);
                ll_menu.setBackgroundColor(Color.WHITE);
                if (dl_layout.isDrawerOpen(ll_menu)) {
                    dl_layout.closeDrawer(ll_menu);
                } else {
                    dl_layout.openDrawer(ll_menu);
                }
                // The list is built only while empty. The entry equal to phone_number gets tag
                // "1", then the list goes to mPhoneNum, which must already be set through
                // setmPhoneNum.
                if (mlist.size() <= 0 || mlist == null) {
                    mlist.add(new entity("600000001","0"));
                    mlist.add(new entity("600000002","0"));
                    mlist.add(new entity("600000003","0"));
                    mlist.add(new entity("600000004","0"));
                    mlist.add(new entity("600000005","0"));
                    mlist.add(new entity("600000006","0"));
                    mlist.add(new entity("600000007","0"));
                    mlist.add(new entity("600000008","0"));
                    mlist.add(new entity("600000009","0"));
                    mlist.add(new entity("600000010","0"));
                    mlist.add(new entity("600000011","0"));
                    mlist.add(new entity("600000012", "0"));
                    mlist.add(new entity("600000013","0"));
                    mlist.add(new entity("600000014", "0"));
                    mlist.add(new entity("600000015", "0"));
                    for (int i = 0; i < mlist.size(); i++) {
                        if (phone_number.equals(mlist.get(i).getContent())) {
                            mlist.get(i).setTag("1");
                        }
                    }
                    mPhoneNum.setPhone(mlist);

                }
                break;

            case R.id.del:
                mPopup.dismiss();
                break;
            case R.id.kefu:
                // A comma-separated string of numbers handed to the phone dialog, which offers
                // them for the user to choose.
                telNum = "12345,600000000";
                SelectPhoneDialogUtil.getInstance(getActivity()).showPhoneDialog(telNum);
                break;
            // The bill history gets the stored number and the subscriber type from the last
            // free-unit parse.
            case R.id.tv_query_bill:
                Intent intent = new Intent(getActivity(), HistoricalBillActivity.class);
                intent.putExtra("phoneNumber", phone_number);
                intent.putExtra("newSimType", newSimType);
                startActivity(intent);
                break;
            // tv_more and view_s both reveal the second grid and hide themselves and the gray
            // overlay, so this happens only once per view.
            case R.id.tv_more:
                mGridView1.setVisibility(View.VISIBLE);
                view_s.setVisibility(View.GONE);
                view_white.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.view_s:
                mGridView1.setVisibility(View.VISIBLE);
                view_s.setVisibility(View.GONE);
                view_white.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 弹出引导页
     */
    private void showGuidePopupWindow(int resId) {
        View popupWindwo = View.inflate(getActivity(), R.layout.guide_layout1, null);
        ImageView iv_guide = (ImageView) popupWindwo.findViewById(R.id.iv_guide);
        iv_guide.setImageResource(resId);
        popupWindwo.findViewById(R.id.ib_i_konw1).setOnClickListener(this);
        popupWindwo.findViewById(R.id.ib_i_konw1).setTag(resId);
        mPopupWindow = new PopupWindow(popupWindwo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(this);
        CommonUtils.addScreenBg(mPopupWindow, getActivity());
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Removes every pending handler message, so neither autoplay (0) nor the delayed header close
     * (1) runs after destruction, then releases ImmersionBar on Android 5.0 and later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        autoHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //必须调用该方法，防止内存泄漏
            if (ImmersionBar.with(this) != null) {
                ImmersionBar.with(this).destroy();
            }
        }
    }

}
