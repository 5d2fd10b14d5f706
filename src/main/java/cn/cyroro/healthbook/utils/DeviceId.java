package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyroro.healthkits.GlobalApplication;

import java.util.UUID;

/**
 * The kiosk's id (设备号), sent with logins, uploads and prints. It is the Bluetooth address that
 * the Healthkits SDK also sends as its deviceId, or a random UUID where the address can't be
 * read. The first id is kept in SP "device_id", so it stays the same across starts.
 * GlobalApplication.install must have run before the first call.
 */
public class DeviceId {
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceId() {
        Context context = GlobalApplication.getAppContext();
        String deviceId = (String) SPUtil.get(context, KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = GlobalApplication.instance.getBluetoothAddress();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            SPUtil.put(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
