/*
 * Binds InvoiceActivity's list view and add-invoice row, and sends debounced clicks on that row to
 * ll_add_invoice. Both ids must exist in the layout, because findRequiredView fails on a missing
 * view. unbind clears both fields.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class InvoiceActivity$$ViewBinder<T extends com.jl.accountbook.activity.InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The same view serves as a field and as the click target, so the listener goes on the view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.ll_add_invoice, "field 'll_add_invoice' and method 'll_add_invoice'");
    target.ll_add_invoice = finder.castView(view, R.id.ll_add_invoice, "field 'll_add_invoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_add_invoice();
      }
    });
  }

  /**
   * The click listener stays on the add row; only the references held by the activity are dropped.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.ll_add_invoice = null;
  }
}
