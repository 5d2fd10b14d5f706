package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether this is a debug build, which shows the kiosk's developer tools.
 */
public class IsApkDebugable {

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
