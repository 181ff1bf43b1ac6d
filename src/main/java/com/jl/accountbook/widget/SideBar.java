package com.jl.accountbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jl.accountbook.base.ApiConst;

import java.util.Arrays;

/**
 * Vertical letter index beside a list: the letters of ApiConst.INDEX_STRING ("#", then A-Z as
 * used) share the height evenly. Touching or sliding over a letter reports it once each time it
 * changes and highlights it; setCurrentChose highlights the letter of the list's top entry.
 */
public class SideBar extends View {

    private static final String[] LETTERS = ApiConst.INDEX_STRING;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int chose = -1;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Highlights the given letter; an unknown one clears the highlight. */
    public void setCurrentChose(String letter) {
        int index = Arrays.asList(LETTERS).indexOf(letter);
        if (index != chose) {
            chose = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chose ? Color.parseColor("#FF9800") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == chose);
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && index != chose) {
            chose = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
