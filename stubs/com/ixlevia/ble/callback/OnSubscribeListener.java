// Stand-in for the BLE library's notification callback (com.ixlevia.ble.callback), not served.
package com.ixlevia.ble.callback;

public class OnSubscribeListener {
    public void onSuccess() {
    }

    public void onFail() {
    }

    public void onNotify(String uuid, byte[] data) {
    }
}
