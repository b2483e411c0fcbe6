// Stand-in for the Baidu location SDK's BDLocationListener, which can't be had here: it receives position fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
