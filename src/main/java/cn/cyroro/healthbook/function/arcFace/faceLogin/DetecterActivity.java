/*
 * Logs a user in by face. onCreate opens a camera and onPreviewFrame watches its frames. The first
 * frame where the engine finds a feature becomes a Base64 JPEG plus the feature as JSON, handed to
 * onFace. send posts it and routes the reply to faceSuccess or faceFailure. The busy flag links
 * these steps: it is set when a face is sent and cleared only by faceFailure, so one request is in
 * flight at a time and a failure reopens detection. Subclasses override onFace and faceSuccess to
 * reuse the capture for another request.
 */
package cn.cyroro.healthbook.function.arcFace.faceLogin;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseActivity;
import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 刷脸登录: watches the camera (the extra "Camera" picks it, else SP camera_front_or_back), and
 * logs in the first face it sees. From the login screen ("intentIndex" 5 or none) this is the
 * user's own login; from an event's user list ("intentIndex" 2) it is an assisted login, and the
 * home gets that index as its "login_index".
 */
public class DetecterActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final AFR_FSDKEngine engine = new AFR_FSDKEngine();
    Camera mCamera;
    TextView tv_state;
    ApiService apiService;
    /**
     * True from the moment a face is sent until faceFailure clears it; while true, frames are
     * dropped before extraction.
     */
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detecter);
        tv_state = (TextView) findViewById(R.id.detecter_state);
        ((SurfaceView) findViewById(R.id.detecter_preview)).getHolder().addCallback(this);
        apiService = ApiServiceManager.getApiServiceInstance(this);
        mCamera = openCamera(getIntent().getIntExtra("Camera", -1));
        if (mCamera == null) {
            Toast.makeText(this, "未找到摄像头", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    private Camera openCamera(int id) {
        int count = Camera.getNumberOfCameras();
        // An id outside 0..count-1 falls back to the first camera facing the way
        // camera_front_or_back says (default back). Example: count 2, camera 0 back, camera 1
        // front, setting "front": i=0 leaves id -1, then i=1 sets id 1 and ends the loop.
        if (id < 0 || id >= count) {
            id = -1;
            int facing = "front".equals(SPUtil.get(this, "camera_front_or_back", "back"))
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count && id < 0; i++) {
                Camera.getCameraInfo(i, info);
                id = info.facing == facing ? i : -1;
            }
        }
        try {
            // With no camera at all this gives null; if no camera matched the facing, id is still
            // -1 and camera 0 is opened.
            return count == 0 ? null : Camera.open(Math.max(id, 0));
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        AFR_FSDKFace face = new AFR_FSDKFace();
        // busy is tested first, so extraction is skipped while a request is pending; a frame with
        // no face also returns here and the next frame is tried.
        if (busy || !engine.extractFeature(data, size.width, size.height, face)) {
            return;
        }
        busy = true;
        tv_state.setText("正在识别，请稍等！");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The whole frame is compressed from NV21, the default preview format, at quality 80;
        // NO_WRAP keeps the Base64 on one line.
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 80, jpeg);
        onFace(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), new Gson().toJson(face));
    }

    /**
     * Sends the face seen; subclasses send it for another purpose.
     */
    protected void onFace(String image, String faceData) {
        send(apiService.loginByFace(image, faceData, DeviceId.getDeviceId()));
    }

    protected void send(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-successful HTTP reply parses no text, so result is null and it is
                    // reported as a server error; a body whose code is not 0 is reported with its
                    // own msg.
                    JSONObject result = JSON.parseObject(response.isSuccessful() ? response.body().string() : null);
                    if (result != null && result.getIntValue("code") == 0) {
                        faceSuccess(result);
                    } else {
                        faceFailure(result == null ? "服务器错误" : result.getString("msg"));
                    }
                } catch (IOException e) {
                    faceFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                faceFailure("获取数据错误，请检查网络！");
            }
        });
    }

    protected void faceSuccess(JSONObject result) {
        JSONObject data = result.getJSONObject("data");
        JSONObject user = data.getJSONObject("user");
        SPUtil.put(this, "login_user_token", data.getString("token"));
        SPUtil.put(this, "login_user_userid", user.getString("id"));
        SPUtil.put(this, "login_user_phone_number", user.getString("phoneNumber"));
        SPUtil.put(this, "login_user_name", user.getString("name"));
        // Missing photoId is stored as "" and missing address as 暂无地址, so readers of these keys
        // never get null.
        SPUtil.put(this, "login_user_photoid", user.getString("photoId") == null ? "" : user.getString("photoId"));
        SPUtil.put(this, "address", user.getString("address") == null ? "暂无地址" : user.getString("address"));
        int intentIndex = getIntent().getIntExtra("intentIndex", 5);
        // No intentIndex (taken as 5) is the user's own login: login_index 0 and login_type_normal
        // true. intentIndex 2 passes through as 2 with login_type_normal false.
        int loginIndex = intentIndex == 5 ? 0 : intentIndex;
        SPUtil.put(this, "login_type_normal", loginIndex == 0);
        MeasureDataUtils.getInstance(this).reset();
        startActivity(new Intent(this, MainActivity.class).putExtra("login_index", loginIndex));
        finish();
    }

    protected void faceFailure(String msg) {
        tv_state.setText(msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Clearing busy lets the next frame with a face start a new request.
        busy = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
            // The callback is removed before stop and release so no frame reaches onPreviewFrame
            // on a released camera; nulling mCamera makes a second call do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();
    }
}
