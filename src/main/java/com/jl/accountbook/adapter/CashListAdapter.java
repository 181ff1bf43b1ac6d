/*
 * Renders withdrawal records as rows, each showing the points exchanged and the cash amount, plus
 * a status label. getView reuses convertView through a ViewHolder and reads the CashListBean at
 * the given position.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.base.CashListBean;

import java.text.DecimalFormat;
import java.util.List;

public class CashListAdapter extends BaseAdapter {
    Context context;
    List<CashListBean> cashListBeans;

    DecimalFormat d1;

    public CashListAdapter(Context context, List<CashListBean> cashListBeans) {
        this.context = context;
        this.cashListBeans = cashListBeans;
        // Thousands grouping with exactly two decimals, e.g. 1234.5 becomes "1,234.50" and 0
        // becomes "0.00".
        d1 = new DecimalFormat("#,##0.00");
    }

    @Override
    public int getCount() {
        return cashListBeans.size();
    }

    @Override
    public CashListBean getItem(int position) {
        return cashListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_item_cash_name = (TextView) convertView.findViewById(R.id.tv_item_cash_name);
            viewHolder.tv_item_cash_status = (TextView) convertView.findViewById(R.id.tv_item_cash_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CashListBean cashListBean = cashListBeans.get(position);
        // Reads as "exchanged N points, withdrew X yuan"; e.g. points 100 and money 1.5 give
        // "兑换积分100,提现1.50元".
        viewHolder.tv_item_cash_name.setText("兑换积分" + cashListBean.getPoints() + ",提现" + d1.format(cashListBean.getMoney()) + "元");
        // Status 0 shows "in progress"; every other status value shows success.
        if (cashListBean.getStatus() == 0) {
            viewHolder.tv_item_cash_status.setText("提现中");
        } else {
            viewHolder.tv_item_cash_status.setText("提现成功");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_item_cash_name, tv_item_cash_status;
    }
}
