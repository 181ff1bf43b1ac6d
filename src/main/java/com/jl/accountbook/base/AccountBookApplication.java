/*
 * Initialises app-wide services at process start: first the DBFlow database, then the notification
 * helper, then the UMENG_CHANNEL manifest meta-data value, which is stored in
 * ApiConst.APP_MEAT_DATA.
 */
package com.jl.accountbook.base;

import android.util.Log;

import com.hss01248.notifyutil.NotifyUtil;
import com.jarhead.common.baseapp.BaseApplication;
import com.jl.accountbook.utils.StringUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

public class AccountBookApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // DBFlow requires this before any table access, so it runs right after the base class
        // setup.
        FlowManager.init(this);
        NotifyUtil.init(this);
        Log.i("aaa","onCreate");
        ApiConst.APP_MEAT_DATA = StringUtils.getAppMetaData(this,"UMENG_CHANNEL");

        Log.i("aaa","appMeatData="+ApiConst.APP_MEAT_DATA);
    }
}
