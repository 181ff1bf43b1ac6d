/*
 * Wires MainActivity to its layout: bind looks up each view by resource id, stores seven of them
 * in the activity's fields and attaches click handlers to five container views that call the
 * activity's tab and center-button methods. unbind later nulls those seven fields. bind must run
 * after the layout is inflated, because every lookup is required.
 */
package com.jl.accountbook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.jl.accountbook.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the given field when the id is absent, so a
    // layout missing any of these ids stops binding here; castView then casts the view to the
    // field's declared type.
    target.ivHome = finder.castView((View) finder.findRequiredView(source, R.id.ivHome, "field 'ivHome'"), R.id.ivHome, "field 'ivHome'");
    target.ivChannel = finder.castView((View) finder.findRequiredView(source, R.id.ivChannel, "field 'ivChannel'"), R.id.ivChannel, "field 'ivChannel'");
    target.ivSearch = finder.castView((View) finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'"), R.id.ivSearch, "field 'ivSearch'");
    target.ivMe = finder.castView((View) finder.findRequiredView(source, R.id.ivMe, "field 'ivMe'"), R.id.ivMe, "field 'ivMe'");
    target.frContent = finder.castView((View) finder.findRequiredView(source, R.id.frContent, "field 'frContent'"), R.id.frContent, "field 'frContent'");
    // top_view is stored without castView because the target field is a plain View.
    target.view = (View) finder.findRequiredView(source, R.id.top_view, "field 'view'");
    target.rl_main_content_layout = finder.castView((View) finder.findRequiredView(source, R.id.rl_main_content_layout, "field 'rl_main_content_layout'"), R.id.rl_main_content_layout, "field 'rl_main_content_layout'");
    view = (View) finder.findRequiredView(source, R.id.llHome, "method 'home'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so fast repeated taps on a tab run its method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.home();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llChannel, "method 'llChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llChannel();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSearch, "method 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llSearch();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llMe, "method 'llMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llMe();
      }
    });
    // llCenter has no matching field; only its click is bound.
    view = (View) finder.findRequiredView(source, R.id.llCenter, "method 'llCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llCenter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; nothing here detaches the click listeners that bind set.
    target.ivHome = null;
    target.ivChannel = null;
    target.ivSearch = null;
    target.ivMe = null;
    target.frContent = null;
    target.view = null;
    target.rl_main_content_layout = null;
  }
}
