/*
 * Pairs an integer SDK type with two strings naming a measurement type and a measurement device
 * type, storing each value as given with no checks.
 */
package cn.cyroro.healthbook.data.bean;

public class SdkTypeBean {
    int sdkType;
    String measureType;
    String measureDeviceType;

    public SdkTypeBean(){}
    /**
     * The two strings come in the order device type, then measure type, which is the reverse of
     * the field declarations.
     */
    public SdkTypeBean(int sdkType,String measureDeviceType,String measureType){
        this.sdkType = sdkType;
        this.measureDeviceType = measureDeviceType;
        this.measureType = measureType;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public String getMeasureDeviceType() {
        return measureDeviceType;
    }

    public void setMeasureDeviceType(String measureDeviceType) {
        this.measureDeviceType = measureDeviceType;
    }
}
