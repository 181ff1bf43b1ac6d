package com.jl.accountbook.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup under an anchor view to choose between expense (btype 1, "支出") and income (btype 2,
 * "收入"). Picking one reports it and closes the popup; every close reports onDismiss.
 */
public class BillTypeSelectDialog {

    private final Context context;

    public BillTypeSelectDialog(Context context) {
        this.context = context;
    }

    public void show(View anchor, final OnItemSelectListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final PopupWindow popupWindow = new PopupWindow(content, dp(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addItem(content, "支出", 1, popupWindow, listener);
        addItem(content, "收入", 2, popupWindow, listener);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        popupWindow.showAsDropDown(anchor, (anchor.getWidth() - dp(120)) / 2, 0);
    }

    private void addItem(LinearLayout content, String text, final int type, final PopupWindow popupWindow,
                         final OnItemSelectListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(type);
                popupWindow.dismiss();
            }
        });
        content.addView(item);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnItemSelectListener {
        /** type is the chosen btype: 1 expense, 2 income. */
        void onSelect(Integer type);

        void onDismiss();
    }
}
