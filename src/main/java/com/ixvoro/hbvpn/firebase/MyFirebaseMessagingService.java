package com.ixvoro.hbvpn.firebase;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import collection.SimpleArrayMap;

import com.ixvoro.hbvpn.MainActivity;
import com.ixvoro.hbvpn.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import compat.ContextCompat;

import messaging.RemoteMessage;

import notificationcompat.NotificationBuilder;
import notificationcompat.NotificationManagerHelper;
import notificationcompat.NotifyTask;
import notificationcompat.SideChannelManager;

import services.ChannelFactory;
import services.ServiceHelper;

/**
 * Notification payloads become a local notification that opens MainActivity; data payloads are
 * only logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public final void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.bundle.getString("from"));

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title = (String) remoteMessage.getNotification().title;
            String body = (String) remoteMessage.getNotification().body;

            Intent intent = new Intent(this, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed instead
            // of starting a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with the same intent yields the same PendingIntent every time. A
            // mutability flag is required from Android 12, and FLAG_ONE_SHOT lets it fire once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT |PendingIntent.FLAG_IMMUTABLE);

            // Channels exist only from Android O. Creating an existing channel id again does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = ChannelFactory.createChannel();
                NotificationManager notificationManager = (NotificationManager) ServiceHelper.getNotificationManager(this);
                notificationManager.createNotificationChannel(channel);
            }
            // The id must match the channel created above; on O and later, a notification for a
            // missing channel is not shown.
            NotificationBuilder notificationBuilder =
                    new NotificationBuilder(this, "firebase_channel");
            notificationBuilder.notification.icon = R.drawable.ic_notification;
            notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
            notificationBuilder.contentText = NotificationBuilder.limitLength(body);
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);



            NotificationManagerHelper notificationManager = new NotificationManagerHelper(this);
            notificationBuilder.contentIntent = pendingIntent;
            // Without the POST_NOTIFICATIONS grant, the message is dropped without notice.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Notification notification = notificationBuilder.build();
                Bundle extras = notification.extras;
                // notifications flagged for the side channel are handed to the side channel manager
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    NotifyTask notifyTask = new NotifyTask(getPackageName(), notification);
                    // The lock ensures only one side channel manager is ever created.
                    synchronized (NotificationManagerHelper.SIDE_CHANNEL_LOCK) {
                        if (NotificationManagerHelper.sideChannelManager == null) {
                            NotificationManagerHelper.sideChannelManager = new SideChannelManager(getApplicationContext());
                        }
                        NotificationManagerHelper.sideChannelManager.handler.obtainMessage(0, notifyTask).sendToTarget();
                    }
                    // The system copy is cancelled with the same null tag and id 0.
                    notificationManager.manager.cancel(null, 0);
                } else {
                    // The tag (null) and id (0) never change, so each notification replaces the
                    // previous one.
                    notificationManager.manager.notify(null, 0, notification);
                }

            }

        }
        // Check if message contains a data payload.
        if (((SimpleArrayMap) remoteMessage.getData()).size > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

    }
}
