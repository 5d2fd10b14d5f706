package cn.cyroro.healthbook.utils.download;

import android.content.Context;

/**
 * What the APK download needs outside a screen: the application context, kept from the
 * application's start for the download classes of this package.
 */
public class SystemParams {
    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
