package com.jl.accountbook.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jl.accountbook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The bookkeeping calculator keyboard. Its grid has twelve cells, positions 0-8 the digits 1-9,
 * 9 the point, 10 the digit 0 and 11 backspace; getValueList() gives each cell's "name" (the
 * text it types, "" for backspace). The grid draws these cells itself unless the caller sets its
 * own adapter on getGridView(); the caller handles cell clicks. The keys beside the grid report
 * to OnOptionListener: "-" onDel, "+" onAdd, and the result key ("完成" or "=", see
 * changeResultStatus) onResult. getLayoutBack() is the bar that closes the keyboard.
 */
public class VirtualKeyboardView extends RelativeLayout {

    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private final GridView gridView;
    private final RelativeLayout layoutBack;
    private final TextView tvResult;
    private OnOptionListener onOptionListener;

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_virtual_keyboard, this, true);
        gridView = (GridView) findViewById(R.id.vk_grid);
        layoutBack = (RelativeLayout) findViewById(R.id.vk_layout_back);
        tvResult = (TextView) findViewById(R.id.vk_result);

        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                map.put("name", "");
            }
            valueList.add(map);
        }
        gridView.setAdapter(new KeyAdapter());

        findViewById(R.id.vk_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onDel();
                }
            }
        });
        findViewById(R.id.vk_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onAdd();
                }
            }
        });
        tvResult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onResult();
                }
            }
        });
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    /**
     * Sets the text of the result key: "=" while a sum is pending, "完成" otherwise.
     */
    public void changeResultStatus(String text) {
        tvResult.setText(text);
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    public interface OnOptionListener {
        /** The minus key. */
        void onDel();

        /** The plus key. */
        void onAdd();

        /** The result key (equals / done). */
        void onResult();
    }

    /**
     * Draws the twelve cells; backspace shows the system delete icon.
     */
    private class KeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView key = (TextView) convertView;
            if (key == null) {
                key = new TextView(getContext());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
                key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setTextColor(Color.parseColor("#333333"));
                key.setBackgroundColor(Color.WHITE);
            }
            if (position == 11) {
                Drawable del = getResources().getDrawable(android.R.drawable.ic_input_delete).mutate();
                del.setBounds(0, 0, del.getIntrinsicWidth(), del.getIntrinsicHeight());
                del.setColorFilter(key.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
                SpannableString icon = new SpannableString(" ");
                icon.setSpan(new ImageSpan(del), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                key.setText(icon);
            } else {
                key.setText(valueList.get(position).get("name"));
            }
            return key;
        }
    }
}
