/*
 * Looks up the tab strip and pager views of a MonthTuBiaoFragment by resource id, assigns them to
 * its fields, and sets both fields back to null on unbind.
 */
package com.jl.accountbook.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class MonthTuBiaoFragment$$ViewBinder<T extends com.jl.accountbook.fragment.MonthTuBiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so the inflated
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewPager = null;
  }
}
