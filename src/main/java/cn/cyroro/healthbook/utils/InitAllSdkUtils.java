package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.util.Log;

import com.cyroro.healthkits.sdk.HealthkitsCallBack;
import com.cyroro.healthkits.sdk.HealthkitsSdk;

/**
 * Starts the measuring SDKs for the logged-in user (the Healthkits SDK with the login token); the screens
 * that measure call it whenever they are shown.
 */
public class InitAllSdkUtils {
    private static final InitAllSdkUtils instance = new InitAllSdkUtils();

    public static InitAllSdkUtils getInstace() {
        return instance;
    }

    public void initAllSdk(String token, Context context) {
        HealthkitsSdk.getInstance().init(context.getApplicationContext(), "YOUR_HEALTHKITS_APP_KEY", token, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorcode, String message) {
                Log.e("HealthkitsSdk", "错误代码：" + errorcode + "," + message);
            }
        });
    }
}
