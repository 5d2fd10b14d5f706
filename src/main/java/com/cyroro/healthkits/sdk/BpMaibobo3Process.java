/*
 * Blood pressure step that keeps the parent's result parsing and upload and only swaps in a
 * BleBloodPressureDevice for measuring.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.bluetooth.BleBloodPressureDevice;
import com.cyroro.healthkits.bluetooth.BleDevice;

class BpMaibobo3Process extends BpBeitaiProcess
{
    BpMaibobo3Process(Context context, OnMeasureCallBack callBack)
    {
        super(context, callBack);
    }

    @Override
    public BleDevice createDevice(Context context, Handler handler)
    {
        return new BleBloodPressureDevice(context, handler);
    }
}
