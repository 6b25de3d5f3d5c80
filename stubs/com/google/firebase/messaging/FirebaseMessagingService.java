// Stand-in for Firebase's FirebaseMessagingService: a Service that gets each push message in
// onMessageReceived. Without Play services no message arrives by itself; a test can start the
// service and call onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String messageId) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
