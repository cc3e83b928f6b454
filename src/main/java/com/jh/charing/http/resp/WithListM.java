/*
 * Holds a withdrawal-history reply: a list of records, each with an amount, a way, a status and a
 * creation time, all kept as the strings sent.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class WithListM {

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

        /**
         * Null when the key is absent.
         */
        private List<WithdrawlogsDTO> withdrawlogs;

        public List<WithdrawlogsDTO> getWithdrawlogs() {
            return withdrawlogs;
        }

        public static class WithdrawlogsDTO {

            /**
             * Amount and time are strings, so display code formats them itself; getBestString, for
             * example, turns 50.00 into 50.
             */
            private String withdraw_amount;
            private String way_text;
            private String status_text;
            private String createtime;

            public String getWithdraw_amount() {
                return withdraw_amount;
            }

            public String getWay_text() {
                return way_text;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
