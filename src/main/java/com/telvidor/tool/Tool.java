package com.telvidor.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: sizes, number and date text, the app version and the storage check.
 */
public class Tool {

    private static final String TAG = "EvveNia";

    public static void Log(String msg) {
        Log.i(TAG, msg);
    }

    /** Counts a use of a feature (event id and value) with the analytics agent the app uses. */
    public static void onEvent(Context context, String eventId, String value) {
        try {
            MobclickAgent.onEvent(context, eventId, value);
        } catch (Throwable e) {
            Log.w(TAG, "onEvent " + eventId + ": " + e);
        }
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Whether external storage is mounted, so that a download can be saved there. */
    public static boolean checksd() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's versionName, "" when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Compares dotted version names part by part as numbers: above 0 when a is the newer one. */
    public static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].replaceAll("^(\\d*).*$", "$1") : "";
            String sb = i < pb.length ? pb[i].replaceAll("^(\\d*).*$", "$1") : "";
            long x = sa.length() == 0 ? 0 : Long.parseLong(sa);
            long y = sb.length() == 0 ? 0 : Long.parseLong(sb);
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /** Downloads the picture at url; null when it can't be had. Call it off the main thread. */
    public static Bitmap getBitMBitmap(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The digits of the text alone, e.g. "+34 612-345" gives "34612345". */
    public static String getnumber(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** The text with a space after every n characters, e.g. ("612345678", 3) gives "612 345 678". */
    public static String setspace(String text, int n) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % n == 0) {
                sb.append(' ');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    /** A price with two decimals, e.g. "12.5" gives "12.50"; text that is no number is returned as is. */
    public static String set2point(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    /** a minus b, e.g. ("100", "30") gives "70". */
    public static String Subtraction(String a, String b) {
        BigDecimal result = new BigDecimal(a.trim()).subtract(new BigDecimal(b.trim()));
        if (result.signum() == 0) {
            return "0";
        }
        return result.stripTrailingZeros().toPlainString();
    }

    /** Seconds since 1970 of a "yyyy-MM-dd HH:mm:ss" time (minutes or the date alone also do); "0" when unreadable. */
    public static String getTime(String time) {
        return toSeconds(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    /** Seconds since 1970 of a "yyyyMMddHHmmss" time, as the recharge records give it; "0" when unreadable. */
    public static String getTime1(String time) {
        return toSeconds(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
    }

    /** Seconds since 1970 of a news time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm"); "0" when unreadable. */
    public static String getTime2(String time) {
        return toSeconds(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    private static String toSeconds(String time, String... patterns) {
        if (time != null) {
            for (String pattern : patterns) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                    format.setLenient(false);
                    Date date = format.parse(time.trim());
                    return String.valueOf(date.getTime() / 1000);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        return "0";
    }

    /** The date of a time in ms, as "yyyy-MM-dd". */
    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** The time of day of a time in ms, as "HH:mm:ss". */
    public static String getHourAndMinute(long time) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
