/*
 * Binds a NewsFragment's list view and refresh layout by resource id into lvNews and
 * mRefreshLayout, and nulls both on unbind so the fragment drops its view references.
 */
package com.jl.accountbook.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

import me.dkzwm.smoothrefreshlayout.MaterialSmoothRefreshLayout;

public class NewsFragment$$ViewBinder<T extends com.jl.accountbook.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'lvNews'");
    target.lvNews = finder.castView(view, R.id.listView, "field 'lvNews'");
    // castView casts to the field's declared type, so the view with this id must be a
    // MaterialSmoothRefreshLayout.
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout_with_recyclerView_activity, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout_with_recyclerView_activity, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvNews = null;
    target.mRefreshLayout = null;
  }
}
