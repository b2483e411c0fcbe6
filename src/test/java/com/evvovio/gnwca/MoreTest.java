/*
 * Tests the more tab. The version row shows the current version and asks the server for a newer
 * one. It then either toasts that the app is newest or offers an update whose download page opens
 * in DownLoadActivity. The push checkbox writes "kai" or another value under the "tongzhi"
 * preference, starts or stops NotificationService, and flips its static isRunning flag.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.ui.DownLoadActivity;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.ui.MoreInfoActivity;
import com.evvovio.gnwcczwl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppTestBase {

    private MoreInfoActivity openMore() throws Exception {
        HostActivity host = startToHost();
        host.findViewById(R.id.navigation_lay5).performClick();
        return (MoreInfoActivity) current(host);
    }

    @Test
    public void versionRowChecksForAnUpdateAndOpensItsDownload() throws Exception {
        MoreInfoActivity more = openMore();
        // The shown version 1 equals the version the server answers by default, so the first check
        // ends in the newest toast.
        assertEquals("1", ((TextView) more.findViewById(R.id.more_ver_num)).getText().toString());

        more.findViewById(R.id.more_ver).performClick();
        // The check does not finish within the click, so runUntil waits for the toast instead of
        // asserting at once.
        runUntil("the equal version's toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(more.getString(R.string.is_the_newest), ShadowToast.getTextOfLatestToast());

        // Raising the served version to 2 makes the server newer. serve() is called again so the
        // changed data is what gets answered.
        data.getAsJsonObject("version").addProperty("version", 2);
        serve();
        more.findViewById(R.id.more_ver).performClick();
        // A ProgressDialog shows while checking. Waiting until the latest dialog is something else
        // skips past it to the update prompt.
        runUntil("the update dialog", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(0);
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), intent.getComponent().getClassName());
        DownLoadActivity download = Robolectric.buildActivity(DownLoadActivity.class, intent).setup().get();
        // The download web view must load the package from the server's download path.
        assertEquals("http://localhost:18086/download/gnwca.apk",
                shadowOf((WebView) download.findViewById(R.id.download_web)).getLastLoadedUrl());
    }

    @Test
    public void pushSwitchSavesItsStateAndStartsOrStopsTheService() throws Exception {
        MoreInfoActivity more = openMore();
        Application app = RuntimeEnvironment.getApplication();
        // This empty loop drains the services queued during start, so the service checked below
        // can only come from the checkbox.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        CheckBox pushSet = (CheckBox) more.findViewById(R.id.more_pushset);
        // Push starts unchecked because nothing has set the preference yet.
        assertFalse(pushSet.isChecked());

        pushSet.performClick();
        assertEquals("kai", app.getSharedPreferences("tongzhi", 0).getString("tongzhi", ""));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(NotificationService.isRunning);

        pushSet.performClick();
        // Only a value other than "kai" is required, so any off value passes.
        assertFalse("kai".equals(app.getSharedPreferences("tongzhi", 0).getString("tongzhi", "")));
        // The stop shows up as a stopped service on the application shadow, with the same
        // component as the start.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(NotificationService.isRunning);
    }
}
