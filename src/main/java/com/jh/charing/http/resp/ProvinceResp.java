/*
 * Parses a reply whose data is a bare list of strings rather than an object. A missing data key
 * leaves the list null.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class ProvinceResp {

    private int code;
    private String msg;
    private String time;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
