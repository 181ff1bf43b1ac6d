/*
 * Binds a list of aggregated bills to a sticky-header list: each row shows a category glyph, a
 * name and a signed, formatted total, and rows are grouped under one of two headers by btype.
 * btype 1 rows get a minus sign and the expense ranking header, and every other btype gets a plus
 * sign and the income ranking header. Row clicks are passed on by position to the listener given
 * to setOnClickLister.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.fragment.TuBiaoInfoFragment;
import com.jl.accountbook.helper.NumberTypefaceHelper;
import com.jl.accountbook.utils.TypefaceHelper;

import java.text.DecimalFormat;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TuBiaoAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Held by reference; getCount, getItem and both header methods read it directly, so the caller
     * must call notifyDataSetChanged after changing the list.
     */
    private List<TuBiaoInfoFragment.MulitJBill> mulitJBills;

    private LayoutInflater inflater;
    private Context context;
    DecimalFormat decimalFormat;

    public TuBiaoAdapter(Context context, List<TuBiaoInfoFragment.MulitJBill> mulitJBills){
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mulitJBills = mulitJBills;
        // Two decimals with thousands grouping, using the default locale's symbols: 1234.5 formats
        // as 1,234.50 and 0 as 0.00.
        decimalFormat = new DecimalFormat("#,##0.00");
    }

    @Override
    public int getCount() {
        return mulitJBills.size();
    }

    @Override
    public TuBiaoInfoFragment.MulitJBill getItem(int position) {
        return mulitJBills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are cached in a ViewHolder stored as the tag. Recycled rows reuse that holder and
        // skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jizhang_info_bak, parent, false);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        TuBiaoInfoFragment.MulitJBill bill = mulitJBills.get(position);
        holder.tvType.setText(bill.bname);

        if (TextUtils.isEmpty(bill.bdes))
            holder.tv_detail.setVisibility(View.GONE);
        else {
            holder.tv_detail.setText(bill.bdes);
            holder.tv_detail.setVisibility(View.GONE);
        }

        // biconname is drawn in the typeface from TypefaceHelper rather than the default font.
        holder.tvIcon.setTypeface(TypefaceHelper.get(context));
        holder.tvIcon.setText(bill.biconname);

        holder.tvMoney.setTypeface(NumberTypefaceHelper.get(context));
        // Sign and colour depend only on btype: with totalMoney 1234.5, btype 1 shows -1,234.50
        // and any other value shows +1,234.50.
        if(bill.btype == 1){
            holder.tvMoney.setText("-" + decimalFormat.format(bill.totalMoney));
            holder.tvMoney.setTextColor(0xffda8641);
        }else{
            holder.tvMoney.setText("+" + decimalFormat.format(bill.totalMoney));
            holder.tvMoney.setTextColor(0xff769f91);
        }

        // A new listener is attached on each bind so a recycled row reports its current position.
        // onClickLister is read only at click time, so a click before setOnClickLister has been
        // called throws a NullPointerException.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLister.onClick(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvIcon, tvType, tv_detail, tvMoney;
        LinearLayout llContent;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_tubiao_header, parent, false);
            holder.tv_type = (TextView) convertView
                    .findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The text follows the btype of the group's row, matching the two ids that getHeaderId
        // returns.
        if(mulitJBills.get(position).btype == 1 )
            holder.tv_type.setText("支出排行榜");
        else
            holder.tv_type.setText("收入排行榜");

        return convertView;
    }

    class HeaderViewHolder {
        TextView tv_type;
    }

    @Override
    public long getHeaderId(int position) {
        // There are only two header ids: 1 for btype 1 and 0 for everything else. The
        // sticky-header list starts a new header wherever consecutive rows differ in id, so each
        // btype must stay contiguous in the list to get a single header.
        if(mulitJBills.get(position).btype == 1 )
            return 1;
        else
            return 0;
    }

    OnClickLister onClickLister;
    public void setOnClickLister(OnClickLister onClickLister){
        this.onClickLister = onClickLister;
    }

    public interface OnClickLister{
        void onClick(int position);
    }
}
