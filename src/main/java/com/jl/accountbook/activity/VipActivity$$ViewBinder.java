/*
 * Connects VipActivity's view fields and click handlers to the views of its layout. bind looks up
 * each id in source through the finder, casts the view into the matching target field and, for the
 * three plan rows and the kaitong view, attaches debounced click listeners that call the activity
 * method of the same name. unbind later nulls the same fields. bind must run before the activity's
 * code reads any of these fields.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class VipActivity$$ViewBinder<T extends com.jl.accountbook.activity.VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup's result is either stored in a field,
    // given a listener, or both, before the next lookup replaces it.
    View view;
    // findRequiredView raises an error naming the description string when the id is absent from
    // source, so a layout without any of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tvOneMonth, "field 'tvOneMonth'");
    target.tvOneMonth = finder.castView(view, R.id.tvOneMonth, "field 'tvOneMonth'");
    view = finder.findRequiredView(source, R.id.tvTwoMonth, "field 'tvTwoMonth'");
    target.tvTwoMonth = finder.castView(view, R.id.tvTwoMonth, "field 'tvTwoMonth'");
    view = finder.findRequiredView(source, R.id.tvThreeMonth, "field 'tvThreeMonth'");
    target.tvThreeMonth = finder.castView(view, R.id.tvThreeMonth, "field 'tvThreeMonth'");
    view = finder.findRequiredView(source, R.id.tvOneMonthPirce, "field 'tvOneMonthPirce'");
    target.tvOneMonthPirce = finder.castView(view, R.id.tvOneMonthPirce, "field 'tvOneMonthPirce'");
    view = finder.findRequiredView(source, R.id.tvTwoMonthPrice, "field 'tvTwoMonthPrice'");
    target.tvTwoMonthPrice = finder.castView(view, R.id.tvTwoMonthPrice, "field 'tvTwoMonthPrice'");
    view = finder.findRequiredView(source, R.id.tvThreeMonthPrice, "field 'tvThreeMonthPrice'");
    target.tvThreeMonthPrice = finder.castView(view, R.id.tvThreeMonthPrice, "field 'tvThreeMonthPrice'");
    // The description names both a field and a method because this one view is stored in
    // llOneMonth and also forwards its clicks to llOneMonth().
    view = finder.findRequiredView(source, R.id.llOneMonth, "field 'llOneMonth' and method 'llOneMonth'");
    target.llOneMonth = finder.castView(view, R.id.llOneMonth, "field 'llOneMonth'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a plan row
    // selects it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llOneMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.llTwoMonth, "field 'llTwoMonth' and method 'llTwoMonth'");
    target.llTwoMonth = finder.castView(view, R.id.llTwoMonth, "field 'llTwoMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llTwoMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.llThreeMonth, "field 'llThreeMonth' and method 'llThreeMonth'");
    target.llThreeMonth = finder.castView(view, R.id.llThreeMonth, "field 'llThreeMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llThreeMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    // chaozhi is a plain View field, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.chaozhi, "field 'chaozhi'");
    target.chaozhi = view;
    // kaitong has only a click method and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.kaitong, "method 'kaiTong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kaiTong();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the click listeners set in
    // bind stay on the views themselves.
    target.tvOneMonth = null;
    target.tvTwoMonth = null;
    target.tvThreeMonth = null;
    target.tvOneMonthPirce = null;
    target.tvTwoMonthPrice = null;
    target.tvThreeMonthPrice = null;
    target.llOneMonth = null;
    target.llTwoMonth = null;
    target.llThreeMonth = null;
    target.tvInfo = null;
    target.chaozhi = null;
  }
}
