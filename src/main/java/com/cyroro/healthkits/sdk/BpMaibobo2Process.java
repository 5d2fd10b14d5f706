package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.BluetoothDeviceHandler;

/**
 * class of create maibobo2 measure process.<br>
 * used to create device to measure blood pressure and handle results
 */
class BpMaibobo2Process extends BpBeitaiProcess
{
    BpMaibobo2Process(Context context, OnMeasureCallBack callBack)
    {
        super(context, callBack);
    }

    @Override
    public BleDevice createDevice(Context context, Handler handler)
    {
        return new BluetoothDeviceHandler(context, handler);
    }
}
