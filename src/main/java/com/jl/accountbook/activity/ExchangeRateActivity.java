/*
 * Converts an amount between two currencies shown as an upper and a lower panel, with input from
 * an on-screen keypad. initData, and onActivityResult after a currency is chosen, load each side's
 * currency from preferences or built-in defaults and derive rate1, rate2 and the multiplier rate.
 * The keypad handlers (addNumber, tv_dot_exchange_rate, rl_delete_exchange_rate) edit the raw text
 * of the active side, mirror it into a grouped display view, then call calculate to write the
 * converted amount on the other side. isUp selects the active side and must change together with
 * rate.
 */
package com.jl.accountbook.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.base.ExchangeRateBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.widget.CircleImageView;

import java.text.DecimalFormat;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * Screen driven by ToolBarActivity hooks: getLayoutId supplies the layout and initData fills it.
 * initPresenter, initView and onRightClick do nothing here.
 */
public class ExchangeRateActivity extends ToolBarActivity {
    /**
     * Each bound view is assigned when the view binder runs and set back to null on unbind. Each
     * panel pairs a raw-number TextView, parsed as a double, with a formatted display TextView and
     * a hint shown while empty.
     */
    @Bind(R.id.civ_exchange_rate_up)
    CircleImageView civ_exchange_rate_up;
    @Bind(R.id.tv_exchange_rate_up)
    TextView tv_exchange_rate_up;
    @Bind(R.id.tv_exchange_rate_number_up)
    TextView tv_exchange_rate_number_up;
    @Bind(R.id.tv_exchange_rate_number_show_up)
    TextView tv_exchange_rate_number_show_up;
    @Bind(R.id.tv_exchange_rate_number_show_down)
    TextView tv_exchange_rate_number_show_down;
    @Bind(R.id.tv_exchange_rate_letter_up)
    TextView tv_exchange_rate_letter_up;
    @Bind(R.id.civ_exchange_rate_down)
    CircleImageView civ_exchange_rate_down;
    @Bind(R.id.tv_exchange_rate_down)
    TextView tv_exchange_rate_down;
    @Bind(R.id.tv_exchange_rate_number_down)
    TextView tv_exchange_rate_number_down;
    @Bind(R.id.tv_exchange_rate_letter_down)
    TextView tv_exchange_rate_letter_down;
    @Bind(R.id.tv_exchange_rate_number_hint_up)
    TextView tv_exchange_rate_number_hint_up;
    @Bind(R.id.tv_exchange_rate_number_hint_down)
    TextView tv_exchange_rate_number_hint_down;
    @Bind(R.id.et_exchange_rate_up)
    EditText et_exchange_rate_up;
    @Bind(R.id.et_exchange_rate_down)
    EditText et_exchange_rate_down;
    /**
     * rate1 and rate2 hold the rates of the upper and lower currencies as stored on their beans.
     * Only their ratio is ever used.
     */
    private double rate1;
    private double rate2;
    /**
     * Multiplier applied by calculate to the active side's amount. It is rate1/rate2 while the
     * upper side is active and rate2/rate1 otherwise, so the conversion is always a plain
     * multiplication.
     */
    private double rate = 1;
    /**
     * True while the keypad edits the upper panel. Every input handler and calculate branch on it.
     */
    private boolean isUp = true;
    /**
     * d1, d2 and d3 show two decimals, none and one decimal, with thousands grouping, for display
     * views. d4 keeps the decimal point visible with no fraction digits, so a trailing point still
     * shows. d5 and d6 have no grouping and write raw text that Double.valueOf can parse back.
     */
    DecimalFormat d1, d2, d3, d4, d5, d6;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_rate;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The whole setup sits in one try block. A malformed stored entry, such as fewer than four
        // comma parts or a non-numeric rate, is printed, and the views after the failing step are
        // left unset.
        try {
            //初始化显示
            //0.00
            d1 = new DecimalFormat("#,##0.00");
            //整数
            d2 = new DecimalFormat("#,##0");
            //0.0
            d3 = new DecimalFormat("#,##0.0");
            //带小数点
            d4 = new DecimalFormat("#,##0.");
            //0.00
            d5 = new DecimalFormat("##0.00");
            //整数
            d6 = new DecimalFormat("##0");

            //判断是否首次
            String exchangeRateUp = SPHelper.getString(this, SPHelper.EXCHANGE_RATE_UP);
            // An empty stored string counts as the first run and yields the built-in default
            // currency. Otherwise the string is read as "name,sortLetters,shorter,rate".
            ExchangeRateBean rateBeanUp = new ExchangeRateBean();
            //默认是人民币
            if (TextUtils.isEmpty(exchangeRateUp)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.china_flag);
                rateBeanUp.setName("人民币");
                rateBeanUp.setIcon(bitmap);
                rateBeanUp.setSortLetters("#");
                rateBeanUp.setShorter("CNY");
                rateBeanUp.setRate(1);
            } else {
                // Parts are read by position 0 to 3. The icon is not stored but rebuilt from the
                // name through getBitmap, so a name missing from that lookup gives a null icon.
                String[] split = exchangeRateUp.split(",");
                rateBeanUp.setName(split[0]);
                rateBeanUp.setIcon(getBitmap(split[0]));
                rateBeanUp.setSortLetters(split[1]);
                rateBeanUp.setShorter(split[2]);
                rateBeanUp.setRate(Double.parseDouble(split[3]));
            }

            // The lower panel is loaded the same way as the upper one, from its own preference key
            // and with its own default.
            ExchangeRateBean rateBeanDown = new ExchangeRateBean();
            //美元
            String exchangeRateDown = SPHelper.getString(this, SPHelper.EXCHANGE_RATE_DOWN);
            //默认是美元
            if (TextUtils.isEmpty(exchangeRateDown)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.united_states_of_america_flag);
                rateBeanDown.setName("美元");
                rateBeanDown.setSortLetters("#");
                rateBeanDown.setShorter("USD");
                // Only the ratio of this rate to the upper side's rate reaches calculate.
                rateBeanDown.setRate(6.6711140761);
                rateBeanDown.setIcon(bitmap);
            } else {
                String[] split = exchangeRateDown.split(",");
                rateBeanDown.setName(split[0]);
                rateBeanDown.setIcon(getBitmap(split[0]));
                rateBeanDown.setSortLetters(split[1]);
                rateBeanDown.setShorter(split[2]);
                rateBeanDown.setRate(Double.parseDouble(split[3]));
            }

            civ_exchange_rate_up.setImageBitmap(rateBeanUp.getIcon());
            tv_exchange_rate_up.setText(rateBeanUp.getName());
            tv_exchange_rate_letter_up.setText(rateBeanUp.getShorter());
            // Both raw and display texts start empty and the hint is visible, so nothing is
            // converted until a key is pressed.
            tv_exchange_rate_number_up.setText("");
            tv_exchange_rate_number_show_up.setText("");
            tv_exchange_rate_number_show_up.setVisibility(View.GONE);
            tv_exchange_rate_number_hint_up.setVisibility(View.VISIBLE);
            civ_exchange_rate_down.setImageBitmap(rateBeanDown.getIcon());
            tv_exchange_rate_down.setText(rateBeanDown.getName());
            tv_exchange_rate_letter_down.setText(rateBeanDown.getShorter());
            rate1 = rateBeanUp.getRate();
            rate2 = rateBeanDown.getRate();
            // Example: with rate1 = 1 and rate2 = 4, rate = 0.25, so 100 typed on top shows 25
            // below.
            rate = rate1 / rate2;
            tv_exchange_rate_number_down.setText("");
            tv_exchange_rate_number_show_down.setText("");
            tv_exchange_rate_number_show_down.setVisibility(View.GONE);
            tv_exchange_rate_number_hint_down.setVisibility(View.VISIBLE);
            // Matches the initial isUp = true: the upper EditText is visible and focused, and the
            // lower one is hidden.
            et_exchange_rate_up.setVisibility(View.VISIBLE);
            et_exchange_rate_up.requestFocus();
            et_exchange_rate_down.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the currency chooser for the upper side. The "isUp" extra tells the chooser which side
     * is being changed. Request code 202 must match the check in onActivityResult.
     */
    @OnClick(R.id.ll_exchange_rate_up)
    public void ll_exchange_rate_up() {
        Intent intent = new Intent(this, ExchangeRateChoseActivity.class);
        intent.putExtra("isUp", true);
        startActivityForResult(intent, 202);
    }

    /**
     * Same as the upper chooser, but for the lower side; both share request code 202, and
     * onActivityResult reloads both sides whichever one changed.
     */
    @OnClick(R.id.ll_exchange_rate_down)
    public void ll_exchange_rate_down() {
        Intent intent = new Intent(this, ExchangeRateChoseActivity.class);
        intent.putExtra("isUp", false);
        startActivityForResult(intent, 202);
    }

    /**
     * Every digit key delegates to addNumber with its digit as a one-character string.
     */
    @OnClick(R.id.tv_1_exchange_rate)
    public void tv_1_exchange_rate() {
        addNumber("1");
    }

    @OnClick(R.id.tv_2_exchange_rate)
    public void tv_2_exchange_rate() {
        addNumber("2");
    }

    @OnClick(R.id.tv_3_exchange_rate)
    public void tv_3_exchange_rate() {
        addNumber("3");
    }

    @OnClick(R.id.tv_4_exchange_rate)
    public void tv_4_exchange_rate() {
        addNumber("4");
    }

    @OnClick(R.id.tv_5_exchange_rate)
    public void tv_5_exchange_rate() {
        addNumber("5");
    }

    @OnClick(R.id.tv_6_exchange_rate)
    public void tv_6_exchange_rate() {
        addNumber("6");
    }

    @OnClick(R.id.tv_7_exchange_rate)
    public void tv_7_exchange_rate() {
        addNumber("7");
    }

    @OnClick(R.id.tv_8_exchange_rate)
    public void tv_8_exchange_rate() {
        addNumber("8");
    }

    @OnClick(R.id.tv_9_exchange_rate)
    public void tv_9_exchange_rate() {
        addNumber("9");
    }

    @OnClick(R.id.tv_0_exchange_rate)
    public void tv_0_exchange_rate() {
        addNumber("0");
    }

    @OnClick(R.id.tv_dot_exchange_rate)
    public void tv_dot_exchange_rate() {
        // Adds a decimal point to the active side's raw number, keeping at most one point and the
        // same ten-character limit as digits.
        try {
            if (isUp) {
                //整数0 有小数0.00
                String number = tv_exchange_rate_number_up.getText().toString();
                //小数处理
                if (number.contains(".")) {
                    // A second point is ignored.
                    return;
                } else {
                    //整数处理
                    if (number.equals("")) {
                        // An empty entry becomes "0." rather than ".", so the raw text still
                        // parses as a number.
                        tv_exchange_rate_number_up.setText("0.");
                        tv_exchange_rate_number_show_up.setText("0.");
                    } else {
                        // Ten or more characters already: the point is refused.
                        if (number.length() > 9) {
                            return;
                        }
                        number = tv_exchange_rate_number_up.getText() + ".";
                        tv_exchange_rate_number_up.setText(number);
                        // Example: raw "1234" becomes "1234.", and d4 shows "1,234.".
                        // Double.parseDouble accepts the trailing point.
                        tv_exchange_rate_number_show_up.setText(d4.format(Double.parseDouble(number)));
                    }
                }
                // Once anything is typed, the display replaces the hint. calculate then converts
                // the value, which is unchanged by a bare point.
                tv_exchange_rate_number_show_up.setVisibility(View.VISIBLE);
                tv_exchange_rate_number_hint_up.setVisibility(View.GONE);
                //重新计算
                calculate();
            } else {
                //整数0 有小数0.00
                String number = tv_exchange_rate_number_down.getText().toString();
                //小数处理
                if (number.contains(".")) {
                    return;
                } else {
                    //整数处理
                    if (number.equals("")) {
                        tv_exchange_rate_number_down.setText("0.");
                        tv_exchange_rate_number_show_down.setText("0.");
                    } else {
                        if (number.length() > 9) {
                            return;
                        }
                        number = tv_exchange_rate_number_down.getText() + ".";
                        tv_exchange_rate_number_down.setText(number);
                        tv_exchange_rate_number_show_down.setText(d4.format(Double.parseDouble(number)));
                    }
                }
                tv_exchange_rate_number_show_down.setVisibility(View.VISIBLE);
                tv_exchange_rate_number_hint_down.setVisibility(View.GONE);
                //重新计算
                calculate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //输入数字处理
    private void addNumber(String number) {
        // Appends one digit to the active side's raw number, updates the formatted display, then
        // calls calculate. Input is capped at ten integer characters or two fraction digits.
        try {
            if (isUp) {
                String upNumber = tv_exchange_rate_number_up.getText().toString();
                //第一次输入
                if (upNumber.equals("") || upNumber.equals("0")) {
                    // An empty entry or a lone "0" is replaced, not appended to, so no leading
                    // zero appears; "0." does not match, so digits go after the point.
                    tv_exchange_rate_number_up.setText(number);
                    tv_exchange_rate_number_show_up.setText(number);
                } else {
                    //小数处理
                    if (upNumber.contains(".")) {
                        int index = upNumber.indexOf(".");
                        //已有2位小数返回
                        if (upNumber.length() - index - 1 == 2) {
                            // Two fraction digits already present: the digit is dropped and
                            // nothing is recalculated.
                            return;
                        }
                    } else {
                        //整数最多10位
                        if (upNumber.length() > 9) {
                            // Without a point, more than nine characters means ten digits are
                            // present, so an eleventh is refused.
                            return;
                        }
                    }
                    // The raw text gets the plain concatenation; formatting goes only to the
                    // display view.
                    tv_exchange_rate_number_up.setText(upNumber + number);
                    //小数处理
                    if (upNumber.contains(".")) {
                        // The format is picked by fraction digits before the append. Example:
                        // "12.3" + "4" has one fraction digit, so d1 shows "12.34". "12." + "5"
                        // has none, so d3 shows "12.5".
                        int index = upNumber.indexOf(".");
                        int length = upNumber.length() - index - 1;
                        if (length == 1) {
                            tv_exchange_rate_number_show_up.setText(d1.format(Double.parseDouble(upNumber + number)));
                        } else if (length == 0) {
                            tv_exchange_rate_number_show_up.setText(d3.format(Double.parseDouble(upNumber + number)));
                        }
                    } else {
                        // Integer case: "1234" + "5" shows "12,345" through d2.
                        tv_exchange_rate_number_show_up.setText(d2.format(Double.parseDouble(upNumber + number)));
                    }
                }
                tv_exchange_rate_number_hint_up.setVisibility(View.GONE);
                tv_exchange_rate_number_show_up.setVisibility(View.VISIBLE);
                // Each accepted digit triggers a fresh conversion into the other panel.
                calculate();
            } else {
                // Lower-side copy, reading and writing the lower views.
                String downNumber = tv_exchange_rate_number_down.getText().toString();
                //第一次输入
                if (downNumber.equals("") || downNumber.equals("0")) {
                    tv_exchange_rate_number_down.setText(number);
                    tv_exchange_rate_number_show_down.setText(number);
                } else {
                    //小数处理
                    if (downNumber.contains(".")) {
                        int index = downNumber.indexOf(".");
                        //已有2位小数返回
                        if (downNumber.length() - index - 1 == 2) {
                            return;
                        }
                    } else {
                        //整数最多10位
                        if (downNumber.length() > 9) {
                            return;
                        }
                    }
                    tv_exchange_rate_number_down.setText(downNumber + number);
                    //小数处理
                    if (downNumber.contains(".")) {
                        int index = downNumber.indexOf(".");
                        int length = downNumber.length() - index - 1;
                        if (length == 1) {
                            tv_exchange_rate_number_show_down.setText(d1.format(Double.parseDouble(downNumber + number)));
                        } else if (length == 0) {
                            tv_exchange_rate_number_show_down.setText(d3.format(Double.parseDouble(downNumber + number)));
                        }
                    } else {
                        tv_exchange_rate_number_show_down.setText(d2.format(Double.parseDouble(downNumber + number)));
                    }
                }
                tv_exchange_rate_number_hint_down.setVisibility(View.GONE);
                tv_exchange_rate_number_show_down.setVisibility(View.VISIBLE);
                calculate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_delete_exchange_rate)
    public void rl_delete_exchange_rate() {
        // Removes the last character of the active side's raw number and reformats the display by
        // how many fraction digits remain.
        try {
            if (isUp) {
                String upNumber = tv_exchange_rate_number_up.getText().toString();
                // One character or less: both panels are cleared and both hints are shown, since
                // the converted side has nothing left to mirror. No recalculation follows.
                if (upNumber.length() <= 1) {
                    tv_exchange_rate_number_up.setText("");
                    tv_exchange_rate_number_show_up.setText("");
                    tv_exchange_rate_number_hint_up.setVisibility(View.VISIBLE);
                    tv_exchange_rate_number_hint_down.setVisibility(View.VISIBLE);
                    tv_exchange_rate_number_down.setText("");
                    tv_exchange_rate_number_show_down.setText("");
                    //弹出键盘
                    et_exchange_rate_up.requestFocus();
                } else {
                    // The shortened string is what gets parsed and formatted below, so it must be
                    // non-empty, which the length check above ensures.
                    tv_exchange_rate_number_up.setText(upNumber.substring(0, upNumber.length() - 1));
                    String number = upNumber.substring(0, upNumber.length() - 1);
                    //小数处理
                    if (number.contains(".")) {
                        int index = number.indexOf(".");
                        int length = number.length() - index - 1;
                        if (length == 0) {
                            // Example: deleting from "12.3" leaves "12.", which d4 shows as "12.".
                            // Deleting from "12.34" leaves "12.3", which d3 shows.
                            tv_exchange_rate_number_show_up.setText(d4.format(Double.parseDouble(number)));
                        } else if (length == 1) {
                            tv_exchange_rate_number_show_up.setText(d3.format(Double.parseDouble(number)));
                        }
                    } else {
                        //普通数字不处理小数
                        tv_exchange_rate_number_show_up.setText(d2.format(Double.parseDouble(number)));
                    }
                    // Recalculates so the other side follows the shortened amount.
                    calculate();
                }
            } else {
                String downNumber = tv_exchange_rate_number_down.getText().toString();
                // Clearing from the lower side also clears the upper side, mirroring the upper
                // branch.
                if (downNumber.length() <= 1) {
                    tv_exchange_rate_number_up.setText("");
                    tv_exchange_rate_number_show_up.setText("");
                    tv_exchange_rate_number_hint_up.setVisibility(View.VISIBLE);
                    tv_exchange_rate_number_hint_down.setVisibility(View.VISIBLE);
                    tv_exchange_rate_number_down.setText("");
                    tv_exchange_rate_number_show_down.setText("");
                    //弹出键盘
                    et_exchange_rate_down.requestFocus();
                } else {
                    tv_exchange_rate_number_down.setText(downNumber.substring(0, downNumber.length() - 1));
                    String number = downNumber.substring(0, downNumber.length() - 1);
                    //小数处理
                    if (number.contains(".")) {
                        int index = number.indexOf(".");
                        int length = number.length() - index - 1;
                        if (length == 0) {
                            tv_exchange_rate_number_show_down.setText(d4.format(Double.parseDouble(number)));
                        } else if (length == 1) {
                            tv_exchange_rate_number_show_down.setText(d3.format(Double.parseDouble(number)));
                        }
                    } else {
                        //普通数字不处理小数
                        tv_exchange_rate_number_show_down.setText(d2.format(Double.parseDouble(number)));
                    }
                    calculate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //汇率计算
    private void calculate() {
        // These locals shadow the field of the same name, which is why the field is read as
        // this.rate below.
        double number, rate;
        try {
            // Parses the active side's raw text, multiplies by the rate and writes the result to
            // the opposite panel. Empty raw text throws inside the try, is printed, and nothing
            // changes.
            if (isUp) {
                //上面输入，结果显示在下面
                number = Double.valueOf(tv_exchange_rate_number_up.getText().toString());
                rate = this.rate;
                //按汇率换算
                number = number * rate;
                // A product with no fractional part after the int cast counts as whole. Example:
                // 10 × 0.25 = 2.5 is not, so it shows "2.50"; 100 × 0.25 = 25 is, so it shows
                // "25".
                boolean isBigInt = ((int) (number)) - number == 0;
                if (isBigInt) {
                    //整数运算
                    tv_exchange_rate_number_show_down.setText(d2.format(number));
                    // d6 leaves out grouping so this raw text stays parseable if the user later
                    // switches sides.
                    tv_exchange_rate_number_down.setText(d6.format(number));
                } else {
                    //小数运算
                    tv_exchange_rate_number_show_down.setText(d1.format(number));
                    // d5 rounds to two decimals with DecimalFormat's default half-even rounding;
                    // 2.125 would become "2.12".
                    tv_exchange_rate_number_down.setText(d5.format(number));
                }
                tv_exchange_rate_number_hint_down.setVisibility(View.GONE);
                tv_exchange_rate_number_show_down.setVisibility(View.VISIBLE);
                // Keeps focus on the active side's EditText after the other side's text changes.
                et_exchange_rate_up.requestFocus();
            } else {
                //下面输入，结果显示在上面
                number = Double.valueOf(tv_exchange_rate_number_down.getText().toString());
                // Same conversion in the other direction; the field rate already holds rate2/rate1
                // when this branch runs.
                rate = this.rate;
                //按汇率换算
                number = number * rate;
                boolean isBigInt = ((int) (number)) - number == 0;
                if (isBigInt) {
                    //整数运算
                    tv_exchange_rate_number_show_up.setText(d2.format(number));
                    tv_exchange_rate_number_up.setText(d6.format(number));
                } else {
                    //小数运算
                    tv_exchange_rate_number_show_up.setText(d1.format(number));
                    tv_exchange_rate_number_up.setText(d5.format(number));
                }
                tv_exchange_rate_number_hint_up.setVisibility(View.GONE);
                tv_exchange_rate_number_show_up.setVisibility(View.VISIBLE);
                et_exchange_rate_down.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_exchange_rate_right_up)
    public void ll_exchange_rate_right_up() {
        //上面做基础
        isUp = true;
        // Makes the upper panel the input side and resets the factor, so calculate still just
        // multiplies.
        rate = rate1 / rate2;
        et_exchange_rate_up.setVisibility(View.VISIBLE);
        et_exchange_rate_up.requestFocus();
        et_exchange_rate_down.setVisibility(View.GONE);
        // Text colours mark which display is the active input.
        tv_exchange_rate_number_show_up.setTextColor(getResources().getColor(R.color.white));
        tv_exchange_rate_number_show_down.setTextColor(Color.BLACK);
    }

    @OnClick(R.id.ll_exchange_rate_right_down)
    public void ll_exchange_rate_right_down() {
        //下面作为基础
        isUp = false;
        // Inverse factor: with rate1 = 1 and rate2 = 4, rate = 4, so 2 typed below shows 8 above.
        rate = rate2 / rate1;
        et_exchange_rate_up.setVisibility(View.GONE);
        et_exchange_rate_down.setVisibility(View.VISIBLE);
        et_exchange_rate_down.requestFocus();
        tv_exchange_rate_number_show_down.setTextColor(getResources().getColor(R.color.black));
        tv_exchange_rate_number_show_up.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the chooser both was started with and returns result code 202; any other
        // result goes straight to super.
        if (requestCode == 202 && resultCode == 202) {
            try {
                //判断是否首次
                ExchangeRateBean rateBeanUp = new ExchangeRateBean();
                // Reloads both currencies from preferences with the same defaults and parsing as
                // initData, since either side may have changed.
                String exchangeRateUp = SPHelper.getString(this, SPHelper.EXCHANGE_RATE_UP);
                //默认是人民币
                if (TextUtils.isEmpty(exchangeRateUp)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.china_flag);
                    rateBeanUp.setName("人民币");
                    rateBeanUp.setIcon(bitmap);
                    rateBeanUp.setSortLetters("#");
                    rateBeanUp.setShorter("CNY");
                    rateBeanUp.setRate(1);
                } else {
                    String[] split = exchangeRateUp.split(",");
                    rateBeanUp.setName(split[0]);
                    rateBeanUp.setIcon(getBitmap(split[0]));
                    rateBeanUp.setSortLetters(split[1]);
                    rateBeanUp.setShorter(split[2]);
                    rateBeanUp.setRate(Double.parseDouble(split[3]));
                }

                civ_exchange_rate_up.setImageBitmap(rateBeanUp.getIcon());
                tv_exchange_rate_up.setText(rateBeanUp.getName());
                tv_exchange_rate_letter_up.setText(rateBeanUp.getShorter());

                ExchangeRateBean rateBeanDown = new ExchangeRateBean();
                //美元
                String exchangeRateDown = SPHelper.getString(this, SPHelper.EXCHANGE_RATE_DOWN);
                //默认是美元
                if (TextUtils.isEmpty(exchangeRateDown)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.united_states_of_america_flag);
                    rateBeanDown.setName("美元");
                    rateBeanDown.setSortLetters("#");
                    rateBeanDown.setShorter("USD");
                    rateBeanDown.setRate(6.6711140761);
                    rateBeanDown.setIcon(bitmap);
                } else {
                    String[] split = exchangeRateDown.split(",");
                    rateBeanDown.setName(split[0]);
                    rateBeanDown.setIcon(getBitmap(split[0]));
                    rateBeanDown.setSortLetters(split[1]);
                    rateBeanDown.setShorter(split[2]);
                    rateBeanDown.setRate(Double.parseDouble(split[3]));
                }

                civ_exchange_rate_down.setImageBitmap(rateBeanDown.getIcon());
                tv_exchange_rate_down.setText(rateBeanDown.getName());
                tv_exchange_rate_letter_down.setText(rateBeanDown.getShorter());
                rate1 = rateBeanUp.getRate();
                rate2 = rateBeanDown.getRate();
                // Recomputed for the upper direction here, then overwritten below for whichever
                // side is active.
                rate = rate1 / rate2;

                String number = "";
                if (isUp) {
                    number = tv_exchange_rate_number_up.getText().toString();
                    rate = rate1 / rate2;
                } else {
                    number = tv_exchange_rate_number_down.getText().toString();
                    // Lower side active: inverse ratio, matching ll_exchange_rate_right_down.
                    rate = rate2 / rate1;
                }
                // Nothing typed on the active side: returns without converting, because calculate
                // could not parse empty text.
                if (number.equals("")) {
                    return;
                }

                // Reconverts the existing amount with the new rates, leaving the typed value
                // unchanged.
                calculate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after a conversion or for any other request or result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取图片
    private Bitmap getBitmap(String name) {
        // Looks up a flag bitmap by exact currency name as stored in preferences, decoding a fresh
        // bitmap on each call. Chains are checked in order, so a repeated name is served by its
        // first match.
        if (name.equals("人民币")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.china_flag);
        } else if (name.equals("港币")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.hong_kong_flag);
        } else if (name.equals("日元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.japan_flag);
        } else if (name.equals("韩元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.south_korea_flag);
        } else if (name.equals("泰国铢")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.thailand_flag);
        } else if (name.equals("美元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.united_states_of_america_flag);
        } else if (name.equals("英镑")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.united_kingdom_flag);
        } else if (name.equals("欧元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.european_union_flag);
        } else if (name.equals("澳大利亚元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.australia_flag);
        } else if (name.equals("新台币")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.taiwan_flag);
        } else if (name.equals("阿联酋迪拉姆")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.united_arab_emirates_flag);
        } else if (name.equals("澳门元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.macao_flag);
        } else if (name.equals("巴西雷亚尔")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.brazil_flag);
        } else if (name.equals("冰岛克朗")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.iceland_flag);
        } else if (name.equals("波兰兹罗提")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.poland_flag);
        } else if (name.equals("丹麦克朗")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.denmark_flag);
        } else if (name.equals("菲律宾比索")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.philippines_flag);
        } else if (name.equals("哈萨克坚戈")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.kazakhstan_flag);
        } else if (name.equals("加拿大元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.canada_flag);
        } else if (name.equals("捷克克朗")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.czech_republic_flag);
        } else if (name.equals("卡塔尔里亚尔")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.qatar_flag);
        } else if (name.equals("林吉特")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.malaysia_flag);
        } else if (name.equals("卢布")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.russia_flag);
        } else if (name.equals("罗马尼亚列伊")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.romania_flag);
        } else if (name.equals("南非兰特")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.south_africa_flag);
        } else if (name.equals("尼泊尔卢比")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.nepal_flag);
        } else if (name.equals("挪威克朗")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.norway_flag);
        } else if (name.equals("瑞典克朗")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.sweden_flag);
        } else if (name.equals("瑞士法郎")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.switzerland_flag);
        } else if (name.equals("沙特里亚尔")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.saudi_arabia_flag);
        } else if (name.equals("斯里兰卡卢比")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.sri_lanka_flag);
        } else if (name.equals("泰国铢")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.thailand_flag);
        } else if (name.equals("新加坡元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.singapore_flag);
        } else if (name.equals("新西兰元")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.new_zealand_flag);
        } else if (name.equals("印度卢比")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.india_flag);
        } else if (name.equals("印尼盾")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.indonesia_flag);
        }
        // Any name not listed gives null, which the callers pass straight to setImageBitmap.
        return null;
    }
}
