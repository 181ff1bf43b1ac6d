/*
 * Lists individual bills in a sticky-header list, with one row per JBill and one header per
 * calendar day of bdate. Rows show the category glyph, the name, an optional description and a
 * signed, two-decimal amount. Headers show the date text from StringUtils.parseDate. Both header
 * methods read the same position, so the list must be ordered by date for each day to fall under a
 * single header.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.helper.NumberTypefaceHelper;
import com.jl.accountbook.utils.TypefaceHelper;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TuBiaoSecondListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Held by reference; changes made by the caller only show after notifyDataSetChanged.
     */
    private List<JBill> jBills;

    private LayoutInflater inflater;
    Context context;
    DecimalFormat decimalFormat;

    public TuBiaoSecondListAdapter(Context context, List<JBill> jBills){
        super();
        this.inflater = LayoutInflater.from(context);
        this.jBills = jBills;
        this.context = context;
        decimalFormat = new DecimalFormat("#,##0.00");
    }

    @Override
    public int getCount() {
        return jBills.size();
    }

    @Override
    public JBill getItem(int position) {
        return jBills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row caches its four TextViews in the tag, and a recycled row takes them back
        // from it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jizhang_info2, parent, false);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        holder.tvType.setText(jBills.get(position).bname);

        // Visibility is set in both branches because a recycled row may still carry the previous
        // bill's state. An empty or null bdes hides the line.
        if (TextUtils.isEmpty(jBills.get(position).bdes))
            holder.tv_detail.setVisibility(View.GONE);
        else {
            holder.tv_detail.setText(jBills.get(position).bdes);

            holder.tv_detail.setVisibility(View.VISIBLE);
        }

        holder.tvIcon.setTypeface(TypefaceHelper.get(context));
        holder.tvIcon.setText(jBills.get(position).biconname);

        holder.tvMoney.setTypeface(NumberTypefaceHelper.get(context));
        // btype 1 gives a minus prefix and the first colour, and any other value gives a plus
        // prefix: a bmoney of 58 prints as -58.00 or +58.00.
        if(jBills.get(position).btype == 1){
            holder.tvMoney.setText("-" + decimalFormat.format(jBills.get(position).bmoney));
            holder.tvMoney.setTextColor(0xffda8641);
        }else{
            holder.tvMoney.setText("+" + decimalFormat.format(jBills.get(position).bmoney));
            holder.tvMoney.setTextColor(0xff769f91);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvIcon, tvType, tv_detail, tvMoney;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Logs the formatted date at error level every time a header is bound.
        Log.e("XXX",StringUtils.parseDate(jBills.get(position).bdate));
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Headers are recycled the same way as rows, through a HeaderViewHolder kept in the
            // tag.
            convertView = inflater.inflate(R.layout.item_jizhang_header, parent, false);
            holder.tvDate = (TextView) convertView
                    .findViewById(R.id.tvDate);
            holder.tvCount = (TextView) convertView
                    .findViewById(R.id.tvCount);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String date = StringUtils.parseDate(jBills.get(position).bdate);
        holder.tvDate.setText(date);

        return convertView;
    }

    class HeaderViewHolder {
        TextView tvDate;
        TextView tvCount;
    }

    @Override
    public long getHeaderId(int position) {
        JBill jBill = jBills.get(position);
        Calendar instance=Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so days split on local midnight.
        // Calendar.MONTH is zero-based, so 5 March 2021 yields 2021*10000 + 2*100 + 5 = 20210205.
        // Because the month is below 12 and the day is at most 31, distinct days still get
        // distinct ids.
        instance.setTime(jBill.bdate);
        // one header per calendar day, encoded as yyyyMMdd
        return instance.get(Calendar.YEAR) * 10000L + instance.get(Calendar.MONTH) * 100 + instance.get(Calendar.DATE);
    }
}
