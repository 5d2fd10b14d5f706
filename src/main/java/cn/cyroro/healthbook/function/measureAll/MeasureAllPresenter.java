/*
 * Sends the full measurement report to the server and turns the reply into calls on the view.
 * uploadAllReport shows progress type 1, reads the stored login token and enqueues an asynchronous
 * call. The callback hides progress, then reports success for JSON code 0, the server's msg for
 * other codes, a server-error text for HTTP errors or bad bodies, and a network-error text when
 * the call fails.
 */
package cn.cyroro.healthbook.function.measureAll;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeasureAllPresenter implements MeasureAllContract.Presenter{

    MeasureAllContract.View view;
    ApiService apiService;
    Context context;
    /**
     * Registers itself on the view before its own fields are set, so the view holds the presenter
     * from construction on.
     */
    public MeasureAllPresenter(Context context,MeasureAllContract.View view) {
        view.setPresenter(this);
        this.context=context;
        this.view=view;
        apiService= ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadAllReport(String today,String data) {
        view.showProgress(1,true);
        // The token is read at each upload, not cached, so a login that changes the stored token
        // applies to the next call.
        String token= (String) SPUtil.get(context,"login_user_token","");
        Call<ResponseBody> call= apiService.uploadReport(token,today,data);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Progress is hidden first, so every path below, including the catch, leaves the
                // indicator off.
                view.showProgress(1,false);
                // Retrofit sets errorBody only for responses outside the 2xx range, so this branch
                // handles a successful HTTP status and the else branch everything else.
                if(response.errorBody()==null){
                    try
                    {
                        // A code of 0 is success, and any other code reports the server's msg. A
                        // null body, unparsable JSON or a missing code ends in the catch, which
                        // logs and reports a failure to the view.
                        final JSONObject jsonObject= JSONObject.parseObject(response.body().string());
                        int   code=jsonObject.getInteger("code");
                        String  message=jsonObject.getString("msg");
                        switch(code){
                            case  0 : {
                                view.showProgress(1,false);
                                view.uploadAllReportSuccess();
                                break;
                            }
                            default:{
                                view.showProgress(1,false);
                                view.uploadAllReportFailure(message);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        view.uploadAllReportFailure("服务器错误");
                    }
                }else{
                    view.showProgress(1,false);
                    view.uploadAllReportFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Reached when no response arrived at all, such as a connection failure, so the
            // message differs from the server-error cases.
            view.showProgress(1,false);
            view.uploadAllReportFailure("网络错误");
            }
        });

    }
}
