/*
 * Lifecycle calls a Bluetooth LE device class implements: start, target address, stop.
 */
package com.cyroro.healthkits.bluetooth;

import android.support.annotation.NonNull;

public interface BleDevice {

    void start2();

    void setAddress(@NonNull String mac);

    void stop();
}
