/*
 * Runs the community screen's network requests through the shared API service and reports results
 * back to the view. Both methods show a progress dialog first and hide it in every callback path
 * before reporting, then parse the body as JSON with a code, a msg and, for searches, data. A code
 * of 0 counts as success; any other code passes msg to the failure callback, while HTTP error
 * bodies, parse exceptions and network failures get fixed error texts.
 */
package cn.cyroro.healthbook.function.community;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityPresenter implements CommnityContract.Presenter {
    Context context;
    CommnityContract.View view;
    ApiService apiService;
    public  CommunityPresenter(Context context, CommnityContract.View view){
        this.context = context;
        this.view = view;
        // Registers itself with the view here, so the view needs no further setup to call back
        // into this presenter.
        view.setPresenter(this);
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }


    @Override
    public void start() {

    }

    @Override
    public void bindCommunity(String communityId,String deviceId) {
        view.showProgress(1,true);
        apiService.bindCommunity(communityId,deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1,false);
                // A non-null error body means a non-2xx HTTP status; it is reported as a server
                // error without being read.
                if(response.errorBody()==null){
                    try{
                        JSONObject result = JSONObject.parseObject(response.body().string());
                        // A missing code throws when unboxed to int and lands in the catch as a
                        // server error.
                        int status = result.getInteger("code");
                        String msg = result.getString("msg");
                        if(status!=0){
                            view.bindCommunityFailure(msg);
                        }else {
                            view.bindCommunitySuccess(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.bindCommunityFailure("服务器错误");
                    }
                }else {
                    view.bindCommunityFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1,false);
                view.bindCommunityFailure("网络错误");
            }
        });
    }

    @Override
    public void getCommunity(final int type,String name,String token) {
        view.showProgress(2,true);
        apiService.getCommunityList(name,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2,false);
                if(response.errorBody()==null){

                    try {
                        JSONObject result = JSONObject.parseObject(response.body().string());
                        int status = result.getInteger("code");
                        String msg = result.getString("msg");
                        if(status!=0){
                            view.getCommunityFailure(msg);
                        }else {
                            // Success expects data to hold an array under the "社区" key; a missing
                            // data object throws and is reported as a server error.
                            JSONObject data = result.getJSONObject("data");
                            JSONArray community = data.getJSONArray("社区");
                            view.getCommunitySuccess(type,community);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.getCommunityFailure("服务器错误");
                    }
                }else {
                    view.getCommunityFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2,false);
                view.getCommunityFailure("网络错误");
            }
        });
    }
}
