/*
 * Parses a reply whose data carries url and fullurl strings. Getters exist only for msg and data.
 */
package com.jh.charing.http.resp;

public class OssUpload {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String url;
        private String fullurl;

        public String getUrl() {
            return url;
        }

        public String getFullurl() {
            return fullurl;
        }
    }
}
