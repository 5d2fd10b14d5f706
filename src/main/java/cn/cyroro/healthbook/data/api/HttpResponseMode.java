package cn.cyroro.healthbook.data.api;

/**
 * The server's reply {code, msg, data}, code 0 meaning success.
 */
public class HttpResponseMode<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
