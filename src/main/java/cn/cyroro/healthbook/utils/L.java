package cn.cyroro.healthbook.utils;

import android.util.Log;

/**
 * Short debug log under one tag.
 */
public class L {
    private static final String TAG = "healthbook";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
