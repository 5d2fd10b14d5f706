// Stand-in for the BLE library's characteristic-read callback (com.ixlevia.ble.callback), not served.
package com.ixlevia.ble.callback;

public class OnReadCharacterListener {
    public void onSuccess(byte[] data) {
    }

    public void onFail() {
    }
}
