/*
 * Runs a blood glucose measurement with a BeneCheckReader and uploads the first reported value
 * under the key GLU.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BeneCheckReader;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.entity.ItemUploadParams;

import java.util.List;

/**
 * <p/>
 * 血糖测量结果处理流程
 */
class GLUProcess extends MeasureProcess {

    GLUProcess(Context context, OnMeasureCallBack callback) {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler mHandler) {
        // Same reader class as HbProcess and UAProcess; only this integer argument differs between
        // them (65 here).
        return new BeneCheckReader(context, mHandler, 65);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResultsReceived(List results) {
        float GLU;
        // Only the first list entry is read. It must parse as a float, or NumberFormatException is
        // thrown before the upload starts.
        GLU = Float.parseFloat(results.get(0).toString());

        params.put("GLU", GLU);
        ItemUploadParams upParams = new ItemUploadParams(
                context, context.getResources().getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr),
                params, false);
        new ResultTask(callback).execute(upParams);
    }
}
