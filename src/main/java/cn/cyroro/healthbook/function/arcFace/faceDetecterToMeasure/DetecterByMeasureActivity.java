/*
 * Opens a camera in onCreate and hands each preview frame to the ArcSoft feature engine. On the
 * first frame with a face, it sends a JPEG of that frame and the face feature to the presenter.
 * The presenter's answers drive the rest: a login success either skips or requests the event join,
 * a join success looks up the configured device row and starts its activity, and any failure shows
 * a toast. The loggingIn flag, shared by the frame callback and the login answers, holds frames
 * back while a request is pending; the camera is released in onDestroy.
 */
package cn.cyroro.healthbook.function.arcFace.faceDetecterToMeasure;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean_;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;

import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 人脸登录后测量 (event mode): the camera (extra "Camera", its id) looks for a face; the face logs the person
 * in, joins them to the bound event (SP "activityid") and opens the measuring screen configured for the
 * extra "type_name", with the same extras as the normal home gives.
 */
public class DetecterByMeasureActivity extends ViewActivity implements DetecterByMeasureContract.View,
        Camera.PreviewCallback, SurfaceHolder.Callback {
    private DetecterByMeasureContract.Presenter presenter;
    private final AFR_FSDKEngine engine = new AFR_FSDKEngine();
    private Camera mCamera;
    /** True from a face's login request until its answer, so one face is sent once. */
    private boolean loggingIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detecter_by_measure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored from this call; the presenter field is set through
        // setPresenter.
        new DetecterByMeasurePresenter(this, this);
        // An id that this device has no camera for falls back to the first camera.
        int id = getIntent().getIntExtra("Camera", 0);
        // Example: with two cameras, extra 1 opens camera 1, while 2 or -1 open camera 0.
        mCamera = Camera.open(id >= 0 && id < Camera.getNumberOfCameras() ? id : 0);
        // The callback is set before the surface exists, but no frames arrive until surfaceCreated
        // starts the preview.
        mCamera.setPreviewCallback(this);
        ((SurfaceView) findViewById(R.id.sv_camera)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the holder cannot be attached, the preview never starts and no face is looked for;
        // the error is only printed.
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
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
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read from the camera each frame, so the engine and the JPEG get the
        // width and height that match the buffer.
        Camera.Size size = camera.getParameters().getPreviewSize();
        AFR_FSDKFace face = new AFR_FSDKFace();
        // Checking loggingIn first short-circuits the condition, so no feature extraction runs
        // while a login is pending.
        if (loggingIn || !engine.extractFeature(data, size.width, size.height, face)) {
            return;
        }
        // Set before the request goes out, so frames arriving in the meantime return at once; only
        // a login failure clears it.
        loggingIn = true;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The old Camera API delivers previews in NV21 by default. The whole frame is compressed
        // to JPEG at quality 80 of 100.
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 80, jpeg);
        // NO_WRAP keeps the Base64 text on one line with no line breaks, and the face feature goes
        // as JSON next to it.
        presenter.loginByFace(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), new Gson().toJson(face), DeviceId.getDeviceId());
    }

    @Override
    public void setPresenter(DetecterByMeasureContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loginByFaceSuccess(String phoneNumber) {
        // An empty activityid means no event is bound, so the join step is skipped and the
        // measuring screen opens directly.
        String activityId = (String) SPUtil.get(getApplicationContext(), "activityid", "");
        if (TextUtils.isEmpty(activityId)) {
            joinActivitySuccess();
        } else {
            // The user id saved under login_user_userid is sent with the event id; an empty string
            // is sent if nothing is saved.
            presenter.joinActivity((String) SPUtil.get(getApplicationContext(), "login_user_userid", ""), activityId);
        }
    }

    @Override
    public void loginByFaceFailure(int code, String msg) {
        ToastUtils.MakeToast(msg, getApplicationContext());
        // Clearing the flag lets the next preview frame that shows a face try again.
        loggingIn = false;
    }

    @Override
    public void joinActivitySuccess() {
        // Takes the first ConfigDeviceBean whose measureType equals the type_name extra. A row
        // must exist, since findFirst returns null when none matches.
        ConfigDeviceBean config = ((MyApplication) getApplication()).getBoxStore().boxFor(ConfigDeviceBean.class).query()
                .equal(ConfigDeviceBean_.measureType, getIntent().getStringExtra("type_name")).build().findFirst();
        // The target screen comes from the class name stored in the config row, so the data
        // decides which activity opens.
        Intent intent = new Intent().setClassName(this, config.getmActivityAdress());
        intent.putExtra("sdk_type", config.getSdkType());//sdk 的测量类型
        intent.putExtra("measure_device_type", config.getSdkMeasureDevice()); //sdk返回显示的测量类型
        intent.putExtra("measure_type", config.getMeasureType());
        // Finishing means Back from the measuring screen does not reopen the camera.
        startActivity(intent);
        finish();
    }

    @Override
    public void joinActivityFailure(String msg) {
        ToastUtils.MakeToast(msg, getApplicationContext());
        // When the join fails the screen closes and nothing is measured.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is cleared before the preview stops and the camera is released, so no frame
        // reaches a released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
    }
}
