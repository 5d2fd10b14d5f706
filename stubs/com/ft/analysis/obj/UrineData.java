// Stand-in for the reader SDK's urine-analyser reading bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

public class UrineData {
    private int sg, pro, glu, ket, bil, ubg, nit, leu, bld, vc;
    private float ph;
    private int deviceId;
    private long systemTime;
    private int isup;

    public int getSg() { return sg; }
    public void setSg(int sg) { this.sg = sg; }
    public void setPh(float ph) { this.ph = ph; }
    public void setPro(int pro) { this.pro = pro; }
    public void setGlu(int glu) { this.glu = glu; }
    public void setKet(int ket) { this.ket = ket; }
    public void setBil(int bil) { this.bil = bil; }
    public void setUbg(int ubg) { this.ubg = ubg; }
    public void setNit(int nit) { this.nit = nit; }
    public void setLeu(int leu) { this.leu = leu; }
    public void setBld(int bld) { this.bld = bld; }
    public void setVc(int vc) { this.vc = vc; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public void setSystemTime(long systemTime) { this.systemTime = systemTime; }
    public void setIsup(int isup) { this.isup = isup; }
}
