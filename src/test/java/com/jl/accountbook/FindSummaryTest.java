package com.jl.accountbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.fragment.FindFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 发现 tab's month summary: this month's income, expense and balance, offline and logged in. */
@RunWith(RobolectricTestRunner.class)
public class FindSummaryTest {

    static MainActivity openFindTab() throws Exception {
        TestSupport.server();
        MainActivity main = AppStartTest.startApp();
        TestSupport.click(main, R.id.llSearch);
        assertTrue(AppStartTest.shown(main) instanceof FindFragment);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Enters an amount in a category of this type (1 expense, 2 income) and saves it, as JiZhangActivity does. */
    private static void newEntry(int btype, String amount) {
        BillList category = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(btype)).queryList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiZhangActivity.class)
                .putExtra("isNew", true).putExtra("bill", new BillListSerializable(category));
        JiZhangActivity entry = Robolectric.buildActivity(JiZhangActivity.class, intent).setup().get();
        TestSupport.setText(entry, R.id.etJine, amount);
        TestSupport.click(entry, R.id.tvSave);
    }

    private static void bill(Date date, int btype, float money) {
        JBill bill = new JBill();
        bill.bdate = date;
        bill.btype = btype;
        bill.bmoney = money;
        bill.bname = "餐饮";
        bill.save();
    }

    @Test
    public void offlineSummaryCountsThisMonthAndFollowsANewEntry() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        bill(lastMonth.getTime(), 1, 999f);
        bill(new Date(), 1, 30.5f);
        MainActivity main = openFindTab();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), text(main, R.id.tv_fragment_find_month));
        assertEquals("30.50", text(main, R.id.tv_fragment_find_zhichu));
        assertEquals("0.00", text(main, R.id.tv_fragment_find_shouru));
        assertEquals("-30.50", text(main, R.id.tv_fragment_find_jieyu));

        newEntry(2, "100");
        // Offline, the first save asks to log in; 取消 keeps the entry and posts the refresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(50);
        assertEquals("100.00", text(main, R.id.tv_fragment_find_shouru));
        assertEquals("30.50", text(main, R.id.tv_fragment_find_zhichu));
        assertEquals("69.50", text(main, R.id.tv_fragment_find_jieyu));
    }

    @Test
    public void loggedInSummaryComesFromTheServerBook() throws Exception {
        TestSupport.login("13710100010", "find1234");
        TestSupport.server().markMemberPaid("13710100010");
        final MainActivity main = openFindTab();
        newEntry(1, "12");
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "12.00".equals(text(main, R.id.tv_fragment_find_zhichu));
            }
        });
        assertEquals("-12.00", text(main, R.id.tv_fragment_find_jieyu));
        assertEquals(View.GONE, main.findViewById(R.id.rl_fragment_find_reload).getVisibility());
        assertEquals(0, SQLite.select().from(JBill.class).queryList().size());
        leaveTheTabBeforeTheAnswer();
        TestSupport.offline(() -> {
            leaveTheTabBeforeTheAnswer();
            return null;
        });
    }

    private static void leaveTheTabBeforeTheAnswer() throws Exception {
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.llSearch).performClick();
        left.get().getSupportFragmentManager().executePendingTransactions(); // the tab asks the server
        left.pause().stop().destroy(); // and is left before the answer comes
        TestSupport.idle(1000);
    }
}
