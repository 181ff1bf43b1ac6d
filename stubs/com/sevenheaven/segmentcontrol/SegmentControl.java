/* Stand-in for the SegmentControl library (not served here): a row of segments whose texts come
   from the layout's app:sc_texts, separated by "|" (e.g. "支出|收入"). The selected segment is
   filled in; a tap selects a segment and reports its index to the listener. */
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.accountbook.R;

public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private OnSegmentControlClickListener listener;
    private final int selectedTextColor;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_sc_texts);
        a.recycle();
        TypedValue primary = new TypedValue();
        selectedTextColor = context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true)
                ? primary.data : Color.DKGRAY;
        setBackground(shape(false));
        String[] segments = texts.split("\\|");
        for (int i = 0; i < segments.length; i++) {
            final int index = i;
            TextView segment = new TextView(context);
            segment.setText(segments[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (getResources().getDisplayMetrics().density * 14);
            segment.setPadding(pad, pad / 4, pad, pad / 4);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.onSegmentControlClick(index);
                    }
                }
            });
            addView(segment, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        setSelectedIndex(0);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    /** Only marks the segment as selected; the listener hears taps, not this call. */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == index);
            segment.setBackground(i == index ? shape(true) : null);
            segment.setTextColor(i == index ? selectedTextColor : Color.WHITE);
        }
    }

    private GradientDrawable shape(boolean filled) {
        GradientDrawable shape = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        shape.setCornerRadius(4 * density);
        shape.setStroke((int) Math.max(1, density), Color.WHITE);
        shape.setColor(filled ? Color.WHITE : Color.TRANSPARENT);
        return shape;
    }
}
