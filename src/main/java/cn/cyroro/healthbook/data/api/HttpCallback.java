/*
 * Result sink for CallUtil.enqueue: unwrapped data on success, code and message on failure.
 */
package cn.cyroro.healthbook.data.api;

public interface HttpCallback<T> {
    void success(T data);
    void failure(int resultCode, String msg);
}
