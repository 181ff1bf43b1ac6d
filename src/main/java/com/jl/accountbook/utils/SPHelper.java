package com.jl.accountbook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store over one SharedPreferences file, with the keys it uses.
 */
public class SPHelper {
    private static final String FILE_NAME = "account_book";

    /** Logged-in user's data as the server's JSON; empty when logged out. */
    public static final String USER_INFO = "user_info";
    /** Session cookie sent as the "Cookie" header. */
    public static final String COOKIE = "cookie";
    public static final String USER_NUMBER = "user_number";
    public static final String USER_PWD = "user_pwd";
    /** Set once the user declined the login reminder after bookkeeping. */
    public static final String USER_LOGIN_CANCEL = "user_login_cancel";
    /** Day of month the daily notice was last shown. */
    public static final String USER_LOGIN_TIME = "user_login_time";
    /** Chosen currencies as "name,sortLetters,shorter,rate". */
    public static final String EXCHANGE_RATE_UP = "exchange_rate_up";
    public static final String EXCHANGE_RATE_DOWN = "exchange_rate_down";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when nothing is stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
