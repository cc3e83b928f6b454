/*
 * Reads only the reply envelope: code, msg and an untyped data. Because data is an Object, the
 * mapper fills it with generic maps, lists or plain values.
 */
package com.jh.charing.http.resp;

public class ReqErr {

    private int code;
    private String msg;
    private String time;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
