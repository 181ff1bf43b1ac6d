/*
 * Binds AlarmActivity's listView field to the view with id R.id.listView in source, failing with
 * an error naming 'listView' if the layout lacks it; unbind sets the field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class AlarmActivity$$ViewBinder<T extends com.jl.accountbook.activity.AlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
