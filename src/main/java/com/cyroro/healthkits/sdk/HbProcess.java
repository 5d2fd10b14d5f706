/*
 * Runs a haemoglobin measurement with a BeneCheckReader and uploads the first reported value under
 * the key hb.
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
 * 血红蛋白测量结果处理流程
 */
class HbProcess extends MeasureProcess {

    HbProcess(Context context, OnMeasureCallBack callback) {
        super(context, callback);
    }

    @Override
    public BleDevice createDevice(Context context, Handler mHandler) {
        // Same reader class as GLUProcess and UAProcess; only this integer argument differs
        // between them (225 here).
        return new BeneCheckReader(context, mHandler, 225);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResultsReceived(List results) {
        float hbh;
        // Only the first list entry is read. It must parse as a float, or NumberFormatException is
        // thrown before the upload starts.
        hbh = Float.parseFloat(results.get(0).toString());

        params.put("hb", hbh);
        ItemUploadParams upParams = new ItemUploadParams(
                context, context.getResources().getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr),
                params, false);
        new ResultTask(callback).execute(upParams);
    }
}
