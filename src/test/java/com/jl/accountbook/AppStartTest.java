package com.jl.accountbook;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.SplashActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.fragment.FindFragment;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.fragment.ShezhiFragment;
import com.jl.accountbook.fragment.TuBiaoFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher opens MainActivity on its home tab, the categories are seeded, the tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static MainActivity startApp() {
        TestSupport.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startOpensHomeListAndSeedsCategories() throws Exception {
        MainActivity main = startApp();
        assertTrue(shown(main) instanceof MingXiFragment);
        assertNotNull(main.findViewById(R.id.frContent).findViewById(R.id.list));
        assertEquals(7, SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(2)).queryList().size());
        assertEquals(31, SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(1)).queryList().size());
        View money = main.findViewById(R.id.tv_main_go_to_money);
        TestSupport.waitFor(() -> money.getVisibility() == View.VISIBLE); // the strategy answers YES
    }

    @Test
    public void tabsSwitchAndCentreButtonOpensCategories() throws Exception {
        MainActivity main = startApp();
        TestSupport.click(main, R.id.llChannel);
        assertTrue(shown(main) instanceof TuBiaoFragment);
        TestSupport.click(main, R.id.llSearch);
        assertTrue(shown(main) instanceof FindFragment);
        TestSupport.click(main, R.id.llMe);
        assertTrue(shown(main) instanceof ShezhiFragment);
        TestSupport.click(main, R.id.llHome);
        assertTrue(shown(main) instanceof MingXiFragment);
        TestSupport.click(main, R.id.llCenter);
        assertEquals(SelectBillActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
