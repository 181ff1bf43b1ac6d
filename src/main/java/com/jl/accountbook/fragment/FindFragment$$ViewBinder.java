/*
 * Binds FindFragment's layout. It stores seven views in the fragment's fields and attaches click
 * listeners that call the fragment's methods of the same name for the invoice row, the
 * exchange-rate row and the reload view. Every lookup uses findRequiredView, so a missing id fails
 * binding with the quoted description; unbind clears the seven fields.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id is bound twice, as a field and as a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.ll_fragment_find_invoice, "field 'll_fragment_find_invoice' and method 'll_fragment_find_invoice'");
    target.ll_fragment_find_invoice = finder.castView(view, R.id.ll_fragment_find_invoice, "field 'll_fragment_find_invoice'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls the method once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.ll_fragment_find_invoice();
          }
        });
    view = finder.findRequiredView(source, R.id.ll_fragment_find_exchange_rate, "field 'll_fragment_find_exchange_rate' and method 'll_fragment_find_exchange_rate'");
    target.ll_fragment_find_exchange_rate = finder.castView(view, R.id.ll_fragment_find_exchange_rate, "field 'll_fragment_find_exchange_rate'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.ll_fragment_find_exchange_rate();
          }
        });
    view = finder.findRequiredView(source, R.id.tv_fragment_find_month, "field 'tv_fragment_find_month'");
    target.tv_fragment_find_month = finder.castView(view, R.id.tv_fragment_find_month, "field 'tv_fragment_find_month'");
    view = finder.findRequiredView(source, R.id.tv_fragment_find_shouru, "field 'tv_fragment_find_shouru'");
    target.tv_fragment_find_shouru = finder.castView(view, R.id.tv_fragment_find_shouru, "field 'tv_fragment_find_shouru'");
    view = finder.findRequiredView(source, R.id.tv_fragment_find_zhichu, "field 'tv_fragment_find_zhichu'");
    target.tv_fragment_find_zhichu = finder.castView(view, R.id.tv_fragment_find_zhichu, "field 'tv_fragment_find_zhichu'");
    view = finder.findRequiredView(source, R.id.tv_fragment_find_jieyu, "field 'tv_fragment_find_jieyu'");
    target.tv_fragment_find_jieyu = finder.castView(view, R.id.tv_fragment_find_jieyu, "field 'tv_fragment_find_jieyu'");
    // rl_fragment_find_reload and rl_reload are separate ids. The first is the panel the fragment
    // shows and hides, and the second only receives the click.
    view = finder.findRequiredView(source, R.id.rl_fragment_find_reload, "field 'rl_fragment_find_reload'");
    target.rl_fragment_find_reload = finder.castView(view, R.id.rl_fragment_find_reload, "field 'rl_fragment_find_reload'");
    view = finder.findRequiredView(source, R.id.rl_reload, "method 'rl_reload'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.rl_reload();
          }
        });
  }

  /**
   * rl_reload has no field, so only the seven bound fields are cleared; the click listeners stay
   * on their views.
   */
  @Override
  public void unbind(T target) {
    target.ll_fragment_find_invoice = null;
    target.ll_fragment_find_exchange_rate = null;
    target.tv_fragment_find_month = null;
    target.tv_fragment_find_shouru = null;
    target.tv_fragment_find_zhichu = null;
    target.tv_fragment_find_jieyu = null;
    target.rl_fragment_find_reload = null;
  }
}
