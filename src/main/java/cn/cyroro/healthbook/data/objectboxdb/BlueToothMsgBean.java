/*
 * Holds one record describing a Bluetooth measuring device for ObjectBox: measurement type name,
 * device name, SDK type name, Bluetooth name and MAC address, all as strings. The fields are
 * package-private so BlueToothMsgBeanCursor in the same package can read them directly, while
 * other code uses the getters and setters.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class BlueToothMsgBean {
    /**
     * Primary key; it stays 0 until the first put, after which the cursor writes the assigned id
     * back here.
     */
    @Id
    long id;

    /**
     * ObjectBox needs this no-argument constructor to build instances when reading, and it leaves
     * all five strings null.
     */
    public BlueToothMsgBean(){

    }

    /**
     * The other four strings stay null, so a put of this bean leaves them unwritten.
     */
    public BlueToothMsgBean(String measureTypeName){
        this.measureTypeName = measureTypeName;
    }

    public BlueToothMsgBean(String measureTypeName, String deviceName, String sdkTypeName, String bluetoothName, String bluetoothMac) {
        this.measureTypeName = measureTypeName;
        this.deviceName = deviceName;
        this.sdkTypeName = sdkTypeName;
        this.bluetoothName = bluetoothName;
        this.bluetoothMac = bluetoothMac;
    }

    @NameInDb("measureTypeName")
    String measureTypeName;

    @NameInDb("deviceName")
    String deviceName;

    @NameInDb("sdkTypeName")
    String sdkTypeName;

    @NameInDb("bluetoothName")
    String bluetoothName;

    @NameInDb("bluetoothMac")
    String bluetoothMac;

    public String getMeasureTypeName() {
        return measureTypeName;
    }

    public void setMeasureTypeName(String measureTypeName) {
        this.measureTypeName = measureTypeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSdkTypeName() {
        return sdkTypeName;
    }

    public void setSdkTypeName(String sdkTypeName) {
        this.sdkTypeName = sdkTypeName;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

}
