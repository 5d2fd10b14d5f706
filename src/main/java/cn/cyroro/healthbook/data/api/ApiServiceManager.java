/*
 * Builds Retrofit proxies of ApiService whose base URL is the value SPUtil returns for
 * "select_url", with defaultUrl given as the default. getApiServiceInstance wires a logging
 * interceptor, a String-to-text/plain request converter, the SimpleXML converter and the RxJava
 * call adapter, while createImageApi uses a bare client with only timeouts. Each call builds a
 * fresh OkHttpClient and Retrofit, so a changed select_url takes effect on the next call.
 */
package cn.cyroro.healthbook.data.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import cn.cyroro.healthbook.utils.L;
import cn.cyroro.healthbook.utils.SPUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiServiceManager {
    //社区服务地址
    public final static String webServiceUrl = "http://healthcenter.example";
    public static int count = 0;

    private static String defaultUrl = "http://healthcenter.example";

    private ApiServiceManager(){}

    @SuppressLint("")
    public static ApiService getApiServiceInstance(Context context){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // This value only feeds the log line; the builder below reads the preference again, so
        // both reads must keep the same key and default.
        String baseurl= (String) SPUtil.get(context,"select_url",defaultUrl);
        Log.i(ApiServiceManager.class.getSimpleName(), "create api baseUrl:" + baseurl);
        // Converter factories are tried in the order added: StringConverter takes String request
        // bodies and everything it declines falls through to SimpleXmlConverterFactory. baseUrl
        // throws IllegalArgumentException if the stored string is not a valid http or https URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl((String) SPUtil.get(context,"select_url",defaultUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new StringConverter())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(okHttpClient)
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        return apiService;
    }

    private static class StringConverter extends Converter.Factory {
        MediaType mediaType = MediaType.parse("text/plain");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                              Retrofit retrofit) {
            // Only the exact String type is handled, e.g. the deviceId, faceData and user parts of
            // register each become a text/plain body.
            if (type.equals(String.class)) {
                //如果是字符串类型则回调实现
                return new Converter<String, RequestBody>() {
                    @Override
                    public RequestBody convert(String value) throws IOException {
                        return RequestBody.create(mediaType, value);
                    }
                };
            }

            // The base Converter.Factory returns null, which tells Retrofit to try the next
            // registered factory.
            return super.requestBodyConverter(type, parameterAnnotations,
                    methodAnnotations, retrofit);
        }
    }


    public static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // string() reads the whole body into memory and closes it, so the original body can't
            // be read again; the rebuilt response below hands downstream code a fresh copy.
            String result = response.body().string();
            String url = response.request().url().toString();
            String headers = response.headers().toString();
            MediaType type = response.body().contentType();
            L.d(String.format("url:%s\nresult headers:%s\nresult:%s", url, headers, result));
            // Reusing the original content type keeps the media type Retrofit's converters see
            // unchanged.
            return response.newBuilder().body(ResponseBody.create(type, result)).build();
        }
    }

    /**
     * Has no interceptor or converter factories, so only Retrofit's built-in converters apply,
     * such as ResponseBody returns and RequestBody parts. The declared IllegalArgumentException
     * comes from baseUrl rejecting an invalid stored URL.
     */
    public static ApiService createImageApi(Context context) throws IllegalArgumentException {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl((String) SPUtil.get(context,"select_url",defaultUrl))
                .client(okHttpClient)
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        return apiService;
    }
}
