/*
 * Parses a yearly bill summary under data. It holds the current month, a list of month labels and
 * two lists of per-month electricity and amount strings, plus a total count and two total strings.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class MonthlyBillM {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String cur_month;
        /**
         * The three lists are independent. Matching an entry in months to the same index in the
         * other two relies on the server sending lists of equal length.
         */
        private List<String> months;
        private List<String> selfyear_electricity;
        private List<String> selfyear_amount;
        private int total_num;
        private String total_electricity;
        private String total_amount;

        public String getCur_month() {
            return cur_month;
        }

        public List<String> getMonths() {
            return months;
        }

        public List<String> getSelfyear_electricity() {
            return selfyear_electricity;
        }

        public List<String> getSelfyear_amount() {
            return selfyear_amount;
        }

        public int getTotal_num() {
            return total_num;
        }

        public String getTotal_electricity() {
            return total_electricity;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
