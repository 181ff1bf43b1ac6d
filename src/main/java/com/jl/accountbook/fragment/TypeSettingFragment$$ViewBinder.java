/*
 * Butter Knife binder that fills TypeSettingFragment's recyclerView field from the view with id
 * recyclerView, failing with the quoted field name if that view is missing, and sets the field
 * back to null in unbind.
 */
package com.jl.accountbook.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class TypeSettingFragment$$ViewBinder<T extends TypeSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
