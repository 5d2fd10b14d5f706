/*
 * Maps the measurement SDK's result codes and a heart rate to the Chinese labels the screens show.
 */
package cn.cyroro.healthbook.utils;

import android.text.TextUtils;

/**
 * Turns the SDK's result codes and heart rates into the labels the screens show.
 */
public class ChangeResultUtils {

    /**
     * Matches the five codes exactly and case-sensitively; any other code, or null, returns the
     * empty string.
     */
    public static String changeStringResult(String result) {
        String have = "";
        if (TextUtils.equals(result, "NORMAL")) {
            have = "正常";
        } else if (TextUtils.equals(result, "LOW")) {
            have = "低";
        } else if (TextUtils.equals(result, "HIGH")) {
            have = "高";
        } else if (TextUtils.equals(result, "TOO_LOW")) {
            have = "过低";
        } else if (TextUtils.equals(result, "TOO_HIGH")) {
            have = "过高";
        }
        return have;
    }

    /**
     * The bounds are inclusive: 60 and 100 both give 正常, while 59 gives 低 and 101 gives 高.
     */
    public static String changeHeartResult(int heartRate) {
        if (heartRate < 60) {
            return "低";
        } else if (heartRate > 100) {
            return "高";
        } else {
            return "正常";
        }
    }
}
