package com.jl.accountbook.base;

/**
 * One high-pay task: its name, its date as display text, and the points it earns.
 */
public class HighPayTaskBean {
    private String name;
    private String date;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
