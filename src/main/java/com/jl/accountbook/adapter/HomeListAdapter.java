/*
 * Feeds a sticky-header list of bills grouped by day. getView fills each row from the bill at that
 * position. getHeaderId turns the bill's date into a day number, so neighbouring rows on the same
 * day share one header, and getHeaderView fills that header with the day's income and expense
 * totals looked up in the map given at construction. Amounts go through one "#,##0.00" formatter,
 * and row taps are passed to the listener set through setOnClickLister. The list and the map are
 * held by reference, so the caller must keep them in step.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.helper.NumberTypefaceHelper;
import com.jl.accountbook.utils.TypefaceHelper;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HomeListAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {
    private List<JBill> jBills;
    private LayoutInflater inflater;
    /**
     * Holds totals per day, keyed by the string StringUtils.parseDate gives for a bill's date. It
     * must hold an entry for every day present in jBills, because the header looks the key up with
     * no fallback.
     */
    HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap;
    /**
     * Receives row taps; it must be set before any row is clicked, because the click handler calls
     * it without a check.
     */
    OnClickLister onClickLister;
    Context context;

    DecimalFormat d1;

    public HomeListAdapter(Context context, List<JBill> jBills,
                           HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap) {
        this.inflater = LayoutInflater.from(context);
        this.jBills = jBills;
        this.dayCountHashMap = dayCountHashMap;
        this.context = context;
        d1 = new DecimalFormat("#,##0.00");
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are inflated and looked up only for new rows; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_jizhang_info, parent, false);
            viewHolder.tvType = (TextView) view.findViewById(R.id.tvType);
            viewHolder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            viewHolder.tvIcon = (TextView) view.findViewById(R.id.tvIcon);
            viewHolder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            viewHolder.llContent = (LinearLayout) view
                    .findViewById(R.id.llContent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvType.setText(jBills.get(position).bname);
        // An empty or null description hides the detail line, so a recycled row never shows the
        // previous bill's text.
        if(TextUtils.isEmpty(jBills.get(position).bdes)){
            viewHolder.tv_detail.setVisibility(View.GONE);
        }else{
            viewHolder.tv_detail.setText(jBills.get(position).bdes);
            viewHolder.tv_detail.setVisibility(View.VISIBLE);
        }
        viewHolder.tvIcon.setTypeface(TypefaceHelper.get(context));

        viewHolder.tvIcon.setText(jBills.get(position).biconname);

        // A new listener is set on every bind so it captures this bind's position, not the
        // position the recycled view had before.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLister.onClick(position);
                    }
                });


        viewHolder.tvMoney.setTypeface(NumberTypefaceHelper.get(context));
        // A btype of 1 is shown as spending with a minus sign, and any other value as income with
        // a plus sign and a different colour; an amount of 50 shows as "-50.00" or "+50.00".
        if (jBills.get(position).btype == 1) // 支出
        {
            viewHolder.tvMoney.setText("-" + d1.format(jBills.get(position).bmoney));
            viewHolder.tvMoney.setTextColor(0xFFDA8641);
        } else // 收入
        {
            viewHolder.tvMoney.setText("+" + d1.format(jBills.get(position).bmoney));
            viewHolder.tvMoney.setTextColor(0xFF769F91);
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        Log.e("XXX", StringUtils.parseDate(jBills.get(position).bdate));
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.item_jizhang_header, parent, false);
            holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            holder.tvCount = (TextView) view.findViewById(R.id.tvCount);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        // One date gives two strings: the map key for the day's totals and a month-and-day label
        // for the header.
        String dataKey = StringUtils.parseDate(jBills.get(position).bdate);
        String date = StringUtils.parseDateToMonthAndDay(jBills.get(position).bdate);
        holder.tvDate.setText(date);
        String shouru = d1.format(dayCountHashMap.get(dataKey).shouru);
        String zhichu = d1.format(dayCountHashMap.get(dataKey).zhichu);
        holder.tvCount.setText("收入: " + shouru
                + "    " + "支出: " + zhichu);
        holder.tvCount.setTypeface(NumberTypefaceHelper.get(context));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        JBill jBill = jBills.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(jBill.bdate);
        // Packs year, zero-based month and day into year*10000 + month*100 + day, which is
        // distinct for each calendar day because month and day both stay below 100; for example,
        // month index 4 and day 9 add 409 to year*10000.
        long id = calendar.get(Calendar.YEAR) * 10000L + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        return id;
    }

    class HeaderViewHolder {
        TextView tvDate;
        TextView tvCount;
    }

    class ViewHolder {
        TextView tvType;
        TextView tv_detail;
        TextView tvIcon;
        TextView tvMoney;
        LinearLayout llContent;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }


    /**
     * Row callbacks; only onClick is called inside this adapter.
     */
    public interface  OnClickLister{
        void onClick(int position);
        void onDelClick(int position);
    }
}
