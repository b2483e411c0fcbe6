/*
 * Tests the floor tab, a web page whose own bar appears after a downward drag. openBar opens the
 * tab, checks the loaded url, reports full load progress, simulates the drag and checks that the
 * floor's bar has replaced the host's navigation bar. The test then taps the bar's first and last
 * buttons. Each tap must switch the host to the home or more screen and set the matching
 * GrobalVar.navigation_bar index.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.evvovio.gnwca.ui.FloorActivity;
import com.evvovio.gnwca.ui.HomePageActivity;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.ui.MoreInfoActivity;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

import org.junit.Test;

import java.time.Duration;

public class FloorTest extends AppTestBase {

    /** Opens the floor tab, lets its page load and drags over it until the bar shows. */
    private FloorActivity openBar(HostActivity host) {
        host.findViewById(R.id.navigation_lay2).performClick();
        FloorActivity floor = (FloorActivity) current(host);
        WebView web = (WebView) floor.findViewById(R.id.contactus_web);
        assertEquals("http://localhost:18086/wap/index.html", shadowOf(web).getLastLoadedUrl());
        // Progress 100 is reported by hand because the shadow WebView never loads the page. The
        // idle afterwards runs whatever that callback posted.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // A down at y 400 and a move to y 520 ten milliseconds later form a 120 pixel downward
        // drag.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 520, 0));
        // Idling 300 ms lets delayed visibility changes finish before the two assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, floor.findViewById(R.id.host_group2).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.host_group1).getVisibility());
        return floor;
    }

    @Test
    public void floorBarDragShowsAndItsButtonsSwitchTheHost() throws Exception {
        HostActivity host = startToHost();

        openBar(host).findViewById(R.id.web_lay1).performClick();
        // 600 ms covers the switch back, after which the host's own bar must be visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(HomePageActivity.class, current(host).getClass());
        assertEquals(0, GrobalVar.navigation_bar);
        assertEquals(View.VISIBLE, host.findViewById(R.id.host_group1).getVisibility());

        // openBar runs again because the first button hid the floor's bar.
        openBar(host).findViewById(R.id.web_lay5).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MoreInfoActivity.class, current(host).getClass());
        assertEquals(4, GrobalVar.navigation_bar);
    }
}
