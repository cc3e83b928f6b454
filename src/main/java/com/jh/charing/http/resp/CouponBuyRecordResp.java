/*
 * Holds a Gson-mapped page of coupon purchase records with a voucher_money string, the records and
 * a nextpage flag. Each record subclasses MoneyLog.DataDTO.MoneylogsDTO without additions, so it
 * has exactly that type's fields.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class CouponBuyRecordResp {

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

        private String voucher_money;
        private List<VouchersBean> vouchers;
        private boolean nextpage;

        public String getVoucher_money() {
            return voucher_money;
        }

        public List<VouchersBean> getVouchers() {
            return vouchers;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class VouchersBean extends MoneyLog.DataDTO.MoneylogsDTO {
        }
    }
}
