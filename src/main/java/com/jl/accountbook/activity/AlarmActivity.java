/*
 * Lists the bookkeeping reminders stored as JTimer rows and lets the user add or delete them.
 * initData reloads every row from the database, appends an unsaved JTimer with id -1 as the last
 * entry, and hands the list to a new AlarmListAdapter whose add and delete callbacks drive the
 * rest. Adding goes through an hour-and-minute picker, saves the time, schedules an alarm keyed by
 * the row id and reloads. Deleting cancels the alarm with that same id before removing the row.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.TimePickerView;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.AlarmListAdapter;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.JTimer;
import com.jl.accountbook.utils.AlarmManagerUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmActivity extends ToolBarActivity {

    ListView listView;
    List<JTimer> jTimers = new ArrayList<>();
    AlarmListAdapter alarmListAdapter;
    @Override
    public void initPresenter() {
        
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {
        // Clearing first matters because initData runs again after each add; without it, earlier
        // rows and the -1 entry would be listed twice.
        jTimers.clear();
        List<JTimer> jTimerList = SQLite.select().from(JTimer.class).queryList();
        jTimers.addAll(jTimerList);

        if (jTimers == null) {
            jTimers = new ArrayList<>();
        }
        JTimer jTimer = new JTimer();
        jTimer.id = -1L;
        jTimers.add(jTimer);

        alarmListAdapter = new AlarmListAdapter(this, jTimers);
        alarmListAdapter.setOnClickLister(new AlarmListAdapter.OnClickLister() {
            @Override
            public void onAddClick() {
                showPicker();
            }

            @Override
            public void onDelClick(int position) {
                JTimer jTimer = alarmListAdapter.getItem(position);
                // The alarm is cancelled with the row id cast to int, the same key setClock was
                // given, so the two must stay in step.
                AlarmManagerUtil.cancelAlarm(AlarmActivity.this, (int) jTimer.id);
                jTimer.delete();
                jTimers.remove(jTimer);
                alarmListAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(alarmListAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    public void onRightClick() {

    }

    /**
     * 时间选择器
     */
    public void showPicker() {
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only hours and minutes are kept, as a 24-hour "HH:mm" string such as "21:05";
                // setClock later splits it back into 21 and 5.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String time = format.format(date);
                JTimer jTimer = new JTimer();
                jTimer.timer = time;
                jTimer.save();
                // save() runs first, so the id passed as the alarm key is read after the row is
                // stored; initData then rebuilds the list and adapter from the database.
                setClock(time, (int) jTimer.id);
                initData();
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitColor(getResources().getColor(R.color.yellow))
                .setCancelColor(getResources().getColor(R.color.yellow)).build();
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current time.
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * 设置闹钟
     */
    private void setClock(String time, int id) {
        String[] split = time.split(":");
        AlarmManagerUtil.setAlarm(AlarmActivity.this, 0,
                Integer.parseInt(split[0]), Integer.parseInt(split[1]), id, 0, "该记账了～", 1);
    }

}
