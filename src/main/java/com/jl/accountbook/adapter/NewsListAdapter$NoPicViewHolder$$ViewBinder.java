/*
 * Fills the two text fields of NewsListAdapter's no-picture holder from a row view. bind finds
 * each view by id as a required view and casts it into the matching field. unbind sets both fields
 * back to null. The quoted field names label the error ButterKnife raises when a required view is
 * missing from the layout.
 */
package com.jl.accountbook.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class NewsListAdapter$NoPicViewHolder$$ViewBinder<T extends com.jl.accountbook.adapter.NewsListAdapter.NoPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvNewsTitle = null;
  }
}
