/* Stand-in for the QQ SDK's IUiListener (the SDK is not served here, and there is no QQ): how a
   QQ call reports its outcome; here it can only be cancelled. */
package com.tencent.tauth;

public interface IUiListener {

    void onCancel();
}
