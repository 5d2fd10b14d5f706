/*
 * Runs one Bluetooth measurement and reports it through an OnMeasureCallBack. A subclass builds
 * the device in createDevice, giving it the shared handler; the device posts numbered messages,
 * and the handler turns them into callback events or hands results to onResultsReceived. Request
 * fields common to every upload are collected once into params when the object is built. The
 * nested ResultTask turns an upload response into a MeasureResult or an error code for the same
 * kind of callback.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.task.UploadTask;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.entity.MeasureResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class MeasureProcess {
    private static final String TAG = "HealthkitsProcess";

    protected BleDevice device;
    protected Context context;
    protected Map<String, Object> params;

    protected OnMeasureCallBack callback = null;


    MeasureProcess(Context context, OnMeasureCallBack callback){
        this.context = context;
        this.callback = callback;

        // Runs once per instance, so the reportId and addresses are read when the process is
        // created, not when it starts. TextUtils.isEmpty is true for null as well, so location is
        // never stored as null.
        initParams();

    }

    private void initParams() {
        params = new HashMap<>();
        params.put("source", "android-sdk");
        params.put("deviceId", GlobalApplication.instance.getBluetoothAddress());
        params.put("location", TextUtils.isEmpty(GlobalApplication.instance.getKioskDeviceId()) ? "" :GlobalApplication.instance.getKioskDeviceId());
        params.put("reportId", GlobalApplication.instance.getReportId());
        params.put("diagnose", true);
        params.put("rank", true);
    }

    public abstract BleDevice createDevice(Context context, Handler handler);

    public abstract void onResultsReceived(List data);

    /**
     * 连接到设备后，接下来的流程在这里
     */
    protected void onConnected() {}

    /**
     * Each call asks the subclass for a new device and replaces the field. If createDevice returns
     * null, nothing starts and no callback fires.
     */
    public void startMeasure(@NonNull String deviceAddress) {
        device = createDevice(context, handler);
        if (device != null) {
            device.setAddress(deviceAddress);
            device.start2();
        }
    }

    public void start() {
        device = createDevice(context, handler);
        if (device != null) {
            device.start2();
        }
    }

    /**
     * Errors from the device while stopping are only logged, so stop never throws.
     */
    public void stop() {
        try {
            if (device != null) {
                device.stop();
            }
        } catch (Exception e) {
            Log.d(TAG, "stop process error", e);
        }
    }

    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that builds this
     * object, so device messages run on that thread. With no callback set, every message is
     * dropped after logging.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callback == null) {
                Log.e(TAG, "请先调用setOnMeasureCallBack");
                return;
            }

            // message codes sent by the device
            switch (msg.what) {
                case 1:
                    onConnected();
                    callback.onDeviceConnected();
                    break;
                // The device is expected to put an ArrayList in obj; any other type throws
                // ClassCastException here.
                case 6:
                    ArrayList results = (ArrayList) msg.obj;
                    onResultsReceived(results);
                    break;
                // obj must be a decimal String. For example, "72" reaches the callback as 72,
                // while a non-String or unparseable value is dropped without notice.
                case 5:
                    if (msg.obj != null) {
                        try {
                            callback.onReceiveIntermediateData(Integer.parseInt((String) msg.obj));
                        } catch (Exception e) {
                            // ignore values that cannot be parsed
                        }
                    }
                    break;
                // Device codes 10 to 13 map one-to-one onto error codes 701 to 704, with no
                // message.
                case 10:
                    callback.onError(701, null);
                    break;
                case 11:
                    callback.onError(702, null);
                    break;
                case 12:
                    callback.onError(703, null);
                    break;
                case 13:
                    callback.onError(704, null);
                    break;
                default:
                    break;
            }
        }
    };

    public static class ResultTask extends UploadTask {
        private OnMeasureCallBack callback = null;

        public ResultTask(OnMeasureCallBack callback) {
            this.callback = callback;
        }

        /**
         * Any request failure reaches the callback as error 402.
         */
        @Override
        public void onRequestFailed() {
            super.onRequestFailed();
            Log.e("HealthkitsProcess", "网络异常");
            if (callback == null) return;
            callback.onError(402, "网络异常");
        }

        /**
         * Empty or null text and JSON that fastjson cannot parse both give error 401. Other
         * exceptions, including any thrown from onMeasureFinished, are only logged. A null
         * callback returns before any parsing.
         */
        protected void parseResult(String result) {
            super.onPostExecute(result);
            if (TextUtils.isEmpty(result)) {
                Log.e("HealthkitsProcess", "数据为空");
                if (callback == null) return;
                callback.onError(401, "数据解析错误");
                return;
            }

            MeasureResult measureResult;
            try {
                if (callback == null) return;

                measureResult = JSONObject.parseObject(result, MeasureResult.class);
                callback.onMeasureFinished(measureResult);
            } catch (JSONException e) {
                Log.e("HealthkitsProcess", "数据解析错误:" + result);
                if (callback == null) return;
                callback.onError(401, "数据解析错误");
            } catch (Exception e) {
                Log.e("HealthkitsProcess", "onMeasureFinished回调错误,详细信息见下");
                Log.e("HealthkitsProcess", Log.getStackTraceString(e));
            }

        }

        /**
         * The result is cast to String, so a null result reaches parseResult as error 401. The
         * superclass onPostExecute runs only once, from inside parseResult.
         */
        @Override
        protected void onPostExecute(Object result) {
            String resultString = (String) result;
            parseResult(resultString);
        }
    }
}
