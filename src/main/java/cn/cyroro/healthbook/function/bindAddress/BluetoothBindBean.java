/*
 * Pairs a measure type name with a MAC address string for one row of the bind type list. The
 * no-argument constructor leaves both fields null. The RecyclerView adapter treats the MAC text
 * "暂无绑定" as meaning not yet bound.
 */
package cn.cyroro.healthbook.function.bindAddress;

/**
 * measureTypeName设备类型，如体温计
 * bluetoothMacAdress蓝牙mac地址
 */
public class BluetoothBindBean {
    String measureTypeName;
    String bluetoothMacAdress;

    public BluetoothBindBean() {
    }

    public BluetoothBindBean(String measureTypeName, String bluetoothMacAdress) {
        this.measureTypeName = measureTypeName;
        this.bluetoothMacAdress = bluetoothMacAdress;

    }

    public String getMeasureTypeName() {
        return measureTypeName;
    }

    public void setMeasureTypeName(String measureTypeName) {
        this.measureTypeName = measureTypeName;
    }

    public String getBluetoothMacAdress() {
        return bluetoothMacAdress;
    }

    public void setBluetoothMacAdress(String bluetoothMacAdress) {
        this.bluetoothMacAdress = bluetoothMacAdress;
    }

}
