/*
 * Receives measurement events. HealthkitsSdk hands the registered instance to each process, and
 * the body-fat processes call onError with code 400 when height and weight are missing.
 */
package com.cyroro.healthkits.sdk;

import com.cyroro.healthkits.entity.MeasureResult;

/**
 *
 * 测量回调接口
 */
public interface OnMeasureCallBack {

    public void onProgress(int max, int progress);

    public void onDeviceConnected();

    public void onError(int code, String msg);

    public void onMeasureFinished(MeasureResult result);

    public void onReceiveIntermediateData(int data);


}
