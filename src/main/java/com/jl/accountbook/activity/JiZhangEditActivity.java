/*
 * Edits an existing bill passed in the Intent as a JBillSerializable under "jbill". initData
 * copies its amount, note, type and date into the views and into the time field. time() opens a
 * date-only picker that overwrites time and the date label. save validates the amount, strips
 * whitespace from the note and updates the row with the same id, keeping the original type and
 * icon. It then posts RefreshEventType and closes the screen. Without the extra, the views stay
 * blank and save refuses to write.
 */
package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class JiZhangEditActivity extends ToolBarActivity {

	TextView tvType;

	TextView tvTime;

	EditText etBeizhu;

	EditText etJine;

	/**
	 * Null when the screen is opened without the "jbill" extra; save checks for this before
	 * building the update.
	 */
	JBillSerializable jBillSerializable;

	@Override
	public int getLayoutId() {
		return R.layout.activity_ji_zhang;
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		jBillSerializable = (JBillSerializable) getIntent().getSerializableExtra("jbill");
		if (jBillSerializable == null) return;
		etJine.setText(jBillSerializable.bmoney + "");
		etBeizhu.setText(jBillSerializable.bdes);
		tvType.setText(jBillSerializable.bname);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(jBillSerializable.bdate);
		// Seeds time with the bill's own date, so saving without using the picker keeps the
		// original date.
		time = jBillSerializable.bdate;
		// Calendar.MONTH is zero-based, so one is added: a March date yields 2 and is shown as 3月.
		tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");

	}

	/**
	 * Defaults to now; initData or the picker replaces it before save reads it.
	 */
	Date time = new Date();

	public void time() {
		// The setType flags show year, month and day and hide hour, minute and second; the chosen
		// date replaces both time and the label.
		TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				time = date;
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.build();
		Calendar calendar = Calendar.getInstance();
		// The picker opens on the current date, not on the bill's stored date.
		timePickerView.setDate(calendar);
		timePickerView.show();
	}

	public void save() {
		String sje = etJine.getText().toString();
		if (TextUtils.isEmpty(sje)) {
			ToastHelper.toast("请输入金额");
			return;
		}
		// A parse failure leaves 0, so "abc" and "0" are both rejected by the check below, while a
		// negative value such as "-5" is accepted.
		float fje = 0;
		try {
			fje = Float.parseFloat(sje);
		} catch (Exception e) {

		}
		if (fje == 0) {
			ToastHelper.toast("请输入正确的金额");
			return;
		}
		if (jBillSerializable == null) {
			ToastHelper.toast("保存失败");
			return;
		}
		String bdes = etBeizhu.getText().toString();
		if (!TextUtils.isEmpty(bdes)) {
			// The \s* branch matches every whitespace run, tabs and line breaks included, so all
			// whitespace is removed: "a b\n" becomes "ab".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(bdes);
			bdes = m.replaceAll("");
		}

		// A new JBill with the old id makes update overwrite that row; the name, icon and type are
		// carried over unchanged.
		JBill jBill = new JBill();
		jBill.id = jBillSerializable.id;
		jBill.bdes = bdes;
		jBill.biconname = jBillSerializable.biconname;
		jBill.bmoney = fje;
		jBill.bname = jBillSerializable.bname;
		jBill.bdate = time;
		jBill.btype = jBillSerializable.btype;
		// On false the screen stays open, so the user can retry.
		boolean state = jBill.update();
		if (state) {
			ToastHelper.toast("保存成功");
			// Posted before finish so that subscribed lists reload the edited bill.
			EventBus.getDefault().post(new RefreshEventType());
			finish();
		} else {
			ToastHelper.toast("保存失败");
		}
	}

}
