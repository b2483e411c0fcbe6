/*
 * Checks how the start reacts to the network state. With wifi and mobile both disconnected,
 * MainActivity's check thread shows a single no-network dialog. Its positive button opens wifi
 * settings and its negative button finishes the activity. With no wifi network at all, the app
 * must still reach the host.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evvovio.gnwca.ui.MainActivity;
import com.evvovio.gnwcczwl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class NetworkTest extends AppTestBase {

    @Test
    public void withoutNetworkTheDialogShowsOnceAndOffersSettingsOrEnd() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Reflection reaches the private mCheckThread so the test can wait for it before counting
        // dialogs.
        Field field = MainActivity.class.getDeclaredField("mCheckThread");
        field.setAccessible(true);
        Thread check = (Thread) field.get(main);
        // The join waits up to 5 seconds. The next assertion fails if the thread is still running
        // after that.
        check.join(5000);
        assertFalse("the check thread ends", check.isAlive());
        // runFor(50) lets anything the thread posted reach the main thread, so a second dialog
        // would be counted.
        runFor(50);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_network_unconnected_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Opening settings must leave the activity alive, so the negative button can still be
        // tried on the same dialog.
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runFor(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeviceWithoutWifiStartsOverItsMobileNetwork() throws Exception {
        // With null for wifi the device has no wifi network. The test passes if startToHost
        // reaches the host without failing.
        network(ConnectivityManager.TYPE_WIFI, null);
        startToHost();
    }
}
