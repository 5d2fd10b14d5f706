/*
 * Wraps one shared asynchronous and one shared synchronous HTTP client behind static get, post,
 * put and delete helpers. Both clients use a single persistent cookie store, created on first need
 * from the application context. The get and post helpers call setJsonHeaders or setFormHeaders
 * before sending, and these set a client-wide Content-Type header and attach the cookie store. The
 * put and delete helpers skip this, so they send whatever header an earlier call left on the
 * client. The to*Entity helpers turn bytes, JSON objects, maps or strings into request bodies for
 * the entity overloads.
 */
package com.cyroro.healthkits.d;

import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.GlobalApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.List;
import java.util.Map;

public class HttpHelper {

    /**
     * Created once in the static block and shared by every caller; headers added to it stay for
     * all later requests.
     */
    private static AsyncHttpClient asyncClient;
    private static SyncHttpClient  syncClient;
    /**
     * Left null until a cookie method or header setter first touches it, so the application
     * context must be available by then.
     */
    private static PersistentCookieStore cookieStore;

    static 
    {
        asyncClient=new AsyncHttpClient();
        syncClient=new SyncHttpClient();
    }

    /**
     * A ready-made JSON header; no method here uses it.
     */
    public static BasicHeader contentTypeHeader=new BasicHeader("Content-Type", "application/json; charset=UTF-8");

    public static AsyncHttpClient getAsyncClient()
    {
        return asyncClient;
    }

    /**
     * Raw body with no content type; post(url, entity, handler) passes null as the type, so the
     * client's Content-Type header applies.
     */
    public static HttpEntity toByteEntity(byte[] bytes)
    {
        ByteArrayEntity ret=new ByteArrayEntity(bytes);
        return ret;
    }

    /**
     * Serializes the fastjson object and tags the body as application/json.
     */
    public static StringEntity toJsonEntity(JSONObject json)
    {
        StringEntity ret=null;
        ret=new StringEntity(json.toJSONString(), ContentType.APPLICATION_JSON);
        return ret;
    }

    /**
     * The raw map goes through fastjson, so its keys and values become JSON fields.
     */
    public static StringEntity toMapEntity(Map map)
    {
        StringEntity ret=null;
        ret=new StringEntity(JSONObject.toJSONString(map),ContentType.APPLICATION_JSON);
        return ret;
    }

    /**
     * Stores the whole value as one cookie named "Set-Cookie" rather than parsing its name and
     * attributes.
     */
    public static void addCookie(String value)
    {
        if(cookieStore==null) {
            cookieStore=new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        BasicClientCookie cookie=new BasicClientCookie("Set-Cookie",value);
        cookieStore.addCookie(cookie);
    }


    /**
     * The GET overloads differ only in the static type of the handler; each one sets JSON headers
     * and the shared cookie store first.
     */
    public static void get(String url, AsyncHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.get(url, responseHandler);
    }

    public static void get(String url, BinaryHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.get(url, responseHandler);
    }

    public static void get(String url, JsonHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.get(url, responseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.get(url, params,responseHandler);
    }

    public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.get(url,params,responseHandler);
    }


    /**
     * A null content type leaves the header from setJsonHeaders in force.
     */
    public static void post(String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler)
    {
        setJsonHeaders();

        asyncClient.post(GlobalApplication.getAppContext(), url, entity, null, responseHandler);
    }

    /**
     * Sends a JSON body with a GET request through the context-aware overload, passing
     * "application/json" as the entity type.
     */
    public static void get(String url, StringEntity entity, AsyncHttpResponseHandler responseHandler) {
        setJsonHeaders();
        asyncClient.get(GlobalApplication.getAppContext(), url, entity, "application/json", responseHandler);
    }

    public static void get(String url, StringEntity entity, JsonHttpResponseHandler responseHandler) {
        setJsonHeaders();
        asyncClient.get(GlobalApplication.getAppContext(), url, entity, "application/json", responseHandler);
    }

    public static SyncHttpClient getSyncClient()
    {
        return syncClient;
    }

    public static StringEntity toJsonStringEntity(String string)
    {
        StringEntity ret=null;

        ret=new StringEntity(string,ContentType.APPLICATION_JSON);

        return ret;
    }

    public static void post(String url,AsyncHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.post(url, responseHandler);
    }

    public static void post(String url,BinaryHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.post(url, responseHandler);
    }

    public static void post(String url,JsonHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.post(url, responseHandler);
    }

    /**
     * Overload choice matters: an AsyncHttpResponseHandler here gets form-encoded headers, while
     * the JsonHttpResponseHandler overload below gets JSON headers for the same params.
     */
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        setFormHeaders();
        asyncClient.post(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, JsonHttpResponseHandler responseHandler)
    {
        setJsonHeaders();
        asyncClient.post(url,params,responseHandler);
    }

    /**
     * Runs on the sync client, which completes the request on the calling thread; it sets an
     * octet-stream Content-Type and the same shared cookie store as the async client.
     */
    public static void postWithSyncClient( String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler) {

        HttpHelper.syncClient.addHeader("Content-Type", ContentType.APPLICATION_OCTET_STREAM.toString());

        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        HttpHelper.syncClient.setCookieStore(cookieStore);
        syncClient.post(GlobalApplication.getAppContext(), url, entity, null, responseHandler);
    }

    public static void post( String url, StringEntity entity, AsyncHttpResponseHandler responseHandler) {
        setJsonHeaders();
        asyncClient.post(GlobalApplication.getAppContext(), url, entity, "application/json", responseHandler);
    }

    /**
     * Creating the store here means cookies saved by an earlier run are visible before any request
     * is made.
     */
    public static List<Cookie> getCookies()
    {
        if(cookieStore==null) {
            cookieStore=new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        return cookieStore.getCookies();
    }

    public static void post( String url, StringEntity entity, JsonHttpResponseHandler responseHandler) {
        setJsonHeaders();
        asyncClient.post(GlobalApplication.getAppContext(), url, entity, "application/json", responseHandler);
    }

    /**
     * The PUT helpers set no headers, so the Content-Type comes from whichever setter ran last on
     * the async client, or none if no setter has run yet.
     */
    public static void put(String url,AsyncHttpResponseHandler responseHandler)
    {
        asyncClient.put(url, responseHandler);
    }

    public static void put(String url,BinaryHttpResponseHandler responseHandler)
    {
        asyncClient.put(url, responseHandler);
    }

    public static void put(String url,JsonHttpResponseHandler responseHandler)
    {
        asyncClient.put(url, responseHandler);
    }

    /**
     * Form-encoded request on the sync client; setSyncFormHeaders touches only the sync client's
     * header.
     */
    public static void postWithSyncClient( String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        setSyncFormHeaders();
        syncClient.post(url, params, responseHandler);
    }

    public static void put(String url, RequestParams params, JsonHttpResponseHandler responseHandler)
    {
        asyncClient.put(url, params,responseHandler);
    }

    public static void put( String url, StringEntity entity, AsyncHttpResponseHandler responseHandler) {
        asyncClient.put(GlobalApplication.getAppContext(), url, entity, "application/json", responseHandler);
    }

    public static void put( String url, StringEntity entity, JsonHttpResponseHandler responseHandler) {
        asyncClient.put(GlobalApplication.getAppContext(), url, entity, "application/json", responseHandler);
    }

    /**
     * Clears the shared store, which affects both clients because they hold the same instance.
     */
    public static void clearCookies()
    {
        if(cookieStore==null) {
            cookieStore=new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        cookieStore.clear();
    }

    /**
     * Like PUT, the DELETE helpers reuse the last Content-Type header and cookie store left on the
     * async client.
     */
    public static void delete(String url,AsyncHttpResponseHandler responseHandler)
    {
        asyncClient.delete(url, responseHandler);
    }

    public static void delete(String url,BinaryHttpResponseHandler responseHandler)
    {
        asyncClient.delete(url, responseHandler);
    }

    public static void delete(String url,JsonHttpResponseHandler responseHandler)
    {
        asyncClient.delete(url, responseHandler);
    }

    public static void put(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        asyncClient.put(url, params, responseHandler);
    }

    /**
     * Replaces the async client's Content-Type with JSON and attaches the shared cookie store; the
     * header stays in place until another setter changes it.
     */
    public static void setJsonHeaders()
    {
        HttpHelper.asyncClient.addHeader("Content-Type", ContentType.APPLICATION_JSON.toString());
        if(cookieStore==null) {
            cookieStore=new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        asyncClient.setCookieStore(cookieStore);
    }

    /**
     * Same as setJsonHeaders but with a form-encoded UTF-8 content type.
     */
    public static void setFormHeaders()
    {
        HttpHelper.asyncClient.addHeader("Content-Type", ContentType.create("application/x-www-form-urlencoded",Consts.UTF_8).toString());
        if(cookieStore==null) {
            cookieStore=new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        asyncClient.setCookieStore(cookieStore);
    }

    /**
     * The sync-client version of setFormHeaders; it leaves the async client's header unchanged.
     */
    public static void setSyncFormHeaders()
    {
        HttpHelper.syncClient.addHeader("Content-Type", ContentType.create("application/x-www-form-urlencoded",Consts.UTF_8).toString());
        if(cookieStore==null) {
            cookieStore=new PersistentCookieStore(GlobalApplication.getAppContext());
        }
        syncClient.setCookieStore(cookieStore);
    }
}
