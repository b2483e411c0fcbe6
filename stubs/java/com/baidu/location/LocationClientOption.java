// Stand-in for the Baidu location SDK's LocationClientOption, which can't be had here: settings for
// Baidu's locating, which the stand-in LocationClient does not need.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String prodName) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
