package cn.cyroro.healthbook.function.arcFace.faceLogin;

import android.widget.Toast;

import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.SendBroadcastUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 人脸签到: signs the face the camera sees in to the event of the "activityId" extra, then has the
 * event's user list reload.
 */
public class DetecterByActivity extends DetecterActivity {

    @Override
    protected void onFace(String image, String faceData) {
        send(apiService.signInByFace(image, faceData, DeviceId.getDeviceId(), getIntent().getStringExtra("activityId")));
    }

    @Override
    protected void faceSuccess(JSONObject result) {
        Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
        SendBroadcastUtils.sendRefeshBroadcast(this);
        finish();
    }
}
