// Stand-in for the reader SDK's blood-pressure reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

public class NibpData {
    private int sbp, dbp, abp, pr;
    private int deviceId;
    private long systemTime;
    private int isup;

    public int getSbp() { return sbp; }
    public void setSbp(int sbp) { this.sbp = sbp; }
    public int getDbp() { return dbp; }
    public void setDbp(int dbp) { this.dbp = dbp; }
    public void setAbp(int abp) { this.abp = abp; }
    public int getPr() { return pr; }
    public void setPr(int pr) { this.pr = pr; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
