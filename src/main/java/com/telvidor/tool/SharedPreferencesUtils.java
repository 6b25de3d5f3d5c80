package com.telvidor.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvidor.bean.AdvInfo;

/**
 * Reads and writes the app's preferences.
 * <p>
 * Plain data lives in the file "config", the same file that UserLoginActivity and other screens
 * open directly, so a key written one way is read the other. The "NoClear" data (country,
 * position) lives in a file of its own that signing out does not touch.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";
    private static final String NO_CLEAR_FILE_NAME = "config_noclear";
    private static final String KEY_ADV = "adv_info";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getNoClearSp(Context context) {
        return context.getSharedPreferences(NO_CLEAR_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveNoClearStringData(Context context, String key, String value) {
        getNoClearSp(context).edit().putString(key, value).commit();
    }

    public static String getNoClearStringData(Context context, String key, String defValue) {
        return getNoClearSp(context).getString(key, defValue);
    }

    /** Keeps the start ads as JSON, so the next start can show them before the server answers. */
    public static void saveAdv(Context context, AdvInfo info) {
        saveStringData(context, KEY_ADV, info == null ? null : JSON.toJSONString(info));
    }

    /** The ads kept by saveAdv, or null when none are kept or they can't be read. */
    public static AdvInfo getAdv(Context context) {
        String json = getStringData(context, KEY_ADV, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, AdvInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
