/*
 * Parses one page of messages under data, each with content and create_date text, plus a next-page
 * flag. Dates stay as the server's strings, and no date parsing happens here.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class MsgList {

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

        private List<MessageDTO> message;
        /**
         * A missing nextpage key reads as false.
         */
        private boolean nextpage;

        public List<MessageDTO> getMessage() {
            return message;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class MessageDTO {

            private String content;
            private String create_date;

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
