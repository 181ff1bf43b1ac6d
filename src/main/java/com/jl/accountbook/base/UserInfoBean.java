package com.jl.accountbook.base;

/**
 * The logged-in user as the server sends it (stored under SPHelper.USER_INFO).
 */
public class UserInfoBean {
    private String id;
    private String phone;
    private int points;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
