/*
 * Binds the bill-category picker's views to SelectBillActivity. The top spacer, the type switcher,
 * the grid and the title go into fields, and the switcher and the cancel text get debounced click
 * listeners. unbind clears the four fields.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class SelectBillActivity$$ViewBinder<T extends SelectBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top_view id is stored in the field named view, which the activity hands to ImmersionBar
    // as its status-bar spacer.
    target.view = finder.findRequiredView(source, R.id.top_view, "field 'view'");
    view = finder.findRequiredView(source, R.id.llChangeBill, "field 'llChangeBill' and method 'llChangeBill'");
    target.llChangeBill = finder.castView(view, R.id.llChangeBill, "field 'llChangeBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llChangeBill();
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    // tvCancel is bound by method only and keeps no field.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.view = null;
    target.llChangeBill = null;
    target.recyclerView = null;
    target.tvTitle = null;
  }
}
