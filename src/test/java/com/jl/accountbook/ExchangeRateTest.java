package com.jl.accountbook;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.ExchangeRateActivity;
import com.jl.accountbook.activity.ExchangeRateChoseActivity;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 汇率换算 tile: two remembered currencies, the keypad converting either way, and the currency chooser. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRateTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private static void keys(Activity activity, int... ids) {
        for (int id : ids) {
            TestSupport.click(activity, id);
        }
    }

    /** Opens the chooser from one side and waits for its list. */
    private static ExchangeRateChoseActivity chooser(ExchangeRateActivity rates, int side, ShadowActivity.IntentForResult[] started) throws Exception {
        TestSupport.click(rates, side);
        started[0] = shadowOf(rates).getNextStartedActivityForResult();
        ExchangeRateChoseActivity chose = Robolectric.buildActivity(ExchangeRateChoseActivity.class, started[0].intent).setup().visible().get();
        final ListView list = list(chose);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 1;
            }
        });
        return chose;
    }

    private static ListView list(ExchangeRateChoseActivity chose) {
        return (ListView) ((ViewGroup) chose.findViewById(R.id.listView)).getChildAt(0);
    }

    private static String rows(ExchangeRateChoseActivity chose) throws Exception {
        TestSupport.idle(50);
        return TestSupport.shownTexts(list(chose));
    }

    /** Taps the first shown row with this text. */
    private static void choose(ExchangeRateChoseActivity chose, String text) {
        ListView list = list(chose);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.shownTexts(list.getChildAt(i)).endsWith(text + ";")) {
                list.getChildAt(i).findViewById(R.id.rl_item_exchange_rate_chose).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void tileOpensConverterThatConvertsEitherWayAndSwitchesSide() throws Exception {
        MainActivity main = FindSummaryTest.openFindTab();
        TestSupport.click(main, R.id.ll_fragment_find_exchange_rate);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ExchangeRateActivity rates = Robolectric.buildActivity(ExchangeRateActivity.class, intent).setup().visible().get();
        assertEquals("人民币", text(rates, R.id.tv_exchange_rate_up));
        assertEquals("USD", text(rates, R.id.tv_exchange_rate_letter_down));
        assertTrue(shown(rates, R.id.tv_exchange_rate_number_hint_down));
        assertTrue(shown(rates, R.id.et_exchange_rate_up));

        keys(rates, R.id.tv_1_exchange_rate, R.id.tv_0_exchange_rate, R.id.tv_0_exchange_rate);
        assertEquals("100", text(rates, R.id.tv_exchange_rate_number_show_up));
        assertEquals("14.99", text(rates, R.id.tv_exchange_rate_number_show_down));   // 100 / 6.6711140761
        assertFalse(shown(rates, R.id.tv_exchange_rate_number_hint_down));

        TestSupport.click(rates, R.id.ll_exchange_rate_right_down);
        assertTrue(shown(rates, R.id.et_exchange_rate_down));
        assertFalse(shown(rates, R.id.et_exchange_rate_up));
        keys(rates, R.id.rl_delete_exchange_rate, R.id.rl_delete_exchange_rate, R.id.tv_dot_exchange_rate, R.id.tv_5_exchange_rate);
        assertEquals("14.5", text(rates, R.id.tv_exchange_rate_number_show_down));
        assertEquals("96.73", text(rates, R.id.tv_exchange_rate_number_show_up));     // 14.5 × 6.6711140761

        TestSupport.click(rates, R.id.ll_exchange_rate_right_up);
        assertTrue(shown(rates, R.id.et_exchange_rate_up));
        keys(rates, R.id.rl_delete_exchange_rate);
        assertEquals("96.7", text(rates, R.id.tv_exchange_rate_number_show_up));
        assertEquals("14.50", text(rates, R.id.tv_exchange_rate_number_show_down));
    }

    @Test
    public void chooserGroupsByInitialJumpsByLetterAndTheChoiceIsConvertedAndRemembered() throws Exception {
        ExchangeRateActivity rates = Robolectric.buildActivity(ExchangeRateActivity.class).setup().visible().get();
        keys(rates, R.id.tv_2_exchange_rate);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ExchangeRateChoseActivity chose = chooser(rates, R.id.ll_exchange_rate_up, started);
        ListView list = list(chose);
        assertTrue(rows(chose).startsWith(";常用币种;人民币 CNY;港币 HKD;"));
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.iconImage)).getDrawable());
        assertTrue(list.getChildAt(1).findViewById(R.id.icon_check).isShown());
        assertFalse(rows(chose).contains("M;美元 USD;"));

        SideBar sideBar = (SideBar) chose.findViewById(R.id.sideBar);
        float y = (Arrays.asList(ApiConst.INDEX_STRING).indexOf("M") + 0.5f) * sideBar.getHeight() / ApiConst.INDEX_STRING.length;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertTrue(rows(chose).contains("M;美元 USD;"));

        choose(chose, "南非兰特 ZAR");
        assertTrue(chose.isFinishing());
        shadowOf(rates).receiveResult(started[0].intent, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        assertEquals("南非兰特", text(rates, R.id.tv_exchange_rate_up));
        assertEquals("ZAR", text(rates, R.id.tv_exchange_rate_letter_up));
        assertEquals("0.15", text(rates, R.id.tv_exchange_rate_number_show_down));    // 2 × 0.499950005 / 6.6711140761

        ExchangeRateActivity again = Robolectric.buildActivity(ExchangeRateActivity.class).setup().visible().get();
        assertEquals("南非兰特", text(again, R.id.tv_exchange_rate_up));
        assertEquals("美元", text(again, R.id.tv_exchange_rate_down));
    }

    @Test
    public void searchFindsByPinyinCodeAndNameAndTheFoundOneIsChosen() throws Exception {
        ExchangeRateActivity rates = Robolectric.buildActivity(ExchangeRateActivity.class).setup().visible().get();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ExchangeRateChoseActivity chose = chooser(rates, R.id.ll_exchange_rate_down, started);

        TestSupport.setText(chose, R.id.et_exchange_rate_chose, "meiyuan");
        assertEquals("meiyuan;常用币种;美元 USD;M;美元 USD;", rows(chose));
        TestSupport.setText(chose, R.id.et_exchange_rate_chose, "gbp");
        assertEquals("gbp;常用币种;英镑 GBP;Y;英镑 GBP;", rows(chose));
        TestSupport.setText(chose, R.id.et_exchange_rate_chose, "林吉特");
        assertEquals("林吉特;L;林吉特 MYR;", rows(chose));
        ((TextView) chose.findViewById(R.id.et_exchange_rate_chose)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("查找成功", TestSupport.latestToast());

        choose(chose, "林吉特 MYR");
        shadowOf(rates).receiveResult(started[0].intent, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        assertEquals("林吉特", text(rates, R.id.tv_exchange_rate_down));
        assertEquals("人民币", text(rates, R.id.tv_exchange_rate_up));
        assertTrue(SPHelper.getString(rates, SPHelper.EXCHANGE_RATE_DOWN).startsWith("林吉特,L,MYR,"));
    }
}
