package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.ui.HostActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

public class PushTest extends AppTestBase {

    private static void setPush(String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("tongzhi", 0).edit().putString("tongzhi", value).commit();
    }

    @Test
    public void pollsShowAndStoreEachNewMessageOnceWhileSwitchedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setPush("kai");
        startToHost();
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start)
                .create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        runUntil("three notifications", () -> notifications.size() == 3);

        List<String> texts = new ArrayList<String>();
        for (Notification notification : notifications.getAllNotifications()) {
            texts.add(shadowOf(notification).getContentText().toString());
            assertEquals(HostActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        texts.sort(null);
        List<String> sent = new ArrayList<String>();
        company().getAsJsonArray("msg").forEach(msg -> sent.add(msg.getAsJsonObject().get("content").getAsString()));
        sent.sort(null);
        assertEquals(sent, texts);
        Cursor stored = AppInfoDBHelper.getInstance(app).getReadableDatabase().rawQuery("SELECT content FROM news", null);
        assertEquals(3, stored.getCount());
        stored.close();
        assertEquals(3, app.getSharedPreferences("tuisongid", 0).getInt("tuisongid", 0));

        service.startCommand(0, 2);
        runFor(1500);
        assertEquals(3, notifications.size());

        JsonObject newer = new JsonObject();
        newer.addProperty("id", 4);
        newer.addProperty("content", "第四条");
        company().getAsJsonArray("msg").add(newer);
        serve();
        setPush("guan");
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 3);
        runFor(1500);
        assertEquals(3, notifications.size());
    }
}
