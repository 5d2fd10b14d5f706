/*
 * Presenter that sends face-login and join-activity requests through the Retrofit ApiService and
 * reports each outcome to the contract's view. The constructor hands itself to the view and gets
 * the API service from the context. Each request is enqueued asynchronously, its body is parsed as
 * JSON with fastjson, and a "code" of 0 counts as success. A successful face login writes the
 * token and user fields to preferences and stores the face data in the ObjectBox FaceDataBean box
 * before telling the view. The context must be an Activity, since loginByFace casts it.
 */
package cn.cyroro.healthbook.function.arcFace.faceDetecterToMeasure;

import android.app.Activity;
import android.content.Context;

import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.objectboxdb.FaceDataBean;
import cn.cyroro.healthbook.utils.FaceDbUtils;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetecterByMeasurePresenter implements DetecterByMeasureContract.Presenter {


    Context context;
    ApiService apiService;

    DetecterByMeasureContract.View view;

    public DetecterByMeasurePresenter(Context context, DetecterByMeasureContract.View view) {
        this.context = context;
        view.setPresenter(this);
        this.view = view;
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void loginByPhoneNum(String phoneNum, String verifyCode) {

    }

    @Override
    public void loginByFace(String imageUrl, String faceData, String loginCode) {
        // The request is skipped when the hosting Activity is finishing or destroyed, so its
        // callback never runs against a view that is being torn down.
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        apiService.loginByFace(imageUrl, faceData, loginCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // errorBody is null only for a successful HTTP status; any other status goes to
                // the else branch as a server error with code 0.
                if (response.errorBody() == null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        // getInteger returns a boxed Integer, so a body without "code" fails on
                        // unboxing, and the catch below reports it as a server error.
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            String loginToken = jsonObject.getJSONObject("data").getString("token");
                            JSONObject user = jsonObject.getJSONObject("data").getJSONObject("user");
                            String phoneNumber = user.getString("phoneNumber");
                            String id = user.getString("id");
                            // Token, phone number, user id and name are stored in preferences under
                            // these keys before the face is saved and the view is notified.
                            SPUtil.put(context, "login_user_token", loginToken);
                            SPUtil.put(context, "login_user_phone_number", phoneNumber);
                            SPUtil.put(context, "login_user_userid", id);
                            SPUtil.put(context, "login_user_name", user.getString("name"));

                            //保存登录人脸信息
                            MyApplication myApplication = (MyApplication) ((Activity) context).getApplication();
                            // The face is stored under the phone number the server returned,
                            // together with the faceData string that was sent in the request.
                            FaceDbUtils.addFace(myApplication.getBoxStore().boxFor(FaceDataBean.class), phoneNumber, faceData);
                            view.loginByFaceSuccess(phoneNumber);
                        } else {
                            String msg = jsonObject.getString("msg");
                            view.loginByFaceFailure(code, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.loginByFaceFailure(0, "服务器错误");
                    }
                } else {
                    view.loginByFaceFailure(0, "服务器错误");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures also report code 0, so the view can tell them from server
                // errors only by the message.
                view.loginByFaceFailure(0, "获取数据错误，请检查网络！");
            }
        });
    }

    @Override
    public void joinActivity(String userId, String activityTitle) {
        // Parsing follows loginByFace, but there is no Activity-state check, and failures pass the
        // view only a message, with no code.
        apiService.joinActivity(userId, activityTitle).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.errorBody() == null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            view.joinActivitySuccess();
                        } else {
                            String msg = jsonObject.getString("msg");
                            view.joinActivityFailure(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.joinActivityFailure("服务器错误");
                    }
                } else {
                    // A non-success HTTP status gets the same generic server-error message as a
                    // parse failure.
                    view.joinActivityFailure("服务器错误");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.joinActivityFailure("获取数据错误，请检查网络！");
            }
        });
    }
}
