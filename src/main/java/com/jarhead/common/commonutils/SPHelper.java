package com.jarhead.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the library's own preferences file.
 */
public class SPHelper {
    private static final String FILE_NAME = "common_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
