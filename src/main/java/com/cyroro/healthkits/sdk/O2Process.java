/*
 * Runs a blood-oxygen measurement with an O2Measurer and uploads the first reported value as
 * spo2h.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.O2Measurer;
import com.cyroro.healthkits.entity.ItemUploadParams;

import java.util.List;

/**
 * <p/>
 * 血氧测量结果处理流程
 */
class O2Process extends MeasureProcess {

    private static final String TAG = "O2Process";

    O2Process(Context context, OnMeasureCallBack callback) {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler mHandler) {
        return new O2Measurer(context, mHandler);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResultsReceived(List results) {
        int spo2h;
        // Parsed with Integer.parseInt, so the value must be a whole-number string. "97.0" would
        // throw NumberFormatException, and nothing would be uploaded.
        spo2h = Integer.parseInt(results.get(0).toString());
        params.put("spo2h", spo2h);
        ItemUploadParams upParams = new ItemUploadParams(
                context, context.getResources().getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr),
                params, false);
        new ResultTask(callback).execute(upParams);
    }

}
