/*
 * Lists currencies for selection under sticky letter headers, showing each one's icon, its name
 * with short code, and a check mark when selected. Rows and headers both reuse views through
 * holders. getHeaderId groups rows by finding each sort letter in ApiConst.INDEX_STRING, and the
 * "#" group is titled as common currencies. The SectionIndexer methods map between positions and
 * the char code of a sort letter. Row clicks pass the ExchangeRateBean to the OnClickLister set
 * with setOnClickLister.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.ExchangeRateBean;
import com.jl.accountbook.widget.CircleImageView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ExchangeRateListViewAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private Context context;
    private List<ExchangeRateBean> list = null;
    private LayoutInflater layoutInflater = null;
    OnClickLister onClickLister;

    public ExchangeRateListViewAdapter(Context mContext, List<ExchangeRateBean> list) {
        this.context = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the caller's new list and redraws, so a filtered or re-sorted list is shown by
     * passing it here.
     */
    public void updateListView(List<ExchangeRateBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final ExchangeRateBean iconInformation = list.get(position);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_exchange_rate_chose, null);
            viewHolder = new ViewHolder();
            viewHolder.iconImage = (CircleImageView) view.findViewById(R.id.iconImage);
            viewHolder.iconName = (TextView) view.findViewById(R.id.iconName);
            viewHolder.icon_check = (ImageView) view.findViewById(R.id.icon_check);
            viewHolder.rl_item_exchange_rate_chose = (RelativeLayout) view.findViewById(R.id.rl_item_exchange_rate_chose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        viewHolder.iconImage.setImageBitmap(iconInformation.getIcon());
        viewHolder.iconName.setText(iconInformation.getName() + " " + iconInformation.getShorter());
        // Both branches set visibility because a recycled row may still show the check of the item
        // it held before.
        if (iconInformation.isSelect()) {
            viewHolder.icon_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon_check.setVisibility(View.GONE);
        }
        viewHolder.rl_item_exchange_rate_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean captured for this row when it was bound.
                onClickLister.onClick(iconInformation);
            }
        });
        return view;

    }

    private class ViewHolder {
        RelativeLayout rl_item_exchange_rate_chose;
        CircleImageView iconImage;
        TextView iconName;
        ImageView icon_check;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the char code of the first sort letter without changing its case, e.g. "B" gives 66.
     */
    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans in order for the first row whose upper-cased first sort letter has code sectionIndex;
     * e.g. 66 finds the first "B" row, and -1 means no row starts with that letter.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_exchange_rate_header, parent, false);
            holder.tv_short_letter = (TextView) convertView.findViewById(R.id.tv_short_letter);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The "#" group gets the common-currencies label; every other group shows its letter.
        if (list.get(position).getSortLetters().equals("#")) {
            holder.tv_short_letter.setText("常用币种");
        } else {
            holder.tv_short_letter.setText(list.get(position).getSortLetters());
        }
        return convertView;
    }

    /**
     * The id is the index of the sort letter in ApiConst.INDEX_STRING; e.g. if "B" sits at index
     * 2, every "B" row returns 2 and they share one header. With no match the id stays 0, and
     * because the loop does not stop early, a letter listed twice yields its last index.
     */
    @Override
    public long getHeaderId(int position) {
        String sortStr = list.get(position).getSortLetters();
        long headerId = 0;
        for (int i = 0; i < ApiConst.INDEX_STRING.length; i++) {
            if (sortStr.equals(ApiConst.INDEX_STRING[i])) {
                headerId = i;
            }
        }
        return headerId;
    }

    class HeaderViewHolder {
        TextView tv_short_letter;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    public interface OnClickLister {
        void onClick(ExchangeRateBean exchangeRateBean);
    }
}
