/*
 * Runs the screen for entering or editing one bill: an amount typed on a custom keypad that allows
 * one addition or subtraction, plus a type, a date and a note. The keypad listeners and calculate
 * share textAmount's text and the currentOption state, which together decide whether a key
 * appends, evaluates or is ignored. save checks the amount, then picks a path by whether user info
 * is stored. Without it, saveToSql writes to the local database; with it, saveToNetWork posts
 * through update or save. Successful new entries pass through saveSuc, which posts
 * RefreshEventType and opens MainActivity.
 */
package com.jl.accountbook.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.adorkable.iosdialog.AlertDialog;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.LoadingDialog;
import com.jl.accountbook.MainActivity;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;
import com.jl.accountbook.db.UploadJBill;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.StringUtils;
import com.jl.accountbook.utils.Utils;
import com.jl.accountbook.utils.VipTipDialogUtil;
import com.jl.accountbook.widget.VirtualKeyboardView;
import com.stx.xhb.commontitlebar.CustomTitlebar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 记账界面
 */
public class JiZhangActivity extends ToolBarActivity {

    /**
     * Filled from the "bill" extra for a new entry. When no "jbill" extra was passed, new records
     * take their name, icon and type from this object.
     */
    BillListSerializable billListSerializable;


    VirtualKeyboardView virtualKeyboardView;
    CustomTitlebar toolbar;
    TextView tvType;
    TextView tvTime;
    EditText etBeizhu;

    TextView textAmount;

    boolean isCalculated = false;

    private GridView gridView;
    private ArrayList<Map<String, String>> valueList;
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * Also stops etJine from replaying the enter animation; it is reset wherever the keypad is
     * hidden.
     */
    boolean isCalculaeShow = false;//数字键盘展示状态

    /**
     * Date of the bill. It starts at the moment the screen opens and is replaced by the edited
     * record's date or the picker's choice. Both local and uploaded records store it.
     */
    Date time = new Date();
    /**
     * Non-null only when an existing record is being edited. It switches saving to the update
     * paths and shows the delete action.
     */
    JBillSerializable jBillSerializable = null;

    private static final String NUMBER = "number";
    private static final String CALCULATE = "calculate";
    private static final String GETRESULT = "getresult";
    /**
     * Keypad state. NUMBER means an operand is being typed, CALCULATE means an operator key was
     * just pressed, and GETRESULT means calculate has put a result on screen; in that last state
     * digit and dot keys are ignored.
     */
    private String currentOption = NUMBER;
    /**
     * Taken from the "isNew" extra. Only when it is set does saveSuc request the reward or show
     * the login reminder.
     */
    private boolean isNew = false;
    /**
     * Upper bound for each operand, checked as a Float on every digit. A press that would exceed
     * it is dropped, e.g. another 0 after 100000000.
     */
    Integer MAX = 100000000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_zhang;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        isNew = getIntent().getBooleanExtra("isNew", false);
        // valueList holds each key's "name" text by grid position; onItemClickListener appends
        // those texts.
        valueList = virtualKeyboardView.getValueList();
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);

        //关闭键盘
        virtualKeyboardView.getLayoutBack().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keypad's back control hides the keypad with the exit animation and
                        // clears the shown flag, leaving the typed amount as it is.
                        virtualKeyboardView.startAnimation(exitAnim);
                        virtualKeyboardView.setVisibility(View.GONE);
                        isCalculaeShow = false;
                    }
                });
        // The note field hides its cursor until touched, so no cursor shows while the amount
        // keypad is in use. Returning false lets the EditText still handle the touch.
        etBeizhu.setCursorVisible(false);
        etBeizhu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etBeizhu.setCursorVisible(true);
                return false;
            }
        });
        // onDel handles the minus key and onAdd the plus key. Both first evaluate a complete
        // pending expression, so a second operator starts from the evaluated result.
        virtualKeyboardView.setOnOptionListener(new VirtualKeyboardView.OnOptionListener() {
            public void onDel() {
                String value = textAmount.getText().toString();
                // Pressed right after an operator, minus swaps that operator instead of adding
                // another, e.g. "12+" becomes "12-".
                if (currentOption.equals(CALCULATE)) {
                    String str = textAmount.getText().toString();
                    String substring = str.substring(0, str.length() - 1) + "-";
                    textAmount.setText(substring);
                    return;
                }
                // The first operator of an entry clears isFirst. The result key then shows "="
                // until the result is finalised.
                isFirst = false;
                // Evaluates before appending, e.g. "12+3" becomes "15.00" and then "15.00-". A
                // value with only a leading sign, such as "-5", is left alone.
                if (value.contains("+")) {
                    calculate(value, "+");
                } else if (value.contains("-") && !value.startsWith("-")) {
                    calculate(value, "-");
                }
                // A leading minus is only a sign, so only a second minus means a subtraction is
                // pending. For example, "-5-3" is evaluated to "-8.00".
                if (value.contains("-") && value.startsWith("-")) {
                    Pattern p = Pattern.compile("-");
                    int count = 0;
                    Matcher m = p.matcher(value);
                    while (m.find()) {
                        ++count;
                    }
                    if (count == 2) {
                        calculate(value, "-");
                    }
                }
                // Reads the text again because calculate may have replaced it. An empty amount
                // becomes a lone "-", which save later refuses.
                String substring = textAmount.getText().toString() + "-";
                textAmount.setText(substring);
                currentOption = CALCULATE;
            }

            public void onAdd() {
                String value = textAmount.getText().toString();
                // Works like the minus handler but swaps in or appends "+", e.g. "12-" becomes
                // "12+" and "7" becomes "7+".
                if (currentOption.equals(CALCULATE)) {
                    String str = textAmount.getText().toString();
                    String substring = str.substring(0, str.length() - 1) + "+";
                    textAmount.setText(substring);
                    return;
                }
                currentOption = CALCULATE;
                isFirst = false;
                if (value.contains("+")) {
                    calculate(value, "+");
                } else if (value.contains("-") && !value.startsWith("-")) {
                    calculate(value, "-");
                }
                if (value.contains("-") && value.startsWith("-")) {
                    Pattern p = Pattern.compile("-");
                    int count = 0;
                    Matcher m = p.matcher(value);
                    while (m.find()) {
                        ++count;
                    }
                    if (count == 2) {
                        calculate(value, "-");
                    }
                }
                String substring = textAmount.getText().toString() + "+";
                textAmount.setText(substring);
                currentOption = CALCULATE;
            }

            public void onResult() {
                String result = textAmount.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // In NUMBER state a pending operator is evaluated and the keypad stays open
                // showing the result. A plain number such as "7" is formatted to "7.00" and the
                // keypad closes. In GETRESULT state a second press formats the shown result and
                // closes the keypad, so an expression takes two presses. Right after an operator
                // (CALCULATE) nothing happens.
                if (currentOption.endsWith(NUMBER)) {
                    if (result.contains("+")) {
                        calculate(result, "+");
                    } else if (result.contains("-")) {
                        calculate(result, "-");
                    } else {
                        DecimalFormat df = new DecimalFormat("##0.00");
                        textAmount.setText("" + df.format(Float.parseFloat(result)));
                        virtualKeyboardView.startAnimation(exitAnim);
                        virtualKeyboardView.setVisibility(View.GONE);
                        isCalculaeShow = false;
                        // Resetting isFirst lets the next entry start with the result key in its
                        // initial status.
                        isFirst = true;
                    }
                } else if (currentOption.equals(GETRESULT)) {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    textAmount.setText("" + df.format(Float.parseFloat(result)));
                    virtualKeyboardView.startAnimation(exitAnim);
                    virtualKeyboardView.setVisibility(View.GONE);
                    isCalculaeShow = false;
                    isFirst = true;
                }

            }
        });
    }


    @Override
    public void initData() {
        billListSerializable = (BillListSerializable) getIntent().getSerializableExtra("bill");
        if (billListSerializable != null) {
            tvType.setText(billListSerializable.bname);
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at zero, hence the +1. The label shows today, matching the
            // default value of time.
            tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        }

        // The "jbill" extra is an existing record to edit. The right toolbar text becomes the
        // delete action, and the amount, type, note and date are copied onto the screen; the date
        // also goes into time.
        jBillSerializable = (JBillSerializable) getIntent().getSerializableExtra("jbill");
        if (jBillSerializable != null) {
            toolbar.setTvRight("删除");
            toolbar.setTvRightTextColor(Color.WHITE);
            textAmount.setText(StringUtils.getMoney(jBillSerializable.bmoney));
            tvType.setText(jBillSerializable.bname);
            if (!TextUtils.isEmpty(jBillSerializable.bdes)) {
                etBeizhu.setText(jBillSerializable.bdes);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(jBillSerializable.bdate);
            time = jBillSerializable.bdate;
            tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        }
    }

    @Override
    public void onRightClick() {
        // Confirming only sets result code 1 and finishes; no record is deleted by this class.
        new AlertDialog(this).builder()
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(1);
                        finish();
                    }
                })
                .setTitle("提示")
                .setMsg("确定删除吗？")
                .setCancelable(false)
                .show();
    }

    @Override
    public void onLeftClick() {
        // Hides the system keyboard, which the note field may have opened, before the base class
        // handles the back action.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        super.onLeftClick();
    }

    /**
     * 备注点击事件
     */
    public void etBeizhu() {
        // Hides the keypad at once, without the exit animation, so it does not cover the note
        // field.
        isCalculaeShow = false;
        virtualKeyboardView.setVisibility(View.GONE);
    }

    /**
     * 点击金额
     */
    public void etJine() {
        // An empty amount resets the state to NUMBER, so a state left from an earlier expression
        // cannot block new digits.
        String money = textAmount.getText().toString();
        if (TextUtils.isEmpty(money)) {
            currentOption = NUMBER;
        }

        if (isCalculaeShow) {
            return;
        }
        // Closes the system keyboard first so it is not shown together with the custom keypad.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        isCalculaeShow = true;
        virtualKeyboardView.setVisibility(View.VISIBLE);
        virtualKeyboardView.startAnimation(enterAnim);
    }

    /**
     * 选择时间
     */
    public void time() {
        // The picker shows year, month and day only, and opens on today rather than on the current
        // value of time. A chosen date replaces both time and the label.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = date;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time);
                tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 保存数据
     */
    public void save() {
        // Refuses empty text and any minus sign, which covers a negative result or an unfinished
        // subtraction. It also refuses text that does not parse or parses to zero: "12+" throws,
        // leaves number at 0 and is refused.
        String jinE = textAmount.getText().toString();
        if (TextUtils.isEmpty(jinE)) {
            ToastHelper.toast("请输入金额");
            return;
        }
        if (jinE.contains("-")) {
            ToastHelper.toast("请输入正确的金额");
            return;
        }
        float number = 0;
        try {
            number = Float.parseFloat(jinE);
        } catch (Exception e) {
        }
        if (number == 0) {
            ToastHelper.toast("请输入正确的金额");
            return;
        }

        String beizhu = etBeizhu.getText().toString();
        if (!TextUtils.isEmpty(beizhu)) {
            // Removes all whitespace, including inner spaces, tabs and line breaks, e.g. "a b"
            // becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(beizhu);
            beizhu = m.replaceAll("");
        }

        // Stored user info selects the server path; without it the bill is written only to the
        // local database.
        if (!TextUtils.isEmpty(SPHelper.getString(this, SPHelper.USER_INFO))) {
            saveToNetWork(beizhu, number);
        } else {
            saveToSql(beizhu, number);
        }

    }

    /**
     * When editing, the record keeps the original id, icon, name and type, takes amount, note and
     * date from the screen, and calls update; success refreshes listeners and closes. A new record
     * takes icon, name and type from the "bill" extra, calls save, and continues in saveSuc on
     * success.
     */
    private void saveToSql(String beizhu, Float number) {
        if (jBillSerializable != null) {
            JBill jBill = new JBill();
            jBill.id = jBillSerializable.id;
            jBill.bdes = beizhu;
            jBill.biconname = jBillSerializable.biconname;
            jBill.bmoney = number;
            jBill.bname = jBillSerializable.bname;
            jBill.bdate = time;
            jBill.btype = jBillSerializable.btype;
            if (jBill.update()) {
                ToastHelper.toast("修改成功");
                EventBus.getDefault().post(new RefreshEventType());
                finish();
            } else {
                ToastHelper.toast("修改失败");
            }
        } else {
            JBill jBill = new JBill();
            jBill.bdes = beizhu;
            jBill.biconname = billListSerializable.biconname;
            jBill.bmoney = number;
            jBill.bname = billListSerializable.bname;
            jBill.bdate = time;
            jBill.btype = billListSerializable.btype;
            if (jBill.save()) {
                saveSuc();
            } else {
                ToastHelper.toast("保存失败");
            }
        }
    }

    /**
     * Uses the same field mapping as saveToSql in an UploadJBill and serialises it to JSON with
     * fastjson. Edits include the id and go to update; new records go to save.
     */
    private void saveToNetWork(String beizhu, Float number) {
        if (jBillSerializable != null) {
            UploadJBill jBill = new UploadJBill();
            jBill.id = jBillSerializable.id;
            jBill.bdes = beizhu;
            jBill.biconname = jBillSerializable.biconname;
            jBill.bmoney = number;
            jBill.bname = jBillSerializable.bname;
            jBill.bdate = time;
            jBill.btype = jBillSerializable.btype;
            update(JSON.toJSON(jBill).toString());
        } else {
            UploadJBill jBill = new UploadJBill();
            jBill.bdes = beizhu;
            jBill.biconname = billListSerializable.biconname;
            jBill.bmoney = number;
            jBill.bname = billListSerializable.bname;
            jBill.bdate = time;
            jBill.btype = billListSerializable.btype;
            save(JSON.toJSON(jBill).toString());
        }
    }

    /**
     * Posts the JSON as the "data" form field, together with package name, version and platform,
     * and sends the stored cookie as the Cookie header. Both callbacks dismiss the loading dialog
     * on the UI thread. The response "code" decides the outcome. 10200 takes the same steps as a
     * successful local update; 10607 shows the VIP alert; any other code shows the server's "msg".
     * Unparseable JSON or a missing field is reported as a failed edit.
     */
    private void update(String data) {
        LoadingDialog.showDialogForLoading(this, "修改中...", true);
        String url = ApiConst.ACCOUNT_UPDATE;
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("data", data);
        String cookie = SPHelper.getString(this, SPHelper.COOKIE);
        builder.addHeader("Cookie", cookie);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

                ToastHelper.toast("修改失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

                Log.i("bbb","response3" + "=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("10200".equals(jsonObject.getString("code"))) {
                        ToastHelper.toast("修改成功");
                        EventBus.getDefault().post(new RefreshEventType());
                        finish();
                    } else if ("10607".equals(jsonObject.getString("code"))) {
                        VipTipDialogUtil.showVipAlert(JiZhangActivity.this);
                    } else {
                        ToastHelper.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    ToastHelper.toast("修改失败");
                }
            }
        });
    }

    /**
     * Builds the same request as update but sends it to the save endpoint. Code 10200 continues in
     * saveSuc, as a local save does; other codes are handled as in update.
     */
    private void save(String data) {
        LoadingDialog.showDialogForLoading(this, "保存中...", true);
        String url = ApiConst.ACCOUNT_SAVE;
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("data", data);
        String cookie = SPHelper.getString(this, SPHelper.COOKIE);
        builder.addHeader("Cookie", cookie);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

                ToastHelper.toast("保存失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

                Log.i("bbb","response3" + "=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("10200".equals(jsonObject.getString("code"))) {
                        saveSuc();
                    } else if ("10607".equals(jsonObject.getString("code"))) {
                        VipTipDialogUtil.showVipAlert(JiZhangActivity.this);
                    } else {
                        ToastHelper.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    ToastHelper.toast("保存失败");
                }

            }
        });
    }

    /**
     * Each branch toasts, posts RefreshEventType so listeners reload, and opens MainActivity. Only
     * a new entry saved while logged in also requests the reward. A new entry without login shows
     * a login reminder until the user once picks cancel, which is remembered in USER_LOGIN_CANCEL.
     * Confirm also opens LoginActivity after MainActivity.
     */
    private void saveSuc() {
        if (isNew) {
            if (!TextUtils.isEmpty(SPHelper.getString(JiZhangActivity.this, SPHelper.USER_INFO))) {
                reward();
                ToastHelper.toast("保存成功");
                EventBus.getDefault().post(new RefreshEventType());
                startActivity(MainActivity.class);
            } else {
                if (!SPHelper.getBoolean(JiZhangActivity.this, SPHelper.USER_LOGIN_CANCEL, false)) {

                    new AlertDialog(JiZhangActivity.this).builder()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPHelper.putBoolean(JiZhangActivity.this, SPHelper.USER_LOGIN_CANCEL, true);
                                    ToastHelper.toast("保存成功");
                                    EventBus.getDefault().post(new RefreshEventType());
                                    startActivity(MainActivity.class);
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastHelper.toast("保存成功");
                                    EventBus.getDefault().post(new RefreshEventType());
                                    startActivity(MainActivity.class);
                                    startActivity(LoginActivity.class);
                                }
                            })
                            .setTitle("登录提醒")
                            .setMsg("主人，登录后记账可得积分奖励，并且可以兑换人民币哦。")
                            .setCancelable(false)
                            .show();
                } else {
                    ToastHelper.toast("保存成功");
                    EventBus.getDefault().post(new RefreshEventType());
                    startActivity(MainActivity.class);
                }
            }

        } else {
            ToastHelper.toast("保存成功");
            EventBus.getDefault().post(new RefreshEventType());
            startActivity(MainActivity.class);
        }
    }

    /**
     * 计算两数加减的结果
     */
    public void calculate(String value, String record) {
        // Removes a leading minus, splits the rest around the operator, and puts the sign back on
        // the first operand. For example, "-5-3" with "-" gives the parts "5" and "3", then -5 - 3
        // = "-8.00"; "12+3" gives "15.00". Afterwards the state is GETRESULT and the result key
        // reads "完成".
        isCalculated = true;
        currentOption = GETRESULT;
        //是否为负数，去负号
        String temp = value.startsWith("-") ? value.substring(1, value.length()) : value;
        String[] result = temp.split("\\" + record);

        // A trailing operator leaves a single part because split drops trailing empty strings, so
        // "12+" is just formatted to "12.00".
        if (result.length == 1) {
            Float f = Float.parseFloat(result[0].trim());
            f = value.startsWith("-") ? 0 - f : f;
            DecimalFormat df = new DecimalFormat("##0.00");
            textAmount.setText("" + df.format(f));
            virtualKeyboardView.changeResultStatus("完成");
            return;
        }
        // An empty first part, as from "+5", counts as 0.
        if ("".equals(result[0])) {
            result[0] = "0";
        }
        if ("".equals(result[1])) {
            result[1] = "0";
        }
        Float f1 = Float.parseFloat(result[0].trim());
        f1 = value.startsWith("-") ? 0 - f1 : f1;
        Float f2 = Float.parseFloat(result[1].trim());
        float f = "+".equals(record) ? f1 + f2 : f1 - f2;
        DecimalFormat df = new DecimalFormat("##0.00");
        textAmount.setText("" + df.format(f));
        virtualKeyboardView.changeResultStatus("完成");
    }

    /**
     * Keypad grid handler. Position 9 is the dot, 11 deletes, and every other position below 11
     * appends that key's "name" text. A digit is kept only if the operand being typed stays at or
     * below MAX and has at most two decimals; otherwise the press is ignored.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long id) {
            String value = textAmount.getText().toString().trim();
            if (position < 11 && position != 9) { // 点击0~9按钮
                if (currentOption.endsWith(GETRESULT)) return;
                value += valueList.get(position).get("name");
                //+选项
                if (value.contains("+")) {
                    String[] values = value.split("\\+");
                    if (TextUtils.isEmpty(values[1])) return;
                    if (Float.valueOf(Float.parseFloat(values[1])) > MAX) return;
                    if (values[1].contains(".")) {
                        String[] spValues = values[1].split("\\.");
                        if (spValues[1].length() > 2) {
                            return;
                        }
                    }

                }
                //减选项
                else if (value.contains("-")) {
                    // Counting minus signs tells a sign from a subtraction. "-3" splits to "" and
                    // "3", and "5-3" splits to "5" and "3"; both are checked at index 1. "-5-3"
                    // has two signs, so its second operand sits at index 2.
                    Pattern p = Pattern.compile("\\-");
                    int count = 0;
                    Matcher m = p.matcher(value);
                    while (m.find()) {
                        ++count;
                    }
                    if (count == 1) {
                        String[] values = value.split("\\-");
                        if (Float.valueOf(Float.parseFloat(values[1])) > MAX) return;
                        if (values[1].contains(".")) {
                            String[] spValues = values[1].split("\\.");
                            if (spValues[1].length() > 2) {
                                return;
                            }
                        }
                    }

                    if (count == 2) {
                        String[] values = value.split("\\-");
                        if (Float.valueOf(Float.parseFloat(values[2])) > MAX) return;
                        if (values[2].contains(".")) {
                            String[] spValues = values[2].split("\\.");
                            if (spValues[1].length() > 2) {
                                return;
                            }

                        }

                    }
                } else {
                    if (Float.valueOf(Float.parseFloat(value)) > MAX) return;
                    if (value.contains(".")) {
                        String[] spValues = value.split("\\.");

                        if (spValues[1].length() > 2) {

                            return;
                        }
                    }
                }

                // An accepted digit returns the state to NUMBER.
                currentOption = NUMBER;
                textAmount.setText(value);
            } else {
                /**
                 * 选项9是“点”选项，当前数字已经包含“点”就不允许再输入了，空的数字前补“0”
                 */
                if (position == 9) {
                    if (currentOption.endsWith(GETRESULT)) return;
                    currentOption = NUMBER;
                    // The operand is the text after the last operator. If it is empty, a "0" is
                    // put before the dot, so "12+" becomes "12+0.".
                    String operand = value.substring(Math.max(value.lastIndexOf("+"), value.lastIndexOf("-")) + 1);
                    String dot = (operand.isEmpty() ? "0" : "") + valueList.get(position).get("name");
                    // If the text already holds one dot, a new dot is added only when an operator
                    // exists and the current operand has none: "1.5+2" becomes "1.5+2.", while
                    // "1.5" and "1.5+2.5" stay unchanged. The state was already set to NUMBER even
                    // when the dot is refused.
                    if (value.contains(".")) {
                        Pattern p = Pattern.compile("\\.");
                        int count = 0;
                        Matcher m = p.matcher(value);
                        while (m.find()) {
                            ++count;
                        }
                        if (count > 1) {
                            return;
                        } else if ((value.contains("-") || value.contains("+")) && !operand.contains(".")) {
                            value += dot;
                            textAmount.setText(value);
                        }
                    } else {
                        value += dot;
                        textAmount.setText(value);
                    }
                }
                /**
                 * 11 删除
                 */
                if (position == 11) {
                    // Nothing happens on an empty amount. Removing the operator is handled by the
                    // check below.
                    if (value.length() > 0) {
                        value = value.substring(0, value.length() - 1);
                        textAmount.setText(value);
                    }
                }
            }
            /**
             * 改变结果框图标
             */
            if (!isFirst) {
                // Once this entry has used an operator, the result key reads "=", unless the next
                // check resets it.
                virtualKeyboardView.changeResultStatus("=");
            }
            // Text without any operator, e.g. after deleting the "+" from "12+", puts the state
            // back to NUMBER and the result key to "完成".
            if (!value.contains("+") && !value.contains("-")) {
                //清空currentOption
                currentOption = NUMBER;
                virtualKeyboardView.changeResultStatus("完成");
            }

        }
    };


    /**
     * Starts true. An operator key sets it to false, and a result that closes the keypad sets it
     * back to true. While it is false, each grid press sets the result key to "=".
     */
    boolean isFirst = true;

    private void reward() {
        // Requests points for the entry. The form carries type, points and memo, a millisecond
        // timestamp, and an MD5 sign of those values, the timestamp and a fixed trailing string
        // concatenated. The response is only logged and errors only toast, so saveSuc carries on
        // without waiting.
        long ts = System.currentTimeMillis();
        String sign = Utils.md5("ACCOUNT" + "10" + "ACCOUNT" + ts + "YOUR_SIGN_SALT");
        String url = ApiConst.REWARD;
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("type", "ACCOUNT")
                .addParams("points", "10")
                .addParams("memo", "ACCOUNT")
                .addParams("ts", String.valueOf(ts))
                .addParams("sign", sign);
        String cookie = SPHelper.getString(this, SPHelper.COOKIE);
        builder.addHeader("Cookie", cookie);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("奖励异常");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("aaa","response5" + "=" + response);
            }
        });
    }
}
