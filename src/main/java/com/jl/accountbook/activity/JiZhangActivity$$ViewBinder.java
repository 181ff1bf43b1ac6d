/*
 * Connects JiZhangActivity's layout to its fields and click handlers. bind looks up each view by
 * id, casts it into the matching field of the target, and attaches listeners that call methods on
 * the target. unbind clears those fields again.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;
import com.jl.accountbook.widget.VirtualKeyboardView;
import com.stx.xhb.commontitlebar.CustomTitlebar;

// Generated code from Butter Knife. Do not modify!
public class JiZhangActivity$$ViewBinder<T extends com.jl.accountbook.activity.JiZhangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from source, and
   * castView does the same when the view has the wrong type, so every view listed here must exist
   * in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'");
    target.virtualKeyboardView = (VirtualKeyboardView) finder.castView(view, R.id.virtualKeyboardView, "field 'virtualKeyboardView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomTitlebar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'time'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // A debouncing listener drops a click that arrives before the previous one has been handled.
    // This keeps a double tap from running time, etBeizhu, etJine or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.time();
      }
    });
    view = finder.findRequiredView(source, R.id.etBeizhu, "field 'etBeizhu' and method 'etBeizhu'");
    target.etBeizhu = (EditText) finder.castView(view, R.id.etBeizhu, "field 'etBeizhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.etBeizhu();
      }
    });
    // The etJine view is stored in the textAmount field as a TextView, while its click still calls
    // etJine.
    view = finder.findRequiredView(source, R.id.etJine, "field 'textAmount' and method 'etJine'");
    target.textAmount = (TextView) finder.castView(view, R.id.etJine, "field 'textAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.etJine();
      }
    });
    // tvSave gets no field; only its click is bound, to save.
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
   * Only the fields are cleared here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.virtualKeyboardView = null;
    target.toolbar = null;
    target.tvType = null;
    target.tvTime = null;
    target.etBeizhu = null;
    target.textAmount = null;
  }
}
