// Stand-in for the Baidu location SDK's LocationClient, which can't be had here: it locates the device through Baidu's service.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    // The options tune Baidu's locating; the last known location needs none.
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    // Hands the device's last known GPS (else network) location to every listener, if there is one.
    public void requestLocation() {
        if (!started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last == null) {
            return;
        }
        BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude());
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
