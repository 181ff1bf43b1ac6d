/*
 * Shows high-pay task records, each row giving the task name, date and points earned. getView
 * inflates item_high_pay_task only when no convertView is passed in, keeps the three TextViews in
 * a ViewHolder on the view's tag, and fills them from the HighPayTaskBean at that position.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.base.HighPayTaskBean;

import java.util.List;

public class HighPayTaskListAdapter extends BaseAdapter {
    Context context;
    List<HighPayTaskBean> highPayTaskBeanList;

    public HighPayTaskListAdapter(Context context, List<HighPayTaskBean> highPayTaskBeanList) {
        this.context = context;
        this.highPayTaskBeanList = highPayTaskBeanList;
    }

    @Override
    public int getCount() {
        return highPayTaskBeanList.size();
    }

    @Override
    public HighPayTaskBean getItem(int position) {
        return highPayTaskBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_high_pay_task, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_item_high_pay_task_name = (TextView) convertView.findViewById(R.id.tv_item_high_pay_task_name);
            viewHolder.tv_item_high_pay_task_time = (TextView) convertView.findViewById(R.id.tv_item_high_pay_task_time);
            viewHolder.tv_item_high_pay_task_score = (TextView) convertView.findViewById(R.id.tv_item_high_pay_task_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HighPayTaskBean highPayTaskBean = highPayTaskBeanList.get(position);
        viewHolder.tv_item_high_pay_task_name.setText(highPayTaskBean.getName());
        viewHolder.tv_item_high_pay_task_time.setText(highPayTaskBean.getDate());
        // Points get the "积分" suffix, e.g. 20 becomes "20积分".
        viewHolder.tv_item_high_pay_task_score.setText(highPayTaskBean.getNum() + "积分");
        return convertView;
    }

    /**
     * Holds the three row TextViews so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_item_high_pay_task_name, tv_item_high_pay_task_time, tv_item_high_pay_task_score;
    }
}
