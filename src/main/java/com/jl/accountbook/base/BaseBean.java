package com.jl.accountbook.base;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Common part of the server's replies: the result code (10200 or 200 on success) and the text
 * message, sent as "msg".
 */
public class BaseBean {
    private int code;
    @JSONField(name = "msg")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
