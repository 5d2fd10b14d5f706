/*
 * Carries one binding record as five strings: a measurement type, a device name, the SDK type
 * bound to that measurement type, the Bluetooth device bound to that SDK type, and that device's
 * MAC address. Objects are built either empty and filled through the setters, or all at once
 * through the five-argument constructor. No field is checked or derived, so any of them may be
 * null.
 */
package cn.cyroro.healthbook.data.bean;

public class BluetoothBindMsgBean {
    /**
     * 测量类型，如血压等
     */
    String measureTypeName;
    /**
     * 设备名称
     */
    String deviceName;
    /**
     * 与测量类型绑定的sdk类型
     */
    String sdkTypeName;
    /**
     * 与sdk类型绑定的蓝牙
     */
    String bluetoothName;
    /**
     * 蓝牙的MAC地址
     */
    String bluetoothMac;

    public BluetoothBindMsgBean(){}
    /**
     * Arguments go to the fields in declaration order, and all five are strings, so two swapped
     * arguments still compile.
     */
    public BluetoothBindMsgBean(String measureTypeName,String deviceName,String sdkTypeName,String bluetoothName,String bluetoothMac){
        this.measureTypeName = measureTypeName;
        this.deviceName = deviceName;
        this.sdkTypeName = sdkTypeName;
        this.bluetoothName = bluetoothName;
        this.bluetoothMac = bluetoothMac;
    }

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
