/*
 * Tests NotificationService, which polls the server for messages while the "tongzhi" preference is
 * "kai". Each new message becomes one notification that opens HostActivity and one row in the news
 * table. The tuisongid preference ends at 3 after the three served messages, and a repeated poll
 * adds nothing. Further tests cover a wifi-only device, an offline device that gets a single
 * toast, and one polling thread per service that ends on destroy. The three helpers set the
 * switch, start a service and find its threads.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.ui.HostActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushTest extends AppTestBase {

    private static void setPush(String value) {
        // commit writes synchronously, so the value is in place before the service reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("tongzhi", 0).edit().putString("tongzhi", value).commit();
    }

    private static ServiceController<NotificationService> startPush() throws Exception {
        setPush("kai");
        // startCommand passes flags 0 and start id 1. Later calls use higher ids for repeated
        // commands on the same service.
        return Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
    }

    private static Set<Thread> pollingThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Polling threads are found by their class: any live thread whose class is nested in
            // NotificationService, such as an anonymous Thread subclass.
            if (thread.getClass().getEnclosingClass() == NotificationService.class) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void pollsShowAndStoreEachNewMessageOnceWhileSwitchedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setPush("kai");
        startToHost();
        // The intent the host started at launch is reused, so the service is built from the app's
        // own start request.
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start)
                .create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polling runs off the main thread, so the test waits until all three messages have
        // produced notifications.
        runUntil("three notifications", () -> notifications.size() == 3);

        List<String> texts = new ArrayList<String>();
        for (Notification notification : notifications.getAllNotifications()) {
            texts.add(shadowOf(notification).getContentText().toString());
            assertEquals(HostActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Both lists are sorted because notification order is not asserted, only which texts
        // appear.
        texts.sort(null);
        List<String> sent = new ArrayList<String>();
        company().getAsJsonArray("msg").forEach(msg -> sent.add(msg.getAsJsonObject().get("content").getAsString()));
        sent.sort(null);
        assertEquals(sent, texts);
        // The raw query on news confirms that each message was stored exactly once.
        Cursor stored = AppInfoDBHelper.getInstance(app).getReadableDatabase().rawQuery("SELECT content FROM news", null);
        assertEquals(3, stored.getCount());
        stored.close();
        // The saved counter of 3 is what lets a later poll skip the messages already shown.
        assertEquals(3, app.getSharedPreferences("tuisongid", 0).getInt("tuisongid", 0));

        // A second start command with unchanged data must add no notification.
        service.startCommand(0, 2);
        // 1500 ms gives a repeated poll time to run before the count is checked.
        runFor(1500);
        assertEquals(3, notifications.size());

        JsonObject newer = new JsonObject();
        newer.addProperty("id", 4);
        newer.addProperty("content", "第四条");
        // Message 4 is new, so only the "guan" switch below can explain why no notification
        // appears for it.
        company().getAsJsonArray("msg").add(newer);
        serve();
        setPush("guan");
        // A new service is started with push off and must not show the new message.
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 3);
        runFor(1500);
        assertEquals(3, notifications.size());
    }

    @Test
    public void aWifiOnlyDeviceGetsItsMessages() throws Exception {
        startToHost();
        // The network is changed after startToHost so the start itself ran on the usual network.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        // null for mobile leaves the device with only wifi.
        network(ConnectivityManager.TYPE_MOBILE, null);
        startPush();
        runUntil("the messages", () -> shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size() == 3);
    }

    @Test
    public void offlineItToastsOnceAndWaits() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        startPush();
        // runUntil waits for the first toast, and the extra 200 ms then checks that the service
        // does not repeat it.
        runUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        runFor(200);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("网络无连接，请打开网络连接!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachServiceKeepsOnePollingThreadUntilItIsDestroyed() throws Exception {
        startToHost();
        Set<Thread> before = pollingThreads();
        // A second startCommand on the same service must not start a second thread.
        ServiceController<NotificationService> service = startPush().startCommand(0, 2);
        Set<Thread> started = pollingThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        // After destroy, a join of up to 5 seconds must see the polling thread finish.
        service.destroy();
        Thread polling = started.iterator().next();
        polling.join(5000);
        assertFalse(polling.isAlive());
    }
}
