/*
 * Attaches AddInvoiceActivity's views and click handlers. bind looks up each view by resource id
 * in source through the Finder, casts it to the type of the matching target field and assigns it.
 * For the two radio buttons and the save row it also installs a DebouncingOnClickListener that
 * calls the activity method of the same name. findRequiredView fails with an error naming the
 * quoted field or method when the layout lacks that id, so bind must run after the layout is
 * inflated and before any code reads these fields; unbind clears them again.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class AddInvoiceActivity$$ViewBinder<T extends com.jl.accountbook.activity.AddInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned right after its own lookup.
    View view;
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
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rg_add_invoice, "field 'rg_add_invoice'");
    target.rg_add_invoice = finder.castView(view, R.id.rg_add_invoice, "field 'rg_add_invoice'");
    // This view is both a field and a click target, so the description names both, and a missing
    // id reports each.
    view = finder.findRequiredView(source, R.id.rb_add_invoice_unit, "field 'rb_add_invoice_unit' and method 'rb_add_invoice_unit'");
    target.rb_add_invoice_unit = finder.castView(view, R.id.rb_add_invoice_unit, "field 'rb_add_invoice_unit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rb_add_invoice_unit();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_add_invoice_person, "field 'rb_add_invoice_person' and method 'rb_add_invoice_person'");
    target.rb_add_invoice_person = finder.castView(view, R.id.rb_add_invoice_person, "field 'rb_add_invoice_person'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rb_add_invoice_person();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // The save row has only a click method and no field on the activity, so it is looked up but
    // never stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_login_button, "method 'rl_login_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_login_button();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind stay on their views and still hold
    // the captured target.
    target.etName = null;
    target.et_number = null;
    target.et_address = null;
    target.et_phone_number = null;
    target.et_bank = null;
    target.et_bank_account = null;
    target.toolbar = null;
    target.rg_add_invoice = null;
    target.rb_add_invoice_unit = null;
    target.rb_add_invoice_person = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_address = null;
  }
}
