/*
 * Holds a Gson-mapped purchase reply where only msg and the data id are readable. The id is a
 * String, not a number.
 */
package com.jh.charing.http.resp;

public class CouponBuyResp {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
