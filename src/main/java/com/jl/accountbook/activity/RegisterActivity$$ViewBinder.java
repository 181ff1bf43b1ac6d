/*
 * Connects the register screen's layout to RegisterActivity. bind looks up each view by id in the
 * source and stores it in the activity's package-visible fields. It also attaches click listeners
 * that call the activity's methods of the same names, and unbind nulls those fields again.
 * findRequiredView throws if an id is absent, and its description string names the field or method
 * in that error.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_register_get_verification, "field 'tv_register_get_verification' and method 'tv_register_get_verification'");
    target.tv_register_get_verification = finder.castView(view, R.id.tv_register_get_verification, "field 'tv_register_get_verification'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_register_get_verification();
      }
    });
    view = finder.findRequiredView(source, R.id.ivPwdVisiable, "field 'ivPwdVisiable' and method 'ivPwdVisiable'");
    target.ivPwdVisiable = finder.castView(view, R.id.ivPwdVisiable, "field 'ivPwdVisiable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivPwdVisiable();
      }
    });
    // The four text fields get no listener; only their references are stored, for the activity to
    // read their text.
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'"), R.id.etPwd, "field 'etPwd'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.et_verification = finder.castView(finder.findRequiredView(source, R.id.et_verification, "field 'et_verification'"), R.id.et_verification, "field 'et_verification'");
    target.et_register_invite = finder.castView(finder.findRequiredView(source, R.id.et_register_invite, "field 'et_register_invite'"), R.id.et_register_invite, "field 'et_register_invite'");
    // Back, the login link and submit are bound by method only, so the activity keeps no field for
    // these views.
    view = finder.findRequiredView(source, R.id.iv_register_back, "method 'iv_register_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_register_back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_login, "method 'tv_register_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_register_login();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_button, "method 'rl_login_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_login_button();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, and since they captured
   * target they keep it reachable as long as the views live.
   */
  @Override public void unbind(T target) {
    target.tv_register_get_verification = null;
    target.ivPwdVisiable = null;
    target.etPwd = null;
    target.etName = null;
    target.et_verification = null;
    target.et_register_invite = null;
  }
}
