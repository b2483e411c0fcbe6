// Stand-in for the Baidu map SDK's MapController, which can't be had here: it zooms and pans a
// MapView; with no map drawn there is nothing to move.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    public void setZoom(int zoom) {
    }

    public void animateTo(GeoPoint point) {
    }
}
