package com.jl.accountbook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A dialog with one text field. Each button and cancelling hand the text typed so far to their
 * listener; every way out closes the dialog.
 */
public class InputDialog {

    public interface ButtonActionListener {
        void onClick(CharSequence inputText);
    }

    public interface OnCancelListener {
        void onCancel(CharSequence inputText);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String hint;
        private int maxWords;
        private String positiveText;
        private ButtonActionListener positiveListener;
        private String negativeText;
        private ButtonActionListener negativeListener;
        private OnCancelListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Longest text the field accepts, in characters. */
        public Builder setInputMaxWords(int maxWords) {
            this.maxWords = maxWords;
            return this;
        }

        public Builder setInputHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setPositiveButton(String text, ButtonActionListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, ButtonActionListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public void show() {
            final EditText editText = new EditText(context);
            editText.setSingleLine(true);
            editText.setHint(hint);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
            FrameLayout container = new FrameLayout(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            container.setPadding(padding, padding / 2, padding, 0);
            container.addView(editText);

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(container);
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.onClick(editText.getText());
                }
            });
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    negativeListener.onClick(editText.getText());
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelListener.onCancel(editText.getText());
                }
            });
            builder.show();
        }
    }
}
