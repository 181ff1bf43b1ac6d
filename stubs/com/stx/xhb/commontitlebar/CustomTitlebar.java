/* Stand-in for the CommonTitleBar library's CustomTitlebar (the library is not served here):
   a title bar with a back arrow on the left, the ctb_title title in the middle and an optional
   text control (ctb_right_text) on the right. A click on either control is passed to the
   TitleBarOnClickListener with the control's view, whose id is R.id.iv_left or tv_right. */
package com.stx.xhb.commontitlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jl.accountbook.R;

public class CustomTitlebar extends RelativeLayout {

    public interface TitleBarOnClickListener {
        void performAction(View view);
    }

    private final TextView tvTitle;
    private final TextView tvRight;
    private TitleBarOnClickListener action;

    public CustomTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        String title = a.getString(R.styleable.CustomTitlebar_ctb_title);
        String rightText = a.getString(R.styleable.CustomTitlebar_ctb_right_text);
        a.recycle();

        ImageView ivLeft = addImage(R.id.iv_left, ALIGN_PARENT_LEFT);
        ivLeft.setImageResource(R.drawable.abc_ic_ab_back_material);
        ivLeft.setColorFilter(Color.WHITE);

        tvTitle = addText(NO_ID, CENTER_IN_PARENT, 18);
        tvTitle.setText(title);

        tvRight = addText(R.id.tv_right, ALIGN_PARENT_RIGHT, 15);
        tvRight.setText(rightText);
        tvRight.setVisibility(rightText == null ? GONE : VISIBLE);
    }

    public void setAction(TitleBarOnClickListener action) {
        this.action = action;
    }

    public void setTilte(String title) {
        tvTitle.setText(title);
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setTvRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    private TextView addText(int id, int rule, int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setSingleLine(true);
        add(view, id, rule);
        return view;
    }

    private ImageView addImage(int id, int rule) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        add(view, id, rule);
        return view;
    }

    private void add(View view, int id, int rule) {
        view.setId(id);
        view.setPadding(dp(14), dp(12), dp(14), dp(12));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        if (id != NO_ID) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.performAction(v);
                    }
                }
            });
        }
        addView(view, lp);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
