/*
 * Tests the update offered by MainActivity at start. acceptUpdate serves version 2 with a chosen
 * package url, waits for the found-update dialog, accepts it and waits until the activity
 * finishes. A package that exists is downloaded byte for byte into the cache directory, yet no
 * install activity starts. A missing package ends in a toast mentioning 404.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvovio.gnwca.ui.MainActivity;
import com.evvovio.gnwcczwl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends AppTestBase {

    /** Starts with a newer version on the server and answers yes to the update. */
    private MainActivity acceptUpdate(String packageurl) throws Exception {
        data.getAsJsonObject("version").addProperty("version", 2);
        // The package url is a name on the server. For example, "gnwca.apk" is the file under
        // FILES/download that the first test compares against.
        data.getAsJsonObject("version").addProperty("packageurl", packageurl);
        serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.found_newapp_update), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishing marks the end of the download, whether or not it succeeded.
        runUntil("the download to end", main::isFinishing);
        return main;
    }

    @Test
    public void newerVersionIsDownloadedButAForeignPackageIsNotInstalled() throws Exception {
        MainActivity main = acceptUpdate("gnwca.apk");
        // Comparing whole files proves the download is complete and unaltered.
        assertArrayEquals(Files.readAllBytes(new File(FILES, "download/gnwca.apk").toPath()),
                Files.readAllBytes(new File(main.getCacheDir(), "gnwca.apk").toPath()));
        // No started activity means the downloaded package is not handed on to install.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void missingPackageToastsTheFailure() throws Exception {
        MainActivity main = acceptUpdate("missing.apk");
        // The toast text doubles as the assertion message, so a failure shows what was actually
        // toasted.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("404"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
