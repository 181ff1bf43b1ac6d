/* Stand-in for the QQ SDK's IUiListener (the SDK is not served here, and there is no QQ): how a
   QQ call reports that it finished, failed or was cancelled. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
