package com.jl.accountbook;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jl.accountbook.activity.AlarmActivity;
import com.jl.accountbook.db.JTimer;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookkeeping reminders: 我的 → 记账提醒, add one with the time picker, its alarm and notification, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static AlarmActivity openReminders() throws Exception {
        TestSupport.server();
        MainActivity main = AppStartTest.startApp();
        TestSupport.click(main, R.id.llMe);
        shadowOf(main).clearNextStartedActivities();
        TestSupport.click(main, R.id.tv_shezhi_alarm);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmActivity.class, intent).setup().visible().get();
    }

    private static ListView list(AlarmActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    /** Taps 添加提醒, turns the picker's wheels to hour:minute (null keeps the time it shows) and taps 确定. */
    private static Calendar add(AlarmActivity activity, Integer hour, Integer minute) {
        ListView list = list(activity);
        TestSupport.click(list.getChildAt(list.getAdapter().getCount() - 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        assertEquals(2, wheels.size());
        if (hour != null) {
            wheels.get(0).setValue(hour);
            wheels.get(1).setValue(minute);
        }
        Calendar chosen = Calendar.getInstance();
        chosen.set(Calendar.HOUR_OF_DAY, wheels.get(0).getValue());
        chosen.set(Calendar.MINUTE, wheels.get(1).getValue());
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return chosen;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static StatusBarNotification[] notifications() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    @Test
    public void addedReminderIsListedAndItsAlarmShowsTheTips() throws Exception {
        AlarmActivity activity = openReminders();
        Calendar target = Calendar.getInstance();
        target.add(Calendar.HOUR_OF_DAY, 2);
        Calendar chosen = add(activity, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));
        String time = String.format("%02d:%02d", target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));

        List<JTimer> saved = SQLite.select().from(JTimer.class).queryList();
        assertEquals(1, saved.size());
        assertEquals(time, saved.get(0).timer);
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(time, ((TextView) list.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());

        // two hours on is later today or, past midnight, tomorrow: either way the time chosen, still ahead
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(chosen.getTimeInMillis() + (chosen.before(Calendar.getInstance()) ? DAY : 0), alarm.triggerAtTime);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        alarms().fireAlarm(alarm);
        StatusBarNotification[] shown = notifications();
        assertEquals(1, shown.length);
        assertEquals("该记账了～", shown[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void reminderWhoseTimeTodayHasPassedIsSetForTomorrow() throws Exception {
        AlarmActivity activity = openReminders();
        // the picker opens at the current time, whose minute has begun, so today's has passed
        Calendar chosen = add(activity, null, null);
        assertEquals(chosen.getTimeInMillis() + DAY, alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void swipedAndDeletedReminderLeavesAndOnlyTheOtherFires() throws Exception {
        AlarmActivity activity = openReminders();
        add(activity, 7, 30);
        add(activity, 21, 5);
        assertEquals(2, alarms().getScheduledAlarms().size());

        ListView list = list(activity);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        long t = SystemClock.uptimeMillis();
        float right = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right - 100, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, right - 300, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, right - 300, 20, 0));
        View delete = row.findViewById(R.id.btDel);
        assertEquals(delete.getWidth(), row.getScrollX());
        TestSupport.click(delete);

        List<JTimer> saved = SQLite.select().from(JTimer.class).queryList();
        assertEquals(1, saved.size());
        assertEquals("21:05", saved.get(0).timer);
        list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("21:05", ((TextView) list.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
        assertEquals(1, alarms().getScheduledAlarms().size());
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        StatusBarNotification[] shown = notifications();
        assertEquals(1, shown.length);
        assertEquals(saved.get(0).id, shown[0].getId());
    }
}
