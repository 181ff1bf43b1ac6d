/*
 * Binds the invoice detail screen's views to the fields of a ShowInvoiceActivity and routes taps
 * to its handler methods. bind looks up every view by resource id in the given source, casts it
 * into the matching target field, and attaches click listeners that call the target's handlers.
 * unbind clears only the view fields bind assigned, so it is meant to run after bind. The six copy
 * rows get listeners but no field, so unbind has nothing to clear for them.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

/**
 * The type bound T lets one binder serve ShowInvoiceActivity or any subclass that inherits its
 * package-visible view fields and handler methods.
 */
public class ShowInvoiceActivity$$ViewBinder<T extends ShowInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, each one reusing the single view variable, so every
   * listener must be attached before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the quoted field in
    // the message, so a layout without any of these ids fails at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'et_number'");
    target.et_number = finder.castView(view, R.id.et_number, "field 'et_number'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
    target.et_bank_account = finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
    // This one view is both stored and clickable, so its description names the field and the
    // method, and the listener below is attached to the same view object that was just cast into
    // the field.
    view = finder.findRequiredView(source, R.id.tv_show_invoice_edit, "field 'tv_show_invoice_edit' and method 'tv_show_invoice_edit'");
    target.tv_show_invoice_edit = finder.castView(view, R.id.tv_show_invoice_edit, "field 'tv_show_invoice_edit'");
    // DebouncingOnClickListener drops a second tap that lands before the first has been
    // dispatched, so a double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_show_invoice_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_invoice_type, "field 'tv_show_invoice_type'");
    target.tv_show_invoice_type = finder.castView(view, R.id.tv_show_invoice_type, "field 'tv_show_invoice_type'");
    view = finder.findRequiredView(source, R.id.tv_show_invoice_name, "field 'tv_show_invoice_name'");
    target.tv_show_invoice_name = finder.castView(view, R.id.tv_show_invoice_name, "field 'tv_show_invoice_name'");
    view = finder.findRequiredView(source, R.id.tv_show_invoice_address, "field 'tv_show_invoice_address'");
    target.tv_show_invoice_address = finder.castView(view, R.id.tv_show_invoice_address, "field 'tv_show_invoice_address'");
    view = finder.findRequiredView(source, R.id.tv_show_invoice_number, "field 'tv_show_invoice_number'");
    target.tv_show_invoice_number = finder.castView(view, R.id.tv_show_invoice_number, "field 'tv_show_invoice_number'");
    // From here on each row is looked up only to hang a click handler on it; no field keeps it,
    // because the activity reads the text from the et_ views instead.
    view = finder.findRequiredView(source, R.id.rl_activity_show_invoice_name, "method 'rl_activity_show_invoice_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_activity_show_invoice_name();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_show_invoice_number, "method 'rl_activity_show_invoice_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_activity_show_invoice_number();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_show_invoice_address, "method 'rl_activity_show_invoice_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_activity_show_invoice_address();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_show_invoice_phone_number, "method 'rl_activity_show_invoice_phone_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_activity_show_invoice_phone_number();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_show_invoice_bank, "method 'rl_activity_show_invoice_bank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_activity_show_invoice_bank();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_show_invoice_bank_account, "method 'rl_activity_show_invoice_bank_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_activity_show_invoice_bank_account();
      }
    });
  }

  /**
   * Clears the eleven view fields that bind set, so the activity holds no views afterwards;
   * listeners stay on the views themselves, since they are not fields of the target.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.et_number = null;
    target.et_address = null;
    target.et_phone_number = null;
    target.et_bank = null;
    target.et_bank_account = null;
    target.tv_show_invoice_edit = null;
    target.tv_show_invoice_type = null;
    target.tv_show_invoice_name = null;
    target.tv_show_invoice_address = null;
    target.tv_show_invoice_number = null;
  }
}
