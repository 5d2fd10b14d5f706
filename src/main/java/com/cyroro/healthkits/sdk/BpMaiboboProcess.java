/*
 * Blood pressure step that keeps the parent's parsing and upload of sbp, dbp and pulse but
 * measures through an IrxonBleManager.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.IrxonBleManager;

class BpMaiboboProcess extends BpBeitaiProcess
{
    BpMaiboboProcess(Context context, OnMeasureCallBack callback)
    {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler handler)
    {
        return new IrxonBleManager(context, handler);
    }
}
