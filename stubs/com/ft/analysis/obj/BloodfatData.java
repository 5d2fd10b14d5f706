// Stand-in for the reader SDK's blood-fat reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

public class BloodfatData {
    private int chol, hdlc, trig, ldl, ratio;
    private int cholSign, hdlcSign, trigSign, ldlSign, ratioSign;
    private int deviceId;
    private long systemTime;
    private int isup;

    public int getChol() { return chol; }
    public void setChol(int chol) { this.chol = chol; }
    public void setHdlc(int hdlc) { this.hdlc = hdlc; }
    public void setTrig(int trig) { this.trig = trig; }
    public void setLdl(int ldl) { this.ldl = ldl; }
    public void setRatio(int ratio) { this.ratio = ratio; }
    public void setCholSign(int cholSign) { this.cholSign = cholSign; }
    public void setHdlcSign(int hdlcSign) { this.hdlcSign = hdlcSign; }
    public void setTrigSign(int trigSign) { this.trigSign = trigSign; }
    public void setLdlSign(int ldlSign) { this.ldlSign = ldlSign; }
    public void setRatioSign(int ratioSign) { this.ratioSign = ratioSign; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
