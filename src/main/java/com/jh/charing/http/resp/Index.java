/*
 * Parses the home-screen payload. data holds three lists: ads, navigation entries and vouchers,
 * and each item is a small nested bean whose fields match the JSON keys. A list whose key is
 * absent stays null, so callers must check it before iterating.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class Index {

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

        private List<AdsBean> ads;
        private List<NavigationsBean> navigations;
        private List<VouchersBean> vouchers;

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<NavigationsBean> getNavigations() {
            return navigations;
        }

        public List<VouchersBean> getVouchers() {
            return vouchers;
        }

        public static class AdsBean {

            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Has the same three fields as NavResp.DataBean.DefaultBean but is a separate type, so a
         * change to one does not reach the other.
         */
        public static class NavigationsBean {

            private String name;
            private String icon;
            private String path;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getPath() {
                return path;
            }
        }

        public static class VouchersBean {

            private int id;
            /**
             * amount is kept as the server's text, while pay_amount is parsed as a whole number,
             * and a missing pay_amount reads as 0.
             */
            private String amount;
            private int pay_amount;

            public int getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public int getPay_amount() {
                return pay_amount;
            }
        }
    }
}
