package com.jl.accountbook.base;

import android.graphics.Bitmap;

/**
 * A currency of the exchange-rate screens: display name, flag, index letter ("#" for the common
 * group), code such as "USD", rate against the yuan, and whether it is the chosen one.
 */
public class ExchangeRateBean {
    private String name;
    private Bitmap icon;
    private String sortLetters;
    private String shorter;
    private double rate;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getShorter() {
        return shorter;
    }

    public void setShorter(String shorter) {
        this.shorter = shorter;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
