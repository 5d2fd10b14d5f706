// Stand-in for the BLE library's scan result (com.ixlevia.ble.bean), not served: the members the ECG-card code calls.
package com.ixlevia.ble.bean;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class ScanResult {
    private final String name;
    private final String macaddress;

    public ScanResult(String name, String macaddress) {
        this.name = name;
        this.macaddress = macaddress;
    }

    public String getName() {
        return name;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public BluetoothDevice getDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getRemoteDevice(macaddress);
    }
}
