/*
 * Drives the login screen's network work: each public method enqueues one ApiService call and, in
 * its Retrofit callback, parses the JSON reply, saves session data through SPUtil and reports to
 * LoginContract.View through a success or failure method. A reply counts as successful only when
 * there is no error body and the JSON "code" is 0; otherwise the server's "msg" or a fixed message
 * goes to the view. Password login branches on the returned msg into three roles. The
 * community-admin branch chains getActivityList and, if that list is empty, getUserlist, and both
 * send the admin_token stored just before.
 */
package cn.cyroro.healthbook.function.login;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.GsonBuilderUtil;
import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter half of the login contract; the view gets every result through callbacks, never
 * through return values.
 */
public class LoginPresenter implements LoginContract.Presenter{
    Context context;
    LoginContract.View view;
    ApiService apiService;
    /**
     * Tokens from the last successful login reply for each role; login and fastLogin both
     * overwrite token, and admin_token must be set before getActivityList or getUserlist run,
     * because both send it.
     */
    String token = "";
    String admin_token = "";
    String ssgcs_token = "";
    /**
     * Holds the last QR code string returned by bindCid or getQrcode; being static, it is shared
     * by all presenter instances and outlives this one.
     */
    public static String qrcode = "";
    /**
     * Registers itself with the view before keeping the reference, then takes the ApiService
     * instance from ApiServiceManager, which every method below uses.
     */
    public LoginPresenter(Context context, LoginContract.View view) {
        this.context = context;
        view.setPresenter(this);
        this.view = view;
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }


    @Override
    public void start() {
    }

    @Override
    public void testWebLink() {

    }

    @Override
    public void checkUpdate(final String version_code,final int position,final DialogInterface dialogInterface) {
        apiService.checkVersionUpdate(version_code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit sets errorBody only for non-2xx HTTP replies, so this branch handles a
                // received 2xx reply and the else branch maps any HTTP error status to a fixed
                // server-error message.
                if (response.errorBody() == null){
                    try {
                        // ResponseBody.string() reads and consumes the whole body, so it can be
                        // called only once per reply.
                        String result = response.body().string();
                        try {
                            JSONObject object1 = JSON.parseObject(result);
                            int code = object1.getInteger("code");
                            String msg = object1.getString("msg");
                            if (code == 0){
                                String clientName = object1.getJSONObject("data").getString("clientName");
                                String filename = object1.getJSONObject("data").getString("fileName");
                                String introduction = object1.getJSONObject("data").getString("introduction");
                                String id = object1.getJSONObject("data").getString("id");
                                String download = object1.getJSONObject("data").getString("download");
                                String md5 = object1.getJSONObject("data").getString("md5");
                                String name = object1.getJSONObject("data").getString("name");
                                String  version = object1.getJSONObject("data").getString("version");
                                String createtime = object1.getJSONObject("data").getString("createTime");
                                String uploadtime = object1.getJSONObject("data").getString("uploadTime");
                                String fileSize = object1.getJSONObject("data").getString("fileSize");
                                // The download value is used as a path and given a fixed host
                                // prefix, so the view gets an absolute address; for example a path
                                // "/files/app.apk" becomes the host followed by "/files/app.apk".
                                download = "http://healthcenter.example" + download;
                                view.checkUpdateSuccess(version,name,introduction,download,createtime,fileSize,uploadtime,position,dialogInterface);
                            }else {
                                view.checkUpdateFailure(msg);
                            }
                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }
                    }catch (IOException e ){
                        e.printStackTrace();
                    }
                }else {
                    view.checkUpdateFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure means no HTTP reply arrived at all, for example no connection, so it
                // is reported as a network error rather than a server error.
                view.checkUpdateFailure("网络错误");
            }
        });




    }

    @Override
    public void verifyPhoneNumber(String phone_number) {
        view.showProgress(2,true);
        apiService.verifyPhoneNumber(phone_number)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.errorBody() == null) {
                            String responseResult = null;
                            try {
                                responseResult = response.body().string();
                                org.json.JSONObject object = new org.json.JSONObject(responseResult);
                                int code = object.getInt("code");
                                if (code == 0){
                                    view.showProgress(2,false);
                                    // The not-registered message is both spoken through
                                    // LoginActivity's static speechUtil and shown as a short
                                    // toast.
                                    LoginActivity.speechUtil.speak("该手机号未注册");
                                    Toast.makeText(context,"该手机号未注册",Toast.LENGTH_SHORT).show();
                                }else {
                                    // Any non-zero code counts as success; progress indicator 2 is
                                    // not hidden on this path.
                                    view.verifyPhoneNumberSucess();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.showProgress(2,false);
                            view.verifyPhoneNumberFailure("服务器错误");

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.showProgress(2,false);
                        Toast.makeText(context, "获取数据错误，请检查网络！", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public void sendKey(String phone_number, String cid, String type) {

        apiService.sendSMSCode(phone_number, cid,  type).enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2,false);
                if (response.errorBody() == null) {
                    String responseResult = null;
                    try {
                        responseResult = response.body().string();
                        org.json.JSONObject object = new org.json.JSONObject(responseResult);
                        String msg = "";
                        int code = object.getInt("code");

                        if (code == 0) {
                            view.sendKeySuccess();
                        } else {
                            // msg is read only on failure, so a success reply without a "msg" key
                            // still parses.
                            msg = object.getString("msg");
                            view.sendKeyFailure(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.sendKeyFailure( "服务器错误");

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2,false);
                view.sendKeyFailure( "获取数据错误，请检查网络！");

            }
        });
    }

    @Override
    public void login(final String username, final String password, final Boolean remPwd, String type) {
        Log.d("userLoginSucess","登录网络返回one"+ System.currentTimeMillis());
        view.showProgress(1,true);
        Call<ResponseBody> call = apiService.login(username, MD5Utils.getMd5Value(password), type);
        Log.d("userLoginSucess","登录网络返回two"+ System.currentTimeMillis());
        Log.d("userLoginSucess","username:"+username+",deviceID:"+type);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Progress indicator 1 is hidden as soon as any reply arrives, before the role
                // branch is chosen.
                view.showProgress(1,false);
                Log.d("userLoginSucess","获得回应时间"+ System.currentTimeMillis());
                if (response.errorBody() == null) {
                    try {
                        String responseResult = response.body().string();
                        JSONObject jsonString = JSONObject.parseObject(responseResult);
                        int code = jsonString.getInteger("code");
                        String msg = jsonString.getString("msg");
                        if (code == 0){
                            // The role is chosen by the exact msg text: user, implementation
                            // engineer or community administrator. A code of 0 with any other msg
                            // matches no case, so the view gets no callback.
                            switch(msg){
                                case "用户登录成功":
                                    Log.d("userLoginSucess","开始时间"+ System.currentTimeMillis());
                                    view.showProgress(1,false);
                                    GsonBuilderUtil.Long2Date();
                                    JSONObject userInfo;
                                    String userid;
                                    String realname;
                                    String phoneNumber;
                                    // The user token is kept in the field as well as in SPUtil, so
                                    // later calls on this presenter can use it.
                                    token = jsonString.getJSONObject("data").getString("token");
                                    jsonString.getJSONObject("data").toString();
                                    userInfo = jsonString.getJSONObject("data").getJSONObject("user");
                                    phoneNumber = userInfo.getString("phoneNumber");
                                    userid = userInfo.getString("id");
                                    realname = userInfo.getString("name");
                                    String photoId = userInfo.getString("photoId");
                                    String address = userInfo.getString("address");
                                    // fastjson's getString returns null for a missing or null key,
                                    // so photoId falls back to an empty string and address to a
                                    // placeholder text before they are saved.
                                    if (photoId == null){
                                        photoId ="";
                                    }
                                    if (address == null){
                                        address = "暂无地址";
                                    }
                                    // Six keys are saved before loginSuccess runs, so the screen
                                    // opened on success can already read the stored user data.
                                    SPUtil.put(context,"login_user_token",token);
                                    SPUtil.put(context,"login_user_userid",userid);
                                    SPUtil.put(context, "login_user_phone_number",phoneNumber);
                                    SPUtil.put(context, "login_user_name", realname);
                                    SPUtil.put(context,"login_user_photoid",photoId);
                                    SPUtil.put(context,"address",address);
                                    view.loginSuccess();
                                    break;
                                case "实施工程师登录成功":
                                    view.showProgress(1,false);
                                    // The engineer token is saved under its own key, and the "社区"
                                    // (community) array from data is passed whole to
                                    // adminLoginSuccess.
                                    ssgcs_token = jsonString.getJSONObject("data").getString("token");
                                    SPUtil.put(context,"login_ssgcs_token",ssgcs_token);
                                    JSONArray ssgcs_dataarray = jsonString.getJSONObject("data").getJSONArray("社区");
                                    view.adminLoginSuccess(ssgcs_dataarray);
                                    break;
                                case "社区管理员登录成功":
                                    jsonString.getJSONObject("data").getJSONArray("用户");
                                    // admin_token must be assigned before getActivityList, because
                                    // that request and getUserlist after it both send this field.
                                    admin_token = jsonString.getJSONObject("data").getString("token");
                                    SPUtil.put(context,"login_admin_token",admin_token);
                                    Log.d("loginlogin","触发获取活动接口"+System.currentTimeMillis());
                                    // The admin path ends by chaining requests, and
                                    // getActivityList or getUserlist reports the final result to
                                    // the view.
                                    getActivityList();
                                    break;
                            }
                        } else if (code != 0) {
                            view.showProgress(1,false);
                            view.loginFailure(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showProgress(1,false);
                        view.loginFailure("服务器错误");
                    }
                } else {
                    view.showProgress(1,false);
                    view.loginFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1,false);
                view.loginFailure( "网络错误");
            }
        });
    }

    @Override
    public void fastLogin(String phone_number,String code,String key,String deviceId) {
        view.showProgress(1,true);
        apiService.loginByVerificationCode(phone_number,code,deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1,false);
                if(response.errorBody() == null){
                    try {
                        String result = response.body().string();
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if(code == 0){
                                GsonBuilderUtil.Long2Date();
                                String phoneNumber;
                                String realname;
                                org.json.JSONObject userInfo;
                                token = object.getJSONObject("data").getString("token");
                                userInfo = object.getJSONObject("data").getJSONObject("user");
                                phoneNumber = userInfo.getString("phoneNumber");
                                realname = userInfo.getString("name");
                                // org.json's getString turns a JSON null into the text "null", so
                                // isNull is checked first; photoId then falls back to an empty
                                // string and address to the same placeholder that login uses.
                                String photoId = userInfo.isNull("photoId") ? null : userInfo.getString("photoId");
                                if (photoId == null){
                                    photoId ="";
                                }
                                // Saves the same keys as the user branch of login, so both login
                                // paths leave the same stored session data behind.
                                SPUtil.put(context,"login_user_token",token);
                                SPUtil.put(context, "login_user_phone_number",phoneNumber);
                                SPUtil.put(context, "login_user_name", realname);
                                SPUtil.put(context,"login_user_photoid",photoId);
                                SPUtil.put(context,"login_user_userid",userInfo.getString("id"));
                                SPUtil.put(context,"address",userInfo.isNull("address") ? "暂无地址" : userInfo.getString("address"));
                                view.fastLoginSuccess();
                            }else {
                                view.fastLoginFailure(msg);
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            view.fastLoginFailure("服务器错误");
                        }
                    }catch (IOException e){
                        // An IOException while reading the body is only printed; progress is
                        // already hidden at this point.
                        e.printStackTrace();
                    }
                }else {
                    view.fastLoginFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1,false);
                view.fastLoginFailure("网络错误");
            }
        });

    }

    @Override
    public void bindCid(String googleId, String selfId) {
        apiService.bindCid(googleId,selfId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2,false);
                if (response.errorBody() == null){
                    try {
                        String result = response.body().string();
                        try {
                            org.json.JSONObject obj2 = new org.json.JSONObject(result);
                            int code = obj2.getInt("code");
                            String msg = obj2.getString("msg");
                            String information = "";
                            if (code == 0){
                                // On success the "信息" text from data goes to the view, and the
                                // returned QR code replaces the static qrcode field.
                                information = obj2.getJSONObject("data").getString("信息");
                                qrcode = obj2.getJSONObject("data").getString("qrcode");
                                view.bindCidSuccess(information);
                            }else if (code != 0){
                                view.bindCidFailure(msg);
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            view.bindCidFailure("服务器错误");
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else {
                    view.bindCidFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2,false);
                view.bindCidFailure("网络错误");
            }
        });
    }

    @Override
    public void getQrcode(String cid) {
        view.showProgress(3,true);
        apiService.getQrcode(cid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(3,false);
                if (response.errorBody() == null){
                    try {
                        String result = response.body().string();
                        try {
                            org.json.JSONObject obj2 = new org.json.JSONObject(result);
                            int code = obj2.getInt("code");
                            String msg = obj2.getString("msg");
                            if (code == 0){
                                // getQrcodeSuccess takes no argument, so the new code is reachable
                                // only through the static qrcode field.
                                qrcode = obj2.getJSONObject("data").getString("qrcode");
                                view.getQrcodeSuccess();
                            }else if (code != 0){
                                view.getQrcodeFailure(msg);
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            view.getQrcodeFailure("获取二维码失败，服务器错误");
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }else {
                    view.getQrcodeFailure("获取二维码失败，服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(3,false);
                view.getQrcodeFailure("获取二维码失败，网络错误");
            }
        });
    }
    private void dothis(boolean remPwd,boolean isAutoLogin) {

    }
    /**
     * Called only from getActivityList when the activity list is empty; it sends admin_token with
     * every other filter null, and hides progress indicator 1 that login left showing.
     */
    private void getUserlist(){
        apiService.searchpeople(null,null,admin_token,null).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1,false);
                if (response.errorBody() == null) {
                    try {
                        String responseResult = response.body().string();
                        JSONObject jsonString = JSONObject.parseObject(responseResult);
                        int code = jsonString.getInteger("code");
                        String msg = jsonString.getString("msg");
                        if (code == 0){
                            JSONArray infoarray = jsonString.getJSONArray("data");
                            // On code 0 the whole "data" array goes to the view as the admin's
                            // user list.
                            view.adminGetUserListSuccess(infoarray);
                        } else if (code != 0) {
                            // Failures here use the activity-list failure callback, so the view
                            // handles both steps of the admin chain through one failure method.
                            view.getActivityListFailure(msg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.getActivityListFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1,false);
                view.getActivityListFailure( "网络错误");
            }
        });
    }
    /**
     * Called only from the community-admin branch of login; it relies on admin_token having been
     * set just before.
     */
    private void getActivityList() {
        Log.d("activityactivity","1111");
        apiService.getActivityList(admin_token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.errorBody() == null) {
                            try {
                                String responseResult = response.body().string();
                                JSONObject object = JSON.parseObject(responseResult);
                                Log.d("activityactivity","object::"+object);
                                int code = object.getInteger("code");
                                String msg = object.getString("msg");
                                if (code == 0){
                                    JSONArray dataarray = object.getJSONArray("data");
                                    // An empty activity list keeps progress indicator 1 visible
                                    // and moves on to getUserlist, which hides it; a non-empty
                                    // list hides it here and goes straight to the view.
                                    if (dataarray.isEmpty()){
                                        Log.d("activityactivity","activityOne");
                                        getUserlist();
                                    }else{
                                        Log.d("activityactivity","activitytwo");
                                        view.showProgress(1,false);
                                        view.getActivityListSuccess(dataarray);
                                    }
                                }else if (code != 0) {
                                    // Non-zero codes, HTTP errors and network failures all hide
                                    // the indicator before they report, so the loading state never
                                    // stays on after a failure reply.
                                    view.showProgress(1,false);
                                    view.getActivityListFailure(msg);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.showProgress(1,false);
                            view.getActivityListFailure("服务器错误");

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.showProgress(1,false);
                        view.getActivityListFailure("网络错误");
                    }
                });
    }

}
