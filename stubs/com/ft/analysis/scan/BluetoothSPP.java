// Stand-in for the reader SDK's classic-Bluetooth (SPP) scanner (com.ft.analysis.scan), not in the tree; MeasureDataUtils
// builds it on systems up to API 17. It runs the in-tree BLEController on classic Bluetooth only.
package com.ft.analysis.scan;

import android.app.Activity;

public class BluetoothSPP {
    private final BLEController controller;

    public BluetoothSPP(Activity activity, ExchangeInterface listener, int type) {
        controller = new BLEController(activity, listener, type);
        controller.mUseBleBluetooth = false;
    }

    public void startScan() {
        controller.startScan();
    }

    public void stopScan() {
        controller.stopScan();
    }
}
