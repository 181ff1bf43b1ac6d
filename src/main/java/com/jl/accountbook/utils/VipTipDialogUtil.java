/*
 * Shows a membership-renewal prompt, at most one at a time, through a static dialog reference that
 * the show check reads and both buttons clear; the renew button opens VipActivity.
 */
package com.jl.accountbook.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.accountbook.activity.VipActivity;

public class VipTipDialogUtil {

    static AlertDialog alertDialog;

    public static void showVipAlert(Activity context) {
        // While a dialog is still showing, the call does nothing, so repeated calls do not stack
        // dialogs.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("会员已经到期，请及时续费。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
        builder.setPositiveButton("续费", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
                alertDialog.dismiss();
                // Clearing the field after dismissing lets the next call build a fresh dialog for
                // whichever Activity it receives.
                alertDialog = null;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

}
