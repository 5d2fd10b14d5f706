/*
 * Handles a reading from the Beitai body-fat scale. createDevice builds a BodyFatBleManager only
 * when GlobalApplication already holds a height (read through getVisceraRate) and a weight (read
 * through getBmr), which setWheight or a weight-scale process store there. The getDeviceType and
 * getDataSource values that HealthkitsSdk.init sets to age and sex also go to the device.
 * onResultsReceived turns the reported list into upload fields and posts them through ResultTask
 * with the shared OnMeasureCallBack.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.BodyFatBleManager;
import com.cyroro.healthkits.entity.ItemUploadParams;

import java.util.List;

/**
 * <p/>
 * 贝泰脂肪秤结果处理流程
 */
class FatBeitaiProcess extends MeasureProcess {

    private static final String TAG = "FatBeitaiProcess";


    FatBeitaiProcess(Context context, OnMeasureCallBack callback) {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler mHandler) {
        // Both stored values must differ from -1. Otherwise the caller gets error 400, asking for
        // a height and weight measurement first, and receives a null device.
        if (GlobalApplication.instance.getBmr() != -1
                && GlobalApplication.instance.getVisceraRate() != -1) {
            return new BodyFatBleManager(context, mHandler, GlobalApplication.instance.getDeviceType(),
                    GlobalApplication.instance.getDataSource(), GlobalApplication.instance.getVisceraRate(), GlobalApplication.instance.getBmr());
        } else {
            Log.e(TAG, "please first measure height and weight");
            callback.onError(400, "测量体脂前请先测量身高体重！");
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResultsReceived(List results) {
        float bodyFat;
        float bodyWater;
        float bodyMuscle;
        float bodyImpedance;
        float bodyViscera;
        float bodyKcal;
        // Positions 0 to 5 of the list are read in a fixed order, each converted via toString. A
        // list shorter than six entries or a non-numeric entry throws before anything is uploaded.
        bodyFat = Float.parseFloat(results.get(0).toString());
        bodyWater = Float.parseFloat(results.get(1).toString());
        bodyMuscle = Float.parseFloat(results.get(2).toString());
        bodyImpedance = Float.parseFloat(results.get(3).toString());
        bodyViscera = Float.parseFloat(results.get(4).toString());
        bodyKcal = Float.parseFloat(results.get(5).toString());
        params.put("bodyFat", bodyFat);
        params.put("bodyWater", bodyWater);
        params.put("bodyMuscle", bodyMuscle);
        params.put("bodyViscera", bodyViscera);
        params.put("bodyKcal", bodyKcal);


        // The upload URL is the server_addr resource followed by server_upload_addr, the same
        // pattern every process here uses.
        ItemUploadParams upParams = new ItemUploadParams(
                context, context.getResources().getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr),
                params, false);
        new ResultTask(callback).execute(upParams);
    }
}
