/*
 * Builds one broadcast intent from GlobalVariable's refresh action, extra key and extra value, and
 * sends it to this app's own receivers.
 */
package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.content.Intent;

import cn.cyroro.healthbook.application.GlobalVariable;

/**
 * Broadcasts that other screens listen for.
 */
public class SendBroadcastUtils {

    /**
     * Asks SearchPeopleActivity to reload its user list.
     */
    public static void sendRefeshBroadcast(Context context) {
        Intent intent = new Intent(GlobalVariable.BROADCASTRECEIVER_REFRESHRECEIVER_ACTION_REFRESH);
        // Setting the package keeps delivery inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(GlobalVariable.BROADCASTRECEIVER_REFRESHRECEIVER_KEY_REFRESH,
                GlobalVariable.BROADCASTRECEIVER_REFRESHRECEIVER_STATE_REFRESH);
        context.sendBroadcast(intent);
    }
}
