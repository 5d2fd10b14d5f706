package cn.cyroro.healthbook.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.cyroro.healthbook.data.mode.NoteBook;

/**
 * 备忘提醒：在事件时间由 AlarmReceiver 提醒
 */
public class AlarmUtils {

    /**
     * One alarm per note, keyed by its id: a note with remind on gets its alarm set (or moved) to
     * its date; a note with remind off has any alarm it had cancelled.
     */
    public static void setAlarm(Context context, NoteBook note) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.EXTRA_EVENT, note.getEvent());
        intent.putExtra(AlarmReceiver.EXTRA_DETAIL, note.getDetail());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) note.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (note.isRemind()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, note.getDate().getTime(), pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }
}
