package com.jl.accountbook;

import com.jl.accountbook.base.AccountBookApplication;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as the tests start it (robolectric.properties): each test begins, as a new process would,
 * with a new default EventBus, so screens left over from an earlier test don't receive its events.
 */
public class TestAccountBookApplication extends AccountBookApplication {
    @Override
    public void onCreate() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
