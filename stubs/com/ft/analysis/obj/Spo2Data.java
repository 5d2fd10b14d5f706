// Stand-in for the reader SDK's SpO2 reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

import java.util.ArrayList;
import java.util.List;

public class Spo2Data {
    private final List<Integer> waveList = new ArrayList<Integer>();
    private int spo2, pr, vspo2;
    private int deviceId;
    private long systemTime;
    private int isup;

    public List<Integer> getWaveList() { return waveList; }
    public int getSpo2() { return spo2; }
    public void setSpo2(int spo2) { this.spo2 = spo2; }
    public void setPr(int pr) { this.pr = pr; }
    public void setVspo2(int vspo2) { this.vspo2 = vspo2; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
