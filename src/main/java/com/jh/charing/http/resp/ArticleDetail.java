/*
 * Holds a Gson-mapped reply for one article: code, msg, and a data object with title, content and
 * create_date. Field names must match the JSON keys, because Gson maps them by name.
 */
package com.jh.charing.http.resp;

public class ArticleDetail {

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

        private String title;
        private String content;
        private String create_date;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
