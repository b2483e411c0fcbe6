/*
 * Tests the map tab. Before each test the GPS provider's last known location is set to 39.9,
 * 116.4. Opening the fourth tab must then place exactly one route overlay, from that point to the
 * company's coordinates. The tests also check the map key toast, that two back presses finish the
 * map, and that a company latitude of 0 means no route is searched.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.ui.Map;
import com.evvovio.gnwcczwl.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppTestBase {

    @Before
    public void placeDevice() {
        // This runs in @Before so the location exists before any activity asks for it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private Map openMap(HostActivity host) {
        host.findViewById(R.id.navigation_lay4).performClick();
        return (Map) current(host);
    }

    @Test
    public void mapTabRoutesFromTheDeviceToTheCompany() throws Exception {
        HostActivity host = startToHost();
        Map map = openMap(host);

        MapView mapView = (MapView) map.findViewById(R.id.bmapsView);
        assertEquals(1, mapView.getOverlays().size());
        MKRoute route = ((RouteOverlay) mapView.getOverlays().get(0)).getRoute();
        // Route points are integers in millionths of a degree. Each expected value is therefore
        // the degree times 1E6, cast to int.
        assertEquals((int) (39.9 * 1E6), route.getStart().getLatitudeE6());
        assertEquals((int) (116.4 * 1E6), route.getStart().getLongitudeE6());
        // The end point is the company location, the same 39.98, 116.31 that the fallback tests
        // read from stored info.
        assertEquals((int) (39.98 * 1E6), route.getEnd().getLatitudeE6());
        assertEquals((int) (116.31 * 1E6), route.getEnd().getLongitudeE6());
        // The latest toast is the map key error, yet the route overlay above was still drawn.
        assertEquals("baiduMap Key error！", ShadowToast.getTextOfLatestToast());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two presses are sent because, as the start test shows, the first back press only shows
        // the exit toast.
        host.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        host.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(map.isFinishing());
    }

    @Test
    public void withoutACompanyLatitudeNoRouteIsSearched() throws Exception {
        // A latitude of 0 is taken as having no company location, so no overlay may appear.
        info().addProperty("latitude", 0);
        Map map = openMap(startToHost());
        assertTrue(((MapView) map.findViewById(R.id.bmapsView)).getOverlays().isEmpty());
    }
}
