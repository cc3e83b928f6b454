/*
 * Holds a Gson-mapped reply whose data has one int, isPay, which reads as 0 when the key is
 * missing.
 */
package com.jh.charing.http.resp;

public class EndorderM {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private int isPay;

        public int getIsPay() {
            return isPay;
        }
    }
}
