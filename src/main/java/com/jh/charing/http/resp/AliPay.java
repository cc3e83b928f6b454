/*
 * Holds a Gson-mapped payment reply: code, msg and the order string in data. time is parsed but
 * has no getter.
 */
package com.jh.charing.http.resp;

public class AliPay {

    private int code;
    private String msg;
    private String time;
    /** The signed Alipay order string. */
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
