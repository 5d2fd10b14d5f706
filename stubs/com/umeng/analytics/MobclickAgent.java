/* Stand-in for the Umeng analytics SDK (not served): notes the page that is shown; it sends nothing anywhere. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL, E_UM_GAME }

    static EScenarioType scenario = EScenarioType.E_UM_NORMAL;
    static String resumed;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenario = type;
    }

    public static void onResume(Context context) {
        resumed = context.getClass().getName();
    }

    public static void onPause(Context context) {
        resumed = null;
    }
}
