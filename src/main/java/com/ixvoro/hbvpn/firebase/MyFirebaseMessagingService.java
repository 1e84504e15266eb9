/*
 * Receives Firebase Cloud Messaging events for the app, and a new registration token is only
 * logged. For a message with a notification payload, it builds a notification from the payload's
 * title and body that opens MainActivity when tapped. On Android 8 and later it first creates the
 * notification's channel, and it posts the notification only if notification permission is
 * granted. A data payload is only logged.
 */
package com.ixvoro.hbvpn.firebase;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ixvoro.hbvpn.MainActivity;
import com.ixvoro.hbvpn.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public final void onNewToken(String token) {
        // The token is not stored or sent anywhere here, only written to the log.
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities
            // above it. FLAG_IMMUTABLE is required for pending intents on Android 12 and later,
            // and ONE_SHOT lets the tap fire only once.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT |PendingIntent.FLAG_IMMUTABLE);

            // Channels exist only from Android 8 onward. Creating the same channel id again keeps
            // the existing channel, so repeating this for each message is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("firebase_channel", "Messages", NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, "firebase_channel");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);



            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationBuilder.setContentIntent(pendingIntent);
            // Without the grant the notification is dropped and the user gets no feedback.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Notification notification = notificationBuilder.build();
                // NotificationManagerCompat hands notifications flagged for the side channel to
                // it. The tag (null) and id (0) never change, so each notification replaces the
                // previous one.
                notificationManager.notify(null, 0, notification);
            }
        }
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

    }
}
