/*
 * Binds each BillList to the item_change_bill layout through BaseQuickAdapter, which inflates the
 * row and calls convert once per item. The name goes to tvName, and the biconname text goes to
 * tvIcon drawn in the typeface TypefaceHelper supplies, so the icon appears as a character of that
 * font.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jl.accountbook.R;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<BillList, BaseViewHolder> {

    Context context;

    public ChannelListAdapter(Context context, List<BillList> data) {
        super(R.layout.item_change_bill, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BillList item) {
        TextView textView = (TextView) helper.getView(R.id.tvIcon);
        helper.setText(R.id.tvName, item.bname);
        textView.setTypeface(TypefaceHelper.get(context));
        textView.setText(item.biconname);
    }
}
