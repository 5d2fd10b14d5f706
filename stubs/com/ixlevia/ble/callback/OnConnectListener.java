// Stand-in for the BLE library's connection callback (com.ixlevia.ble.callback), not served: a class whose methods callers
// override. The library calls onConnectSuccess(ScanResult); the ECG-card manager reports to the app's listener through
// onConnectSuccess(), so both forms are here.
package com.ixlevia.ble.callback;

import com.ixlevia.ble.bean.ScanResult;

public class OnConnectListener {
    public void onConnectSuccess(ScanResult result) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFaild() {
    }

    public void onDisconnect(boolean autoConnect) {
    }

    public void onDeviceNeedUpdate() {
    }
}
