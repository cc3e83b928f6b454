/*
 * Parses one page of orders under data, with a next-page flag. Each order carries an id, a numeric
 * status with status_text, a name, a logo, createtime, electricity and total_amount_tax.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class OrderListResp {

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

        private List<OrdersBean> orders;
        private boolean nextpage;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class OrdersBean {

            private int id;
            /**
             * status is a number and status_text is a text value sent alongside it. Nothing here
             * keeps the two in step.
             */
            private int status;
            private String status_text;
            private String name;
            private String logo;
            private String createtime;
            /**
             * electricity and total_amount_tax stay as strings. Any arithmetic has to parse them
             * first, and a non-numeric value fails at that point, not here.
             */
            private String electricity;
            private String total_amount_tax;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getElectricity() {
                return electricity;
            }

            public String getTotal_amount_tax() {
                return total_amount_tax;
            }
        }
    }
}
