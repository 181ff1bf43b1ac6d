/*
 * Fills the four views of NewsListAdapter's picture holder from a row view. bind looks up each id
 * as a required view and casts it into the matching field, and the quoted names label the error
 * raised if one is missing. unbind clears all four fields so the holder no longer points at the
 * row's views. The picture-row layout must contain every id listed, or binding fails when the
 * holder is built.
 */
package com.jl.accountbook.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class NewsListAdapter$WithPicViewHolder$$ViewBinder<T extends com.jl.accountbook.adapter.NewsListAdapter.WithPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvBrief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tvBrief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTime = null;
    target.tvBrief = null;
    target.tvNewsTitle = null;
  }
}
