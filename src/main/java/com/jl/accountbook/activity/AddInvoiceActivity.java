/*
 * Form screen for creating or editing one invoice header record. initView right-aligns the six
 * inputs and watches each one to switch its text direction. initData looks for a serialized record
 * under "invoiceList"; if one is there, the screen switches to edit mode, fills the fields and
 * picks the unit or person radio. The radio methods only change labels and hints. rl_login_button
 * reads the form, requires a header name and tax number, and then either updates the existing row
 * or saves a new one, posting InvoiceRefreshEventType on the default EventBus after success.
 */
package com.jl.accountbook.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.InvoiceRefreshEventType;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.InvoiceList;
import com.jl.accountbook.db.InvoiceListSerializable;
import com.stx.xhb.commontitlebar.CustomTitlebar;

import org.greenrobot.eventbus.EventBus;

/**
 * 详细地址、银行开户名称、银行账户、公司/个人电话
 */

public class AddInvoiceActivity extends ToolBarActivity {

    /**
     * These view fields stay package-private and unannotated because
     * AddInvoiceActivity$$ViewBinder writes them directly; they are null until binding has run.
     */
    EditText etName;
    EditText et_number;
    EditText et_address;
    EditText et_phone_number;
    EditText et_bank;
    EditText et_bank_account;
    CustomTitlebar toolbar;
    RadioGroup rg_add_invoice;//抬头类型  单位.个人
    RadioButton rb_add_invoice_unit;
    RadioButton rb_add_invoice_person;
    TextView tv_name;
    TextView tv_number;
    TextView tv_address;

    /**
     * Record passed in for editing; null means a new header is being added. A non-null value
     * switches rl_login_button to update instead of save, and its id picks the row.
     */
    private InvoiceListSerializable invoiceListSerializable;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口
        //设置EditText的显示方向
        setCheck(etName);
        setCheck(et_number);
        setCheck(et_address);
        setCheck(et_phone_number);
        setCheck(et_bank);
        setCheck(et_bank_account);
    }

    /**
     * Gravity stays right-aligned and vertically centred in every state; only the text direction
     * changes, RTL while empty and LTR once the field holds text. The watcher captures et, so each
     * field reacts only to its own edits.
     */
    private void setCheck(final EditText et) {
        et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        et.setTextDirection(View.TEXT_DIRECTION_RTL);//编辑框的方向，这里选择从右向左
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty treats both null and zero length as empty, so clearing a field
                // restores the initial RTL direction.
                if (TextUtils.isEmpty(editable)) {
                    et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    et.setTextDirection(View.TEXT_DIRECTION_RTL);//编辑框的方向，这里选择从右向左
                } else {
                    et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    et.setTextDirection(View.TEXT_DIRECTION_LTR);//编辑框的方向，这里选择从左向右
                }
            }
        });
    }

    @Override
    public void initData() {
        //从别的类接受参数
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be an InvoiceListSerializable or absent; a null result leaves the
            // form in add mode with its layout defaults.
            invoiceListSerializable = (InvoiceListSerializable) intent.getSerializableExtra("invoiceList");
            if (invoiceListSerializable == null) {
                return;//非修改代码，正常显示
            } else {
                //修改代码
                toolbar.setTilte("修改抬头");
                etName.setText(invoiceListSerializable.getBname());
                et_number.setText(invoiceListSerializable.getBnumber());
                et_address.setText(invoiceListSerializable.getBaddress());
                et_phone_number.setText(invoiceListSerializable.getBphone());
                et_bank.setText(invoiceListSerializable.getBbank());
                et_bank_account.setText(invoiceListSerializable.getBbankaccount());
                // Records with no stored type fall back to "单位", so the equals check below never
                // sees null and such records open as unit headers.
                if (TextUtils.isEmpty(invoiceListSerializable.getBtype())) {
                    invoiceListSerializable.setBtype("单位");
                }
                if (invoiceListSerializable.getBtype().equals("单位")) {
                    rb_add_invoice_unit.setChecked(true);
                    // setChecked does not fire the button's click listener, so the relabelling
                    // method is called directly to match the labels and hints to the checked
                    // button.
                    rb_add_invoice_unit();
                } else {
                    rb_add_invoice_person.setChecked(true);
                    rb_add_invoice_person();
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_invoice;
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Relabels the form for a unit header. It leaves field contents alone; the stored type is read
     * from the radio state only at save time.
     */
    public void rb_add_invoice_unit() {
        tv_name.setText("公司抬头");
        tv_number.setText("公司税号");
        tv_address.setText("单位地址");
        et_address.setHint("请输入单位地址");
        et_phone_number.setHint("请输入单位电话号码");
        et_bank.setHint("请输入单位开户名称");
        et_bank_account.setHint("请输入单位银行账户");
    }

    public void rb_add_invoice_person() {
        tv_name.setText("个人抬头");
        tv_number.setText("个人税号");
        tv_address.setText("个人地址");
        et_address.setHint("请输入个人地址");
        et_phone_number.setHint("请输入个人电话号码");
        et_bank.setHint("请输入个人开户名称");
        et_bank_account.setHint("请输入个人银行账户");
    }

    public void rl_login_button() {
        //添加抬头
        String bname = etName.getText().toString();//抬头
        String bnumber = et_number.getText().toString();//税号
        String baddress = et_address.getText().toString();//地址
        String bphone = et_phone_number.getText().toString();//电话
        String bbank = et_bank.getText().toString();//银行开户信息
        String bbankaccount = et_bank_account.getText().toString();//银行账户

        // trim followed by replaceAll(" ", "") removes every ASCII space, inner ones included, so
        // " 91 44 0A " becomes "91440A"; tabs between words are kept.
        bname = bname.trim().replaceAll(" ", "");
        bnumber = bnumber.trim().replaceAll(" ", "");

        baddress = baddress.trim().replaceAll(" ", "");
        bphone = bphone.trim().replaceAll(" ", "");
        bbank = bbank.trim().replaceAll(" ", "");
        bbankaccount = bbankaccount.trim().replaceAll(" ", "");

        // Only the header name and tax number are required; address, phone, bank and account may
        // be saved empty.
        if (TextUtils.isEmpty(bname)) {
            ToastHelper.toast("请输入抬头");
            return;
        }

        if (TextUtils.isEmpty(bnumber)) {
            ToastHelper.toast("请输入税号");
            return;
        }
        // The type depends only on the unit button: when it is not checked, the record is saved as
        // personal.
        boolean isUnit = rb_add_invoice_unit.isChecked();


        if (invoiceListSerializable != null) {
            //修改代码
            InvoiceList invoiceList = new InvoiceList();
            invoiceList.id = invoiceListSerializable.id;
            invoiceList.bname = bname;
            invoiceList.bnumber = bnumber;
            invoiceList.baddress = baddress;
            invoiceList.bphone = bphone;
            invoiceList.bbank = bbank;
            invoiceList.bbankaccount = bbankaccount;

            if (isUnit) {
                invoiceList.btype = "单位";
            } else {
                invoiceList.btype = "个人";
            }

            if (invoiceList.update()) {
                ToastHelper.toast("修改成功");
                EventBus.getDefault().post(new InvoiceRefreshEventType());
                Intent intent = new Intent();
                intent.putExtra("update_invoice", new InvoiceListSerializable(invoiceList));
                // Result code 303 with the updated copy under "update_invoice" lets the calling
                // screen refresh itself; the EventBus post reaches any other subscribers.
                setResult(303, intent);

                finish();
            } else {
                // On failure the screen stays open with the form intact, so the user can try
                // again.
                ToastHelper.toast("修改失败");
            }

        } else {
            //正常添加代码
            InvoiceList invoiceList = new InvoiceList();
            invoiceList.bname = bname;
            invoiceList.bnumber = bnumber;
            invoiceList.baddress = baddress;
            invoiceList.bphone = bphone;
            invoiceList.bbank = bbank;
            invoiceList.bbankaccount = bbankaccount;

            if (isUnit) {
                invoiceList.btype = "单位";
            } else {
                invoiceList.btype = "个人";
            }

            // A new record sets no result before finish; other screens learn of it only through
            // the EventBus post.
            if (invoiceList.save()) {
                ToastHelper.toast("添加成功");
                EventBus.getDefault().post(new InvoiceRefreshEventType());
                finish();
            } else {
                ToastHelper.toast("添加失败");
            }
        }
    }
}
