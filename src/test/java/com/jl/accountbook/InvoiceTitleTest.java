package com.jl.accountbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.AddInvoiceActivity;
import com.jl.accountbook.activity.InvoiceActivity;
import com.jl.accountbook.activity.ShowInvoiceActivity;
import com.jl.accountbook.db.InvoiceList;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 开票记账 tile: saved invoice titles listed newest first, added, shown, copied, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the add screen from the list and saves what was typed (null leaves a field empty). */
    private static AddInvoiceActivity add(InvoiceActivity list, String name, String number, String address, boolean person) {
        TestSupport.click(list, R.id.ll_add_invoice);
        AddInvoiceActivity add = Robolectric.buildActivity(AddInvoiceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.setText(add, R.id.etName, name);
        TestSupport.setText(add, R.id.et_number, number);
        TestSupport.setText(add, R.id.et_address, address);
        if (person) {
            TestSupport.click(add, R.id.rb_add_invoice_person);
        }
        TestSupport.click(add, R.id.rl_login_button);
        return add;
    }

    private static String rows(InvoiceActivity list) throws Exception {
        TestSupport.idle(50);
        return TestSupport.shownTexts(list.findViewById(R.id.listView));
    }

    @Test
    public void tileOpensListAddsTitlesNewestFirstAndRefusesAnEmptyName() throws Exception {
        MainActivity main = FindSummaryTest.openFindTab();
        TestSupport.click(main, R.id.ll_fragment_find_invoice);
        InvoiceActivity list = Robolectric.buildActivity(InvoiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();

        AddInvoiceActivity refused = add(list, " ", "91440300", "", false);
        assertEquals("请输入抬头", TestSupport.latestToast());
        assertTrue(!refused.isFinishing());
        assertTrue(add(list, "甲公司", "9144 0300", "", true).isFinishing());
        assertEquals("添加成功", TestSupport.latestToast());
        add(list, "乙公司", "91110000", "北京", false);

        assertEquals("乙公司;91110000;甲公司;91440300;", rows(list));
        List<InvoiceList> saved = SQLite.select().from(InvoiceList.class).queryList();
        assertEquals(2, saved.size());
        assertEquals("个人", saved.get(0).btype);
        assertEquals("", saved.get(0).baddress);
        assertEquals("单位", saved.get(1).btype);
        assertEquals("北京", saved.get(1).baddress);
    }

    @Test
    public void showCopiesEditsTheSameRowAndDeletesAfterConfirm() throws Exception {
        InvoiceList title = new InvoiceList();
        title.bname = "甲公司";
        title.bnumber = "91440300";
        title.btype = "单位";
        title.save();
        InvoiceActivity list = Robolectric.buildActivity(InvoiceActivity.class).setup().visible().get();
        ListView listView = (ListView) list.findViewById(R.id.listView);
        shadowOf(listView).performItemClick(0);
        ShowInvoiceActivity show = Robolectric.buildActivity(ShowInvoiceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("甲公司", text(show, R.id.etName));
        assertEquals("单位", text(show, R.id.tv_show_invoice_type));
        assertEquals("公司税号", text(show, R.id.tv_show_invoice_number));

        TestSupport.click(show, R.id.rl_activity_show_invoice_number);
        assertEquals("复制成功", TestSupport.latestToast());
        ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("91440300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TestSupport.click(show, R.id.tv_show_invoice_edit);
        ShadowActivity.IntentForResult editing = shadowOf(show).getNextStartedActivityForResult();
        AddInvoiceActivity edit = Robolectric.buildActivity(AddInvoiceActivity.class, editing.intent).setup().get();
        assertEquals("甲公司", text(edit, R.id.etName));
        TestSupport.setText(edit, R.id.etName, "丙公司");
        TestSupport.click(edit, R.id.rb_add_invoice_person);
        TestSupport.click(edit, R.id.rl_login_button);
        assertEquals("修改成功", TestSupport.latestToast());
        shadowOf(show).receiveResult(editing.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("丙公司", text(show, R.id.etName));
        assertEquals("个人", text(show, R.id.tv_show_invoice_type));
        InvoiceList row = SQLite.select().from(InvoiceList.class).queryList().get(0);
        assertEquals(title.id, row.id);
        assertEquals("丙公司", row.bname);
        assertEquals("丙公司;91440300;", rows(list));

        TestSupport.click(show.toolbar.findViewById(R.id.tv_right));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(50);
        assertTrue(show.isFinishing());
        assertEquals(0, SQLite.select().from(InvoiceList.class).queryList().size());
        assertEquals("", rows(list));
    }
}
