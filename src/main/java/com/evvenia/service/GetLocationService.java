/*
 * A started service that finds the device location once and resolves it to a city name. A daemon
 * timer fires every 10 seconds and posts message 1 to a Handler, which calls getLocation on the
 * thread that owns the Handler. getLocation prefers the network provider over GPS and reads its
 * last known location; when one exists it stores the coordinates in static fields and shared
 * preferences, looks up the city, cancels the timer, removes its listener and stops the service.
 * Otherwise it registers a listener that only saves coordinates, and the next tick tries again.
 * The city lookup asks a Google geocoding URL first and falls back to a second lookup service on
 * error.
 */
package com.evvenia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.GoogleCityInfo;
import com.telvidor.bean.GoogleCityResultInfo;
import com.telvidor.bean.GoogleComponentsInfo;
import com.telvidor.bean.WeatherCityInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GetLocationService extends Service
{
	
	String mCityName;
	
	/**
	 * Work is routed through this Handler, so location calls run on a thread with a Looper, which
	 * requestLocationUpdates with a plain listener needs.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				getLocation();
			}
		}
	};
	
	private LocationManager mLocationManager;
	
	private String mLocationProvider;
	
	@Override
	@Nullable
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
	}
	
	/**
	 * true makes the timer thread a daemon, so it does not keep the process alive.
	 */
	private Timer timer = new Timer(true);
	
	private TimerTask task = new TimerTask()
	{
		@Override
		public void run()
		{
			
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	};
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		try
		{
			// Scheduling the same TimerTask twice, or on a cancelled timer, throws
			// IllegalStateException; the catch swallows it, so a repeat start keeps the one
			// existing schedule.
			timer.schedule(task, 0, 10000);
		}
		catch (Exception e)
		{
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	public void getLocation()
	{
		
		// 获取所有可用的位置提供器
		List<String> providers = mLocationManager.getProviders(true);
		// Network location is chosen whenever it is enabled, even if GPS is too; with neither
		// enabled the tick returns and waits for the next one.
		if (providers.contains(LocationManager.NETWORK_PROVIDER))
		{
			// 如果是网络定位
			mLocationProvider = LocationManager.NETWORK_PROVIDER;
		}
		else if (providers.contains(LocationManager.GPS_PROVIDER))
		{
			// 如果是GPS定位
			mLocationProvider = LocationManager.GPS_PROVIDER;
		}
		else
		{
			return;
		}
		// 获取Location
		Location location = mLocationManager.getLastKnownLocation(mLocationProvider);
		// A null last known location falls through to requesting updates below.
		if (location != null)
		{
			// 不为空,保存地理位置经纬度
			EvveNiaApplication.LONGLITUDE = location.getLongitude() + "";
			EvveNiaApplication.LATITUDE = location.getLatitude() + "";
			
			SharedPreferencesUtils.saveNoClearStringData(GetLocationService.this, "latitude", location.getLatitude() + "");
			SharedPreferencesUtils.saveNoClearStringData(GetLocationService.this, "longitude", location.getLongitude() + "");
			
			showLocation(location);
			
			// Cancelling the timer and stopping the service ends polling once a location has been
			// found.
			timer.cancel();
			
			// Removes the listener registered on an earlier tick that found no location.
			mLocationManager.removeUpdates(locationListener);
			stopSelf();
			return;
		}
		// 监视地理位置变化
		mLocationManager.requestLocationUpdates(mLocationProvider, 1000, 2000, locationListener);
		
	}
	
	/**
	 * Saves each update only to shared preferences; it neither sets the static fields nor looks up
	 * the city, so the next timer tick picks the new fix up through getLastKnownLocation.
	 */
	LocationListener locationListener = new LocationListener()
	{
		// 位置发生改变后调用
		@Override
		public void onLocationChanged(Location location)
		{
			
			SharedPreferencesUtils.saveNoClearStringData(GetLocationService.this.getApplicationContext(), "latitude", location.getLatitude() + "");
			SharedPreferencesUtils.saveNoClearStringData(GetLocationService.this.getApplicationContext(), "longitude", location.getLongitude() + "");
		}
		
		// provider被用户关闭后调用
		@Override
		public void onProviderDisabled(String provider)
		{
			
		}
		
		// provider被用户开启后调用
		@Override
		public void onProviderEnabled(String provider)
		{
			
		}
		
		// provider状态变化时调用
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
			
		}
		
	};
	
	private void showLocation(Location location)
	{
		mCityName = DataBaseManager.getInstance().getCityName();
		
		// Latitude comes before longitude in the formatted URL.
		String cityNameUrl = String.format(Constants.GOOGlE_GET_CITY_URL, location.getLatitude(), location.getLongitude());
		EvveNiaApplication.get().getEvveNiaApi().getGoogleCityName(cityNameUrl, new Response.Listener<GoogleCityInfo>()
		{
			@Override
			public void onResponse(GoogleCityInfo response)
			{
				for (int i = 0; i < response.getResults().size(); i++)
				{
					GoogleCityResultInfo results = response.getResults().get(i);
					// Only a result whose type list is exactly "locality" then "political" is
					// taken as the city; its first address component's long name is the city name.
					if (results.getTypes().size() == 2)
					{
						if ("locality".equals(results.getTypes().get(0)) && "political".equals(results.getTypes().get(1)))
						{
							// The database is written and UPDATE_CITY_NAME is broadcast only when
							// the name differs from the one stored, so an unchanged city sends
							// nothing.
							if (!TextUtils.equals(mCityName, results.getAddress_components().get(0).getLong_name()))
							{
								mCityName = results.getAddress_components().get(0).getLong_name();
								DataBaseManager.getInstance().updateCityName(mCityName);
								Intent intent = new Intent();
								intent.setAction("UPDATE_CITY_NAME");
								sendBroadcast(intent);
								
							}
							// The first matching result ends the search, whether or not the name
							// changed.
							break;
						}
					}
					
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// Fallback lookup: the coordinates are appended as "latitude,longitude" to the
				// second service's URL.
				String cityName = Constants.GET_CITY_URL + location.getLatitude() + "," + location.getLongitude();
				EvveNiaApplication.get().getEvveNiaApi().getCityName(cityName, new Response.Listener<WeatherCityInfo>()
				{
					@Override
					public void onResponse(WeatherCityInfo response)
					{
						// A status of "0" and a non-null city are required before the name is
						// compared and saved.
						if (response.getStatus().equals("0"))
						{
							if (response.getResult().getAddressComponent().getCity() != null)
							{
								if (!TextUtils.equals(response.getResult().getAddressComponent().getCity(), mCityName))
								{
									mCityName = response.getResult().getAddressComponent().getCity();
									
									DataBaseManager.getInstance().updateCityName(mCityName);
									DataBaseManager.getInstance().updateCityName(mCityName);
									Intent intent = new Intent();
									intent.setAction("UPDATE_CITY_NAME");
									sendBroadcast(intent);
									
								}
							}
						}
					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
					}
				});
			}
		});
	}
}
