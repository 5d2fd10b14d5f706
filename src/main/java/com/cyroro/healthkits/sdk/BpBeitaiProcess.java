/*
 * Blood pressure measurement step. It builds a BloodPressureBleManager and uploads the readings
 * that come back to the item upload address.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.BloodPressureBleManager;
import com.cyroro.healthkits.entity.ItemUploadParams;
import com.cyroro.healthkits.entity.UploadParams;

import java.util.List;

class BpBeitaiProcess extends MeasureProcess
{
    BpBeitaiProcess(Context context, OnMeasureCallBack callback)
    {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler handler)
    {
        return new BloodPressureBleManager(context, handler);
    }

    @Override
    public void onResultsReceived(List results)
    {
        // Results need at least three entries, in the order sbp, dbp, pulse, and each must parse
        // as an integer.
        Integer sbp = Integer.parseInt(results.get(0).toString());
        Integer dbp = Integer.parseInt(results.get(1).toString());
        Integer pulse = Integer.parseInt(results.get(2).toString());
        // Pulse goes into the inherited params map under heartRate.
        params.put("heartRate", pulse);
        params.put("sbp", sbp);
        params.put("dbp", dbp);
        // The address is server_addr followed by server_upload_addr; false marks this as data that
        // is not offline.
        UploadParams upParams = new ItemUploadParams(context, context.getResources().getString(
                R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr), params, false);
        new ResultTask(callback).execute(upParams);
    }
}
