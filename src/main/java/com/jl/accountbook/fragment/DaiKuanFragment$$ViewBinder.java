/*
 * Wires DaiKuanFragment's two view fields to views found by id, so the fragment's initView can use
 * the list and the refresh layout, and clears both fields again on unbind.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class DaiKuanFragment$$ViewBinder<T extends DaiKuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id listView goes into the field scrollViewWithListView, and findRequiredView
    // fails with the quoted field description if no such view exists.
    view = finder.findRequiredView(source, R.id.listView, "field 'scrollViewWithListView'");
    target.scrollViewWithListView = finder.castView(view, R.id.listView, "field 'scrollViewWithListView'");
    view = finder.findRequiredView(source, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
    target.mSwipeBikeFriendRefresh = finder.castView(view, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.scrollViewWithListView = null;
    target.mSwipeBikeFriendRefresh = null;
  }
}
