// Stand-in for the BLE library's scan callback (com.ixlevia.ble.callback), not served: a class whose methods callers override.
package com.ixlevia.ble.callback;

import com.ixlevia.ble.bean.ScanResult;

public class OnScanListener {
    public void onScanStart() {
    }

    public void onDeviceFound(ScanResult result) {
    }

    /** The scan ran its course. */
    public void onScanStopped() {
    }

    public void onScanCanceled() {
    }
}
