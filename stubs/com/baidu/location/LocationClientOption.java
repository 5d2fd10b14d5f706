/* Stand-in for the Baidu location SDK (not served): the options a LocationClient is given. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean needAddress;
    boolean openGps;
    boolean needDescribe;
    boolean needPoiList;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /**
     * The coordinate type is ignored, so positions stay as Android reports them; the Baidu SDK
     * converts them to the requested system.
     */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int span) {
    }

    /** "all" asks for the address, as setIsNeedAddress(true) does. */
    public void setAddrType(String type) {
        needAddress = "all".equals(type);
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
