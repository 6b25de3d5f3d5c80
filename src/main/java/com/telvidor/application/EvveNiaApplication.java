package com.telvidor.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.telvidor.bean.AdvInfo;
import com.telvidor.protocol.EvveNiaApi;
import com.telvidor.protocol.EvveNiaApiImpl;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The application object. It holds the shared Volley queue and API, the app-wide flags, and the
 * lists of screens that are closed together.
 */
public class EvveNiaApplication extends Application {

    private static EvveNiaApplication instance;
    /** The application context, set in onCreate before anything else runs. */
    public static Context mContext;
    /** True once MainActivity has started; screens opened from a push or ad go back to the start otherwise. */
    public static boolean OnLINE = false;
    /** Set when the user picks another country, read and reset by the pages that reload for it. */
    public static boolean ChangeCountry = false;
    /** Last known position, written by GetLocationService. */
    public static String LONGLITUDE = "0";
    public static String LATITUDE = "0";

    /** Screens closed all at once by exitf() when the app exits. */
    private static final List<Activity> exitList = new ArrayList<Activity>();
    /** Screens of one payment or order flow, closed by finishAllmyTopActivity(). */
    private static final List<Activity> myActivityList = new ArrayList<Activity>();
    /** The open web payment screen, closed by CloseWebpayD(). */
    private static Activity webpayActivity;
    /** The open ad detail screen. */
    private static Activity adwsActivity;

    private RequestQueue mRequestQueue;
    private EvveNiaApi mEvveNiaApi;
    private AdvInfo mAdv;
    /** Rotating index of the start ad to show next. */
    private int mCurrent = 0;
    private OnMessageListener mOnMessageListener;

    public interface OnMessageListener {
        void clickMessage(String message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        mRequestQueue = Volley.newRequestQueue(mContext);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(CommonUtils.getOptions())
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static EvveNiaApplication get() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public EvveNiaApi getEvveNiaApi() {
        if (mEvveNiaApi == null) {
            mEvveNiaApi = new EvveNiaApiImpl();
        }
        return mEvveNiaApi;
    }

    public AdvInfo getAdV() {
        return mAdv;
    }

    public void setAdv(AdvInfo adv) {
        mAdv = adv;
    }

    public int getCurrent() {
        return mCurrent;
    }

    /** Moves on to the next ad, so the following start shows another one. */
    public void setCurrent() {
        mCurrent++;
    }

    public void setmOnMessageListener(OnMessageListener listener) {
        mOnMessageListener = listener;
    }

    public static void exitadd(Activity activity) {
        dropFinished(exitList);
        if (!exitList.contains(activity)) {
            exitList.add(activity);
        }
    }

    /** Closes every screen added with exitadd, for leaving the app. */
    public static void exitf() {
        for (Activity activity : new ArrayList<Activity>(exitList)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        exitList.clear();
        finishAllmyTopActivity();
    }

    public static void addmyActivity(Activity activity) {
        dropFinished(myActivityList);
        if (!myActivityList.contains(activity)) {
            myActivityList.add(activity);
        }
    }

    /** Closes the screens of the current payment/order flow, for example after a payment. */
    public static void finishAllmyTopActivity() {
        for (Activity activity : new ArrayList<Activity>(myActivityList)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        myActivityList.clear();
    }

    /** Forgets the screens of the list that have been closed since they were added. */
    private static void dropFinished(List<Activity> activities) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity added = it.next();
            if (added != null && added.isFinishing()) {
                it.remove();
            }
        }
    }

    public static void SetWebpayD(Activity activity) {
        webpayActivity = activity;
    }

    /** Closes the web payment screen, for example when the payment callback reports a failure. */
    public static void CloseWebpayD() {
        if (webpayActivity != null && !webpayActivity.isFinishing()) {
            webpayActivity.finish();
        }
        webpayActivity = null;
    }

    public static void SetADWS(Activity activity) {
        adwsActivity = activity;
    }
}
