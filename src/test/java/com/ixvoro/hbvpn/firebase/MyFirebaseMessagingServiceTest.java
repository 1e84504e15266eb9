/*
 * Robolectric tests check how MyFirebaseMessagingService reacts to push messages and token
 * refreshes. A notification message posts a notification on "firebase_channel" that opens
 * MainActivity, but only when POST_NOTIFICATIONS is granted. A data-only message and a new token
 * are written to the log and post nothing. setUp builds a fresh service for each test and shadows
 * the NotificationManager to read what was posted.
 */
package com.ixvoro.hbvpn.firebase;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvoro.hbvpn.MainActivity;
import com.ixvoro.hbvpn.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages become a notification that opens MainActivity; data and tokens are logged. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Application app;
    private MyFirebaseMessagingService service;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate before get() hands back the instance, so each test
        // starts with a created service.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    /**
     * Keys with the gcm.notification. prefix give the RemoteMessage a notification part with title
     * "Hello" and body "New servers".
     */
    private static RemoteMessage notificationMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("gcm.notification.e", "1");
        bundle.putString("gcm.notification.title", "Hello");
        bundle.putString("gcm.notification.body", "New servers");
        return new RemoteMessage(bundle);
    }

    @Test
    public void notificationPayloadPostsNotificationOpeningMainActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(notificationMessage());

        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("firebase_channel", n.getChannelId());
        // The channel must be registered with the manager, not just named by the notification.
        assertTrue(manager.getNotificationChannel("firebase_channel") != null);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New servers", n.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_AUTO_CANCEL makes the notification go away once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWithoutNotificationPermission() {
        // This is the same message as in the first test, so the empty result can only come from
        // the denied permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(notificationMessage());
        assertEquals(0, notifications.size());
    }

    @Test
    public void dataPayloadAndNewTokenAreLogged() {
        // ShadowLog is shared across tests, so clearing it stops older entries from satisfying the
        // contains checks.
        ShadowLog.clear();
        // This message has data but no notification part, so nothing should be posted even though
        // no permission was granted.
        service.onMessageReceived(new RemoteMessage.Builder("to")
                .setData(Collections.singletonMap("promo", "42")).build());
        service.onNewToken("tok123");

        assertEquals(0, notifications.size());
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) logged += item.msg + "\n";
        // "{promo=42}" is the toString of the one-entry data map, and the joined log text is the
        // failure message.
        assertTrue(logged, logged.contains("Message data payload: {promo=42}"));
        assertTrue(logged, logged.contains("Refreshed token: tok123"));
    }
}
