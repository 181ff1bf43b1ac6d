/*
 * Assigns WebViewActivity's toolbar and llNoNet fields from its layout and forwards debounced taps
 * on llNoNet to the llNoNet() method; unbind clears both fields again.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class WebViewActivity$$ViewBinder<T extends com.jl.accountbook.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llNoNet, "field 'llNoNet' and method 'llNoNet'");
    target.llNoNet = finder.castView(view, R.id.llNoNet, "field 'llNoNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llNoNet();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.llNoNet = null;
  }
}
