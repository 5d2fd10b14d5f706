/*
 * Runs the password-recovery screen: it checks whether a phone number is registered, resets a
 * password and uploads a file, each through an asynchronous Retrofit call. Each action turns on a
 * numbered progress indicator on the view before the request (1 for the phone check, 2 for the
 * reset, 3 for the upload). The callback turns that indicator off before it reports success to the
 * view, reports a failure to the view, or shows a toast. The constructor and the callbacks share
 * only the stored context, view and API service.
 */
package cn.cyroro.healthbook.function.forgetpass;

import android.content.Context;
import android.widget.Toast;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.MD5Utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassPresenter implements ForgetPassContract.Presenter {

    Context context;
    ForgetPassContract.View view;
    ApiService apiService;

    public ForgetPassPresenter(Context context, ForgetPassContract.View view) {
        // Registers with the view before any field is assigned, so the view already holds this
        // presenter when the constructor returns.
        view.setPresenter(this);
        this.context = context;
        this.view = view;
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {

    }


    @Override
    public void upLoad(String filePath) {
        // Every path through the callback below turns indicator 3 off again, whether the request
        // succeeds, gets an error status or fails on the network.
        view.showProgress(3, true);
        File file = new File(filePath);
        // The whole file becomes a single request body tagged with the multipart/form-data media
        // type.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        Call<ResponseBody> progressRequest = apiService.postFile(requestFile);
        progressRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(3, false);
                // An error status only shows a toast; the view is told nothing beyond the hidden
                // progress indicator.
                if (response.isSuccessful()) {
                    view.upLoadSuccess();
                } else {
                    Toast.makeText(context, "服务器错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(3, false);
                Toast.makeText(context, "获取数据错误，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void verifyPhoneNumber(String phoneNumber) {
        view.showProgress(1, true);
        Call<ResponseBody> request = apiService.verifyPhoneNumber(phoneNumber);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1, false);
                // A null error body means Retrofit got a success status, so the body holds the
                // server's JSON result, whose "code" field decides the outcome.
                if (response.errorBody() == null) {
                    try {
                        String result = response.body().string();

                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Only code 1 means the number is registered; any other value, for example
                        // {"code":0}, shows the not-registered toast and does not call the view.
                        if (code == 1) {
                            view.verifyPhoneNumberSucess();
                        } else {
                            Toast.makeText(context, "该手机号未注册", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.verifyPhoneNumberFailure("服务器错误");
                    }
                } else {
                    view.showProgress(1, false);
                    view.verifyPhoneNumberFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1, false);
                Toast.makeText(context, "获取数据错误，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void reserPass(String userNo, String inputPassWord) {
        view.showProgress(2, true);
        // The password is hashed with MD5Utils before it is sent, so the raw input never goes into
        // the request.
        Call<ResponseBody> request = apiService.changePassword(userNo, MD5Utils.getMd5Value(inputPassWord));
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2, false);
                if (response.errorBody() == null) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Code 0 is success and code -1 shows a failure toast; any other code only
                        // hides the progress indicator, so code 2 gives no message at all.
                        if (code == 0) {
                            view.resetpassSuccess();
                        } else if(code == -1){
                            Toast.makeText(context, "密码修改失败", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.resetpassFailure("服务器错误");
                    }
                } else {
                    view.showProgress(2, false);
                    view.resetpassFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure never reaches the view's failure method; the user only sees a
                // toast.
                view.showProgress(2, false);
                Toast.makeText(context, "获取数据错误，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
