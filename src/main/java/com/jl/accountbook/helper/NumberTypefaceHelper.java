package com.jl.accountbook.helper;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The font for money amounts and counts (assets/number.ttf), loaded once.
 */
public class NumberTypefaceHelper {
    private static Typeface typeface;

    public static synchronized Typeface get(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "number.ttf");
        }
        return typeface;
    }
}
