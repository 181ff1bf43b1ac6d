/*
 * Looks up the required view R.id.segmentControl in the source and casts it into the target's
 * segmentControl field. unbind sets that field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class TypeSettingActivity$$ViewBinder<T extends TypeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, quoting the field description, if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.segmentControl, "field 'segmentControl'");
    target.segmentControl = (SegmentControl) finder.castView(view, R.id.segmentControl, "field 'segmentControl'");
  }

  @Override public void unbind(T target) {
    target.segmentControl = null;
  }
}
