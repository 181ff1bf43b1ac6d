/*
 * Finds InvoiceActivity's four view fields in the inflated layout, casts each to its field's type
 * and assigns it to the activity, then sends debounced clicks on the back icon to iv_invite_back.
 * findRequiredView fails when an id is absent from the layout, so every id here must exist in
 * activity_invite. unbind clears only the four fields.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class InviteActivity$$ViewBinder<T extends com.jl.accountbook.activity.InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_invite_friends, "field 'll_invite_friends'");
    target.ll_invite_friends = finder.castView(view, R.id.ll_invite_friends, "field 'll_invite_friends'");
    view = finder.findRequiredView(source, R.id.ll_invite_friends_number, "field 'll_invite_friends_number'");
    target.ll_invite_friends_number = finder.castView(view, R.id.ll_invite_friends_number, "field 'll_invite_friends_number'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
    target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
    view = finder.findRequiredView(source, R.id.tv_invite_number, "field 'tv_invite_number'");
    target.tv_invite_number = finder.castView(view, R.id.tv_invite_number, "field 'tv_invite_number'");
    // The back icon is looked up only to attach its listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_invite_back, "method 'iv_invite_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.iv_invite_back();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listener stays on the back icon's view.
   */
  @Override public void unbind(T target) {
    target.ll_invite_friends = null;
    target.ll_invite_friends_number = null;
    target.tv_invite_code = null;
    target.tv_invite_number = null;
  }
}
