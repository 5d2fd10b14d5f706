package com.cyroro.healthkits.bluetooth;

import android.content.IntentFilter;

/** The same GATT event filter as {@link BleIntentFilters}. */
public class GattIntentFilters {

    public static IntentFilter create() {
        return BleIntentFilters.gattUpdateIntentFilter();
    }
}
