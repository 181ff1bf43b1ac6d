package com.jl.accountbook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search bar shown at the top of a list. It does not take typing itself: tapping its field asks
 * the listener to open the keyboard on the screen's real edit text (showKeyboard), whose text the
 * screen mirrors back with setEtInput. The delete icon, shown through setDel, asks for the input
 * to be cleared (clearInput); "取消" closes the search again (hideKeyboard).
 */
public class SearchView extends LinearLayout {

    private final TextView etInput;
    private final ImageView ivDelete;
    private final TextView tvCancel;
    private SearchViewListener searchViewListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        setPadding(padding, padding / 2, padding, padding / 2);

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        addView(ivSearch, new LayoutParams(dp(28), dp(28)));

        etInput = new TextView(context);
        etInput.setHint("搜索");
        etInput.setSingleLine(true);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etInput.setTextColor(Color.parseColor("#333333"));
        etInput.setGravity(Gravity.CENTER_VERTICAL);
        addView(etInput, new LayoutParams(0, dp(36), 1));
        etInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCancel.setVisibility(VISIBLE);
                if (searchViewListener != null) {
                    searchViewListener.showKeyboard();
                }
            }
        });

        ivDelete = new ImageView(context);
        ivDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivDelete.setVisibility(GONE);
        addView(ivDelete, new LayoutParams(dp(28), dp(28)));
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchViewListener != null) {
                    searchViewListener.clearInput();
                }
            }
        });

        tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvCancel.setPadding(padding, 0, 0, 0);
        tvCancel.setVisibility(GONE);
        addView(tvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCancel.setVisibility(GONE);
                if (searchViewListener != null) {
                    searchViewListener.hideKeyboard();
                }
            }
        });
    }

    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    /** Shows or hides the delete icon. */
    public void setDel(boolean show) {
        ivDelete.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows the text typed on the screen's edit text. */
    public void setEtInput(String text) {
        etInput.setText(text);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface SearchViewListener {
        /** The field was tapped: open the keyboard for the search input. */
        void showKeyboard();

        /** Searching was cancelled: close the keyboard. */
        void hideKeyboard();

        /** The delete icon was tapped: empty the search input. */
        void clearInput();
    }
}
