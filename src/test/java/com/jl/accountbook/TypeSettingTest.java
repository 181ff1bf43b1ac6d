package com.jl.accountbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.TypeSettingActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillList_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Category settings: reorder, delete, restore and add, and the category grid that follows them. */
@RunWith(RobolectricTestRunner.class)
public class TypeSettingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Lays out every row (the lists are longer than the screen) and returns their names; "+" is the add entry. */
    static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tvType);
            if (name == null) {
                name = list.getChildAt(i).findViewById(R.id.tvName);
            }
            names.add(name == null ? "+" : ((TextView) name).getText().toString());
        }
        return names;
    }

    static List<String> stored(int btype, boolean deleted) {
        List<String> names = new ArrayList<>();
        for (BillList bill : SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(btype))
                .and(BillList_Table.isdelete.eq(deleted)).and(BillList_Table.bname.notEq("设置"))
                .orderBy(BillList_Table.bindex, true).queryList()) {
            names.add(bill.bname);
        }
        return names;
    }

    static View row(RecyclerView list, int position) {
        names(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void add(RecyclerView list, String name) {
        TestSupport.click(row(list, names(list).indexOf("+")));
        AlertDialog input = dialog();
        editText(input.getWindow().getDecorView()).setText(name);
        press(input);
    }

    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TypeSettingActivity open(int btype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeSettingActivity.class).putExtra("type", btype);
        return Robolectric.buildActivity(TypeSettingActivity.class, intent).setup().visible().get();
    }

    static RecyclerView list(TypeSettingActivity activity) {
        return (RecyclerView) AppStartTest.shown(activity).getView().findViewById(R.id.recyclerView);
    }

    /** Drags the row at from by its handle onto the row at to, as a finger would. */
    static void drag(RecyclerView list, int from, int to) {
        View handle = row(list, from).findViewById(R.id.ivFrag);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row(list, from).getTop() + row(list, from).getHeight() / 2f;
        float toY = row(list, to).getTop() + row(list, to).getHeight() / 2f + 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void settingsReorderDeleteAddAndBackReachTheGrid() throws Exception {
        SelectBillActivity select = Robolectric.buildActivity(SelectBillActivity.class).setup().visible().get();
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.recyclerView);
        List<String> cells = names(grid);
        assertEquals("设置", cells.get(cells.size() - 1));
        TestSupport.click(grid.findViewHolderForAdapterPosition(cells.size() - 1).itemView);
        Intent settings = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(TypeSettingActivity.class.getName(), settings.getComponent().getClassName());
        TypeSettingActivity activity = Robolectric.buildActivity(TypeSettingActivity.class, settings).setup().visible().get();
        RecyclerView list = list(activity);
        List<String> before = names(list);
        assertEquals(cells.subList(0, cells.size() - 1), before.subList(0, before.size() - 1));

        TestSupport.click(row(list, 2).findViewById(R.id.ivDel));
        press(dialog());
        add(list, "");
        add(list, "新类");
        drag(list, 0, 1);
        List<String> shown = names(list);
        assertEquals(before.size() + 1, shown.size());
        assertEquals(before.get(1), shown.get(0));
        assertEquals(before.get(0), shown.get(1));
        assertEquals(before.get(3), shown.get(2));
        assertEquals("新类", shown.get(shown.indexOf("+") - 1));
        assertEquals(before.get(2), shown.get(shown.size() - 1));

        TestSupport.click(activity, R.id.iv_left);
        assertEquals(shown.subList(0, shown.indexOf("+")), stored(1, false));
        assertEquals(shown.subList(shown.indexOf("+") + 1, shown.size()), stored(1, true));
        shadowOf(select).receiveResult(settings, shadowOf(activity).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> grown = new ArrayList<>(stored(1, false));
        grown.add("设置");
        assertEquals(grown, names(grid));
    }

    @Test
    public void deletingTheLastActiveThenRestoringAndAddingKeepTheActivePart() throws Exception {
        TypeSettingActivity activity = open(2);
        RecyclerView list = list(activity);
        int count = names(list).indexOf("+");
        drag(list, 0, 1);
        String top = names(list).get(0);
        for (int i = 0; i < count; i++) {
            TestSupport.click(row(list, 0).findViewById(R.id.ivDel));
            press(dialog());
        }
        assertEquals(0, names(list).indexOf("+"));
        TestSupport.click(activity, R.id.iv_left);

        activity = open(2);
        list = list(activity);
        List<String> deleted = names(list).subList(1, count + 1);
        assertEquals(top, deleted.get(0)); // the top row after the drag went first
        TestSupport.click(row(list, 3).findViewById(R.id.ivDel));
        press(dialog());
        add(list, "红包");
        List<String> shown = names(list);
        assertEquals(deleted.get(2), shown.get(0));
        assertEquals("红包", shown.get(1));
        assertEquals("+", shown.get(2));
        TestSupport.click(activity, R.id.iv_left);
        assertEquals(shown.subList(0, 2), stored(2, false));
        assertEquals(shown.subList(3, shown.size()), stored(2, true));
    }
}
