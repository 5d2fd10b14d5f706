/*
 * Entity for the table that maps a measurement type to the SDK, the SDK device type and the
 * address used to measure it; ObjectBox stores each instance as one record, assigns its id and
 * keeps an index on measureType for lookups by type.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.NameInDb;

/**
 *
 *配置测量数据类型表
 */
@Entity
public class ConfigDeviceBean {
    /**
     * The no-argument constructor lets ObjectBox create instances when it reads records back.
     */
    public ConfigDeviceBean() {
    }

    /**
     * Neither constructor sets this, so it starts at 0, the first put inserts, and the cursor then
     * writes the assigned id here.
     */
    @Id()
    long id;

    //测量数据类型，如血氧，心率等
    @NameInDb("measureType")
    @Index()
    String measureType;

    //采用的SDK类型
    @NameInDb("sdkType")
    int sdkType;

    //sdk中对应的测量设备类型
    @NameInDb("sdkMeasureDevice")
    String sdkMeasureDevice;

    //对应的测量地址
    @NameInDb("mActivityAdress")
    String mActivityAdress;

    /**
     * Fills every stored field except the id, so the object is ready to be put as a new record.
     */
    public ConfigDeviceBean(String measureType, int sdkType, String sdkMeasureDevice,String mActivityAdress) {
        this.measureType = measureType;
        this.sdkType = sdkType;
        this.sdkMeasureDevice = sdkMeasureDevice;
        this.mActivityAdress = mActivityAdress;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getSdkMeasureDevice() {
        return sdkMeasureDevice;
    }

    public void setSdkMeasureDevice(String sdkMeasureDevice) {
        this.sdkMeasureDevice = sdkMeasureDevice;
    }

    public String getmActivityAdress() {
        return mActivityAdress;
    }

    public void setmActivityAdress(String mActivityAdress) {
        this.mActivityAdress = mActivityAdress;
    }
}
