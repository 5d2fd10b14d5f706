/*
 * Models a server reply as errno, status, timestamp and an untyped data payload, filled by
 * fastjson from JSON text through the two static parse methods.
 */
package com.cyroro.healthkits.entity;

import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.exception.DetailedException;

public class ResponseBody {

    private int errno;

    private int status;

    private long timestamp;

    private Object data;

    /**
     * Wraps every exception from fastjson, such as one for malformed JSON, in a DetailedException,
     * so callers handle a single checked type.
     */
    public static ResponseBody parse(String originObject)
            throws DetailedException {

        try {
            ResponseBody body = JSONObject.parseObject(originObject,
                    ResponseBody.class);
            return body;
        }
        catch (Exception e) {
            throw new DetailedException("数据格式错误", e);
        }
    }

    public static ResponseBody parse(byte[] data) throws DetailedException {
        try {
            // Decodes with the platform default charset. A null array makes this constructor throw
            // NullPointerException, reported as empty data, while parse errors pass through as the
            // DetailedException from parse(String).
            String res = new String(data);
            return parse(res);
        }
        catch (NullPointerException e) {
            throw new DetailedException("数据为空", e);
        }
    }

    public Object getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
