/* Stand-in for the NotifyUtil library (not served here): the app only initialises it; its
   reminders are shown by utils.AlarmReceiver through the platform's NotificationManager. */
package com.hss01248.notifyutil;

import android.content.Context;

public class NotifyUtil {

    public static void init(Context appContext) {
    }
}
