package com.jl.accountbook.qq;

import com.jarhead.common.commonutils.ToastHelper;
import com.tencent.tauth.IUiListener;

/**
 * Receives the outcome of a QQ / QZone share and tells the user.
 */
public class ShareUiListener implements IUiListener {

    @Override
    public void onCancel() {
        ToastHelper.toast("分享取消");
    }
}
