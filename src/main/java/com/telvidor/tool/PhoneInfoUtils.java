/*
 * Reads SIM and line details through the Android telephony service. The constructor looks the
 * service up once from the given context, and each getter passes straight through to it.
 * getPhoneInfo builds a multi-line text report of the same kinds of values.
 */
package com.telvidor.tool;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取手机的相关参数
 */
public class PhoneInfoUtils {
    private static final String TAG="PhoneInfoUtils";
    private Context context;
    private TelephonyManager telephonyManager;
    private String NetworkOperator;

    public PhoneInfoUtils(Context context) {
        this.context = context;
        // Every getter except getPhoneInfo uses this stored reference, so it is set once here and
        // never replaced.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取手机SIM卡串号
     */
    public String getIccid(){
        return telephonyManager.getSimSerialNumber();
    }

    /**
     * 获取本机手机号
     */
    public String getNativePhoneNumber(){
        return   telephonyManager.getLine1Number();
    }

    /**
     * 获取服务商代码,46000为中国移动,46001为中国联通,46003为电信
     */
    public String getSimOperator(){
        return telephonyManager.getSimOperator();
    }

    /**
     * 运营商名称
     */
    public String getOperatorName(){
        return telephonyManager.getSimOperatorName( );
    }


    /**
     * 得到手机信息
     */
    public String getPhoneInfo() {
        String  phoneInfo = null;
        // Fetches the service again from the stored context rather than reusing the field.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //Line1Number = 手机号
        //NetworkOperator = 移动设备当前网络ID
        //NetworkOperatorName = 移动设备当前网络运营商
        //SimCountryIso = Sim卡国家
        //SimOperator = Sim卡提供商Id
        //SimOperatorName = Sim卡运营商名称 (For cdma may return NULL)
        //SimSerialNumber = Sim卡的串号
        //SubscriberId(IMSI) = 用户识别码
        phoneInfo = "\nLine1Number = " + tm.getLine1Number() +
                "\nNetworkOperator = " + tm.getNetworkOperator() +
                "\nNetworkOperatorName = " +    tm.getNetworkOperatorName() +
                "\nSimCountryIso = " + tm.getSimCountryIso() +
                "\nSimOperator = " + tm.getSimOperator() +
                "\nSimOperatorName = " + tm.getSimOperatorName() +
                "\nSimSerialNumber = " + tm.getSimSerialNumber() +
                "\nSubscriberId(IMSI) = " +    tm.getSubscriberId();
        return phoneInfo;
    }


}
