package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BeneCheckReader;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.entity.ItemUploadParams;
import com.cyroro.healthkits.entity.UploadParams;

import java.util.List;

/**
 * class of CHOL measure process.<br>
 * used to create device to measure cholesterol and handle results
 */
class CHOLProcess extends MeasureProcess
{

    /**
     * create a new CHOL measure process
     * 
     * @param context
     *            the program running context
     * @param callback
     *            the callback used to notify upper callers
     */
    CHOLProcess(Context context, OnMeasureCallBack callback)
    {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler handler)
    {
        return new BeneCheckReader(context, handler, 97);
    }

    @Override
    public void onResultsReceived(List results)
    {
        Float CHOL = Float.parseFloat(results.get(0).toString());
        params.put("CHOL", CHOL);
        UploadParams uploadParams = new ItemUploadParams(context, context.getResources()
                .getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr), this.params, false);

        new ResultTask(callback).execute(uploadParams);
    }
}
