/*
 * Connects TuBiaoInfoFragment's list and empty-state text to the inflated layout. bind looks up
 * each required view by id and casts it straight into the target's field. unbind sets both fields
 * back to null.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class TuBiaoInfoFragment$$ViewBinder<T extends TuBiaoInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.listView, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.tvNoAccount, "field 'tvNoAccount'");
    target.tvNoAccount = finder.castView(view, R.id.tvNoAccount, "field 'tvNoAccount'");
  }

  @Override
  public void unbind(T target) {
    target.stickyListHeadersListView = null;
    target.tvNoAccount = null;
  }
}
