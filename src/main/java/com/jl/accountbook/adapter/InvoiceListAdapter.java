/*
 * Shows a list of invoice entries, each row with a name and a number taken from the InvoiceList at
 * that position. getView inflates the row layout once per new view, caches its child views in a
 * holder kept in the view's tag, and fills the two text fields on every bind.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.db.InvoiceList;

import java.text.DecimalFormat;
import java.util.List;

public class InvoiceListAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference: getCount and getItem read it directly, so the caller's changes appear
     * once the adapter is told to refresh.
     */
    List<InvoiceList> invoiceLists;
DecimalFormat d1;
    public InvoiceListAdapter(Context context, List<InvoiceList> invoiceLists) {
        this.context = context;
        this.invoiceLists = invoiceLists;
        d1 = new DecimalFormat("#,##0.00");
    }

    @Override
    public int getCount() {
        return invoiceLists.size();
    }

    @Override
    public InvoiceList getItem(int position) {
        return invoiceLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new view is inflated and given a holder; a recycled view gives back its holder
        // through getTag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.cv_item_invoice = (LinearLayout) convertView.findViewById(R.id.cv_item_invoice);
            viewHolder.tv_item_invoice_name = (TextView) convertView.findViewById(R.id.tv_item_invoice_name);
            viewHolder.tv_item_invoice_number = (TextView) convertView.findViewById(R.id.tv_item_invoice_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InvoiceList invoiceList = invoiceLists.get(position);
        // Text is set only for non-null values; a null value leaves whatever text the view already
        // held.
        if (null != invoiceList.getBname()) viewHolder.tv_item_invoice_name.setText(invoiceList.getBname());
        if (null != invoiceList.getBnumber()) viewHolder.tv_item_invoice_number.setText(invoiceList.getBnumber());

        return convertView;
    }

    class ViewHolder{
        LinearLayout cv_item_invoice;
        TextView tv_item_invoice_name;
        TextView tv_item_invoice_number;
    }
}
