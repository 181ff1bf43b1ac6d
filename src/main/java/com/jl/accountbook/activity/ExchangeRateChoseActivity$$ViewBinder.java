/*
 * Binds the three views of the currency picker screen by id into the activity's package-visible
 * fields. It fails with the quoted field name if a required view is missing or has the wrong type,
 * and unbind sets the fields back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jl.accountbook.R;
import com.jl.accountbook.widget.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class  ExchangeRateChoseActivity$$ViewBinder<T extends ExchangeRateChoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_exchange_rate_chose, "field 'et_exchange_rate_chose'");
    target.et_exchange_rate_chose = finder.castView(view, R.id.et_exchange_rate_chose, "field 'et_exchange_rate_chose'");
    view = finder.findRequiredView(source, R.id.listView, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.listView, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
  }

  /**
   * Clears exactly the three fields that bind set, so the activity stops holding these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.et_exchange_rate_chose = null;
    target.stickyListHeadersListView = null;
    target.sideBar = null;
  }
}
