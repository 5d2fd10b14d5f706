/*
 * Adapts Retrofit's async callback to HttpCallback by unwrapping an HttpResponseMode envelope: a
 * code of 0 yields success with its data, and anything else yields failure.
 */
package cn.cyroro.healthbook.data.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtil {

    public static final int HTTP_SUCCESS_CODE = 0;
    public static final int HTTP_FAILURE_CODE = 1;

    public static <T> void enqueue(Call<HttpResponseMode<T>> call, final HttpCallback<T> callback){
        call.enqueue(new Callback<HttpResponseMode<T>>() {
            @Override
            public void onResponse(Call<HttpResponseMode<T>> call, Response<HttpResponseMode<T>> response) {
                // errorBody is set for non-2xx HTTP statuses, which report HTTP_FAILURE_CODE with
                // an empty message.
                if(response.errorBody() != null) {
                    callback.failure(HTTP_FAILURE_CODE,"");
                }else{
                    HttpResponseMode<T> responseMode = response.body();
                    // The server's own code and message are passed through unchanged, e.g. code 5
                    // reaches failure(5, msg).
                    if (responseMode.getCode() != HTTP_SUCCESS_CODE) {
                        callback.failure(responseMode.getCode(),responseMode.getMsg());
                    }else {
                        callback.success(responseMode.getData());
                    }
                }
            }
            @Override
            public void onFailure(Call<HttpResponseMode<T>> call, Throwable t) {
                // Reached on I/O or conversion errors and reported with a fixed network-error
                // message.
                callback.failure(HTTP_FAILURE_CODE,"网络错误，请检查网络连接");
            }
        });
    }
}
