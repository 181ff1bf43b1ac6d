package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class LoanActivity$$ViewBinder<T extends LoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'scrollViewWithListView'");
    target.scrollViewWithListView = finder.castView(view, R.id.listView, "field 'scrollViewWithListView'");
    view = finder.findRequiredView(source, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
    target.mSwipeBikeFriendRefresh = finder.castView(view, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
    view = finder.findRequiredView(source, R.id.iv_loan_back, "field 'iv_loan_back' and method 'iv_loan_back'");
    target.iv_loan_back = finder.castView(view, R.id.iv_loan_back, "field 'iv_loan_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_loan_back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.scrollViewWithListView = null;
    target.mSwipeBikeFriendRefresh = null;
    target.iv_loan_back = null;
  }
}
