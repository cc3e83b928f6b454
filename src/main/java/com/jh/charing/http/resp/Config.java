/*
 * Holds a Gson-mapped configuration reply that exposes the code and a single customer_hotline
 * string. msg and time are parsed without getters.
 */
package com.jh.charing.http.resp;

public class Config {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String customer_hotline;

        public String getCustomer_hotline() {
            return customer_hotline;
        }
    }
}
