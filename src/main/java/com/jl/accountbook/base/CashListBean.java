package com.jl.accountbook.base;

/**
 * One withdrawal: the points exchanged, the money paid out, and status 0 while in progress.
 */
public class CashListBean {
    private int points;
    private double money;
    private int status;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
