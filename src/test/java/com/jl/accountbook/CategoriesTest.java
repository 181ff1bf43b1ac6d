package com.jl.accountbook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.TypeSettingActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.DbConst;
import com.jl.accountbook.utils.TypefaceHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The categories, seeded on first run, and the grid that picks one. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server(); // the month list asks the server for its strategy
    }

    @Test
    public void categoriesAreSeededOnceWhicheverScreenSeedsThem() {
        AppStartTest.startApp();
        AppStartTest.startApp();
        assertEquals(38, SQLite.select().from(BillList.class).queryList().size());
        for (BillList row : SQLite.select().from(BillList.class).queryList()) {
            row.delete();
        }
        // the grid opened on a book without categories (as before the seeding ends) seeds them itself
        SelectBillActivity grid = Robolectric.buildActivity(SelectBillActivity.class).setup().visible().get();
        assertEquals(31, cells(grid).size());
        TextView icon = (TextView) cells(grid).get(0).findViewById(R.id.tvIcon);
        assertEquals(DbConst.ICON_GOUWU, icon.getText().toString());
        assertSame(TypefaceHelper.get(grid), icon.getTypeface());
        AppStartTest.startApp();
        assertEquals(38, SQLite.select().from(BillList.class).queryList().size());
    }

    @Test
    public void gridShowsExpenseThenIncomeCategoriesAndSettings() {
        MainActivity main = AppStartTest.startApp();
        TestSupport.click(main, R.id.llCenter);
        SelectBillActivity grid = Robolectric.buildActivity(SelectBillActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertEquals(Arrays.asList(DbConst.bnames_zhichu), names(grid));
        TestSupport.click(grid, R.id.llChangeBill);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.click(((ViewGroup) popup).getChildAt(1)); // 收入
        assertEquals("收入", ((TextView) grid.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Arrays.asList(DbConst.bnames_shouru), names(grid));
        List<View> cells = cells(grid);
        TestSupport.click(cells.get(cells.size() - 1)); // 设置
        Intent settings = shadowOf(grid).getNextStartedActivity();
        assertEquals(TypeSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(2, settings.getIntExtra("type", -1));
    }

    // ---- the grid, driven as a user would ----

    static JiZhangActivity openCategory(MainActivity main, int cell) {
        TestSupport.click(main, R.id.llCenter);
        SelectBillActivity grid = Robolectric.buildActivity(SelectBillActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        TestSupport.click(cells(grid).get(cell));
        return Robolectric.buildActivity(JiZhangActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().visible().get();
    }

    /** The grid's cells, laid out tall enough to hold them all. */
    static List<View> cells(SelectBillActivity grid) {
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 10000);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            cells.add(recycler.getChildAt(i));
        }
        return cells;
    }

    static List<String> names(SelectBillActivity grid) {
        List<String> names = new ArrayList<>();
        for (View cell : cells(grid)) {
            names.add(((TextView) cell.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
