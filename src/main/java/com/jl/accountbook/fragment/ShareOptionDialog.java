/*
 * Shows a bottom-anchored, full-width sheet with four share rows and reports the tapped row to a
 * listener as a code from 1 to 4, then dismisses itself. onCreateDialog inflates the layout, wires
 * the four click handlers and styles the window. onStart later stretches the shown window to the
 * display width.
 */
package com.jl.accountbook.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class ShareOptionDialog extends DialogFragment {
    /**
     * Must be set through setOnOptionSelectListener before any row is tapped, since each handler
     * calls it with no null check.
     */
    OnOptionSelectListener onOptionSelectListener;


    public void setOnOptionSelectListener(OnOptionSelectListener onOptionSelectListener) {
        this.onOptionSelectListener = onOptionSelectListener;
    }

    public interface OnOptionSelectListener {
        void onOptionSelected(int type);//1微信，2微信朋友圈,3QQ,4QQ空间
    }

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom style is applied through the builder so it governs the window that create()
        // returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyCustomDialog);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the dialog window, not a container view, hosts the
        // layout.
        View view = inflater.inflate(R.layout.dialog_share_option, null);

        initView(view);
        builder.setView(view);


        dialog = builder.create();
        Window window = dialog.getWindow();//获取Window对象
        WindowManager.LayoutParams params = window.getAttributes();//获取Window的LayoutParams
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置Window宽度
        params.gravity = Gravity.BOTTOM;//设置对话框位置
        window.setAttributes(params);


        // A transparent window background leaves only the inflated layout visible instead of the
        // theme's dialog frame.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
        return dialog;
    }

    /**
     * Each handler notifies the listener before calling dismiss, so the listener runs while the
     * dialog is still showing.
     */
    private void initView(View rootView) {
        LinearLayout llshareWechat = (LinearLayout) rootView.findViewById(R.id.ll_share_wechat);
        LinearLayout loshareWechatCircle = (LinearLayout) rootView.findViewById(R.id.ll_share_wechat_circle);
        LinearLayout llshareQQ = (LinearLayout) rootView.findViewById(R.id.ll_share_qq);
        LinearLayout loshareQQZone = (LinearLayout) rootView.findViewById(R.id.ll_share_qq_zone);
        llshareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionSelectListener.onOptionSelected(1);
                dismiss();
            }
        });
        loshareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionSelectListener.onOptionSelected(2);
                dismiss();
            }
        });
        llshareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionSelectListener.onOptionSelected(3);
                dismiss();
            }
        });
        loshareQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionSelectListener.onOptionSelected(4);
                dismiss();
            }
        });
    }

    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs once the dialog exists, so getDialog() is non-null here; the window takes
        // the display's full pixel width and a height that wraps its content.
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //把窗口大小赋给对话框
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
