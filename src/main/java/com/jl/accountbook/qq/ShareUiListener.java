package com.jl.accountbook.qq;

import com.jarhead.common.commonutils.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the outcome of a QQ / QZone share and tells the user.
 */
public class ShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastHelper.toast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastHelper.toast("分享失败");
    }

    @Override
    public void onCancel() {
        ToastHelper.toast("分享取消");
    }
}
