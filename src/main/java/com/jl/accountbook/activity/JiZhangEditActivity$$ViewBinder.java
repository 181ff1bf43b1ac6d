/*
 * Binds the edit screen's type label, date label, note input and amount input, and wires debounced
 * clicks. A click on the date label calls time(), and a click on the save button calls save().
 * Every id must exist in activity_ji_zhang, since findRequiredView fails on a missing view. unbind
 * clears the four fields.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class JiZhangEditActivity$$ViewBinder<T extends com.jl.accountbook.activity.JiZhangEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    // The date label is both a field and a click target, so its listener goes on the view that was
    // just cast.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'time'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.time();
      }
    });
    view = finder.findRequiredView(source, R.id.etBeizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.etBeizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.etJine, "field 'etJine'");
    target.etJine = finder.castView(view, R.id.etJine, "field 'etJine'");
    // The save button has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.save();
      }
    });
  }

  /**
   * The listeners on the date label and save button are left in place.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.etBeizhu = null;
    target.etJine = null;
  }
}
