// Stand-in for the reader SDK's glucose reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

public class GluData {
    private float glu;
    private int deviceId;
    private long systemTime;
    private int isup;

    public float getGlu() { return glu; }
    public void setGlu(float glu) { this.glu = glu; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
