/*
 * Reacts to connectivity broadcasts. With an active network it resends the report uploads held in
 * the application's report store and then starts the device manager; without one it stops the
 * device. Each stored entry whose key joins a report id and a user id is rebuilt into UploadParams
 * and sent by a ReportUploadTask. That task deletes the entry once any reply arrives and, for a
 * reply that is neither a JSON object nor the error marker, sends a follow-up upload carrying the
 * returned id.
 */
package com.cyroro.healthkits.exception;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.task.UploadTask;
import com.cyroro.healthkits.entity.ItemUploadParams;
import com.cyroro.healthkits.entity.UploadParams;
import com.cyroro.healthkits.prefs.SharedPreHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络断开或连接状态改变的广播接收器
 */
public class NetworkChangedReceiver extends BroadcastReceiver
{
    /**
     * Both fields are refreshed on every onReceive and then read by the helper methods, so they
     * reflect only the latest broadcast.
     */
    private GlobalApplication application;
    private NetworkInfo       networkInfo;
    private final String      TAG = "cyroro_NetworkChangedReceiver";

    private class ReportUploadTask extends UploadTask
    {
        /**
         * Store key of the entry being resent; reportId and userId come from the two halves of
         * that key.
         */
        private String        key     = null;
        private String        reportId     = null;
        private String        userId       = null;

        /**
         * 离线报告上传任务
         * 
         * @param key
         *            数据的唯一标识
         * @param reportId
         *            报告id
         * @param userId
         *            用户id
         */
        ReportUploadTask(String key, String reportId, String userId)
        {
            this.key = key;
            this.reportId = reportId;
            this.userId = userId;
        }

        /**
         * 处理传回来的诊断结果
         */
        @SuppressLint("LongLogTag")
        protected void handleUploadResult(String s)
        {
            if (s != null)
            {
                Log.i(TAG, s);
                // The entry is removed on any non-null reply, including the error marker, so a
                // later broadcast will not resend it.
                application.getReportStore().remove2(key);
                // A reply starting with '{' or equal to "400ERROR" ends the chain; any other reply
                // is treated as an id for the follow-up upload.
                if (s.charAt(0) != '{' && !s.equals("400ERROR"))
                {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("deviceId", application.getBluetoothAddress());
                    map.put("reportId", reportId);
                    map.put("userId", userId);
                    map.put("diagnose", true);
                    // Double quotes are stripped, so a quoted reply such as "R1" is sent as R1.
                    map.put("zyReportId", s.replaceAll("\"", ""));

                    UploadParams params = new ItemUploadParams(application,
                            GlobalApplication.getAppContext().getResources().getString(R.string.server_addr)
                                    + GlobalApplication.getAppContext().getResources()
                                            .getString(R.string.server_upload_addr), map, true);

                    /* 上传诊断结果数据 */
                    new ReportUploadTask(key, reportId, userId).execute(params);
                }
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Object result)
        {
            handleUploadResult((String) result);
        }
    }

    /**
     * 根据网络连接状态设置硬件设备的使用(网络连接时打开，断开时关闭)
     */
    private void handleNetworkState()
    {
        // A null active network means no connection.
        if (networkInfo != null)
        {
            uploadSavedReports();
            application.initDeviceManager();
        }
        else
        {
            application.stopDevice();

        }
    }

    /**
     * 网络连接未断开时，上传离线存储中的数据(可能为离线数据也可能为结构化诊断数据，根据格式确定)
     */
    @SuppressLint("LongLogTag")
    private void uploadSavedReports()
    {
        // Keys that lack the separator hold other data and are skipped.
        for (Map.Entry entry : application.getReportStore().getAll().entrySet())
        {
            String key = (String) entry.getKey();

            /* key包含userId和reportId，否则不是报告并跳过 */
            if (!key.contains(SharedPreHelper.SEPARATOR))
            {
                continue;
            }

            /* 数据格式异常时记录错误并停止本次上传 */
            Map<String, Object> map = null;
            String errorTag = "report and user id parse out of bounds";
            try
            {
                map = application.getReportStore().getMap(key);
                UploadParams params = null;
                // Part 0 of the key is the report id and part 1 the user id; a key that splits
                // into fewer than two parts throws ArrayIndexOutOfBoundsException.
                ReportUploadTask task = new ReportUploadTask(key, key.split(SharedPreHelper.SEPARATOR)[0],
                        key.split(SharedPreHelper.SEPARATOR)[1]);

                /* 直接上传本地的离线诊断数据，从jsonobject转为RecordInputData形成 */
                params = new UploadParams(application, (String) map.get(UploadParams.URL_TAG),
                        (Map<String, Object>) map.get(UploadParams.DATA_TAG), application.getReportStore().parseRecord((JSONObject) map
                                .get(UploadParams.CHINDATA_TAG)), true);


                /* 上传数据 */
                task.execute(params);
                // This is reached only when the upload was started, and it skips the error logging
                // below.
                continue;
            }
            catch (JSONException e)
            {
                errorTag = "parse json object error";
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
            }
            Log.e(TAG, errorTag);
            // One bad entry stops the whole loop, so the entries after it wait for the next
            // broadcast.
            return;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        application = GlobalApplication.instance;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active.
        networkInfo = manager.getActiveNetworkInfo();
        this.handleNetworkState();
    }
}
