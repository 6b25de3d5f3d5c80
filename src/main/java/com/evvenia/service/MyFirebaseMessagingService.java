/*
 * Receives Firebase Cloud Messaging pushes and, unless pushes were switched off in the "push"
 * preferences, shows each one as a system notification whose tap opens a screen chosen by the
 * message data. onMessageReceived checks the is_push flag and then passes the whole message to
 * sendNotification. sendNotification reads "type" and "id" from the data map and the title and
 * body from the notification part, builds the matching Intent, wraps it in a PendingIntent and
 * posts the notification. Every notification is posted under ID 0, so a new push replaces one that
 * is still showing.
 */
package com.evvenia.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gyf.barlibrary.R;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.aitao.BargainDetailsActivity;
import com.telvidor.opencard.BannerDetailsActivity;
import com.telvidor.opencard.DynamicDetailActivity;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.NewNewsDetailsWebActivity;
import com.telvidor.opencard.RestaurantlDetailActivity;
import com.telvidor.opencard.TravelDetailActivity;
import com.telvidor.opencard.VoteCommentActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("===========Service消息服务已启动");

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.e("-----onMessageReceived: From: " + remoteMessage.getFrom()+"------------data:"+remoteMessage.getData().toString());
        //返回一个操作SharedPreferences接口的SharedPreferences对象,第一个参数为想要获取的文件名
        SharedPreferences pushPrefs = getSharedPreferences("push", Context.MODE_PRIVATE);

        //取出is_push的值,若取不到，则返回默认值true
        boolean is_push = pushPrefs.getBoolean("is_push",true);
        // is_push defaults to true, so pushes are shown until false is stored under that key in
        // the "push" file; when it is false, neither the notification nor the payload log below
        // runs.
        if(!is_push) {
            return;
        }

        sendNotification( remoteMessage);

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // This only logs the body; sendNotification has already read the title and body for
            // the notification it posted.
            LogUtils.e("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onMessageSent(String s) {
        // Firebase calls this for upstream messages sent from the app, passing the message id, and
        // here it is only logged.
        super.onMessageSent(s);
        LogUtils.d("onMessageSent"+s);
    }
    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(RemoteMessage message) {

        // 没有数据时按类型0处理
        int type = message.getData().size()<1?0:parseIntOr(message.getData().get("type"), 0);
        // For example, data {"type":"2","id":"15"} gives type 2 and id "15". The id is null when
        // the data has no "id" key. Cases 1 to 5 and 7 pass that null on as it is, and case 6
        // falls back to MainActivity because Integer.parseInt(null) throws NumberFormatException.
        String id=message.getData().get("id");
        RemoteMessage.Notification notification = message.getNotification();
        // A data-only message has no notification part, so title and body start as null and are
        // replaced with defaults before the builder uses them.
        String title=notification != null ? notification.getTitle() : null;
        String mess=notification != null ? notification.getBody() : null;

        Intent intent;
        // Types 1 to 7 open a detail screen with the id. Type 6 sends it as "vote_id", or opens
        // MainActivity when the id is not a number, and type 7 also sends the title. Type 0 and
        // any other number open MainActivity with no extras.
        switch (type) {
            case 0:
                intent = new Intent(this, MainActivity.class);
                break;
            case 1:  //1、新闻详情页面
                intent = new Intent(this, NewNewsDetailsWebActivity.class);
                intent.putExtra("id",id);
                break;
            case 2:  //2、爱淘详情页面
                intent = new Intent(this, BargainDetailsActivity.class);
                intent.putExtra("id",id);
                break;
            case 3:  //3、旅游详情页面
                intent = new Intent(this, TravelDetailActivity.class);
                intent.putExtra("id",id);
                // Besides the id, this sends a DataBean built with its no-argument constructor
                // under "detail".
                intent.putExtra("detail",new com.telvidor.bean.TravelInfo.DataBean());
                break;
            case 4:   //4、餐厅详情页面
                intent = new Intent(this, RestaurantlDetailActivity.class);
                intent.putExtra("id",id);
                break;
            case 5:  //5、动态详情页面
                intent = new Intent(this, DynamicDetailActivity.class);
                intent.putExtra("id",id);
                break;
            case 6:  //6、命运投票评论页面
                try {
                    // For example, id "42" opens VoteCommentActivity with vote_id 42 as an int,
                    // while "abc" or a missing id lands in the catch and opens MainActivity.
                    int voteId = Integer.parseInt(id);
                    intent = new Intent(this, VoteCommentActivity.class);
                    intent.putExtra("vote_id",voteId);
                } catch (NumberFormatException e) {
                    intent = new Intent(this, MainActivity.class);
                }
                break;
            case 7:  //7、横幅详情页面
                intent = new Intent(this, BannerDetailsActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("title",title);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        // If an instance of the target activity is already in the task, the activities above it
        // are closed before it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means the pending intent can be sent only once, so tapping the
        // notification a second time does nothing; FLAG_UPDATE_CURRENT gives it this push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // A null or empty title becomes the app name, and a null body becomes "", so the builder
        // always gets non-null text.
        if(TextUtils.isEmpty(title)){
            title =  getString(R.string.app_name);
        }
        if(TextUtils.isEmpty(mess)){
            mess =  "";
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The notification plays the device's default notification sound, and auto-cancel removes
        // it from the shade once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(com.telvidor.opencard.R.drawable.icon_app)
                .setContentTitle(title)
                .setContentText(mess)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the ID is fixed at 0, each push overwrites the previous notification instead of
        // adding a second one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Falls back for null, empty or non-numeric input, including padded text. For example, "3"
     * gives 3, while "x", " 3" and null all give the fallback.
     */
    private static int parseIntOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
