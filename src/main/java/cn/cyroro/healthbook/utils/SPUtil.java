package cn.cyroro.healthbook.utils;

import android.content.Context;

import cn.cyroro.healthbook.application.GlobalVariable;

import com.cyroro.healthkits.prefs.SharedPreHelper;

/**
 * The app's settings and cached values, in the app's default SharedPreferences file, read and
 * written through the Healthkits SharedPreHelper.
 */
public class SPUtil {

    /**
     * Prefixes of the per-measurement result keys (GlobalVariable's "<type>_..." groups). The
     * device choices ("bpIndex"...), login keys and settings have none of them.
     */
    private static final String[] MEASURE_CACHE_PREFIXES = {
            "bp_", "o2_", "cnm_", "wheight_", "fat_", "glu_", "ua_", "chol_", "hb_"};

    private static SharedPreHelper getHelper(Context context) {
        return new SharedPreHelper(context, context.getPackageName() + "_preferences");
    }

    /**
     * Stores object with its type (String, Integer, Boolean, Float or Long).
     */
    public static void put(Context context, String key, Object object) {
        getHelper(context).put(key, object);
    }

    /**
     * Returns the value with the type of defaultObject, or defaultObject when the key is absent.
     * A null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return getHelper(context).get(key, defaultObject);
    }

    public static void remove(Context context, String key) {
        getHelper(context).remove2(key);
    }

    /**
     * 清除之前的缓存数据: the measurement results kept for the last user (each type's values,
     * ranks and advice, and the measurement id). Login keys, settings and device choices stay.
     */
    public static void removeData(Context context) {
        SharedPreHelper helper = getHelper(context);
        for (String key : helper.getAll().keySet()) {
            boolean isCache = GlobalVariable.ID_HEALTHY.equals(key) || GlobalVariable.IS_MANUALLY.equals(key);
            for (String prefix : MEASURE_CACHE_PREFIXES) {
                isCache |= key.startsWith(prefix);
            }
            if (isCache) {
                helper.remove2(key);
            }
        }
    }
}
