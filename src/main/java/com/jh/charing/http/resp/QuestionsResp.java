/*
 * Parses a list of entries under data, each with an id, a title and content, with no paging flag.
 * content is kept as sent, so any markup in it is left to the display code.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class QuestionsResp {

    private int code;
    private String msg;
    private String time;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
