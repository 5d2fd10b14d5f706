/*
 * Receives push callbacks and treats each pushed message's JSON payload as a login result. It
 * acknowledges the message, saves the token and user fields through SPUtil, opens MainActivity and
 * closes any open LoginActivity. The client id delivered by the push SDK is kept in the static cid
 * field, and the other SDK callbacks do nothing. isApplicationBackground is a separate helper that
 * checks whether another app's activity tops the running task list.
 */
package cn.cyroro.healthbook.function.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

public class IntentService extends GTIntentService {
    /**
     * Stays empty until onReceiveClientId stores the id assigned by the push SDK; it is static so
     * it can be read without a service instance.
     */
    public static String cid = "";
    NotificationCompat.Builder builder;
    private NotificationManager nm;

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();

        // The message is acknowledged with its task and message ids before the payload is handled,
        // so feedback is sent even when the payload is null or later parsing fails.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context,
                taskid,messageid,90001);

        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Bytes are decoded with the platform default charset, and the JSON is expected to
            // hold data.data.token and a data.data.user object.
            String data = new String(payload);

            JSONObject jsonObject = JSON.parseObject(data);
            JSONObject user_info = jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("user");
            String token = jsonObject.getJSONObject("data").getJSONObject("data").getString("token");
            String user_id = user_info.getString("id");
            String user_phone_number = user_info.getString("phoneNumber");
            String user_name = user_info.getString("name");
            String user_photoid = user_info.getString("photoId");
            // A missing photoId is stored as an empty string and a missing address as a fixed
            // placeholder text, while the other user fields are passed to SPUtil as whatever
            // getString returns, which is null when absent.
            if (user_photoid == null){
                user_photoid = "";
            }
            Log.d("adfasfas",user_id);
            SPUtil.put(context, "login_user_token", token);
            SPUtil.put(context, "login_user_userid", user_id);
            SPUtil.put(context, "login_user_phone_number", user_phone_number);
            SPUtil.put(context, "login_user_name", user_name);
            SPUtil.put(context, "login_user_photoid", user_photoid);
            SPUtil.put(context, "address", user_info.getString("address") == null ? "暂无地址" : user_info.getString("address"));
            SPUtil.put(context, "login_type_normal", true);

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("login_index", 0);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // When a login screen is still open, its measurement data is reset and it is finished
            // so it does not remain behind MainActivity.
            if (LoginActivity.instance != null) {
                MeasureDataUtils.getInstance(LoginActivity.instance).reset();
                LoginActivity.instance.finish();
            }
        }
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "=onReceiveClientId -> clientid = " + clientid);
        cid = clientid;
    }


    /**
     * The online-state, command-result and service-pid callbacks must be overridden but do nothing
     * here.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * Returns true only when the top task's top activity belongs to another package; an empty list
     * or this app's own activity on top gives false. Example: if a browser activity is on top, the
     * package names differ and the result is true.
     */
    public static boolean isApplicationBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

}
