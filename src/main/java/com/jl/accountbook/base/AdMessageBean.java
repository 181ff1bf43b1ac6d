package com.jl.accountbook.base;

/**
 * One ad: its picture URL, the page it opens, and the time span (milliseconds) it may show in.
 */
public class AdMessageBean {
    private String imgUrl;
    private String link;
    private long startDate;
    private long endDate;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
