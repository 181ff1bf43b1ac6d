/* Stand-in for the iOS-style AlertDialog library (not served here): a builder for a plain
   android.app.AlertDialog with a title, a message and up to two buttons. A button runs its
   View.OnClickListener with the button's view and closes the dialog. */
package com.adorkable.iosdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {

    private final Context context;
    private String title;
    private String msg;
    private boolean cancelable = true;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public void show() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable);
        dialog.setNegativeButton(negativeText, forward(negativeListener));
        dialog.setPositiveButton(positiveText, forward(positiveListener));
        dialog.show();
    }

    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
            }
        };
    }
}
