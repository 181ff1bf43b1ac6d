package com.jl.accountbook.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;
import com.jl.accountbook.widget.VitualKey;

public class MakeMoneyActivity$$ViewBinder<T extends MakeMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_make_money_score, "field 'tv_make_money_score'");
    target.tv_make_money_score = finder.castView(view, R.id.tv_make_money_score, "field 'tv_make_money_score'");
    view = finder.findRequiredView(source, R.id.tv_make_money_user_agreement, "field 'tv_make_money_user_agreement'");
    target.tv_make_money_user_agreement = finder.castView(view, R.id.tv_make_money_user_agreement, "field 'tv_make_money_user_agreement'");
    view = finder.findRequiredView(source, R.id.tv_make_money_private_agreement, "field 'tv_make_money_private_agreement'");
    target.tv_make_money_private_agreement = finder.castView(view, R.id.tv_make_money_private_agreement, "field 'tv_make_money_private_agreement'");
    view = finder.findRequiredView(source, R.id.ll_make_money_content_layout, "field 'll_make_money_content_layout'");
    target.ll_make_money_content_layout = finder.castView(view, R.id.ll_make_money_content_layout, "field 'll_make_money_content_layout'");
    view = finder.findRequiredView(source, R.id.ll_make_money_head, "field 'll_make_money_head'");
    target.ll_make_money_head = finder.castView(view, R.id.ll_make_money_head, "field 'll_make_money_head'");
    view = finder.findRequiredView(source, R.id.tv_make_money_center, "field 'tv_make_money_center'");
    target.tv_make_money_center = finder.castView(view, R.id.tv_make_money_center, "field 'tv_make_money_center'");
    view = finder.findRequiredView(source, R.id.ll_make_money_three, "field 'll_make_money_three'");
    target.ll_make_money_three = finder.castView(view, R.id.ll_make_money_three, "field 'll_make_money_three'");
    view = finder.findRequiredView(source, R.id.rl_make_money_content_layout, "field 'rl_make_money_content_layout'");
    target.rl_make_money_content_layout = finder.castView(view, R.id.rl_make_money_content_layout, "field 'rl_make_money_content_layout'");
    view = finder.findRequiredView(source, R.id.iv_make_money_money, "method 'iv_make_money_money'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_make_money_money();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_make_money_invite, "method 'll_make_money_invite'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_make_money_invite();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_make_money_pay, "method 'll_make_money_pay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_make_money_pay();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_make_money_cash, "method 'll_make_money_cash'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_make_money_cash();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_make_money_back, "method 'iv_make_money_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_make_money_back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_make_money_score = null;
    target.tv_make_money_user_agreement = null;
    target.tv_make_money_private_agreement = null;
    target.ll_make_money_content_layout = null;
    target.ll_make_money_head = null;
    target.tv_make_money_center = null;
    target.ll_make_money_three = null;
    target.rl_make_money_content_layout = null;
  }
}
