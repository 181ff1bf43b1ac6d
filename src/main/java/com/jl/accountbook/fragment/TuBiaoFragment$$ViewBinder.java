/*
 * Binds a TuBiaoFragment's segment control by resource id into segmentControl, requiring that id
 * in the inflated layout, and clears the field on unbind.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class TuBiaoFragment$$ViewBinder<T extends com.jl.accountbook.fragment.TuBiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segmentControl, "field 'segmentControl'");
    target.segmentControl = finder.castView(view, R.id.segmentControl, "field 'segmentControl'");
  }

  @Override
  public void unbind(T target) {
    target.segmentControl = null;
  }
}
