/*
 * Holds one page of a voucher list: the vouchers plus a nextpage flag. Each voucher has an id, a
 * name, an int pay amount and a list of description strings.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class Vouchers {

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

        private List<VouchersBean> vouchers;
        /**
         * Reads false when the key is missing, the same as an explicit false.
         */
        private boolean nextpage;

        public List<VouchersBean> getVouchers() {
            return vouchers;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class VouchersBean {

            private int id;
            private String name;
            private int pay_amount;
            /**
             * Already split into a list of strings rather than one joined string.
             */
            private List<String> desc_arr;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPay_amount() {
                return pay_amount;
            }

            public List<String> getDesc_arr() {
                return desc_arr;
            }
        }
    }
}
