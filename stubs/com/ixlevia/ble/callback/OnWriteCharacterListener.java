// Stand-in for the BLE library's characteristic-write callback (com.ixlevia.ble.callback), not served.
package com.ixlevia.ble.callback;

public class OnWriteCharacterListener {
    public void onSuccess() {
    }

    public void onFail() {
    }
}
