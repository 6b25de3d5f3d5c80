/*
 * A Firebase instance-ID service whose onTokenRefresh reads the new registration token when
 * Firebase reports a change and passes it to sendRegistrationToServer.
 */
package com.evvenia.service;

import android.support.annotation.WorkerThread;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lidroid.xutils.util.LogUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
	
	private static final String TAG = "MyFirebaseIIDService";
	
	@WorkerThread
	@Override
	public void onTokenRefresh()
	{
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		// Only the event is logged, not the token value.
		LogUtils.e("MyFirebaseIIDService===Refreshed token received");
		
		sendRegistrationToServer(refreshedToken);
	}
	
	private void sendRegistrationToServer(String token)
	{
		// Add custom implementation, as needed.
	}
}
