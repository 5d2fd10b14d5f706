/*
 * Runs a uric acid measurement with a BeneCheckReader and uploads the first reported value under
 * the key UA.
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
 * 尿酸测量结果处理流程
 */
class UAProcess extends MeasureProcess {

  UAProcess(Context context, OnMeasureCallBack callback) {
    super(context, callback);
  }

  @Override
  public BleDevice createDevice(Context context, Handler mHandler) {
    // Same reader class as GLUProcess and HbProcess; only this integer argument differs between
    // them (81 here).
    return new BeneCheckReader(context, mHandler, 81);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onResultsReceived(List results) {
    float value;
    // Only the first list entry is read. It must parse as a float, or NumberFormatException is
    // thrown before the upload starts.
    value = Float.parseFloat(results.get(0).toString());


    params.put("UA", value);
    ItemUploadParams upParams =
        new ItemUploadParams(context,
            context.getResources().getString(R.string.server_addr)
                + context.getResources().getString(R.string.server_upload_addr), params, false);
    new ResultTask(callback).execute(upParams);
  }
}
