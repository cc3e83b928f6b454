/*
 * Carries one response as plain mutable state: an outer object with a status code, message and
 * time string wraps a DataDTO, which holds order counts, a next-page flag, a date string and a
 * list of OrdersDTO rows. Callers reach an order by walking getData(), then getOrders(), then each
 * row. No method checks or links values, so any of these steps returns null when its value was
 * never set. Every accessor reads or writes its field directly.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class AgentPileOrderList {

    /**
     * A plain int with no check; it reads 0 until set, so a caller cannot tell an unset code from
     * a sent code of 0.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null until setData is called, so callers must check it before reading counts or orders.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The three counts are ints, so an unset count reads 0, the same as a real count of zero.
         */
        private int total_ordernum;
        /**
         * Reads false until set, so a caller paging on this flag stops after the first page if the
         * value was never filled.
         */
        private boolean nextpage;
        private int month_ordernum;
        private int year_ordernum;
        private String curdate;
        /**
         * The list is stored and returned as given, with no copy, so changes made through
         * getOrders() show up in this object and in any other holder of the same list.
         */
        private List<OrdersDTO> orders;

        public List<OrdersDTO> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersDTO> orders) {
            this.orders = orders;
        }

        public int getTotal_ordernum() {
            return total_ordernum;
        }

        public void setTotal_ordernum(int total_ordernum) {
            this.total_ordernum = total_ordernum;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public void setNextpage(boolean nextpage) {
            this.nextpage = nextpage;
        }

        public int getMonth_ordernum() {
            return month_ordernum;
        }

        public void setMonth_ordernum(int month_ordernum) {
            this.month_ordernum = month_ordernum;
        }

        public int getYear_ordernum() {
            return year_ordernum;
        }

        public void setYear_ordernum(int year_ordernum) {
            this.year_ordernum = year_ordernum;
        }

        public String getCurdate() {
            return curdate;
        }

        public void setCurdate(String curdate) {
            this.curdate = curdate;
        }

        public static class OrdersDTO {

            private int id;
            private int is_virtual;
            private String nickname;
            /**
             * Money and energy values are kept as strings, not numbers, so sums or comparisons
             * need parsing by the caller, and a null or non-numeric string fails at that parse
             * rather than here.
             */
            private String pay_amount;
            private String electricity;
            private String electricity_amount_tax;
            private String servicefee_amount_tax;
            /**
             * createtime is a string here, unlike the int createtime in ChargingOrderResp.DataBean
             * and IncomeM.IncomesDTO, so the two cannot be compared without conversion.
             */
            private String createtime;
            private String pile_number;
            /**
             * Typed as Object, so it accepts any value; readers must check its runtime type before
             * casting it.
             */
            private Object user_nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(int is_virtual) {
                this.is_virtual = is_virtual;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getElectricity() {
                return electricity;
            }

            public void setElectricity(String electricity) {
                this.electricity = electricity;
            }

            public String getElectricity_amount_tax() {
                return electricity_amount_tax;
            }

            public void setElectricity_amount_tax(String electricity_amount_tax) {
                this.electricity_amount_tax = electricity_amount_tax;
            }

            public String getServicefee_amount_tax() {
                return servicefee_amount_tax;
            }

            public void setServicefee_amount_tax(String servicefee_amount_tax) {
                this.servicefee_amount_tax = servicefee_amount_tax;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPile_number() {
                return pile_number;
            }

            public void setPile_number(String pile_number) {
                this.pile_number = pile_number;
            }

            public Object getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(Object user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
