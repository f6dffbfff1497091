package com.taldatra.bean;

/**
 * The server's answer wrapper: code (OK when the call succeeded), msg and the payload in data.
 */
public class HttpResult<T> {

    public static final int OK = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
