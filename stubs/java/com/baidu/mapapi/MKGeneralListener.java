// Stand-in for the Baidu map SDK's MKGeneralListener, which can't be had here: it reports network and key-check errors.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
