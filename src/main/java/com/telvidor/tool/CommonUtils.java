package com.telvidor.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.opencard.R;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers that most screens share: the signed-in user, request keys, number and date formats,
 * image options and small view helpers.
 */
public class CommonUtils {

    /** Added to the request time before hashing, so that the server can check the key. */
    private static final String KEY_SALT = "evvenia";
    /** A click within this many ms of the previous one is taken as a double click. */
    private static final long DOUBLE_CLICK_TIME = 500;
    /** The start ad shows again once this long has passed since it was last shown (30 min). */
    private static final long ADV_INTERVAL = 30 * 60 * 1000;

    private static long lastClickTime;
    private static DisplayImageOptions options;
    private static DisplayImageOptions roundOptions;

    /** The signed-in user's id from the "config" preferences, "" when nobody is signed in. */
    public static String getUerID() {
        return SharedPreferencesUtils.getStringData(EvveNiaApplication.mContext, "uid", "");
    }

    /** Whether a user is signed in ("isLogin" in the "config" preferences). */
    public static boolean isLogin() {
        return SharedPreferencesUtils.getBooleanData(EvveNiaApplication.mContext, "isLogin", false);
    }

    /** The request key that goes with the "time" value sent: MD5 of the time and the salt. */
    public static String getKey(long time) {
        return md5(time + KEY_SALT);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** This install's id, made once and kept in the preferences that sign-out leaves alone. */
    public static String getUuid() {
        Context context = EvveNiaApplication.mContext;
        String uuid = SharedPreferencesUtils.getNoClearStringData(context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.saveNoClearStringData(context, "uuid", uuid);
        }
        return uuid;
    }

    /** True when called again less than DOUBLE_CLICK_TIME ms after the previous call. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return 0 < timeD && timeD < DOUBLE_CLICK_TIME;
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 on any other network. */
    public static int isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Tints the status bar with the theme colour. */
    public static void setStatuColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintColor(activity.getResources().getColor(R.color.Theme_Color));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /** Image options of the lists: cached, with the default picture while loading or on failure. */
    public static DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.home_default_image)
                    .showImageForEmptyUri(R.drawable.home_default_image)
                    .showImageOnFail(R.drawable.home_default_image)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }

    /** As getOptions, with rounded corners. */
    public static DisplayImageOptions getRoundOptions() {
        if (roundOptions == null) {
            roundOptions = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.home_default_image)
                    .showImageForEmptyUri(R.drawable.home_default_image)
                    .showImageOnFail(R.drawable.home_default_image)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(10))
                    .build();
        }
        return roundOptions;
    }

    /** A price rounded half up to two decimals, e.g. 45.6 gives "45.60". */
    public static String getRoundResult(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A value rounded half up to one decimal, without a trailing ".0": 8.5 gives "8.5", 8.0 gives "8". */
    public static String getRoundResult1(double value) {
        BigDecimal result = new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP);
        if (result.signum() == 0) {
            return "0";
        }
        return result.stripTrailingZeros().toPlainString();
    }

    /** A number shown with at least three digits, e.g. 7 gives "007". */
    public static String getFormatNum(int num) {
        return String.format(Locale.US, "%03d", num);
    }

    /** The time now, for the "last updated" label of a pull-to-refresh list. */
    public static String getLastUpdateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * How long before end begin was: "刚刚" under a minute, then minutes, hours and days, and the
     * date itself from 30 days on.
     */
    public static String compareDateDistance(Date begin, Date end) {
        long diff = end.getTime() - begin.getTime();
        long minutes = diff / (60 * 1000);
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(begin);
    }

    /** True when more than ADV_INTERVAL has passed between lastTime and now. */
    public static boolean timeDiff(long now, long lastTime) {
        return now - lastTime > ADV_INTERVAL;
    }

    public static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Dims the screen behind a popup and brings it back when the popup is dismissed. */
    public static void addScreenBg(PopupWindow popupWindow, final Activity activity) {
        showScreenBg(activity);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hiddenScreenBg(activity);
            }
        });
    }

    /** Dims the screen behind a dialog and brings it back when the dialog is dismissed. */
    public static void addScreenBg(Dialog dialog, final Activity activity) {
        showScreenBg(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                hiddenScreenBg(activity);
            }
        });
    }

    /** Dims the screen, for a dialog or popup in front of it. */
    public static void showScreenBg(Activity activity) {
        setScreenAlpha(activity, 0.5f);
    }

    /** Undoes showScreenBg. */
    public static void hiddenScreenBg(Activity activity) {
        setScreenAlpha(activity, 1f);
    }

    private static void setScreenAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shows text in the view with spanText in the given colour (added at the end when the text
     * does not hold it). With flag -1 spanText is a phone number that a tap dials.
     */
    public static void addSpanToView(final Context context, TextView view, int color, String text,
                                     final String spanText, int flag) {
        String all = text.contains(spanText) ? text : text + spanText;
        int start = all.lastIndexOf(spanText);
        SpannableString ss = new SpannableString(all);
        if (flag == -1) {
            final int spanColor = color;
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + spanText));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(spanColor);
                    ds.setUnderlineText(false);
                }
            }, start, start + spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ss.setSpan(new ForegroundColorSpan(color), start, start + spanText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ss);
    }

    /** Groups the digits typed into the field with a space after every groupSize digits. */
    public static void bankCardNumAddSpace(final EditText editText, final int groupSize) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % groupSize == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                    formatting = false;
                }
            }
        });
    }

    /** Full-width characters to half-width ones, so that text wraps evenly in a TextView. */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /** Checks a Chinese ID card number: 15 digits, or 17 digits and a check character. */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGoogleMapsInstalled(Context context) {
        return isAppInstalled(context, "com.google.android.apps.maps");
    }

    /** A frame of the video at url, scaled to width x height; null when it can't be read. */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Shows a frame of the video at the first of sources in view, read on a background thread so
     * that binding a list row does not wait for the network. view is tagged with item and takes
     * the frame only while it still shows item; until then, and when no frame can be read, it
     * shows nothing.
     */
    public static void showVideoFrame(final ImageView view, final Object item, final List<String> sources) {
        view.setImageDrawable(null);
        view.setTag(item);
        new Thread() {
            public void run() {
                Bitmap frame = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The form with a header map takes a network address; the map adds no headers.
                    retriever.setDataSource(sources.get(0), new HashMap<String, String>());
                    frame = retriever.getFrameAtTime();
                } catch (Exception e) {
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                    }
                }
                final Bitmap bitmap = frame;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getTag() == item) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }.start();
    }

    /** The thumbnail of a local video file, or null. */
    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
