/*
 * A bound service that fetches advertisement images ahead of use. On Android 8.0 and above,
 * onCreate makes a silent, low-importance notification channel named after the app and moves the
 * service into the foreground with a "running" notification. A client binds to get MyBinder and
 * calls startDownload, which reads the saved advertisement list from shared preferences and asks
 * the image loader for each image at Constants.url plus its path.
 */
package com.evvenia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.gyf.barlibrary.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.AdvInfo;
import com.telvidor.bean.NewadvertInfo;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

/**
 * 广告下载服务
 */
public class AdvertisementService extends Service
{
	private MyBinder mBinder = new MyBinder();

	public static final String TAG = "AdvertisementService";
	
	private NotificationManager notificationManager;
    // 前台通知的id
    private static final int CHANNEL_ID_STRING = 1111;

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.d(TAG, "onCreate() executed");
        // Below Android 8.0 no channel is created and the service is not put in the foreground.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = getString(R.string.app_name);
            //兼容8.0通知适配
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,"EvveNiaAdv", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(CHANNEL_ID);
            notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
            startForeground(CHANNEL_ID_STRING,new Notification.Builder(this,CHANNEL_ID).setContentTitle(getString(R.string.app_name)).setContentText("正在运行").setSmallIcon(com.telvidor.opencard.R.drawable.evvenia_logo).build());
        }

	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	public class MyBinder extends Binder
	{
		public void startDownload()
		{
			AdvInfo advInfo = SharedPreferencesUtils.getAdv(AdvertisementService.this);
			// With no saved advertisement data, or data without a list, nothing is fetched.
			if (advInfo == null)
				return;
			if (advInfo.getData() == null)
				return;
			for (int i = 0; i < advInfo.getData().size(); i++)
			{
				NewadvertInfo addv = advInfo.getData().get(i);
				// No listener is passed, so nothing is told when an image arrives; the call only
				// starts the fetch with the options from CommonUtils.
				ImageLoader.getInstance().loadImage(Constants.url + addv.getImage(), CommonUtils.getOptions(), null);
			}

		}
	}
}
