/*
 * Exercises what the start does when the server's company data is missing or malformed. A first
 * start stores the company locally. Later starts in a fresh process, with the company removed or
 * its companyinfo turned into a string, must still load the stored values. With nothing stored,
 * the launch ends in a toast and no next activity. The last test checks that the stored main
 * images are replaced by exactly what the server sends on each later start.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.ui.MainActivity;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwcczwl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

public class FallbackTest extends AppTestBase {

    @Test
    public void storedCompanyServesWhenTheServerHasNoneOrAnswersBadly() throws Exception {
        // This first start stores the company, so the fallbacks below have something to read.
        startToHost();

        // Removing the key means the server has no company for the app. newProcess drops in-memory
        // state, so the values must come from storage.
        data.getAsJsonObject("companies").remove("czwl");
        newProcess();
        startToHost();
        CompanyInfo info = BaseApplication.getInstance().getAppCInfo();
        assertEquals("示例科技有限公司", info.getCompanyname());
        // Coordinates are doubles, so they are compared with a tiny delta.
        assertEquals(39.98, info.getLatitude(), 1e-9);
        assertEquals(116.31, info.getLongtitude(), 1e-9);

        data.getAsJsonObject("companies").add("czwl", new JsonObject());
        // A primitive where an object is expected keeps the key present but makes the answer
        // unusable as a company, which is the second failure case.
        company().add("companyinfo", new JsonPrimitive("not a company"));
        newProcess();
        startToHost();
        // The expected wap url shows that the stored company was loaded despite the broken answer.
        assertEquals("http://localhost:18086/wap/index.html", BaseApplication.getInstance().getAppCInfo().getWapurl());
    }

    @Test
    public void withNothingStoredTheStartEndsWithAToast() throws Exception {
        // Nothing has been stored yet, because no earlier start ran in this test.
        data.getAsJsonObject("companies").remove("czwl");
        serve();
        MainActivity main = launch();
        assertEquals(main.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast());
        // No started activity means the start stopped at the toast instead of moving on.
        assertNull(shadowOf(main).getNextStartedActivity());

        data.getAsJsonObject("companies").add("czwl", new JsonObject());
        company().add("companyinfo", new JsonPrimitive("not a company"));
        serve();
        main = launch();
        // The toast text doubles as the assertion message, so a failure prints what was actually
        // shown. Only a "Json" substring is required.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Json"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLaterStartStoresExactlyTheServersImages() throws Exception {
        startToHost();
        JsonArray images = info().getAsJsonArray("mainimages");
        // Runs two rounds, with 2 and then 4 images, which is fewer and more than the three served
        // by default.
        for (int count : new int[] {2, 4}) {
            JsonArray now = new JsonArray();
            for (int i = 0; i < count; i++) {
                // (i + 1) % size rotates the original list. For example, with 3 images and count 4
                // the indices are 1, 2, 0, 1, which also yields a duplicate entry.
                now.add(images.get((i + 1) % images.size()));
            }
            info().add("mainimages", now);
            newProcess();
            startToHost();
            List<HashMap> rows = AppInfoDBHelper.getInstance(RuntimeEnvironment.getApplication()).getImgsByType();
            // An exact row count and order prove that old rows were dropped rather than kept
            // alongside the new ones.
            assertEquals(count, rows.size());
            for (int i = 0; i < count; i++) {
                assertEquals(now.get(i).getAsJsonObject().get("imageurl").getAsString(), rows.get(i).get("imageurl"));
            }
        }
    }
}
