/*
 * Fills each item_type_setting row from a BillList. BaseQuickAdapter calls convert for each item,
 * which puts bname in tvType and draws biconname in tvIcon with the typeface from TypefaceHelper.
 * The stored context is used only to fetch that typeface.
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

public class TypeSettingListAdapter extends BaseQuickAdapter<BillList, BaseViewHolder> {
    Context context;
    public TypeSettingListAdapter(Context context, List<BillList> data) {
        super(R.layout.item_type_setting,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillList item) {
        helper.setText(R.id.tvType,item.bname);
        TextView textView = (TextView)helper.getView(R.id.tvIcon);
        textView.setTypeface(TypefaceHelper.get(context));
        textView.setText(item.biconname);
    }
}
