// Stand-in for Firebase's FirebaseInstanceIdService: a Service whose onTokenRefresh runs when the
// push token changes. Without Play services no token ever comes, so nothing calls it here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
