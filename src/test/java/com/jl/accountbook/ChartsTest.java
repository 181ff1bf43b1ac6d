package com.jl.accountbook;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.activity.TuBiaoSecondActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.JBill;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 图表 tab: month and year pages with totals and rankings, and one category's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChartsTest {
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    static final int MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
    static int saved;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    static void bill(int btype, String name, float money, int year, int month, int day, String note) {
        JBill bill = new JBill();
        bill.btype = btype;
        bill.bname = name;
        bill.bmoney = money;
        bill.biconname = "\ue603";
        bill.bdes = note;
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, day, day == 1 ? 0 : 12, day == 1 ? 0 : saved++, 0); // the 1st: its first instant
        date.set(Calendar.MILLISECOND, 0);
        bill.bdate = date.getTime();
        bill.save();
    }

    /** Opens the 图表 tab and taps its 月 (0) or 年 (1) segment; returns the chart fragment shown. */
    static Fragment openCharts(MainActivity main, int segment) {
        TestSupport.click(main, R.id.llChannel);
        Fragment charts = AppStartTest.shown(main);
        TestSupport.click(((ViewGroup) charts.getView().findViewById(R.id.segmentControl)).getChildAt(segment));
        for (Fragment f : charts.getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no chart shown");
    }

    static View page(Fragment pager, int position) {
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** The visible texts below this view, in screen order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of a sticky list's rows (without the pinned copy of the top header). */
    static List<String> rows(View stickyList) {
        return texts(((ViewGroup) stickyList).getChildAt(0));
    }

    static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void monthPageShowsTotalsAndRankingAndFollowsANewEntry() throws Exception {
        bill(1, "餐饮", 30, YEAR, MONTH, 3, null);
        bill(1, "交通", 50, YEAR, MONTH, 4, null);
        bill(2, "工资", 20, YEAR, MONTH, 1, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment months = openCharts(main, 0);
        ViewPager pager = (ViewPager) months.getView().findViewById(R.id.viewpager);
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(MONTH - 1, pager.getCurrentItem());
        assertEquals(YEAR + "年-" + MONTH + "月", pager.getAdapter().getPageTitle(MONTH - 1));
        View page = page(months, MONTH - 1);
        animate();
        assertEquals(Arrays.asList("收入", "20.00", "支出", "80.00", "支出排行榜", "\ue603", "交通", "-50.00",
                "\ue603", "餐饮", "-30.00", "收入排行榜", "\ue603", "工资", "+20.00"), rows(page.findViewById(R.id.listView)));
        View empty = page(months, MONTH % 12);
        assertEquals(Arrays.asList("您还没有账单～"), texts(empty));

        // A new entry made in JiZhangActivity shows on the open chart page.
        BillList food = SQLite.select().from(BillList.class).where(BillList_Table.bname.eq("餐饮")).queryList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiZhangActivity.class)
                .putExtra("isNew", true).putExtra("bill", new BillListSerializable(food));
        JiZhangActivity entry = Robolectric.buildActivity(JiZhangActivity.class, intent).setup().get();
        TestSupport.setText(entry, R.id.etJine, "100");
        TestSupport.click(entry, R.id.tvSave);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        animate();
        assertEquals(Arrays.asList("收入", "20.00", "支出", "180.00", "支出排行榜", "\ue603", "餐饮", "-130.00",
                "\ue603", "交通", "-50.00", "收入排行榜", "\ue603", "工资", "+20.00"), rows(page.findViewById(R.id.listView)));
    }

    @Test
    public void yearPagesCoverEntryYearsAndRankSumsOverMonths() throws Exception {
        bill(1, "餐饮", 30, YEAR, 1, 10, null);
        bill(1, "交通", 50, YEAR, 1, 11, null);
        bill(1, "餐饮", 25, YEAR, 2, 10, null);
        bill(2, "工资", 100, YEAR, 2, 1, null);
        bill(1, "交通", 7, 2015, 6, 1, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment years = openCharts(main, 1);
        ViewPager pager = (ViewPager) years.getView().findViewById(R.id.viewpager);
        int count = pager.getAdapter().getCount();
        assertEquals("2015", pager.getAdapter().getPageTitle(0));
        assertEquals(String.valueOf(YEAR), pager.getAdapter().getPageTitle(count - 1));
        assertEquals(YEAR - 2015 + 1, count);

        ((TabLayout) years.getView().findViewById(R.id.tablayout)).getTabAt(count - 1).select();
        animate();
        assertEquals(Arrays.asList("收入", "100.00", "支出", "105.00", "支出排行榜", "\ue603", "餐饮", "-55.00",
                "\ue603", "交通", "-50.00", "收入排行榜", "\ue603", "工资", "+100.00"),
                rows(page(years, count - 1).findViewById(R.id.listView)));
        ((TabLayout) years.getView().findViewById(R.id.tablayout)).getTabAt(0).select();
        animate();
        assertEquals(Arrays.asList("收入", "0.00", "支出", "7.00", "支出排行榜", "\ue603", "交通", "-7.00"),
                rows(page(years, 0).findViewById(R.id.listView)));

        // January alone ranks 交通 first.
        Fragment months = openCharts(main, 0);
        animate();
        assertEquals(Arrays.asList("收入", "0.00", "支出", "80.00", "支出排行榜", "\ue603", "交通", "-50.00",
                "\ue603", "餐饮", "-30.00"), rows(page(months, 0).findViewById(R.id.listView)));
    }

    @Test
    public void rankingRowOpensTheCategorysEntriesByDay() throws Exception {
        bill(1, "餐饮", 30, YEAR, MONTH, 3, "早饭");
        bill(1, "餐饮", 12, YEAR, MONTH, 3, "午饭");
        bill(1, "餐饮", 8, YEAR, MONTH, 5, null);
        bill(1, "交通", 5, YEAR, MONTH, 4, "地铁");
        bill(2, "餐饮", 500, YEAR, MONTH, 4, "红包");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment months = openCharts(main, 0);
        animate();
        ListView list = (ListView) ((ViewGroup) page(months, MONTH - 1).findViewById(R.id.listView)).getChildAt(0);
        TestSupport.click(list.getChildAt(1).findViewById(R.id.llContent));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TuBiaoSecondActivity.class.getName(), next.getComponent().getClassName());

        TuBiaoSecondActivity second = Robolectric.buildActivity(TuBiaoSecondActivity.class, next).setup().visible().get();
        assertTrue(texts(second.findViewById(R.id.toolbar)).contains("餐饮"));
        String day = YEAR + "-" + String.format("%02d", MONTH) + "-";
        List<String> expenses = Arrays.asList(day + "05", "", "\ue603", "餐饮", "-8.00", day + "03", "", "\ue603", "餐饮", "午饭", "-12.00",
                "\ue603", "餐饮", "早饭", "-30.00");
        assertEquals(expenses, rows(second.findViewById(R.id.list)));

        // Logged in (a paid member, so the sync goes up), the entries come from the server: there too the income 餐饮 stays out.
        TestSupport.register("13800002001", "pw2001");
        TestSupport.server().markMemberPaid("13800002001");
        TestSupport.login("13800002001", "pw2001");
        TestSupport.waitFor(() -> "数据同步成功".equals(TestSupport.latestToast()));
        TuBiaoSecondActivity online = Robolectric.buildActivity(TuBiaoSecondActivity.class, next).setup().visible().get();
        TestSupport.waitFor(() -> !rows(online.findViewById(R.id.list)).isEmpty());
        assertEquals(expenses, rows(online.findViewById(R.id.list)));
    }
}
