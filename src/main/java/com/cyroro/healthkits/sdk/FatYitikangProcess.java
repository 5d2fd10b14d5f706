/*
 * Handles a reading from the Yitikang body-fat scale, following the Beitai flow but with a
 * YitikangFatDevice. The device is only created once height (getVisceraRate) and weight (getBmr)
 * are stored, and the finished values go to the server through ResultTask.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.YitikangFatDevice;
import com.cyroro.healthkits.entity.ItemUploadParams;

import java.util.List;

/**
 * <p/>
 * 意泰康体脂秤结果处理流程
 */
class FatYitikangProcess extends MeasureProcess {

    private static final String TAG = "FatYitikangProcess";


    FatYitikangProcess(Context context, OnMeasureCallBack callback) {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler mHandler) {
        // A -1 in either stored value means no height and weight yet. The caller then gets error
        // 400 and a null device.
        if (GlobalApplication.instance.getBmr() != -1
                && GlobalApplication.instance.getVisceraRate() != -1) {
            return new YitikangFatDevice(context, mHandler, GlobalApplication.instance.getDeviceType(),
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
        float bodyKcal;
        // Only list positions 0 (body fat) and 2 (kcal) are read, so the list needs at least three
        // entries; position 1 is not used here.
        bodyFat = Float.parseFloat(results.get(0).toString());
        bodyKcal = Float.parseFloat(results.get(2).toString());
        params.put("bodyFat", bodyFat);
        params.put("bodyKcal", bodyKcal);

        ItemUploadParams upParams = new ItemUploadParams(
                context, context.getResources().getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr),
                params, false);
        new ResultTask(callback).execute(upParams);
    }
}
