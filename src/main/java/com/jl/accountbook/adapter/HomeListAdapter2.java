/*
 * Feeds a sticky-header bill list with a simpler row. getView shows the description in place of
 * the category name when there is one, and prints the amount with a sign but no number formatting.
 * getHeaderId groups rows by calendar day with the same packed number as HomeListAdapter.
 * getHeaderView shows the day key string followed by that day's expense and income totals from the
 * map.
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
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**实现了 stickylistheaders 实现 ListView 悬浮头
 *
 */
public class HomeListAdapter2
        extends BaseAdapter implements
        StickyListHeadersAdapter {
    private List<JBill> jBills;
    private LayoutInflater inflater;
    /**
     * Per-day totals keyed by StringUtils.parseDate of a bill's date; every day present in jBills
     * needs an entry, because the header reads it without a check.
     */
    HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap;
    OnClickLister onClickLister;
    Context context;

    public HomeListAdapter2(Context context, List<JBill> jBills,
            HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap) {
        this.inflater = LayoutInflater.from(context);
        this.jBills = jBills;
        this.dayCountHashMap = dayCountHashMap;
        this.context = context;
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
        if (view == null) {
            viewHolder = new ViewHolder();
            // Row layout holding only type, icon and amount views; no click handling is attached
            // here.
            view = inflater.inflate(R.layout.item_jizhang_info_bak, parent, false);
            viewHolder.tvType = (TextView) view.findViewById(R.id.tvType);
            viewHolder.tvIcon = (TextView) view.findViewById(R.id.tvIcon);
            viewHolder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A non-empty description replaces the name; an empty or null description falls back to
        // the name.
        if(TextUtils.isEmpty(jBills.get(position).bdes))
            viewHolder.tvType.setText(jBills.get(position).bname);
        else
            viewHolder.tvType.setText(jBills.get(position).bdes);
        viewHolder.tvIcon.setTypeface(TypefaceHelper.get(context));

        viewHolder.tvIcon.setText(jBills.get(position).biconname);

        // A btype of 1 gets a minus sign and any other value a plus sign. The amount is
        // concatenated in its default string form, so no grouping or fixed decimals apply.
        if(jBills.get(position).btype==1) // 支出
        {
            viewHolder.tvMoney.setText("-" + jBills.get(position).bmoney);
        }
        else // 收入
        {
            viewHolder.tvMoney.setText("+"+jBills.get(position).bmoney);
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
        String dataKey = StringUtils.parseDate(jBills.get(position).bdate);
        // The header shows the parsed key itself, not a separate display label.
        holder.tvDate.setText(dataKey);
        // Both totals come from the same map entry, so a missing key for this day stops the header
        // from being built.
        holder.tvCount.setText("支出:" + dayCountHashMap.get(dataKey).zhichu
                + "    " + "收入:" + dayCountHashMap.get(dataKey).shouru);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        JBill jBill = jBills.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(jBill.bdate);
        // Same packing as in HomeListAdapter (year*10000 + zero-based month*100 + day), so rows
        // from one day always share one header id.
        long id = calendar.get(Calendar.YEAR) * 10000L + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        return id;
    }

    class HeaderViewHolder {
        TextView tvDate;
        TextView tvCount;
    }

    class ViewHolder {
        TextView tvType;
        TextView tvIcon;
        TextView tvMoney;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }


    /**
     * Only a delete callback is declared, and nothing in this adapter calls it.
     */
    public interface  OnClickLister{
        void onDelClick(int position);
    }
}
