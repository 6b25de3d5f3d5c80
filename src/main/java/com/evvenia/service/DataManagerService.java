/*
 * A started service that polls for bill information. onCreate makes a Timer, onStartCommand
 * schedules a repeating task on it, and onDestroy cancels it. Each tick reads the saved phone
 * number and, if one exists, sends it with the current time and a key derived from that time
 * through the application's API object.
 */
package com.evvenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BillInfos;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DataManagerService extends Service
{
	private Timer timer;
	
	// 每隔10分钟请求一次数据
	private int REREQUEST_DELAY = 600000;
	private String phone_number;
	
	
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		timer = new Timer();
	}
	
	@Override
	public void onDestroy()
	{
		// Cancelling the timer stops further ticks once the service is destroyed.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The first tick runs at once (delay 0), then every 600000 ms, which is ten minutes, on
		// the timer's own thread.
		timer.schedule(new TimerTask()
		{
			
			@Override
			public void run()
			{
				phone_number = SharedPreferencesUtils.getStringData(DataManagerService.this.getApplicationContext(), "phone_number", "");
				// When no phone number is saved the tick does nothing and the next one checks
				// again.
				if(!TextUtils.isEmpty(phone_number)){
					getBillInfos(phone_number);
				}
				
			}
		}, 0, REREQUEST_DELAY);
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	protected void getBillInfos(String phone_number)
	{
		Map<String, String> params = new HashMap<String, String>();
		long time = System.currentTimeMillis();
		params.put("phone_number", phone_number);
		params.put("time", time + "");
		// The key is computed from the same timestamp sent as "time", so both must come from one
		// reading of the clock.
		params.put("key", CommonUtils.getKey(time));
		EvveNiaApplication.get().getEvveNiaApi().getBillInfos(this, params, new Response.Listener<BillInfos>()
		{
			
			@Override
			public void onResponse(BillInfos response)
			{
			}
		}, new Response.ErrorListener()
		{
			
			@Override
			public void onErrorResponse(VolleyError error)
			{
				
			}
		});
	}
	
}
