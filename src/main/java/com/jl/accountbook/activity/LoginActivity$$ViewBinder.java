package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_login_back, "field 'iv_login_back' and method 'iv_login_back'");
    target.iv_login_back = finder.castView(view, R.id.iv_login_back, "field 'iv_login_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_login_back();
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ivPwdVisiable, "field 'ivPwdVisiable' and method 'ivPwdVisiable'");
    target.ivPwdVisiable = finder.castView(view, R.id.ivPwdVisiable, "field 'ivPwdVisiable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPwdVisiable();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_button, "method 'rl_login_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_login_button();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'tv_login_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login_forget_pwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_quick_register, "method 'tv_login_quick_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login_quick_register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_login_back = null;
    target.etName = null;
    target.etPwd = null;
    target.ivPwdVisiable = null;
  }
}
