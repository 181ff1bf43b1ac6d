/* Stand-in for the Alipay SDK's PayTask (the SDK is not served here): there is no Alipay app, so
   every payment answers resultStatus "6001" (the user cancelled). Only a test may make the next
   answers different, through resultStatus. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The resultStatus payV2 answers; "6001" unless a test sets it. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        return result;
    }
}
