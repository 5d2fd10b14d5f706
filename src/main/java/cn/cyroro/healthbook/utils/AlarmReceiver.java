/*
 * Posts a notification when a reminder broadcast arrives, titled with its event extra and showing
 * its detail extra, on a high-importance channel.
 */
package cn.cyroro.healthbook.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.cyroro.healthbook.R;

/**
 * 备忘提醒到时：以通知显示事件及其描述
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_DETAIL = "detail";
    private static final String CHANNEL = "notebook_remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one with an id that already exists only
        // updates its name, so it can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.notebook_remind), NotificationManager.IMPORTANCE_HIGH));
        }
        String event = intent.getStringExtra(EXTRA_EVENT);
        // The id comes from the event text, so two reminders with the same event replace each
        // other's notification, and a missing event uses id 0. Auto-cancel removes it when tapped.
        manager.notify(event == null ? 0 : event.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.calendar_bells_pic)
                .setContentTitle(event)
                .setContentText(intent.getStringExtra(EXTRA_DETAIL))
                .setAutoCancel(true)
                .build());
    }
}
