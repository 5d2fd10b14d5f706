// Stand-in for the IVT iBridge Bluetooth SDK's remote device (com.ivt.bluetooth.ibridge), not served: the members BLEController
// calls. A device stand-in extends it to play the device's side: it hears what the host writes (onWrite) and answers with
// sendToHost; BluetoothIBridgeAdapter.addDevice puts it in range.
package com.ivt.bluetooth.ibridge;

public class BluetoothIBridgeDevice {
    private final String name;
    private final String address;
    private final boolean le;
    volatile BluetoothIBridgeAdapter host;

    public BluetoothIBridgeDevice(String name, String address, boolean le) {
        this.name = name;
        this.address = address;
        this.le = le;
    }

    public String getDeviceName() {
        return name;
    }

    public String getDeviceAddress() {
        return address;
    }

    public boolean isConnected() {
        return host != null;
    }

    public boolean isLeDevice() {
        return le;
    }

    /** Device side: a host has connected. */
    protected void onConnected() {
    }

    /** Device side: the bytes a connected host wrote. */
    protected void onWrite(byte[] data) {
    }

    /** Device side: sends bytes to the connected host, as a notification (LE) or on the serial link (classic). */
    protected void sendToHost(byte[] data) {
        BluetoothIBridgeAdapter h = host;
        if (h != null) {
            h.deliver(this, data);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BluetoothIBridgeDevice && address.equals(((BluetoothIBridgeDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
