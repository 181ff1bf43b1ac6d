/* Stand-in for Android-PickerView's TimePickerView (the library is not served here): a dialog
   with a number wheel for each field that setType switches on (year, month, day, hour, minute,
   second). Its positive button ("确定") hands the chosen date to the OnTimeSelectListener; the
   fields that are not shown keep the values given to setDate. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private int submitColor;
        private int cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
    }

    public void show() {
        Context context = builder.context;
        final LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = null;
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            picker.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (pickers[2] != null) {
                        pickers[2].setMaxValue(chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                }
            });
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            wheels.addView(label);
        }
        if (pickers[2] != null) {
            pickers[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onTimeSelect(chosen().getTime(), wheels);
                    }
                })
                .show();
        if (builder.submitColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        }
    }

    /** The date from setDate with the shown wheels' values put in; the day fits the month. */
    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) {
            c.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (pickers[1] != null) {
            c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                c.set(FIELDS[i], pickers[i].getValue());
            }
        }
        return c;
    }
}
