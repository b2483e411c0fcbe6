// Stand-in for the Baidu map SDK's MapController, which can't be had here: it zooms and pans a MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private int zoom;
    private GeoPoint center;

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void animateTo(GeoPoint point) {
        center = point;
    }
}
