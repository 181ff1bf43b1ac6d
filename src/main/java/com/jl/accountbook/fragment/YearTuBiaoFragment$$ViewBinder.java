/*
 * Butter Knife binder for YearTuBiaoFragment: bind looks up the tab layout and the view pager by
 * id, failing if either is missing, and casts them into the fragment's fields; unbind sets both
 * fields back to null so the fragment drops its view references.
 */
package com.jl.accountbook.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class YearTuBiaoFragment$$ViewBinder<T extends YearTuBiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
