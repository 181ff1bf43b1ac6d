package com.jarhead.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the running application so helpers without a Context (ToastHelper) can
 * reach one.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
