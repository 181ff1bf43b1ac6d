/*
 * Shows one saved invoice's details, lets the user copy any single value to the clipboard, edit
 * the invoice in AddInvoiceActivity, or delete it. initData reads the invoice passed under the
 * "invoiceList" extra into invoiceListSerializable, fills the value views, and picks a company or
 * personal set of labels from the invoice type. Editing sends that same object out with request
 * code 303; onActivityResult accepts the returned "update_invoice" copy only when both codes are
 * 303 and redraws the screen from it. Deleting, behind a confirm dialog, removes the record
 * through InvoiceList, posts an InvoiceRefreshEventType on the default EventBus and closes the
 * screen.
 */
package com.jl.accountbook.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adorkable.iosdialog.AlertDialog;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.InvoiceRefreshEventType;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.InvoiceList;
import com.jl.accountbook.db.InvoiceListSerializable;

import org.greenrobot.eventbus.EventBus;

public class ShowInvoiceActivity extends ToolBarActivity {

    /**
     * Assigned by ShowInvoiceActivity$$ViewBinder; they are package-visible so that binder can set
     * them, and they stay null until it runs.
     */
    TextView etName;
    TextView et_number;
    TextView et_address;
    TextView et_phone_number;
    TextView et_bank;
    TextView et_bank_account;
    TextView tv_show_invoice_edit;
    TextView tv_show_invoice_type;
    TextView tv_show_invoice_name;
    TextView tv_show_invoice_address;
    TextView tv_show_invoice_number;

    /**
     * The invoice currently on screen; null when no extra was passed, in which case edit does
     * nothing and delete only closes the screen.
     */
    private InvoiceListSerializable invoiceListSerializable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_invoice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRightClick() {
        // The toolbar's right-hand text, set in initView, acts as the delete button.
        tv_show_invoice_delete();
    }

    @Override
    public void initView() {
        toolbar.setTvRight("删除");
        toolbar.setTvRightTextColor(Color.WHITE);
    }

    @Override
    public void initData() {

        // All view filling waits on the extra; without an intent or without the "invoiceList"
        // extra, the views keep whatever the layout gives them.
        Intent intent = getIntent();
        if (intent != null) {
            invoiceListSerializable = (InvoiceListSerializable) intent.getSerializableExtra("invoiceList");
            if (invoiceListSerializable == null) {
                return;
            }

            etName.setText(invoiceListSerializable.getBname());
            et_number.setText(invoiceListSerializable.getBnumber());
            et_address.setText(invoiceListSerializable.getBaddress());
            et_phone_number.setText(invoiceListSerializable.getBphone());
            et_bank.setText(invoiceListSerializable.getBbank());
            et_bank_account.setText(invoiceListSerializable.getBbankaccount());
            // The raw type is written first and then overwritten just below by one of the two
            // fixed labels.
            tv_show_invoice_type.setText(invoiceListSerializable.getBtype());

            // A missing or empty type is written back into the held object as "单位", so a later
            // edit or delete passes the defaulted type on, and the equals call below cannot see
            // null.
            if (TextUtils.isEmpty(invoiceListSerializable.getBtype())) {
                invoiceListSerializable.setBtype("单位");
            }

            // Any type other than "单位" falls into the personal branch; for example a type of "个人"
            // or any other text gets the personal labels.
            if (invoiceListSerializable.getBtype().equals("单位")) {
                tv_show_invoice_type.setText("单位");
                tv_show_invoice_name.setText("公司抬头");
                tv_show_invoice_number.setText("公司税号");
                tv_show_invoice_address.setText("单位地址");
            } else {
                tv_show_invoice_type.setText("个人");
                tv_show_invoice_name.setText("个人抬头");
                tv_show_invoice_number.setText("个人税号");
                tv_show_invoice_address.setText("个人地址");
            }
        }
    }

    public void tv_show_invoice_edit() {
        if (invoiceListSerializable != null) {
            Intent intent = new Intent(this, AddInvoiceActivity.class);
            intent.putExtra("invoiceList", invoiceListSerializable);
            // 303 is the request code that onActivityResult checks; AddInvoiceActivity must answer
            // with result code 303 for the update to be shown.
            startActivityForResult(intent, 303);
        }

    }

    public void tv_show_invoice_delete() {
        new AlertDialog(this).builder()
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no invoice loaded, nothing is deleted and no refresh event is
                        // posted, but the screen still closes.
                        if (invoiceListSerializable != null) {
                            // Builds a database row from the held copy so delete() acts on the
                            // record that copy came from; the event lets other screens that listen
                            // for it reload their lists.
                            InvoiceList invoiceList = new InvoiceList(invoiceListSerializable);
                            invoiceList.delete();
                            EventBus.getDefault().post(new InvoiceRefreshEventType());
                        }
                        finish();
                    }
                })
                .setTitle("提示")
                .setMsg("确定删除吗？")
                .setCancelable(false)
                .show();

    }

    /**
     * Each copy handler reads the value view, not the held object, so it copies exactly what is
     * displayed; an empty value skips both the copy and the toast.
     */
    public void rl_activity_show_invoice_name() {
        String content = etName.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            copy(content);
            ToastHelper.toast("复制成功");
        }

    }

    public void rl_activity_show_invoice_number() {
        String content = et_number.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            copy(content);
            ToastHelper.toast("复制成功");
        }

    }

    public void rl_activity_show_invoice_address() {
        String content = et_address.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            copy(content);
            ToastHelper.toast("复制成功");
        }

    }

    public void rl_activity_show_invoice_phone_number() {
        String content = et_phone_number.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            copy(content);
            ToastHelper.toast("复制成功");
        }

    }

    public void rl_activity_show_invoice_bank() {
        String content = et_bank.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            copy(content);
            ToastHelper.toast("复制成功");
        }

    }

    public void rl_activity_show_invoice_bank_account() {
        String content = et_bank_account.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            copy(content);
            ToastHelper.toast("复制成功");
        }

    }

    /**
     * The clipboard service lookup can return null, and then the copy is skipped quietly while the
     * caller still shows its success toast.
     */
    private void copy(String copyText) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("jl_account_book_invoice", copyText);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request and result code must be 303; any other result, such as backing out of the
        // editor, leaves the screen unchanged.
        if (requestCode == 303) {
            if (resultCode == 303) {
                if (data != null) {
                    // Replacing the held object means a later edit or delete works on the edited
                    // invoice, not on the one first passed in.
                    invoiceListSerializable = (InvoiceListSerializable) data.getSerializableExtra("update_invoice");
                    if (invoiceListSerializable == null) {
                        return;
                    }

                    tv_show_invoice_type.setText(invoiceListSerializable.getBtype());
                    etName.setText(invoiceListSerializable.getBname());
                    et_number.setText(invoiceListSerializable.getBnumber());
                    et_address.setText(invoiceListSerializable.getBaddress());
                    et_phone_number.setText(invoiceListSerializable.getBphone());
                    et_bank.setText(invoiceListSerializable.getBbank());
                    et_bank_account.setText(invoiceListSerializable.getBbankaccount());

                    // Same defaulting and label choice as in initData, repeated so an edited type
                    // switches the labels between the company and personal sets.
                    if (TextUtils.isEmpty(invoiceListSerializable.getBtype())) {
                        invoiceListSerializable.setBtype("单位");
                    }

                    if (invoiceListSerializable.getBtype().equals("单位")) {
                        tv_show_invoice_type.setText("单位");
                        tv_show_invoice_name.setText("公司抬头");
                        tv_show_invoice_number.setText("公司税号");
                        tv_show_invoice_address.setText("单位地址");
                    } else {
                        tv_show_invoice_type.setText("个人");
                        tv_show_invoice_name.setText("个人抬头");
                        tv_show_invoice_number.setText("个人税号");
                        tv_show_invoice_address.setText("个人地址");
                    }

                }
            }
        }
        // Reached on every path except the early return above, when the result carries no
        // "update_invoice" extra.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
