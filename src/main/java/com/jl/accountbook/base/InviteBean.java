package com.jl.accountbook.base;

import java.util.List;

/**
 * The users the current user invited.
 */
public class InviteBean {
    private List<InviteListBean> list;

    public List<InviteListBean> getList() {
        return list;
    }

    public void setList(List<InviteListBean> list) {
        this.list = list;
    }
}
