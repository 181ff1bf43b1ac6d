/* Stand-in for the NotifyUtil library (not served here): init keeps the application context that
   notifications would be built with. */
package com.hss01248.notifyutil;

import android.content.Context;

public class NotifyUtil {

    static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
