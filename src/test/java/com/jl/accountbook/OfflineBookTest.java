package com.jl.accountbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.activity.JiZhangEditActivity;
import com.jl.accountbook.db.DbConst;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.fragment.MingXiFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book kept offline (not logged in): add, edit, delete, the calculator, the month list. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBookTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server(); // the month list asks the server for its strategy
    }

    @Test
    public void addEntryWithKeyboardDateAndNote() {
        MainActivity main = AppStartTest.startApp();
        TestSupport.click(main, R.id.llMe);
        JiZhangActivity entry = CategoriesTest.openCategory(main, 0);
        assertEquals("购物", text(entry, R.id.tvType));
        TestSupport.click(entry, R.id.tvSave);
        assertEquals("请输入金额", TestSupport.latestToast());
        keys(entry, "0");
        TestSupport.click(entry, R.id.tvSave);
        assertEquals("请输入正确的金额", TestSupport.latestToast());
        keys(entry, "<12.5+3=");
        assertEquals("15.50", text(entry, R.id.etJine));
        pickDate(entry, R.id.tvTime, day(0, 1, 0));
        assertEquals(format("yyyy年M月d日", day(0, 1, 0)), text(entry, R.id.tvTime));
        TestSupport.setText(entry, R.id.etBeizhu, "午饭");
        TestSupport.click(entry, R.id.tvSave);
        AlertDialog remind = (AlertDialog) ShadowDialog.getLatestDialog(); // 登录提醒: stay offline
        TestSupport.click(remind.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("保存成功", TestSupport.latestToast());
        Intent back = shadowOf(entry).getNextStartedActivity(); // MainActivity is singleTask
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        shadowOf(Looper.getMainLooper()).idle();
        JBill saved = SQLite.select().from(JBill.class).queryList().get(0);
        assertEquals("购物|" + DbConst.ICON_GOUWU + "|1|15.5|午饭",
                saved.bname + "|" + saved.biconname + "|" + saved.btype + "|" + saved.bmoney + "|" + saved.bdes);
        assertEquals(format("yyyy-MM-dd", day(0, 1, 0)), format("yyyy-MM-dd", saved.bdate.getTime()));
        assertTrue(AppStartTest.shown(main) instanceof MingXiFragment);
        View row = rows(main).get(0);
        assertEquals("-15.50", text(row, R.id.tvMoney));
        assertEquals("午饭", text(row, R.id.tv_detail));
    }

    @Test
    public void calculatorDifferenceBelowZeroAndSecondPoint() {
        JiZhangActivity entry = CategoriesTest.openCategory(AppStartTest.startApp(), 0);
        keys(entry, "10-4=");
        assertEquals("6.00", text(entry, R.id.etJine));
        keys(entry, "-9=");
        assertEquals("-3.00", text(entry, R.id.etJine));
        TestSupport.click(entry, R.id.tvSave);
        assertEquals("请输入正确的金额", TestSupport.latestToast());
        keys(entry, "<<<<<1.2.5");
        assertEquals("1.25", text(entry, R.id.etJine));
        keys(entry, "<<<<2+3.5.=");
        assertEquals("5.50", text(entry, R.id.etJine));
        keys(entry, "<<<<.=");
        assertEquals("0.00", text(entry, R.id.etJine));
        assertTrue(SQLite.select().from(JBill.class).queryList().isEmpty());
    }

    @Test
    public void editAndDeleteAnEntryFromTheList() {
        bill(1, "餐饮", 20f, day(0, 2, 10));
        JBill salary = bill(2, "工资", 100f, day(0, 3, 10));
        MainActivity main = AppStartTest.startApp();
        assertEquals("100.00", headerText(main, R.id.tvBenYueShouRu));
        TestSupport.click(rows(main).get(0).findViewById(R.id.llContent)); // the newest: 工资
        JiZhangActivity entry = Robolectric.buildActivity(JiZhangActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertEquals("100.00", text(entry, R.id.etJine));
        keys(entry, "<<<<<<80=");
        TestSupport.click(entry, R.id.tvSave);
        assertEquals("修改成功", TestSupport.latestToast());
        assertEquals(80f, SQLite.select().from(JBill.class).where(JBill_Table.id.eq(salary.id)).queryList().get(0).bmoney, 0f);
        assertEquals("80.00", headerText(main, R.id.tvBenYueShouRu));
        TestSupport.click(rows(main).get(1).findViewById(R.id.llContent)); // 餐饮
        Intent open = shadowOf(main).getNextStartedActivity();
        entry = Robolectric.buildActivity(JiZhangActivity.class, open).setup().visible().get();
        TestSupport.click(entry, R.id.tv_right); // 删除
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(entry.isFinishing());
        shadowOf(main).receiveResult(open, shadowOf(entry).getResultCode(), null);
        assertEquals(1, SQLite.select().from(JBill.class).queryList().size());
        assertEquals(1, rows(main).size());
        assertEquals("0.00", headerText(main, R.id.tvBenYueZhiChu));
        JiZhangEditActivity blank = Robolectric.buildActivity(JiZhangEditActivity.class).setup().get();
        TestSupport.setText(blank, R.id.etJine, "5");
        TestSupport.click(blank, R.id.tvSave); // no entry to edit
        assertEquals("保存失败", TestSupport.latestToast());
        assertEquals(1, SQLite.select().from(JBill.class).queryList().size());
    }

    @Test
    public void monthListGroupsByDayKeepsMonthBoundsAndSwitchesMonths() {
        bill(1, "餐饮", 20f, day(0, 3, 10));
        bill(1, "交通", 5.5f, day(0, 3, 15));
        bill(2, "工资", 1000f, day(0, 5, 10));
        bill(1, "购物", 8f, day(0, 1, 0));                 // this month's 1st at 00:00
        bill(1, "购物", 1f, day(-1, 1, 0));                // last month's 1st at 00:00
        bill(1, "购物", 4f, day(0, 1, 0) - 60 * 1000);     // last month's last day at 23:59
        MainActivity main = AppStartTest.startApp();
        assertEquals("1,000.00", headerText(main, R.id.tvBenYueShouRu));
        assertEquals("33.50", headerText(main, R.id.tvBenYueZhiChu));
        List<View> rows = rows(main);
        assertEquals(4, rows.size());
        assertEquals("收入: 1,000.00    支出: 0.00", text(rows.get(0), R.id.tvCount));
        assertEquals("收入: 0.00    支出: 25.50", text(rows.get(1), R.id.tvCount));
        assertNull(rows.get(2).findViewById(R.id.tvCount)); // same day: under the same header
        assertEquals(format("MM月dd日", day(0, 1, 0)), text(rows.get(3), R.id.tvDate));
        pickDate(main, R.id.tvTitle, day(-1, 1, 0));
        assertEquals(format("yyyy年M月", day(-1, 1, 0)), headerText(main, R.id.tvTitle));
        assertEquals(2, rows(main).size());
        assertEquals("5.00", headerText(main, R.id.tvBenYueZhiChu));
        pickDate(main, R.id.tvTitle, day(-2, 1, 0));
        assertEquals(0, rows(main).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoAccount).getVisibility());
        assertEquals("您还没有账单～", text(main, R.id.tvNoAccount));
    }

    // ---- the screens, driven as a user would ----

    /** Taps the amount, then the calculator's keys: digits, '.', '<' backspace, '+', '-', '=' the result key. */
    private static void keys(JiZhangActivity entry, String keys) {
        TestSupport.click(entry, R.id.etJine);
        GridView grid = (GridView) entry.findViewById(R.id.vk_grid);
        for (char key : keys.toCharArray()) {
            int position = key == '.' ? 9 : key == '0' ? 10 : key == '<' ? 11 : key - '1';
            if (key == '+' || key == '-' || key == '=') {
                TestSupport.click(entry, key == '+' ? R.id.vk_plus : key == '-' ? R.id.vk_minus : R.id.vk_result);
            } else {
                grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            }
        }
    }

    /** Opens the picker by tapping the view, turns its wheels (year, month[, day]) to the date and confirms. */
    private static void pickDate(Activity activity, int id, long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        TestSupport.click(activity, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        for (int i = 0, n = 0; i < views.size(); i++) {
            if (views.get(i) instanceof NumberPicker) {
                ((NumberPicker) views.get(i)).setValue(values[n++]);
            } else if (views.get(i) instanceof ViewGroup) {
                for (int k = 0; k < ((ViewGroup) views.get(i)).getChildCount(); k++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(k));
                }
            }
        }
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The month list's rows, each with its day header above it when it opens a day; row 0 is the list's header. */
    private static List<View> list(MainActivity main) {
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.list)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static List<View> rows(MainActivity main) {
        return list(main).subList(1, list(main).size());
    }

    private static String headerText(MainActivity main, int id) {
        return text(list(main).get(0), id);
    }

    private static String format(String pattern, long date) {
        return new SimpleDateFormat(pattern).format(new Date(date));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The given day of the month this many months from now, at that hour. */
    private static long day(int monthOffset, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, hour, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, monthOffset);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    private static JBill bill(int btype, String name, float money, long when) {
        JBill bill = new JBill();
        bill.btype = btype;
        bill.bname = name;
        bill.biconname = DbConst.ICON_QITA;
        bill.bmoney = money;
        bill.bdate = new Date(when);
        bill.save();
        return bill;
    }
}
