/* Stand-in for the QQ SDK's Tencent entry point (the SDK is not served here): there is no QQ app
   to share through, so a result handed back from a share is always reported as cancelled. */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
