package com.jl.accountbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_modify_password_get_verification, "field 'tv_modify_password_get_verification' and method 'tv_modify_password_get_verification'");
    target.tv_modify_password_get_verification = finder.castView(view, R.id.tv_modify_password_get_verification, "field 'tv_modify_password_get_verification'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_modify_password_get_verification();
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'et_verification'");
    target.et_verification = finder.castView(view, R.id.et_verification, "field 'et_verification'");
    view = finder.findRequiredView(source, R.id.et_modify_password_new_password, "field 'et_modify_password_new_password'");
    target.et_modify_password_new_password = finder.castView(view, R.id.et_modify_password_new_password, "field 'et_modify_password_new_password'");
    view = finder.findRequiredView(source, R.id.et_modify_password_confirm_password, "field 'et_modify_password_confirm_password'");
    target.et_modify_password_confirm_password = finder.castView(view, R.id.et_modify_password_confirm_password, "field 'et_modify_password_confirm_password'");
    view = finder.findRequiredView(source, R.id.iv_modify_password_back, "method 'iv_modify_password_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_modify_password_back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_button, "method 'rl_login_button'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_login_button();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_modify_password_get_verification = null;
    target.etName = null;
    target.et_verification = null;
    target.et_modify_password_new_password = null;
    target.et_modify_password_confirm_password = null;
  }
}
