/*
 * Plain holder of ten public String fields for one news item. Each field is null until assigned,
 * and the class does no parsing or checking.
 */
package com.jl.accountbook.base;

/**
 * 新浪财经新闻条目
 */
public class SinaNewsBean {
    public String category;
    public String source;
    public String url;
    public String title;
    public String long_title;
    public String brief;
    public String createdatetime;
    public String order;
    public String adtype;
    public String p_url;

}
