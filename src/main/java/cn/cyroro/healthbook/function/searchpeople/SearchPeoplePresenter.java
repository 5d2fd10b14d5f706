/*
 * Sends the search-people screen's requests to the backend and turns each reply into a view
 * callback. Each asynchronous method enqueues a Retrofit call, then in onResponse reads the raw
 * body, parses it as JSON and branches on its integer code. A code of 0 means success, and any
 * other value passes the server's msg to the failure callback. Parse errors, HTTP error bodies and
 * transport failures each map to a fixed failure text. Login also saves the returned user and
 * token in shared preferences before reporting success, and head images come from a separate image
 * service.
 */
package cn.cyroro.healthbook.function.searchpeople;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every call except getHeadImg is asynchronous and reports back through view callbacks.
 */
public class SearchPeoplePresenter implements SearchPeopleContract.Presenter{
    Context context;
    /**
     * Retrofit on Android runs enqueue callbacks on the main thread, so the view may touch widgets
     * directly from them.
     */
    SearchPeopleContract.View view;
    ApiService apiService;

    /**
     * apiService serves every request except getHeadImg, which builds its own image service.
     */
    public SearchPeoplePresenter(Context context, SearchPeopleContract.View view) {
        this.context = context;
        this.view = view;
        // The presenter hands itself to the view before apiService is set, so a request started
        // from inside setPresenter would find apiService null.
        view.setPresenter(this);
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }


    @Override
    public void searchPeople(String name, String gender, String idCard, String token) {
        // Task id 1 marks search progress; both outcome paths turn it off before calling back, so
        // the busy state is cleared even on failure.
        view.showProgress(1, true);
        apiService.searchpeople(name,gender,idCard,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1, false);
                // Retrofit fills errorBody only for non-2xx replies, so null here means an HTTP
                // success whose body can be parsed; string() consumes the body and can be read
                // only once.
                if (response.errorBody()==null){
                    try {
                        JSONObject jsonObject = JSONObject.parseObject( response.body().string());
                        // getInteger yields a boxed value, so a reply without code unboxes null
                        // and lands in the catch below, as does a missing body.
                        int code =jsonObject.getInteger("code");
                        String msg = jsonObject.getString("msg");
                        // For example, a reply {"code":1,"msg":"x"} calls searchPeopleFailure with
                        // "x".
                        if (code==0){
                            // Passed to the view as returned; fastjson gives null when data is
                            // absent.
                            JSONArray userArray=jsonObject.getJSONArray("data");
                            view.searchPeopleSuccess(userArray);
                        } else {
                            view.searchPeopleFailure(msg);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        view.searchPeopleFailure("服务器错误");
                    }
                } else {
                    view.searchPeopleFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as no connection or a timeout, with a
                // message distinct from the server-error one.
                view.showProgress(1, false);
                view.searchPeopleFailure("网络错误");
            }
        });

    }

    @Override
    public void login(String name, String z, String id) {
        // Login and logout both report progress under task id 2.
        view.showProgress(2, true);
        apiService.loginByAdmin(name,z,id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2, false);
                if (response.errorBody()==null){
                    try {
                        String s = response.body().string();
                        org.json.JSONObject jsonObject = null;
                        try {
                            // This method parses with org.json, whose getters throw JSONException
                            // for missing keys, so any absent field among code, msg, data, user,
                            // the user fields and token reports failure and stores nothing.
                            jsonObject = new org.json.JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code==0){
                                org.json.JSONObject dataObject = jsonObject.getJSONObject("data");
                                org.json.JSONObject userObject = dataObject.getJSONObject("user");

                                String phoneNumber=userObject.getString("phoneNumber");
                                String nameget=userObject.getString("name");
                                String photoId=userObject.getString("photoId");
                                String id= userObject.getString("id");
                                //登录成功
                                String token=dataObject.getString("token");
                                // Values are written before loginSuccess is called so that they
                                // are in place by the time the view reacts.
                                SPUtil.put(context, "login_user_token", token);
                                SPUtil.put(context, "login_user_userid", id);
                                SPUtil.put(context, "login_user_phone_number", phoneNumber);
                                SPUtil.put(context, "login_user_name", nameget);
                                SPUtil.put(context, "login_user_photoid", photoId);

                                view.loginSuccess("协助登录成功");


                            } else {
                                // A non-zero code passes the server's msg straight through and
                                // leaves any previously saved login values untouched.
                                view.loginFailure(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.loginFailure("服务器错误");
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        view.loginFailure("服务器错误");
                    }

                } else {
                    view.loginFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2, false);
                view.loginFailure("网络错误");
            }
        });
    }


    @Override
    public InputStream getHeadImg(String token, String photoId) {
        // A fresh image service is created on every call instead of reusing the field.
        ApiService apiService = ApiServiceManager.createImageApi(context);
        // The same 480 goes to both of the last two parameters of getHeadImg.
        Integer a =480;
        Call<ResponseBody> call = apiService.getHeadImg(token, photoId,a,a);
        try {
            // execute() runs the request on the calling thread and blocks until it finishes;
            // Android rejects network I/O on the main thread, so this method must be called from a
            // background thread.
            Response<ResponseBody> response = call.execute();
            // An unsuccessful status throws into the catch, so status errors and I/O errors alike
            // return null instead of a stream.
            if (response.isSuccessful() == false) {
                throw new IOException("have not receiver");
            } else {
                if (response.errorBody() != null) {
                    throw new IOException("Request failed" + response.code() + response.errorBody().string());
                } else {
                    ResponseBody responseBody = response.body();
                    // The returned stream keeps the HTTP connection open; the caller owns it and
                    // must close it when done.
                    InputStream inputStream = responseBody.byteStream();
                    return inputStream;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void logout(String id,String token) {
        view.showProgress(2, true);
        apiService.logout(id,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2, false);
                if (response.errorBody() == null) {
                    try {
                        String s = response.body().string();
                        org.json.JSONObject jsonObject = null;
                        jsonObject = new org.json.JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // msg is read only in the failure branch, so a success reply need not
                        // carry it.
                        if (code == 0) {
                            view.logoutSuccess();
                        } else {
                            String message = jsonObject.getString("msg");
                            view.logoutFailure(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.logoutFailure("退出失败，服务器错误！");
                    }

                } else {
                    view.logoutFailure("退出失败，服务器错误！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2, false);
                view.logoutFailure("退出失败，请检查网络！");
            }
        });
    }

    @Override
    public void callUser(String adminId, String token, String activityUserId) {
        // Unlike search and login, callUser, cancelCall, queryNext and signIn call showProgress on
        // no path, so the screen gets no busy state for them.
        apiService.callUser(adminId,token,activityUserId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.errorBody() == null) {
                    try {
                        String s = response.body().string();
                        org.json.JSONObject jsonObject = null;
                        jsonObject = new org.json.JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            view.callUserSuccess();
                        } else {
                            String message = jsonObject.getString("msg");
                            view.callUserFailure(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.callUserFailure("叫号失败，服务器错误！");
                    }

                } else {
                    view.callUserFailure("叫号失败，服务器错误！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.callUserFailure("叫号失败，请检查网络！");
            }
        });
    }

    @Override
    public void cancelCall(String adminId, String token, String activityUserId) {
        // Follows callUser step for step, except for the endpoint and the callback pair it reports
        // to.
        apiService.cancelCall(adminId,token,activityUserId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.errorBody() == null) {
                    try {
                        String s = response.body().string();
                        org.json.JSONObject jsonObject = null;
                        jsonObject = new org.json.JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            view.cancelCallSuccess();
                        } else {
                            String message = jsonObject.getString("msg");
                            view.cancelCallFailure(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.cancelCallFailure("取消叫号失败，服务器错误！");
                    }

                } else {
                    view.cancelCallFailure("取消叫号失败，服务器错误！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.cancelCallFailure("取消叫号失败，请检查网络！");
            }
        });
    }

    @Override
    public void queryNext(String adminId, String token) {
        // Only the admin id and token are sent; the activityUserId comes back in the reply.
        apiService.callNextUser(adminId,token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.errorBody() == null) {
                    try {
                        String s = response.body().string();
                        org.json.JSONObject jsonObject = null;
                        jsonObject = new org.json.JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // "msg" is read before the code is checked, so a reply without it throws
                        // here even on success, and fails the request.
                        String msg = jsonObject.getString("msg");

                        if (code == 0) {
                            // On code 0 the reply must carry data.activityUserId; if it does not,
                            // getJSONObject or getString throws and the catch reports failure
                            // instead of success.
                            org.json.JSONObject dataobject=jsonObject.getJSONObject("data");
                            String  activityUserId=dataobject.getString("activityUserId");
                            view.queryNextSuccess(activityUserId,msg);
                        } else {
                            view.queryNextFailure(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.queryNextFailure("服务器错误");
                    }

                } else {
                    view.queryNextFailure("取消叫号失败，服务器错误！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.queryNextFailure("取消叫号失败，请检查网络！");
            }
        });
    }

    @Override
    public void signIn(String userId, String token, String activityUserId) {
        // Same code-0 convention as callUser; a parse error here is reported without printing a
        // stack trace.
        apiService.signIn(userId,token,activityUserId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.errorBody() == null) {
                    try {
                        String s = response.body().string();
                        org.json.JSONObject jsonObject = null;
                        jsonObject = new org.json.JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            view.signInSuccess();
                        } else {
                            String message = jsonObject.getString("msg");
                            view.signInFailure(message);
                        }
                    } catch (Exception e) {
                        view.signInFailure("签到失败，服务器错误！");
                    }

                } else {
                    view.signInFailure("签到失败，服务器错误！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.signInFailure("签到失败，请检查网络！");
            }
        });
    }

    @Override
    public void start() {

    }


}
