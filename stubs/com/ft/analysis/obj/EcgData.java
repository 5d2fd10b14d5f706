// Stand-in for the reader SDK's ECG reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

import java.util.ArrayList;

public class EcgData {
    private final ArrayList<Integer> ecgList = new ArrayList<Integer>();
    private int hr;
    private String path;
    private int deviceId;
    private long systemTime;
    private int isup;

    public ArrayList<Integer> getEcgList() { return ecgList; }
    public int getHr() { return hr; }
    public void setHr(int hr) { this.hr = hr; }
    public void setPath(String path) { this.path = path; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
