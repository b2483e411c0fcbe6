/*
 * Checks the home tab's image gallery. With the default three images, tapping the second item
 * starts WebActivity, which loads that image's page. With an empty image list, the gallery gets no
 * adapter and the static home picture shows instead.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evvovio.gnwca.animation.GalleryFlow;
import com.evvovio.gnwca.ui.HomePageActivity;
import com.evvovio.gnwca.ui.WebActivity;
import com.evvovio.gnwcczwl.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageTest extends AppTestBase {

    @Test
    public void galleryTapOpensThatImagesPage() throws Exception {
        HomePageActivity home = (HomePageActivity) current(startToHost());
        GalleryFlow gallery = (GalleryFlow) home.findViewById(R.id.gallery_flow);
        assertEquals(3, gallery.getAdapter().getCount());

        // Position 1 and id 1 select the second image. The adapter builds the item view itself, so
        // the click carries a real row.
        gallery.performItemClick(gallery.getAdapter().getView(1, null, gallery), 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a freshly built WebActivity, because the shadow
        // only records started activities and does not launch them.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://localhost:18086/wap/news2.html",
                shadowOf((WebView) web.findViewById(R.id.contactus_web)).getLastLoadedUrl());
    }

    @Test
    public void withoutImagesTheHomePictureShows() throws Exception {
        // Emptying mainimages before the start is the only change this case needs.
        info().add("mainimages", new JsonArray());
        HomePageActivity home = (HomePageActivity) current(startToHost());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_img).getVisibility());
        assertNull(((GalleryFlow) home.findViewById(R.id.gallery_flow)).getAdapter());
    }
}
