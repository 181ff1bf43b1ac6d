package com.jl.accountbook.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * 闹钟工具: one alarm per reminder id, fired to {@link AlarmReceiver}.
 * flag 0: once; 1: every day; 2: every week on the given week day (1 = Sunday, as Calendar).
 */
public class AlarmManagerUtil {
    public static final String ALARM_ACTION = "com.jl.accountbook.ALARM";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static void setAlarm(Context context, int flag, int hour, int min, int id, int week,
                                String tips, int soundOrVibrator) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (flag == 2) {
            calendar.set(Calendar.DAY_OF_WEEK, week);
        }
        long interval = flag == 1 ? DAY : flag == 2 ? 7 * DAY : 0;
        while (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + (flag == 2 ? 7 * DAY : DAY));
        }
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ALARM_ACTION)
                .putExtra("id", id).putExtra("interval", interval).putExtra("tips", tips)
                .putExtra("soundOrVibrator", soundOrVibrator);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent(context, id, intent));
    }

    public static void cancelAlarm(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ALARM_ACTION);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context, id, intent));
    }

    static PendingIntent pendingIntent(Context context, int id, Intent intent) {
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
