/*
 * Parses one page of vouchers with a next-page flag. Each voucher has a voucher_name, an int
 * pay_amount and desc_arr, a list of description lines.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class MyVouponResp {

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
        private boolean nextpage;

        public List<VouchersBean> getVouchers() {
            return vouchers;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class VouchersBean {

            private String voucher_name;
            private int pay_amount;
            /**
             * Is null when the key is absent and empty when the server sends an empty array, so
             * display code has to handle both cases.
             */
            private List<String> desc_arr;

            public String getVoucher_name() {
                return voucher_name;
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
