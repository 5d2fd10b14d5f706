/*
 * Runs one blocking HTTP GET on the AsyncTask worker thread and yields the response body as text,
 * or null on failure.
 */
package com.cyroro.healthkits.task;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import com.cyroro.healthkits.exception.RecoverableException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  GET任务类, 从服务器获取响应文本
 *
 */
public class HttpGetTask extends AsyncTask {

    protected RecoverableException errorListener = null;
    private String tag = "cyroro_Download";

    public HttpGetTask(){}

    public HttpGetTask(RecoverableException errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Only the first argument is read; an empty URL returns null without making a request.
     */
    protected String fetchUrl(String... params) {
        String url = params[0];
        // 选择OKhttp库实现网络通讯

        if (url.equals("")) return null;

        OkHttpClient client = new OkHttpClient();        // 创建okhttp请求，用于发起GET请求
        Request request = new Request.Builder().url(url).build();

        Response response;
        try {
            response = client.newCall(request).execute();
            // The body is returned whatever the status code, so an error page also comes back as
            // text.
            return response.body().string();
        } catch (IOException e) {
            Log.e(tag, "Ok http error.");
            return null;
        } catch (Exception e) {
            Log.e(tag, "Unknown exception.");
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchUrl((String) params[0]);
    }
}
