/*
 * Mutable holder for one bound Bluetooth device's display strings (measure type, device, SDK type,
 * Bluetooth name and MAC) plus an int position. The adapter in this package stores an instance as
 * each item view's tag. Its onClick reads the instance back and passes both its position and the
 * instance itself to OnItemClickListener.onItemClick.
 */
package cn.cyroro.healthbook.function.bindAddress.showbluetoothbindstate;

public class BluetoothBindPositionMsgBean {
    /**
     * Fields are package-private, so classes in this package can read and write them directly as
     * well as through the accessors.
     */
    String measureTypeName ;
    String deviceName ;
    String sdkTypeName ;
    String bluetoothName ;
    String bluetoothMac ;
    /**
     * This is the value getPosition returns and the adapter's onClick passes as the position
     * argument of onItemClick.
     */
    int position;

    /**
     * Leaves every string null and position 0 until the setters are called.
     */
    public BluetoothBindPositionMsgBean() {
    }

    public BluetoothBindPositionMsgBean(String measureTypeName, String deviceName, String sdkTypeName,
                                        String bluetoothName, String bluetoothMac,int position) {
        this.measureTypeName = measureTypeName;
        this.deviceName = deviceName;
        this.sdkTypeName = sdkTypeName;
        this.bluetoothName = bluetoothName;
        this.bluetoothMac = bluetoothMac;
        this.position = position;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
