/*
 * Bioelectric measurement step built around a FingerAssessor. Its handler records the device id on
 * connect, runs onConnected to load and count the assessment items and start assessing them,
 * forwards progress against that count, and passes the result list to onResultsReceived. Results
 * are sent as a RecordInputData to the chin server. The reply id is then used to post the raw list
 * and to upload the measurement params tagged with that id and the device id. CumulativeResultTask
 * stores four parsed values in the application and stops the device.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.task.UploadTask;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.FingerAssessor;
import com.cyroro.healthkits.d.HttpHelper;
import com.cyroro.healthkits.entity.AssessItem;
import com.cyroro.healthkits.entity.AssessedData;
import com.cyroro.healthkits.entity.ChinServerUploadParams;
import com.cyroro.healthkits.entity.ItemUploadParams;
import com.cyroro.healthkits.entity.RecordInputData;
import com.cyroro.healthkits.entity.UploadParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生物电测量阶段类
 */
class CnmHCProcess extends MeasureProcess
{
    private static final String TAG = "CnmHCProcess";

    private FingerAssessor assessDevice;
    /**
     * Kept from the last onResultsReceived; ReportIdUploadTask reads it when its reply arrives, so
     * a newer result list would replace what is posted.
     */
    private List<AssessedData>    assessedData;
    private List<AssessItem>      assessItems;
    /**
     * Total used for progress; it is 0 until onConnected has counted the loaded items.
     */
    private int                   totalItems;
    /**
     * Filled from the connect message and uploaded as zyDeviceId.
     */
    private String deviceId;
    
    /**
     * 创建生物电测量阶段
     * 
     * @param context
     *            上下文environment
     * @param callback
     *            回调接口
     */
    CnmHCProcess(Context context, OnMeasureCallBack callback)
    {
        super(context, callback);
        // The inherited handler is swapped for one that maps this device's message codes onto
        // callback calls.
        this.handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 0:
                    case 1:
                        break;
                    case 4: // 进度条更新
                        // msg.obj must be an Integer progress value, paired with totalItems as the
                        // total.
                        callback.onProgress((Integer)msg.obj, totalItems);
                        break;
                    case 2:
                        Log.e(TAG, "---------------connected");
                        // For code 2, msg.obj must be the device id string.
                        deviceId = (String)msg.obj;
                        // onConnected loads the items and starts assessing before the caller hears
                        // of the connection.
                        onConnected();
                        CnmHCProcess.this.callback.onDeviceConnected();
                        break;
                    case 5:
                        Log.e(TAG, "result");
                        // For code 5, msg.obj must be the assessed data list.
                        CnmHCProcess.this.onResultsReceived((List)msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * 初始化自查项目code
     */
    private List<AssessItem> initParams()
    {
        // Parses the JSON text stored under assessItems in the cnm_items raw properties resource
        // into a list of AssessItem.
        Properties property = new Properties();
        InputStream stream = context.getResources().openRawResource(R.raw.cnm_items);
        String itemsStr = null;

        try
        {
            property.load(stream);

            // When the key is missing or the load fails, itemsStr remains null and is still passed
            // to the parser.
            if (property.containsKey("assessItems"))
            {
                itemsStr = property.getProperty("assessItems");
            }
        }
        catch (IOException e)
        {
            // Load errors go to the caller as error 403 instead of being thrown.
            callback.onError(403, "载入生物电资源文件出错");
            Log.e(TAG, "---------------Load properties error.");
        }
        finally
        {
            try
            {
                // Closed on every path; a close error is only logged.
                stream.close();
            }
            catch (IOException e)
            {
                Log.e(TAG, "---------------Close properties stream error.");
            }
        }
        return JSON.parseObject(itemsStr, new TypeReference<List<AssessItem>>()
        {
        });
    }

    @Override
    public BleDevice createDevice(Context context, Handler handler)
    {
        // Unlike the item-driven client, this device is built without the item list; items are
        // given to it on connect.
        assessDevice = new FingerAssessor(context, handler);
        return assessDevice;
    }

    @Override
    protected void onConnected()
    {
        super.onConnected();
        // Items are reloaded on every connection.
        assessItems = initParams(); // 获得自查项集合
        totalItems = assessItems.size(); // 自查项数量
        // The count is set first, so totalItems is ready before the device starts on the list.
        assessDevice.assessAll(assessItems);
    }

    /**
     * 结果数据传输
     */
    @Override
    public void onResultsReceived(List results)
    {
        assessedData = results;

        // The application is flagged offline before the record upload begins.
        GlobalApplication.instance.setOffline(true);

        /* 将数据以诊断上传 */
        RecordInputData recordInputData = new RecordInputData();
        recordInputData.setAdataList(assessedData);
        // Parent and user ids are fixed, the same for every result.
        recordInputData.setParentid(UUID.fromString("ca485604-95a7-4ab5-bd92-62b2297b606e"));
        recordInputData.setUserid(UUID.fromString("17cfa5bf-7758-44fe-834c-87da5cfd261d"));

        // The record goes to the chin server address; false marks it as data that is not offline.
        ChinServerUploadParams chinparams = new ChinServerUploadParams(context, context
                .getResources().getString(R.string.chinserver_addr), recordInputData, false);
        new ReportIdUploadTask(context).execute(chinparams);

        Log.e(TAG, "---------------getreportId");
    }

    /**
     * 上传诊断数据获取reportId
     */
    private class ReportIdUploadTask extends UploadTask
    {
        private Context context;

        ReportIdUploadTask(Context context)
        {
            this.context = context;
        }

        protected void uploadReport(String s)
        {
            // A null reply or the "400ERROR" marker reports error 402 and skips both the post and
            // the item upload.
            if (s == null || s.equals("400ERROR"))
            {
                Log.e(TAG, "reportId error");
                callback.onError(402, "网络异常");
                return;
            }
            // Quotes are stripped, so a quoted reply such as "R1" is used as R1.
            s = s.replaceAll("\"", "");
            String url = "http://upload-server.example/api/falth/upload";
            RequestParams param = new RequestParams();
            param.add("id", s);
            // The assessed list is serialized to JSON and sent alongside the id.
            param.add("data", JSON.toJSONString(assessedData));

            // Runs asynchronously; only a failure reaches the callback, as error 402.
            HttpHelper.post(url, param, new AsyncHttpResponseHandler()
            {

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] body,
                        Throwable error)
                {
                    Log.e(TAG, "---------------upload cnm assessed data failure");
                    Log.e(TAG, String.format("upload cnm assessed data fail:%d\n", statusCode));
                    callback.onError(402, "网络异常");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] body)
                {
                    Log.e(TAG, "---------------upload cnm assessed data success");
                }
            });

            // This is set without waiting for the post above, so the item upload goes ahead even
            // if the post fails.
            params.put("zyReportId", s);//设置上传诊断数据获取的reportId为辅助诊断平台报告id
            params.put("zyDeviceId", deviceId);
            UploadParams uploadParams = new ItemUploadParams(context, context.getResources()
                    .getString(R.string.server_addr)
                    + context.getResources().getString(R.string.server_upload_addr), params, false);
            new ResultTask(callback).execute(uploadParams);
            Log.e(TAG, "---------------upload report success");
        }

        
        @Override
        protected void onPostExecute(Object result)
        {
            this.uploadReport((String) result);
        }
    }

    /**
     * 保存返回的体质参数并停止设备
     */
    private class CumulativeResultTask extends UploadTask
    {
        protected void saveCumulativeResult(String s)
        {
            // Returns early on a null reply or the error marker, so no values are saved and the
            // device is not stopped.
            if (s == null || s.equals("400ERROR"))
            {
                Log.e(TAG, "upload cum result data fail");
                return;
            }

            JSONObject cumulativeResultData;
            // Defaults of 0 stay for any value not reached before a JSONException.
            float height = 0;
            float weight = 0;
            float uricAcid = 0;
            float glucose = 0;
            String heightResult = null;
            String weightResult = null;
            String uricAcidResult = null;
            String glucoseResult = null;
            try
            {
                cumulativeResultData = new JSONObject(s);
                // Weight is read from zangfu, height from jizhui, glucose from miniao and uricAcid
                // from xiaohua, each from that object's value field.
                weight = Float.parseFloat(cumulativeResultData.getJSONObject("zangfu").getString(
                        "value"));
                height = Float.parseFloat(cumulativeResultData.getJSONObject("jizhui").getString(
                        "value"));
                glucose = Float.parseFloat(cumulativeResultData.getJSONObject("miniao").getString(
                        "value"));
                uricAcid = Float.parseFloat(cumulativeResultData.getJSONObject("xiaohua").getString(
                        "value"));
                heightResult = cumulativeResultData.getJSONObject("xiaohua").getString("result");
                weightResult = cumulativeResultData.getJSONObject("zangfu").getString("result");
                uricAcidResult = cumulativeResultData.getJSONObject("jizhui").getString("result");
                glucoseResult = cumulativeResultData.getJSONObject("miniao").getString("result");
            }
            catch (JSONException e)
            {
                Log.e(TAG, "JSON Parse Error");
            }
            // All four are written even after a parse error, so partly parsed replies leave zeros.
            GlobalApplication.instance.setHeight(height);
            GlobalApplication.instance.setUricAcid(uricAcid);
            GlobalApplication.instance.setGlucose(glucose);
            GlobalApplication.instance.setWeight(weight);
            
            // device is the inherited measuring device; it is stopped only after the values are
            // saved.
            device.stop();
        }

        @Override
        protected void onPostExecute(Object result)
        {
            this.saveCumulativeResult((String) result);
        }
    }

}
