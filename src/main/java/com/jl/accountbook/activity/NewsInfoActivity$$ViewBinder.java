/*
 * Generated view binder: bind looks up the required R.id.webView view in source and assigns it,
 * cast to WebView, to the target's webView field, and unbind sets that field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
