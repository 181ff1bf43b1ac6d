package com.jl.accountbook.base;

/**
 * One invited user; avatar is an image URL, blank when the user has none.
 */
public class InviteListBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
