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

    public String getDate() {
        return date;
    }

    public int getNum() {
        return num;
    }
}
