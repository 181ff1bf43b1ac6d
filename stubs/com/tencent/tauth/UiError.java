/* Stand-in for the QQ SDK's UiError (the SDK is not served here): the error a failed QQ call
   reports. With no QQ here no call fails, so the stand-in carries nothing. */
package com.tencent.tauth;

public class UiError {
}
