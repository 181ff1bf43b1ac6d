/*
 * Looks up the required view R.id.list in the source and casts it into the target's
 * stickyListHeadersListView field. unbind sets that field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TuBiaoSecondActivity$$ViewBinder<T extends TuBiaoSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given field description, if the layout has no view with
    // this id.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = (StickyListHeadersListView) finder.castView(view, R.id.list, "field 'stickyListHeadersListView'");
  }

  @Override public void unbind(T target) {
    target.stickyListHeadersListView = null;
  }
}
