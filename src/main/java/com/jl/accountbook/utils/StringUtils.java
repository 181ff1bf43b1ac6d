/*
 * Static helpers that turn app data into display strings: a manifest meta-data lookup, a
 * millisecond duration as dd:hh:mm:ss, a two-decimal amount and a reformatted date. The lookup and
 * the date conversion return null or "" instead of throwing.
 */
package com.jl.accountbook.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {


    /**
     * 获取manifest文件中的值
     */
    public static String getAppMetaData(Context context, String key) {
        // Null also comes back when the key is absent or its value is not a string, since
        // Bundle.getString returns null in both cases.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }

    public static String formatTime(long time) {
        // Each field is the remainder below the next larger unit. For example, 90061000 ms is 1
        // day plus 3661000 ms, giving "01:01:01:01"; days are not capped, so 100 days or more
        // print three digits.
        long day = time / (1000 * 60 * 60*24);
        long hour = time % (1000 * 60 * 60*24)/(1000 * 60 * 60);
        long minute = time%(1000 * 60 * 60)/(60 * 1000);
        long second = time%(1000 * 60)/1000;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(day < 10 ? "0"+day : day + "").append(":").append(hour < 10 ? "0"+hour : hour + "").append(":").append(minute < 10 ? "0"+minute : minute + "").append(":")
                .append(second < 10 ? "0"+second : second + "");
        return stringBuilder.toString();
    }

    public static String getMoney(float money) {
        // "##0.00" forces two decimals and at least one integer digit, so 3.5f gives "3.50" and
        // 0.5f gives "0.50"; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(money);
    }

    /**
     * 用于格式化时间 yyyy-MM-dd HH:mm
     *
     * @param date 时间
     * @return 返回一个被格式化的时间
     */
    public static String formData(String date) {
        // Locale.US lets English day and month names parse on any device language. The parsed
        // instant is printed in the default time zone, and "" is returned if parsing fails.
        SimpleDateFormat sf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String changeTime = "";
        try {
            Date parse = sf.parse(date);
            changeTime = sdf.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return changeTime;
    }
}
