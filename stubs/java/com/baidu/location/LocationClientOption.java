// Stand-in for the Baidu location SDK's LocationClientOption, which can't be had here: settings for a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    private String coorType;
    private int priority;
    private String prodName;
    private int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
