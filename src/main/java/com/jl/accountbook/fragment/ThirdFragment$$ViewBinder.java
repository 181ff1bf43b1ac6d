/*
 * Assigns a ThirdFragment's pager and sliding tab strip from the inflated layout by resource id,
 * failing with the field name if either id is missing. On unbind it sets both fields back to null.
 */
package com.jl.accountbook.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jl.accountbook.R;

public class ThirdFragment$$ViewBinder<T extends com.jl.accountbook.fragment.ThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
