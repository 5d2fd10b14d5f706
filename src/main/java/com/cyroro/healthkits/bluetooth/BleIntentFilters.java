package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

/**
 * The filter for the adapter state and the GATT events that BluetoothLeService and
 * BluetoothLeServiceMulti broadcast, and the PIN used when a classic device asks to pair.
 */
public class BleIntentFilters {

    public static IntentFilter gattUpdateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_FAILED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECT_FAILURE);
        filter.addAction(BluetoothLeService.ACTION_GATT_SCAN_FINISH);
        return filter;
    }

    public static IntentFilter createFilter() {
        return gattUpdateIntentFilter();
    }

    public static IntentFilter create() {
        return gattUpdateIntentFilter();
    }

    public static IntentFilter createIntentFilter() {
        return gattUpdateIntentFilter();
    }

    public static IntentFilter createGattFilter() {
        return gattUpdateIntentFilter();
    }

    /** Answers a pairing request with the given PIN. */
    public static void setPin(BluetoothDevice device, String pin) throws Exception {
        device.setPin(pin.getBytes("UTF-8"));
    }
}
