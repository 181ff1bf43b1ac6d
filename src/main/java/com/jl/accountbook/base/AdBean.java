/*
 * Holds two lists of AdMessageBean, headers and banners, with plain accessors. Both stay null
 * until set, so callers must check them before iterating.
 */
package com.jl.accountbook.base;

import java.util.List;

public class AdBean {
    private List<AdMessageBean> headers;
    private List<AdMessageBean> banners;

    public List<AdMessageBean> getHeaders() {
        return headers;
    }

    public void setHeaders(List<AdMessageBean> headers) {
        this.headers = headers;
    }

    public List<AdMessageBean> getBanners() {
        return banners;
    }

    public void setBanners(List<AdMessageBean> banners) {
        this.banners = banners;
    }
}
