/*
 * Sends each registration step to the server through ApiService and reports the outcome to the
 * view's matching success or failure callback. Every request goes through Reply, which shows
 * progress when the callback is created, hides it when any answer arrives, and turns the reply's
 * JSON code and msg into one success-or-failure decision. State is shared across steps:
 * checkSMSCode keeps the name and verifyFace keeps the face data, and register sends those kept
 * values, so both must have succeeded before register is called, or it sends empty strings.
 */
package cn.cyroro.healthbook.function.register;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.MD5Utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册: each step asks the server and reports to the view. The name given with the SMS code and
 * the face that passed verifyFace are kept for the registration itself.
 */
public class RegisterPresenter implements RegisterContract.Presenter {
    Context context;
    RegisterContract.View view;
    ApiService apiService;
    /**
     * Set only when the SMS code is accepted; empty until then.
     */
    String userName = "";
    /**
     * The JSON of the last face the server accepted; empty until one is.
     */
    String faceData = "";

    public RegisterPresenter(Context context, RegisterContract.View view) {
        this.context = context;
        this.view = view;
        // Hands itself to the view here, so creating the presenter is enough to connect the two.
        view.setPresenter(this);
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {
    }

    /**
     * Sends a request and hands its reply to onReply, or a message to onFailure.
     */
    private abstract class Reply implements Callback<ResponseBody> {
        /**
         * Passed to the view's showProgress when shown and again when hidden; 1 to 5 mark phone
         * check, SMS send, SMS check, face check and registration.
         */
        final int progress;

        Reply(int progress) {
            this.progress = progress;
            // Progress appears as soon as the callback is built, which is just before its request
            // is queued.
            view.showProgress(progress, true);
        }

        abstract void onReply(int code, String msg);

        abstract void onFailure(String msg);

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            view.showProgress(progress, false);
            try {
                // A reply with an error body (a non-2xx status) is not parsed and counts as a
                // server error; otherwise the body is read as JSON.
                JSONObject object = response.errorBody() == null ? JSON.parseObject(response.body().string()) : null;
                if (object == null) {
                    onFailure("服务器错误");
                } else {
                    // Code 0 means success for every request below; msg is the text shown to the
                    // user on failure.
                    onReply(object.getIntValue("code"), object.getString("msg"));
                }
            } catch (IOException e) {
                onFailure("服务器错误");
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.showProgress(progress, false);
            // Network failures and other call errors all become this one message.
            onFailure("获取数据错误，请检查网络！");
        }
    }

    @Override
    public void verifyPhoneNumber(String phoneNumber) {
        apiService.verifyPhoneNumber(phoneNumber).enqueue(new Reply(1) {
            @Override
            void onReply(int code, String msg) {
                // code 0: 该手机号未注册, so it can be registered
                if (code == 0) {
                    view.verifyPhoneNumberSucess();
                } else {
                    view.verifyPhoneNumberFailure(msg);
                }
            }

            @Override
            void onFailure(String msg) {
                view.verifyPhoneNumberFailure(msg);
            }
        });
    }

    @Override
    public void sendKey(final int sendKeyType, String phoneNumber, String userName, String faceImages) {
        apiService.sendSMSCode(phoneNumber, "register", DeviceId.getDeviceId()).enqueue(new Reply(2) {
            @Override
            void onReply(int code, String msg) {
                if (code == 0) {
                    // The type the view passed in is echoed back so the view knows which send
                    // succeeded.
                    view.sendKeySuccess(sendKeyType);
                } else {
                    view.sendKeyFailure(msg);
                }
            }

            @Override
            void onFailure(String msg) {
                view.sendKeyFailure(msg);
            }
        });
    }

    @Override
    public void checkSMSCode(String phone, String code, String imageverification, final String userName) {
        apiService.checkSMSCode(phone, code, "register", DeviceId.getDeviceId()).enqueue(new Reply(3) {
            @Override
            void onReply(int code, String msg) {
                if (code == 0) {
                    // The name is kept only once the code is right, so register uses the name from
                    // the accepted step.
                    RegisterPresenter.this.userName = userName;
                    view.checkSMSCodeSuccess();
                } else {
                    view.checkSMSCodeFailure(msg);
                }
            }

            @Override
            void onFailure(String msg) {
                view.checkSMSCodeFailure(msg);
            }
        });
    }

    @Override
    public void verifyFace(final String FaceImage) {
        apiService.verifyFace(FaceImage).enqueue(new Reply(4) {
            @Override
            void onReply(int code, String msg) {
                if (code == 0) {
                    // Keeps the exact JSON that passed, so register sends the same face the server
                    // accepted.
                    faceData = FaceImage;
                    view.verifyFaceSuccess();
                } else {
                    view.verifyFaceFailure(msg);
                }
            }

            @Override
            void onFailure(String msg) {
                view.verifyFaceFailure(msg);
            }
        });
    }

    @Override
    public void register(String userAccount, String phone, String password, String code, String gender, String birthday, String address, File headPortrait) {
        // The true argument makes fastjson keep the keys in the order they are put.
        JSONObject user = new JSONObject(true);
        user.put("phoneNumber", phone);
        // The password is sent only as the MD5 value from MD5Utils.
        user.put("password", MD5Utils.getMd5Value(password));
        user.put("name", userName);
        user.put("gender", gender);
        user.put("birthday", birthday);
        user.put("address", address);
        // The photo file is sent as its bytes with type image/jpeg, so the file must still exist
        // when the request body is written.
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), headPortrait);
        // The device id, the accepted face data, the user JSON and the photo all go in one
        // request.
        apiService.register(DeviceId.getDeviceId(), faceData, user.toJSONString(), photo).enqueue(new Reply(5) {
            @Override
            void onReply(int code, String msg) {
                if (code == 0) {
                    view.registerSuccess();
                } else {
                    view.registerFailure(msg);
                }
            }

            @Override
            void onFailure(String msg) {
                view.registerFailure(msg);
            }
        });
    }
}
