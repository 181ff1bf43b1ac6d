/*
 * Shows a currency picker. A fixed list of currencies, each with a flag icon, is built on a worker
 * thread and handed to the main thread through a Handler message. It is then shown in a
 * sticky-header list grouped by each entry's sort letter, with a side letter bar and a search
 * header above the rows. Typing filters the list by Chinese name, pinyin or currency code, and the
 * IME search action looks for an exact name. Tapping an entry saves it as a comma-joined string
 * under one of two preference keys, chosen by the "isUp" extra, then returns result code 202 and
 * finishes. The edit field stays unfocusable until the data message has set the full-list adapter.
 */
package com.jl.accountbook.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jl.accountbook.R;
import com.jl.accountbook.adapter.ExchangeRateListViewAdapter;
import com.jl.accountbook.base.ExchangeRateBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.KeyboardUtils;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.widget.SearchView;
import com.jl.accountbook.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Also serves as the listener of the header search widget, which calls showKeyboard, hideKeyboard
 * and clearInput at the end of this class.
 */
public class ExchangeRateChoseActivity extends ToolBarActivity implements SearchView.SearchViewListener {

    /**
     * Set by the generated view binder. Each text change drives live filtering through
     * EditChangedListener, and the IME search action runs the exact-name search.
     */
    EditText et_exchange_rate_chose;
    StickyListHeadersListView stickyListHeadersListView;
    SideBar sideBar;//SideBar右侧菜单
    /**
     * Adapter over findList. It is rebuilt on every non-empty filter and every successful search,
     * while the full-list adapter is kept apart so an empty query can swap it back in without
     * rebuilding.
     */
    private  ExchangeRateListViewAdapter findAdapter;
    /**
     * Widget inside the inflated header layout, separate from the bound edit field; the text
     * watcher only mirrors the text and the delete-control state into it.
     */
    SearchView searchView;//Search View
    /**
     * Full currency list. It is filled on the worker thread in addData and read on the main thread
     * once message 123 is handled. Currencies in the "#" group appear twice, as two separate
     * objects, once under "#" and once under their own letter.
     */
    private List<ExchangeRateBean> list = new ArrayList<>();
    /**
     * Result buffer shared by both search paths and cleared at the start of each.
     */
    private List<ExchangeRateBean> findList = new ArrayList<>();
    /**
     * Adapter over the full list. It stays null until message 123 builds it, so the side bar and
     * empty-query paths see null before then.
     */
    private ExchangeRateListViewAdapter adapter;
    private List<String> letterList = new ArrayList<>();

    /**
     * True selects the up preference key, with the CNY entry as the default selection; false
     * selects the down key, with the USD entry as the default. Read from the launching Intent,
     * defaulting to true.
     */
    private boolean isUp = true;

    /**
     * Pinyin settings for onRefreshAutoComplete, set in initData to lowercase without tones, so
     * pinyin matching only succeeds for lowercase queries.
     */
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_rate_chose;
    }

    @Override
    public void initView() {
        // Reads which side of the exchange this picker serves before any data is loaded, since
        // both the saved key and the default selection depend on it.
        Intent intent = getIntent();
        if(intent!=null){
            isUp = intent.getBooleanExtra("isUp",true);
        }
        // Focus stays off until message 123 re-enables it, after the list adapter has been set.
        et_exchange_rate_chose.setFocusable(false);
        // Get search view layout and add to sticky listView as header.
        View searchViewLayout = LayoutInflater.from(this).inflate(R.layout.view_exchange_rate_search_view, null);
        // The header layout's searchEdit view is cast to the custom SearchView, so that view must
        // keep this type.
        searchView = (SearchView) searchViewLayout.findViewById(R.id.searchEdit);
        searchView.setSearchViewListener(this);
        // The header takes list position 0. That is why the side bar adds 1 to a section position
        // and the scroll listener subtracts 1 from the first visible position.
        stickyListHeadersListView.addHeaderView(searchViewLayout);
        // Disable the horizontal scrollbar and fast scrolling.
        stickyListHeadersListView.setHorizontalScrollBarEnabled(false);
        stickyListHeadersListView.setFastScrollEnabled(false);
        //右边的悬浮字
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // A result of -1 means no section and is ignored. For example, if the adapter
                    // reports 13 for "B", setSelection(14) skips the header and lands on that row.
                    // The catch also absorbs a null adapter when the bar is touched before the
                    // data message arrives.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        //替换更新的头部关键代码1
                        stickyListHeadersListView.setSelection(position + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //添加滚动监听联动SideBar
        stickyListHeadersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // List position p maps to list index p - 1. For example, first visible
                    // position 11 highlights the sort letter of index 10, "A". While the header is
                    // the first visible row, the bar is not changed.
                    if (list.size() > 1 && firstVisibleItem > 0) {
                        if (list.get(firstVisibleItem - 1) != null) {
                            sideBar.setCurrentChose(list.get(firstVisibleItem - 1).getSortLetters());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Live filtering on every keystroke; the IME search action below runs the exact-name
        // search instead.
        et_exchange_rate_chose.addTextChangedListener(new EditChangedListener());
        et_exchange_rate_chose.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns true for every action, so all editor actions count as consumed, not just
                // search.
                if(i==EditorInfo.IME_ACTION_SEARCH){
                    onSearch(et_exchange_rate_chose.getText().toString());
                }
                return true;
            }
        });
        et_exchange_rate_chose.setFocusable(false);
        KeyboardUtils.hideKeyboard(et_exchange_rate_chose);

        // Starts loading last, after all listeners exist; the list shows nothing until message 123
        // is handled.
        addData();
    }

    /**
     * Marks as selected every entry whose name equals the tapped one, so both copies of a
     * "#"-group currency are checked. It then saves the tapped entry and closes.
     */
    private void itemClick(ExchangeRateBean exchangeRateBean){
        for(ExchangeRateBean item:list){
            if(item.getName().equals(exchangeRateBean.getName())){
                item.setSelect(true);
            }else {
                item.setSelect(false);
            }
        }

        // The saved string is the name, sort letter, code and rate joined by commas. Message 123
        // reads back only field 0, the name, to restore the selection on the next launch.
        String value = exchangeRateBean.getName()+","+exchangeRateBean.getSortLetters()+","+exchangeRateBean.getShorter()+","+exchangeRateBean.getRate();
        if(isUp){
            SPHelper.putString(ExchangeRateChoseActivity.this,SPHelper.EXCHANGE_RATE_UP,value);
        }else {
            SPHelper.putString(ExchangeRateChoseActivity.this,SPHelper.EXCHANGE_RATE_DOWN,value);
        }
        // Redraws the selection marks held by the full list.
        adapter.notifyDataSetChanged();
        if(et_exchange_rate_chose!=null){
            KeyboardUtils.hideKeyboard(et_exchange_rate_chose);
        }
        // Result code 202 carries no data Intent; the choice itself is passed on only through the
        // preference written above.
        setResult(202);
        finish();

    }

    @Override
    public void initData() {
        // Lowercase, toneless output lets a plain Latin query match a reading without tone marks
        // or digits.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the field still exists, then drops any pending message 123 so
        // the callback does not act on a destroyed activity's views.
        if(et_exchange_rate_chose!=null){
            KeyboardUtils.hideKeyboard(et_exchange_rate_chose);
        }
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void addData() {
        // Flag decoding for every entry happens on this thread rather than the main thread; the
        // finished list reaches the UI only through handler message 123.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The first ten entries form the "#" group. Each of these currencies is added
                // again further down under its own letter as a separate object.
                ExchangeRateBean exchangeRateBean1 = new ExchangeRateBean();
                exchangeRateBean1.setName("人民币");
                exchangeRateBean1.setSortLetters("#");
                exchangeRateBean1.setShorter("CNY");
                exchangeRateBean1.setRate(1);
                list.add(exchangeRateBean1);

                ExchangeRateBean exchangeRateBean2 = new ExchangeRateBean();
                exchangeRateBean2.setName("港币");
                exchangeRateBean2.setSortLetters("#");
                exchangeRateBean2.setShorter("HKD");
                exchangeRateBean2.setRate(0.8494733265);
                list.add(exchangeRateBean2);

                ExchangeRateBean exchangeRateBean3 = new ExchangeRateBean();
                exchangeRateBean3.setName("日元");
                exchangeRateBean3.setShorter("JPY");
                exchangeRateBean3.setSortLetters("#");
                exchangeRateBean3.setRate(0.0592522368);
                list.add(exchangeRateBean3);

                ExchangeRateBean exchangeRateBean4 = new ExchangeRateBean();
                exchangeRateBean4.setName("韩元");
                exchangeRateBean4.setShorter("KRW");
                exchangeRateBean4.setSortLetters("#");
                exchangeRateBean4.setRate(0.0059341194);
                list.add(exchangeRateBean4);

                ExchangeRateBean exchangeRateBean5 = new ExchangeRateBean();
                exchangeRateBean5.setName("泰国铢");
                exchangeRateBean5.setShorter("THB");
                exchangeRateBean5.setSortLetters("#");
                exchangeRateBean5.setRate(0.2004530238);
                list.add(exchangeRateBean5);

                ExchangeRateBean exchangeRateBean6 = new ExchangeRateBean();
                exchangeRateBean6.setName("美元");
                exchangeRateBean6.setShorter("USD");
                exchangeRateBean6.setSortLetters("#");
                exchangeRateBean6.setRate(6.6711140761);
                list.add(exchangeRateBean6);

                ExchangeRateBean exchangeRateBean7 = new ExchangeRateBean();
                exchangeRateBean7.setName("英镑");
                exchangeRateBean7.setShorter("GBP");
                exchangeRateBean7.setSortLetters("#");
                exchangeRateBean7.setRate(8.7873462214);
                list.add(exchangeRateBean7);

                ExchangeRateBean exchangeRateBean8 = new ExchangeRateBean();
                exchangeRateBean8.setName("欧元");
                exchangeRateBean8.setShorter("EUR");
                exchangeRateBean8.setSortLetters("#");
                exchangeRateBean8.setRate(7.7730275942);
                list.add(exchangeRateBean8);

                ExchangeRateBean exchangeRateBean9 = new ExchangeRateBean();
                exchangeRateBean9.setName("澳大利亚元");
                exchangeRateBean9.setShorter("AUD");
                exchangeRateBean9.setSortLetters("#");
                exchangeRateBean9.setRate(5.0505050505);
                list.add(exchangeRateBean9);

                ExchangeRateBean exchangeRateBean10 = new ExchangeRateBean();
                exchangeRateBean10.setName("新台币");
                exchangeRateBean10.setSortLetters("#");
                exchangeRateBean10.setShorter("TWD");
                exchangeRateBean10.setRate(0.2182738901);
                list.add(exchangeRateBean10);


                // From here on, entries are grouped by sort letter in ascending order. Nothing in
                // this class sorts the list, so this insertion order is the order the grouped rows
                // appear in.
                ExchangeRateBean exchangeRateBean11 = new ExchangeRateBean();
                exchangeRateBean11.setName("阿联酋迪拉姆");
                exchangeRateBean11.setShorter("AED");
                exchangeRateBean11.setSortLetters("A");
                exchangeRateBean11.setRate(1.8195382012);
                list.add(exchangeRateBean11);

                ExchangeRateBean exchangeRateBean12 = new ExchangeRateBean();
                exchangeRateBean12.setName("澳大利亚元");
                exchangeRateBean12.setShorter("AUD");
                exchangeRateBean12.setSortLetters("A");
                exchangeRateBean12.setRate(5.0505050505);
                list.add(exchangeRateBean12);

                ExchangeRateBean exchangeRateBean13 = new ExchangeRateBean();
                exchangeRateBean13.setName("澳门元");
                exchangeRateBean13.setShorter("MOP");
                exchangeRateBean13.setSortLetters("A");
                exchangeRateBean13.setRate(0.8266649031);
                list.add(exchangeRateBean13);


                ExchangeRateBean exchangeRateBean14 = new ExchangeRateBean();
                exchangeRateBean14.setName("巴西雷亚尔");
                exchangeRateBean14.setShorter("BRL");
                exchangeRateBean14.setSortLetters("B");
                exchangeRateBean14.setRate(1.7169445255);
                list.add(exchangeRateBean14);

                ExchangeRateBean exchangeRateBean15 = new ExchangeRateBean();
                exchangeRateBean15.setName("冰岛克朗");
                exchangeRateBean15.setShorter("ISK");
                exchangeRateBean15.setSortLetters("B");
                exchangeRateBean15.setRate(0.062279608);
                list.add(exchangeRateBean15);

                ExchangeRateBean exchangeRateBean16 = new ExchangeRateBean();
                exchangeRateBean16.setName("波兰兹罗提");
                exchangeRateBean16.setShorter("PLN");
                exchangeRateBean16.setSortLetters("B");
                exchangeRateBean16.setRate(1.7998236173);
                list.add(exchangeRateBean16);

                ExchangeRateBean exchangeRateBean17 = new ExchangeRateBean();
                exchangeRateBean17.setName("丹麦克朗");
                exchangeRateBean17.setShorter("DKK");
                exchangeRateBean17.setSortLetters("D");
                exchangeRateBean17.setRate(1.0460798159);
                list.add(exchangeRateBean17);

                ExchangeRateBean exchangeRateBean18 = new ExchangeRateBean();
                exchangeRateBean18.setName("菲律宾比索");
                exchangeRateBean18.setShorter("PHP");
                exchangeRateBean18.setSortLetters("F");
                exchangeRateBean18.setRate(0.1247209369);
                list.add(exchangeRateBean18);

                ExchangeRateBean exchangeRateBean20 = new ExchangeRateBean();
                exchangeRateBean20.setName("港币");
                exchangeRateBean20.setSortLetters("G");
                exchangeRateBean20.setShorter("HKD");
                exchangeRateBean20.setRate(0.8494733265);
                list.add(exchangeRateBean20);


                ExchangeRateBean exchangeRateBean22 = new ExchangeRateBean();
                exchangeRateBean22.setName("韩元");
                exchangeRateBean22.setShorter("KRW");
                exchangeRateBean22.setSortLetters("H");
                exchangeRateBean22.setRate(0.0059341194);
                list.add(exchangeRateBean22);

                ExchangeRateBean exchangeRateBean23 = new ExchangeRateBean();
                exchangeRateBean23.setName("哈萨克坚戈");
                exchangeRateBean23.setShorter("KZT");
                exchangeRateBean23.setSortLetters("H");
                exchangeRateBean23.setRate(0.0194086721);
                list.add(exchangeRateBean23);

                ExchangeRateBean exchangeRateBean24 = new ExchangeRateBean();
                exchangeRateBean24.setName("加拿大元");
                exchangeRateBean24.setShorter("CAD");
                exchangeRateBean24.setSortLetters("J");
                exchangeRateBean24.setRate(5.0709939148);
                list.add(exchangeRateBean24);

                ExchangeRateBean exchangeRateBean25 = new ExchangeRateBean();
                exchangeRateBean25.setName("捷克克朗");
                exchangeRateBean25.setShorter("CZK");
                exchangeRateBean25.setSortLetters("J");
                exchangeRateBean25.setRate(0.3008704181);
                list.add(exchangeRateBean25);

                ExchangeRateBean exchangeRateBean26 = new ExchangeRateBean();
                exchangeRateBean26.setName("卡塔尔里亚尔");
                exchangeRateBean26.setShorter("QAR");
                exchangeRateBean26.setSortLetters("K");
                exchangeRateBean26.setRate(1.8358729576);
                list.add(exchangeRateBean26);


                ExchangeRateBean exchangeRateBean28 = new ExchangeRateBean();
                exchangeRateBean28.setName("林吉特");
                exchangeRateBean28.setShorter("MYR");
                exchangeRateBean28.setSortLetters("L");
                exchangeRateBean28.setRate(1.6485328058);
                list.add(exchangeRateBean28);

                ExchangeRateBean exchangeRateBean29 = new ExchangeRateBean();
                exchangeRateBean29.setName("卢布");
                exchangeRateBean29.setShorter("RUB");
                exchangeRateBean29.setSortLetters("L");
                exchangeRateBean29.setRate(0.1070812854);
                list.add(exchangeRateBean29);


                ExchangeRateBean exchangeRateBean31 = new ExchangeRateBean();
                exchangeRateBean31.setName("罗马尼亚列伊");
                exchangeRateBean31.setShorter("RON");
                exchangeRateBean31.setSortLetters("L");
                exchangeRateBean31.setRate(1.6745089503);
                list.add(exchangeRateBean31);

                ExchangeRateBean exchangeRateBean33 = new ExchangeRateBean();
                exchangeRateBean33.setName("美元");
                exchangeRateBean33.setShorter("USD");
                exchangeRateBean33.setSortLetters("M");
                exchangeRateBean33.setRate(6.6711140761);
                list.add(exchangeRateBean33);


                ExchangeRateBean exchangeRateBean35 = new ExchangeRateBean();
                exchangeRateBean35.setName("南非兰特");
                exchangeRateBean35.setShorter("ZAR");
                exchangeRateBean35.setSortLetters("N");
                exchangeRateBean35.setRate(0.499950005);
                list.add(exchangeRateBean35);

                ExchangeRateBean exchangeRateBean36 = new ExchangeRateBean();
                exchangeRateBean36.setName("尼泊尔卢比");
                exchangeRateBean36.setShorter("NPR");
                exchangeRateBean36.setSortLetters("N");
                exchangeRateBean36.setRate(0.0609780266);
                list.add(exchangeRateBean36);

                ExchangeRateBean exchangeRateBean37 = new ExchangeRateBean();
                exchangeRateBean37.setName("挪威克朗");
                exchangeRateBean37.setShorter("NOK");
                exchangeRateBean37.setSortLetters("N");
                exchangeRateBean37.setRate(0.8240762106);
                list.add(exchangeRateBean37);


                ExchangeRateBean exchangeRateBean40 = new ExchangeRateBean();
                exchangeRateBean40.setName("欧元");
                exchangeRateBean40.setShorter("EUR");
                exchangeRateBean40.setSortLetters("O");
                exchangeRateBean40.setRate(7.7730275942);
                list.add(exchangeRateBean40);

                ExchangeRateBean exchangeRateBean42 = new ExchangeRateBean();
                exchangeRateBean42.setName("人民币");
                exchangeRateBean42.setShorter("CNY");
                exchangeRateBean42.setSortLetters("R");
                exchangeRateBean42.setRate(1);
                list.add(exchangeRateBean42);

                ExchangeRateBean exchangeRateBean43 = new ExchangeRateBean();
                exchangeRateBean43.setName("日元");
                exchangeRateBean43.setShorter("JPY");
                exchangeRateBean43.setSortLetters("R");
                exchangeRateBean43.setRate(0.0592522368);
                list.add(exchangeRateBean43);

                ExchangeRateBean exchangeRateBean44 = new ExchangeRateBean();
                exchangeRateBean44.setName("瑞典克朗");
                exchangeRateBean44.setShorter("SEK");
                exchangeRateBean44.setSortLetters("R");
                exchangeRateBean44.setRate(0.7848677498);
                list.add(exchangeRateBean44);

                ExchangeRateBean exchangeRateBean45 = new ExchangeRateBean();
                exchangeRateBean45.setName("瑞士法郎");
                exchangeRateBean45.setShorter("CHF");
                exchangeRateBean45.setSortLetters("R");
                exchangeRateBean45.setRate(6.6666666667);
                list.add(exchangeRateBean45);


                ExchangeRateBean exchangeRateBean48 = new ExchangeRateBean();
                exchangeRateBean48.setName("沙特里亚尔");
                exchangeRateBean48.setSortLetters("S");
                exchangeRateBean48.setShorter("SAR");
                exchangeRateBean48.setRate(1.781991197);
                list.add(exchangeRateBean48);

                ExchangeRateBean exchangeRateBean49 = new ExchangeRateBean();
                exchangeRateBean49.setName("斯里兰卡卢比");
                exchangeRateBean49.setSortLetters("S");
                exchangeRateBean49.setShorter("LKR");
                exchangeRateBean49.setRate(0.0419392719);
                list.add(exchangeRateBean49);


                ExchangeRateBean exchangeRateBean51 = new ExchangeRateBean();
                exchangeRateBean51.setName("泰国铢");
                exchangeRateBean51.setShorter("THB");
                exchangeRateBean51.setSortLetters("T");
                exchangeRateBean51.setRate(0.2004530238);
                list.add(exchangeRateBean51);


                ExchangeRateBean exchangeRateBean53 = new ExchangeRateBean();
                exchangeRateBean53.setName("新加坡元");
                exchangeRateBean53.setShorter("SGD");
                exchangeRateBean53.setSortLetters("X");
                exchangeRateBean53.setRate(4.8971596474);
                list.add(exchangeRateBean53);

                ExchangeRateBean exchangeRateBean54 = new ExchangeRateBean();
                exchangeRateBean54.setName("新台币");
                exchangeRateBean54.setShorter("TWD");
                exchangeRateBean54.setSortLetters("X");
                exchangeRateBean54.setRate(0.2182738901);
                list.add(exchangeRateBean54);

                ExchangeRateBean exchangeRateBean55 = new ExchangeRateBean();
                exchangeRateBean55.setName("新西兰元");
                exchangeRateBean55.setShorter("NZD");
                exchangeRateBean55.setSortLetters("X");
                exchangeRateBean55.setRate(4.6082949309);
                list.add(exchangeRateBean55);


                ExchangeRateBean exchangeRateBean58 = new ExchangeRateBean();
                exchangeRateBean58.setName("印度卢比");
                exchangeRateBean58.setShorter("INR");
                exchangeRateBean58.setSortLetters("Y");
                exchangeRateBean58.setRate(0.0972753183);
                list.add(exchangeRateBean58);

                ExchangeRateBean exchangeRateBean59 = new ExchangeRateBean();
                exchangeRateBean59.setName("英镑");
                exchangeRateBean59.setShorter("GBP");
                exchangeRateBean59.setSortLetters("Y");
                exchangeRateBean59.setRate(8.7873462214);
                list.add(exchangeRateBean59);

                ExchangeRateBean exchangeRateBean60 = new ExchangeRateBean();
                exchangeRateBean60.setName("印尼盾");
                exchangeRateBean60.setShorter("IDR");
                exchangeRateBean60.setSortLetters("Y");
                exchangeRateBean60.setRate(0.0004634779);
                list.add(exchangeRateBean60);


                // Each icon is looked up by name, so a duplicated currency has its flag decoded
                // once per copy.
                for (ExchangeRateBean bean:list
                     ) {
                    Bitmap bitmap = getBitmap(bean.getName());
                    bean.setIcon(bitmap);

                }
                // The handler uses the list field directly and does not read message.obj.
                Message message = new Message();
                message.what = 123;
                message.obj = list;
                handler.sendMessage(message);
            }
        }).start();

    }
    /**
     * Scratch field that getBitmap writes on the worker thread before returning it.
     */
    private Bitmap bitmap;


    /**
     * Maps a currency name to its flag drawable by exact string match, and runs only on the worker
     * thread in addData. Names here must be spelled exactly as in addData for an entry to get its
     * flag.
     */
    private Bitmap getBitmap(String name){
        if(name.equals("人民币")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.china_flag);
        }else if(name.equals("港币")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hong_kong_flag);
        }else if(name.equals("日元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.japan_flag);
        }else if(name.equals("韩元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.south_korea_flag);
        }else if(name.equals("泰国铢")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.thailand_flag);
        }else if(name.equals("美元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.united_states_of_america_flag);
        }else if(name.equals("英镑")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.united_kingdom_flag);
        }else if(name.equals("欧元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.european_union_flag);
        }else if(name.equals("澳大利亚元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.australia_flag);
        }else if(name.equals("新台币")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.taiwan_flag);
        }else if(name.equals("阿联酋迪拉姆")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.united_arab_emirates_flag);
        }else if(name.equals("澳门元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.macao_flag);
        }else if(name.equals("巴西雷亚尔")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.brazil_flag);
        }else if(name.equals("冰岛克朗")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.iceland_flag);
        }else if(name.equals("波兰兹罗提")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.poland_flag);
        }else if(name.equals("丹麦克朗")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.denmark_flag);
        }else if(name.equals("菲律宾比索")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.philippines_flag);
        }else if(name.equals("哈萨克坚戈")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.kazakhstan_flag);
        }else if(name.equals("加拿大元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.canada_flag);
        }else if(name.equals("捷克克朗")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.czech_republic_flag);
        }else if(name.equals("卡塔尔里亚尔")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qatar_flag);
        }else if(name.equals("林吉特")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.malaysia_flag);
        }else if(name.equals("卢布")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.russia_flag);
        }else if(name.equals("罗马尼亚列伊")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.romania_flag);
        }else if(name.equals("南非兰特")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.south_africa_flag);
        }else if(name.equals("尼泊尔卢比")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.nepal_flag);
        }else if(name.equals("挪威克朗")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.norway_flag);
        }else if(name.equals("瑞典克朗")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sweden_flag);
        }else if(name.equals("瑞士法郎")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.switzerland_flag);
        }else if(name.equals("沙特里亚尔")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.saudi_arabia_flag);
        }else if(name.equals("斯里兰卡卢比")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sri_lanka_flag);
        }else if(name.equals("泰国铢")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.thailand_flag);
        }else if(name.equals("新加坡元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.singapore_flag);
        }else if(name.equals("新西兰元")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.new_zealand_flag);
        }else if(name.equals("印度卢比")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.india_flag);
        }else if(name.equals("印尼盾")){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.indonesia_flag);
        }

        return bitmap;
    }

    /**
     * 模糊查询数据
     *
     * @param newText
     */
    public void onRefreshAutoComplete(String newText) {
        Log.i("ddd", "newText=" + newText);
        // Empty text puts the existing full adapter back, keeping its selection marks, rather than
        // building a new one.
        if (TextUtils.isEmpty(newText)) {
            stickyListHeadersListView.setAdapter(adapter);
        } else {
            findList.clear();
            // A bean is kept if the query appears in any single pinyin reading, in all readings
            // joined together, or in the Chinese name, the code or the lowercased code. Each bean
            // is added at most once.
            for(int i = 0;i<list.size();i++){
                ExchangeRateBean bean = list.get(i);

                ArrayList<String> strList = new ArrayList<>();
                try{
                    // A character can have several readings, and all of them are appended in
                    // order, so the joined string holds every reading of a multi-reading
                    // character.
                    char[] chars = bean.getName().toCharArray();
                    for(char aChar:chars){
                        String[] s = PinyinHelper.toHanyuPinyinStringArray(aChar,format);
                        Collections.addAll(strList, s);//集合的工具类添加批量数据
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                String name = "";
                // For example, for a two-character name read "ab" and "cd", the query "bc" matches
                // no single reading but does match the joined "abcd".
                for(String str:strList){
                    if(str.contains(newText)&&!findList.contains(bean)){
                        findList.add(bean);
                    }
                    name+=str;
                }
                if(name.contains(newText)&&!findList.contains(bean)){
                    findList.add(bean);
                }


                // "usd" matches the USD code through toLowerCase, "USD" matches the code directly,
                // and Chinese text matches the name itself.
                if((bean.getName().contains(newText)||bean.getShorter().contains(newText)||bean.getShorter().toLowerCase().contains(newText))&&!findList.contains(bean)){
                    findList.add(bean);
                }
            }
            // A new adapter over the shared findList is built on every keystroke, with the same
            // click handling as the full list.
            findAdapter = new ExchangeRateListViewAdapter(ExchangeRateChoseActivity.this, findList);
            findAdapter.notifyDataSetChanged();
            findAdapter.setOnClickLister(new ExchangeRateListViewAdapter.OnClickLister() {
                @Override
                public void onClick(ExchangeRateBean exchangeRateBean) {
                    itemClick(exchangeRateBean);
                }
            });
            stickyListHeadersListView.setAdapter(findAdapter);


        }

    }

    /**
     * Exact search from the IME action. It takes only the first entry whose name equals the text,
     * which for a "#"-group currency is its "#" copy.
     */
    public void onSearch(String searchContent) {
        if(!TextUtils.isEmpty(searchContent)){
            findList.clear();
            for(int i = 0;i<list.size();i++){
                ExchangeRateBean bean = list.get(i);
                if(bean.getName().equals(searchContent)){
                    findList.add(bean);
                    break;
                }
            }

            // With no match, the current adapter stays in place and only a toast is shown.
            if(findList.size()==0){
                Toast.makeText(ExchangeRateChoseActivity.this,"查找的货币不在列表中",Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ExchangeRateChoseActivity.this,"查找成功",Toast.LENGTH_SHORT).show();
            findAdapter = new ExchangeRateListViewAdapter(ExchangeRateChoseActivity.this, findList);
            findAdapter.setOnClickLister(new ExchangeRateListViewAdapter.OnClickLister() {
                @Override
                public void onClick(ExchangeRateBean exchangeRateBean) {
                    itemClick(exchangeRateBean);
                }
            });
            stickyListHeadersListView.setAdapter(findAdapter);

        }else {
            // Empty text shows a prompt and restores the full adapter.
            Toast.makeText(ExchangeRateChoseActivity.this,"请输入查找内容",Toast.LENGTH_SHORT).show();
            stickyListHeadersListView.setAdapter(adapter);
        }


    }

    /**
     * Created during construction on the main thread, so its callback runs there and may touch
     * views. Message 123 is the only case it handles.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 123:
                    String initSelectName = "";
                    if(isUp){
                        // The saved string's first comma field is the name written by itemClick.
                        // With nothing saved, the up side defaults to the CNY entry's name and the
                        // down side to the USD entry's name.
                        String data = SPHelper.getString(ExchangeRateChoseActivity.this,SPHelper.EXCHANGE_RATE_UP);
                        initSelectName =  TextUtils.isEmpty(data)?"人民币":data.split(",")[0];
                    }else {
                        String data = SPHelper.getString(ExchangeRateChoseActivity.this,SPHelper.EXCHANGE_RATE_DOWN);
                        initSelectName =  TextUtils.isEmpty(data)?"美元":data.split(",")[0];
                    }

                    // Selection is matched by name, so both copies of the saved currency are
                    // marked. One sort letter per entry is also collected, duplicates included.
                    for(int i = 0;i<list.size();i++){
                        ExchangeRateBean bean = list.get(i);
                        if(bean.getName().equals(initSelectName)){
                            bean.setSelect(true);
                        }else {
                            bean.setSelect(false);
                        }
                        letterList.add(bean.getSortLetters());
                    }
                    adapter = new ExchangeRateListViewAdapter(ExchangeRateChoseActivity.this, list);
                    adapter.setOnClickLister(new ExchangeRateListViewAdapter.OnClickLister() {
                        @Override
                        public void onClick(ExchangeRateBean exchangeRateBean) {
                            itemClick(exchangeRateBean);
                        }
                    });
                    // The rows first appear at this point; before it, the list holds only the
                    // search header.
                    stickyListHeadersListView.setAdapter(adapter);
                    // Focus is enabled only once the adapter is set. Requesting focus and then
                    // hiding the keyboard leaves the field focused without the keyboard open.
                    et_exchange_rate_chose.setFocusable(true);
                    et_exchange_rate_chose.setFocusableInTouchMode(true);
                    et_exchange_rate_chose.requestFocus();
                    KeyboardUtils.hideKeyboard(et_exchange_rate_chose);
                    break;

            }
            // Returning false lets Handler.handleMessage run too; it is not overridden here, so
            // nothing more happens.
            return false;
        }
    });

    @Override
    public void initPresenter() {

    }

    /**
     * Filters on each change, including the change to empty text caused by clearInput.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try{
                // Non-empty text shows the search view's delete control and filters; empty text
                // hides the control and restores the full list.
                if (!"".equals(charSequence.toString())) {
                    searchView.setDel(true);
                    onRefreshAutoComplete(charSequence.toString());
                } else {
                    searchView.setDel(false);
                    onRefreshAutoComplete("");
                }
                // Keeps the header search view's text matched to the bound edit field.
                searchView.setEtInput(charSequence.toString());
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void showKeyboard() {
        KeyboardUtils.showKeyboard(et_exchange_rate_chose);
        // The side bar is hidden while the keyboard is shown, and hideKeyboard makes it visible
        // again.
        sideBar.setVisibility(View.GONE);

    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(et_exchange_rate_chose);
        sideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearInput() {
        // Clearing the text triggers EditChangedListener with empty text, which hides the delete
        // control and restores the full list.
        et_exchange_rate_chose.setText("");
    }
}
