/*
 * Split-body weight scale: reuses the result pairing and upload of WheightHetiProcess unchanged,
 * and only swaps in a BleScaleController as the device.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.BleScaleController;

import java.util.List;

/**
 * 
 * 分体体重秤结果处理流程
 */
public class WheightFentiProcess extends WheightHetiProcess {

  WheightFentiProcess(Context context, OnMeasureCallBack callback) {
    super(context, callback);
  }

  @Override
  public BleDevice createDevice(Context context, Handler mHandler) {
    // The same Handler is passed for both handler arguments.
    return new BleScaleController(context, mHandler, mHandler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onResultsReceived(List results) {
    // Delegates entirely to the parent, so a weight and a height must each arrive before anything
    // is uploaded.
    super.onResultsReceived(results);
  }
}
