package com.jl.accountbook.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon font (assets/iconfont.ttf) that draws the category glyphs of DbConst, loaded once.
 */
public class TypefaceHelper {
    private static Typeface typeface;

    public static synchronized Typeface get(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        return typeface;
    }
}
