// Stand-in for the reader SDK's temperature reading bean (com.ft.analysis.obj), not in the tree: the members BLEController calls.
package com.ft.analysis.obj;

public class TempData {
    private int style, type, state;
    private float temp;
    private long time;
    private int deviceId;

    public float getTemp() { return temp; }
    public void setTemp(float temp) { this.temp = temp; }
    public void setStyle(int style) { this.style = style; }
    public void setType(int type) { this.type = type; }
    public void setState(int state) { this.state = state; }
    public void setTime(long time) { this.time = time; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
}
