/*
 * Holds a login reply whose data carries its own int code and a user record of BindResp's nested
 * type.
 */
package com.jh.charing.http.resp;

public class WeLoginResp {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Separate from the envelope's code above; both are filled from the body.
         */
        private int code;
        private BindResp.DataDTO.UserinfoDTO userinfo;

        public int getCode() {
            return code;
        }

        public BindResp.DataDTO.UserinfoDTO getUserinfo() {
            return userinfo;
        }
    }
}
