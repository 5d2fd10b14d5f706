/*
 * Gathers the thirteen body-composition values a three-in-one scale sends one at a time as (index,
 * value) pairs. Once thirteen have been accepted, it stores height, weight and body fat in
 * GlobalApplication and uploads all thirteen. The device is built from the sex and age that
 * HealthkitsSdk.init put into getDataSource and getDeviceType.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.WeightBleDevice;
import com.cyroro.healthkits.entity.ItemUploadParams;

import java.util.List;

/**
 * 
 * 三合一结果处理流程
 *
 */
class WheightSanheyiProcess extends MeasureProcess {

  /**
   * Slot i holds the value sent with index i; the mapping from slot to upload key is fixed in
   * onResultsReceived.
   */
  private float[] values = new float[13];

  /**
   * Counts accepted results, not distinct slots. A repeated index overwrites its slot yet still
   * counts, so the upload can fire with a slot left at 0. The counter is never reset, so only the
   * thirteenth accepted result triggers the upload.
   */
  private int count = 0;

  WheightSanheyiProcess(Context context, OnMeasureCallBack callback) {
    super(context, callback);
  }

  @Override
  public BleDevice createDevice(Context context, Handler mHandler) {
    // The log labels show getDeviceType as age and getDataSource as sex. The constructor receives
    // both as strings, sex first.
    Log.e("WheightSanheyi", "age:" + GlobalApplication.instance.getDeviceType() + " sex:" + GlobalApplication.instance.getDataSource());
    return new WeightBleDevice(context, mHandler, String.valueOf(GlobalApplication.instance.getDataSource()),
            String.valueOf(GlobalApplication.instance.getDeviceType()));
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onResultsReceived(List results) {
    // each result is an (index, value) pair
    int index = Integer.parseInt(String.valueOf(results.get(0)));
    // Out-of-range indices are dropped without counting. A non-numeric index has already thrown
    // NumberFormatException on the line above.
    if (index < 0 || index >= values.length) {
      Log.e("WheightSanheyi", "index out of range:" + index);
      return;
    }
    count++;
    values[index] = Float.parseFloat(String.valueOf(results.get(1)));

    if (count == values.length) {
      GlobalApplication.instance.setVisceraRate(values[0]); // 身高cm
      GlobalApplication.instance.setBmr(values[1]); // 体重 kg
      GlobalApplication.instance.setCholesterol(values[3]); // 体脂(%)
      GlobalApplication.instance.setSynced(true); // 数据是否同步到服务器
      GlobalApplication.instance.setMeasuring(true); // 是否处于测量中的状态
      params.put("height", values[0]); // 身高cm
      params.put("weight", values[1]); // 体重kg
      params.put("bodyWeight", values[2]);
      params.put("bodyFat", values[3]); // 体脂(%)
      params.put("bodyWater", values[4]);
      params.put("bodyMuscle", values[5]);
      params.put("boneWeight", values[6]);// 骨量
      params.put("tissueFluid", values[7]); // 细胞外液
      params.put("cellWater", values[8]);
      params.put("cellWeight", values[9]);
      params.put("proteinWeight", values[10]);
      params.put("bodyKcal", values[11]);
      params.put("potassium", values[12]);

      ItemUploadParams upParams = new ItemUploadParams(
              context,
              context.getResources().getString(R.string.server_addr)
                      + context.getResources().getString(R.string.server_upload_addr),
              params, false);
      new ResultTask(callback).execute(upParams);
    }
  }
}
