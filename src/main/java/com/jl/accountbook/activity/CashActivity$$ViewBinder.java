/*
 * Binds CashActivity's list, pull-to-refresh layout and empty-state text to the views with
 * matching ids in source, each cast to its field's type, with an error naming the field when an id
 * is missing. unbind nulls all three fields, so they must not be used after unbinding.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class CashActivity$$ViewBinder<T extends com.jl.accountbook.activity.CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNoCash, "field 'tvNoCash'");
    target.tvNoCash = finder.castView(view, R.id.tvNoCash, "field 'tvNoCash'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.tvNoCash = null;
  }
}
