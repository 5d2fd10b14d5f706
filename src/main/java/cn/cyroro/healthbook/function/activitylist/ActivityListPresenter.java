/*
 * Presenter that asks the remote API for an activity list, a logout and a people search, and
 * reports each outcome to the view. Each method enqueues an asynchronous Retrofit call, and its
 * callback checks for an error body, reads the body as a string, parses it as JSON and branches on
 * the "code" field, where 0 means success. Progress slot 1 tracks list loading and slot 2 tracks
 * logout; search shows no progress.
 */
package cn.cyroro.healthbook.function.activitylist;

import android.content.Context;
import android.util.Log;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityListPresenter implements ActivityListContract.Presenter{

    /**
     * Every callback reports its result through this view, so it must be set before any request is
     * enqueued.
     */
    ActivityListContract.View view;

    /**
     * Taken from ApiServiceManager for the given context; all three requests go through it.
     */
    ApiService apiService;

    Context context;

    public ActivityListPresenter(Context context, ActivityListContract.View view){
        this.context = context;
        // The presenter registers itself with the view before storing it, so the view can hold it
        // for later user actions.
        view.setPresenter(this);
        this.view = view;
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }



    /**
     * Does nothing; the list is only loaded when getActivityList is called.
     */
    @Override
    public void start() {

    }


    @Override
    public void getActivityList(String token) {
        // Slot 1 is hidden again in both callbacks, so the indicator clears whatever the outcome.
        view.showProgress(1, true);
        apiService.getActivityList(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1, false);
                // Retrofit sets errorBody only for non-2xx responses, so null here means the HTTP
                // status was a success.
                if (response.errorBody() == null){
                    try {
                        // A null body, unparsable JSON or a missing "code" (getInteger then
                        // returns null and unboxing throws) all land in the catch below with a
                        // fixed message.
                        String result = response.body().string();
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        int errorCode = object.getInteger("code");
                        String msg = object.getString("msg");
                        // For code 0 the "data" array goes to the view; for any other code the
                        // server's own "msg" is shown.
                        if (errorCode == 0){
                            JSONArray activityList = object.getJSONArray("data");
                            view.getActivityListSuccess(activityList);
                        }else if (errorCode != 0) {
                            view.getActivityListFailure(msg);
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                        view.getActivityListFailure("网络错误");
                    }
                }else {
                    view.getActivityListFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1, false);
                view.getActivityListFailure("网络错误");
            }
        });
    }

    @Override
    public void logout(String token,String account) {
        // Slot 2 is used only by logout and is cleared in both callbacks.
        view.showProgress(2,true);
        Log.d("clickSure","clickSure1");
        apiService.logout(token,account).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2, false);
                if(response.errorBody() == null){
                    try{
                        String msg = response.body().string();
                        // Parsed with org.json here; getInt throws if "code" is absent, which the
                        // catch turns into the fixed failure message.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(msg);
                        int code = jsonObject.getInt("code");
                        if(code == 0){
                            view.logoutSuccess();

                        }else{
                            // msg first held the raw body and is replaced by the server message
                            // only on failure.
                            msg = jsonObject.getString("msg");
                            view.logoutFailure(msg);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        view.logoutFailure("退出失败，服务器错误！");
                    }
                } else{
                    String msg = "退出失败，服务器错误！";
                    view.logoutFailure(msg);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2, false);
                // Reached on transport failures such as no connection, not on HTTP error statuses.
                String msg = "退出失败，请检查网络！";
                view.logoutFailure(msg);
            }
        });
    }

    @Override
    public void searchPeople(final int intentIndex, String firstKeyword, String secondKeyword, String token, final String activityId) {
        // No progress indicator is shown for a search.
        apiService.searchpeople(firstKeyword, secondKeyword, token, activityId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.errorBody() == null){
                    try {
                        String result = response.body().string();
                        com.alibaba.fastjson.JSONObject object = JSONObject.parseObject(result);
                        Log.d("activityListActivity", "activityListPresenter::" + object);
                        int errorCode = object.getInteger("code");
                        String msg = object.getString("msg");

                        if (errorCode != 0){
                            view.searchPeopleFailure(msg);
                        }else {
                            Log.d("activityListActivity", "activityListPresenter::arriveHere");
                            JSONArray peopleArray = object.getJSONArray("data");
                            // intentIndex and activityId are final so the callback can capture
                            // them; they are passed back unchanged so the view can match the
                            // result to its request.
                            view.searchPeopleSuccess(intentIndex, peopleArray, activityId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.searchPeopleFailure("网络错误");
                    }
                }else {
                    view.searchPeopleFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                view.searchPeopleFailure("网络错误");
            }
        });
    }
}
