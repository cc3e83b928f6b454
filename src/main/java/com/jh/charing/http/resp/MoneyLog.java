/*
 * Parses one page of money log entries under data, together with a money total and a next-page
 * flag. Each entry has an int type, a money string, a memo and a createtime, all kept as the JSON
 * sends them.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class MoneyLog {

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

        private String money;
        private List<MoneylogsDTO> moneylogs;
        private boolean nextpage;

        public String getMoney() {
            return money;
        }

        public List<MoneylogsDTO> getMoneylogs() {
            return moneylogs;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class MoneylogsDTO {

            /**
             * Holds the raw number the server sends. A missing key reads as 0, which callers
             * cannot tell apart from a 0 that was sent.
             */
            private int type;
            private String money;
            private String memo;
            private String createtime;

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getMemo() {
                return memo;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
