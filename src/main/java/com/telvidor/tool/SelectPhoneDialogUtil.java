package com.telvidor.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * 获取单例
 * 在这个类中获取单例，只传递一个Context,因为在开发中可能多个界面都需要用到
 * 电话拨打，在这里就可以只创建一次对象，可以使用静态加锁机制
 */
public class SelectPhoneDialogUtil {



    /**
     * 声明上下文
     */
    private static WeakReference<Context> sContextRef;
    private static  AlertDialog.Builder sBuilder;

    /**
     * 声明一个电话号码数组
     */
     String [] phones = null;


    /**
     * 创建单例
     */
    private static  volatile SelectPhoneDialogUtil singleton=null;

    /**
     * 在外部不能创建类对象
     */
    private SelectPhoneDialogUtil(){};

    /**
     * 获取一个类对象
     * @param context
     * @return
     */
    public static SelectPhoneDialogUtil getInstance(Context context){
        // This is replaced on every call, so each dialog and its call use the context passed most
        // recently before the dialog is shown, even when the instance already exists.
        sContextRef=new WeakReference<Context>(context);
        if (singleton==null){
            synchronized (SelectPhoneDialogUtil.class){
                if (singleton==null){
                    singleton=new SelectPhoneDialogUtil();
                }
            }
        }
        return singleton;
    }

    public void showPhoneDialog(String phone){
        // This splits on commas only: "612,613" gives two items, spaces are kept, trailing empty
        // parts are dropped, and a null phone throws NullPointerException.
        convertStrToArray(phone);
        sBuilder = new AlertDialog.Builder(sContextRef.get());
        sBuilder.setTitle("\u8bf7\u9009\u62e9\u7535\u8bdd\u53f7\u7801")
                .setItems(phones, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 直接拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:+34"+phones[which]));
                        // phones is read at click time, so a later showPhoneDialog changes what an
                        // open dialog dials. "612" becomes tel:+34612, and the call starts without
                        // confirmation.
                        ((AlertDialog) dialog).getContext().startActivity(intent);
                    }
                });

        sBuilder.show();
        sBuilder = null;
    }
    /**
     * 将字符串转化成一个字符数组
     * @return
     */
    public String[] convertStrToArray(String phone){

        String[] strArray = null;
        strArray = phone.split(",");
        phones=strArray;
        return strArray;
    }

}
