package com.jl.accountbook.base;

import java.util.List;

/**
 * One page of withdrawal records and the total number of records.
 */
public class CashBean {
    private int count;
    private List<CashListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CashListBean> getList() {
        return list;
    }

    public void setList(List<CashListBean> list) {
        this.list = list;
    }
}
