// Stand-in for the Baidu map SDK's BMapManager, which can't be had here: it checks the app key with Baidu's key service and starts the map engine.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    // No key service here, so every key is refused as an unknown key (300).
    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(300);
        return false;
    }
}
