/*
 * Sends one POST on the AsyncTask worker thread, either as a form built from a map or as JSON
 * built from a RecordInputData, with a Cookie header assembled from HttpHelper's cookies. A
 * successful form upload yields the reply's "data" field, and a successful JSON upload yields the
 * whole body. A non-success status yields ERROR_RESPONSE, and a network error yields null with
 * onRequestFailed posted to the main thread. Both failures save the payload to the shared report
 * store unless the upload was itself an offload.
 */
package com.cyroro.healthkits.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPathException;
import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.entity.RecordInputData;
import com.cyroro.healthkits.entity.UploadParams;
import com.cyroro.healthkits.d.HttpHelper;
import com.cyroro.healthkits.prefs.SharedPreHelper;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传任务类
 */
public class UploadTask extends AsyncTask {

    private final String logTag = "cyroro_ItemUpload";
    /**
     * Returned for every non-success status, not only 400.
     */
    public static final String  ERROR_RESPONSE = "400ERROR";
    private GlobalApplication app;
    /**
     * Copied from the params on each upload; when true, saveOffline does nothing, so a failing
     * upload of already-stored data adds no further entry.
     */
    private boolean isOffload;
    private final String dataKey = "data";

    public final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /**
     * The key joins report id, user key and current time in milliseconds with
     * SharedPreHelper.SEPARATOR. For example, report "r1", user "u1" at 1000 ms gives r1,
     * SEPARATOR, u1, SEPARATOR, 1000, so failures within one report differ by time.
     */
    private void saveOffline(UploadParams params) {

        if (!isOffload) {
            Log.e(logTag, "Network error, save data to entity");
            /**
             * 如果上传失败,离线保存在前台的本地存储中
             */
            app.getReportStore().putObject(
                    app.getReportId() + SharedPreHelper.SEPARATOR +
                            app.getUserKey() + SharedPreHelper.SEPARATOR +
                            System.currentTimeMillis(),
                    params.getUploadsParams()
            );
        }
    }

    @SuppressLint("LongLogTag")
    protected String upload(UploadParams... params) {

        Log.i(logTag,"Uploading");

        // 生成url请求以及键值对
        app = GlobalApplication.instance;

        // Only the first UploadParams is used.
        String url = params[0].url;
        Map data = params[0].data;
        RecordInputData chindata = params[0].chindata;
        isOffload = params[0].isOffload;

        // okhttp请求
        OkHttpClient client = new OkHttpClient();        // 创建okhttp请求，用于发起POST上传！！
        RequestBody body;
        // A non-null map selects a form body and chindata is then ignored; otherwise chindata is
        // serialized to JSON with fastjson.
        if (data != null) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            Iterator it = data.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Each value goes through toString, so values must be non-null; this runs before
                // the try block.
                formBuilder.add((String) entry.getKey(), entry.getValue().toString());
            }
            body = formBuilder.build();
        }
        else {
            body = RequestBody.create(jsonType, JSON.toJSONString(chindata));
        }

        // set cookie. 直接从客户端获取Cookie数据，保存为字符串，并生成一个请求Header
        StringBuilder cookieText = new StringBuilder();
        Request request;
        List<Cookie> cookies = HttpHelper.getCookies();
        Request.Builder builder = new Request.Builder();

        // Only two cookie names count: JSESSIONID is written as name=value and Set-Cookie as its
        // bare value, with ";" between parts, and all others are skipped. For JSESSIONID=a,
        // Set-Cookie=b, foo=c the text becomes JSESSIONID=a;b.
        for (Cookie cookie : cookies) {
            if (cookie.getName().equals("Set-Cookie")) {
                if (cookieText.length() != 0) cookieText.append(";");
            }
            else if (cookie.getName().equals("JSESSIONID")) {
                if (cookieText.length() != 0) cookieText.append(";");
                cookieText.append(cookie.getName());
                cookieText.append("=");
            }
            else {
                continue;
            }
            cookieText.append(cookie.getValue());
        }

        // With no matching cookies the header is still sent, with an empty value.
        builder.addHeader("Cookie", cookieText.toString());
        request = builder.url(url).post(body).build();

        Response response;
        try {
            response = client.newCall(request).execute();
            String result = response.body().string();  // response.body() 只能使用一次，否则提示已关闭
            if (response.isSuccessful()) {
                if (data != null) {
                    // Form uploads expect a JSON object in reply; a body that fails to parse ends
                    // in the JSON catches below and returns null.
                    JSONObject responseJson = JSON.parseObject(result);
                    return responseJson.getString(dataKey);
                }
                else {
                    return result;
                }
            }

            Log.e(logTag, "response error code:" + response.code());
            Log.e(logTag, "response error msg:" + response.message());

            saveOffline(params[0]);
            return ERROR_RESPONSE;
        }
        catch (IOException e) {
            // Reported on the main thread, where the callers' callbacks run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onRequestFailed();
                }
            });
            e.printStackTrace();
            Log.e(logTag, "Http request error");
            // Offline saving happens only here and after a non-success status, never in the JSON
            // catches, which are reached only after a success status.
            saveOffline(params[0]);
            return null;
        }
        catch (JSONPathException e) {
            Log.e(logTag, "JSON parse ERROR.");
            return null;
        }
        catch (JSONException e) {
            Log.e(logTag, "JSON parse ERROR.");
            return null;
        }
    }

    /**
     * When upload http request failed.
     */
    public void onRequestFailed() {
        // override this for customize action.
    }

    @SuppressLint("LongLogTag")
    @Override
    protected Object doInBackground(Object[] params) {
        // Expects an UploadParams as the first argument; anything else fails the cast.
        return upload((UploadParams) params[0]);
    }
}
