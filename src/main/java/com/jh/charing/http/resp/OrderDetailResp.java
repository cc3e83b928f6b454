/*
 * Holds an order-detail result as nested mutable objects: an envelope with code, msg, time and a
 * DataDTO, where DataDTO pairs one OrderDTO with one TerminalDTO. Data moves only through getters
 * and setters that store and return fields unchanged, with no validation or derived values. Unlike
 * OrderDetailQuery's single flat DataBean, the order and terminal details are split into two
 * objects, and several time fields that are int there are String here. Reaching order or terminal
 * data means calling getData(), then getOrder() or getTerminal(), and each step returns null until
 * it has been set.
 */
package com.jh.charing.http.resp;

public class OrderDetailResp {

    /**
     * Defaults to 0 when never set, so an absent code reads the same as an explicit 0.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null until setData runs, and every path to the order or terminal passes through it, so a
     * null check here guards all nested reads.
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

    /**
     * Either part may be null on its own, since nothing requires both order and terminal to be set
     * before they are read.
     */
    public static class DataDTO {

        private OrderDTO order;
        private TerminalDTO terminal;

        public OrderDTO getOrder() {
            return order;
        }

        public void setOrder(OrderDTO order) {
            this.order = order;
        }

        public TerminalDTO getTerminal() {
            return terminal;
        }

        public void setTerminal(TerminalDTO terminal) {
            this.terminal = terminal;
        }

        /**
         * Numeric ids and flags in OrderDTO are primitive ints that read 0 when absent, while
         * amounts, texts and times are Strings that read null.
         */
        public static class OrderDTO {

            private int id;
            private int station_id;
            private int pile_id;
            private int gun_id;
            private String order_sn;
            private int source;
            /**
             * source_text and status_text sit beside the int source and status, but this class
             * never derives one from the other, so setting only the int leaves the text null and
             * the two can disagree.
             */
            private String source_text;
            private int is_big_customer;
            /**
             * big_customer_discount is an int while big_customer_discount_amount is a String, and
             * no computation links them here.
             */
            private int big_customer_discount;
            private String big_customer_discount_amount;
            /**
             * Amounts from here through total_amount_tax, along with pay_amount and
             * coupon_total_amount, are strings with no parsing or format check; callers must
             * convert them before doing any arithmetic.
             */
            private String electricity;
            private String electricity_amount_tax;
            private String servicefee_amount_tax;
            private String parking_fee_before;
            private String parking_fee_after;
            private String total_amount_tax;
            private int status;
            private String status_text;
            private int refund_status;
            private String pay_amount;
            /**
             * Every time field in OrderDTO is a String, including admission_time, starttime and
             * createtime, which OrderDetailQuery.DataBean holds as int.
             */
            private String admission_time;
            private String starttime;
            private String endtime;
            private String departure_time;
            private String paytime;
            private String createtime;
            private String coupon_total_amount;
            /**
             * charging_time is stored as given and is never computed from starttime and endtime,
             * so it may not match them.
             */
            private String charging_time;
            private  int is_ground_lock;
            private int is_leave;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStation_id() {
                return station_id;
            }

            public void setStation_id(int station_id) {
                this.station_id = station_id;
            }

            public int getPile_id() {
                return pile_id;
            }

            public void setPile_id(int pile_id) {
                this.pile_id = pile_id;
            }

            public int getGun_id() {
                return gun_id;
            }

            public void setGun_id(int gun_id) {
                this.gun_id = gun_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public String getSource_text() {
                return source_text;
            }

            public void setSource_text(String source_text) {
                this.source_text = source_text;
            }

            public int getIs_big_customer() {
                return is_big_customer;
            }

            public void setIs_big_customer(int is_big_customer) {
                this.is_big_customer = is_big_customer;
            }

            public int getBig_customer_discount() {
                return big_customer_discount;
            }

            public void setBig_customer_discount(int big_customer_discount) {
                this.big_customer_discount = big_customer_discount;
            }

            public String getBig_customer_discount_amount() {
                return big_customer_discount_amount;
            }

            public void setBig_customer_discount_amount(String big_customer_discount_amount) {
                this.big_customer_discount_amount = big_customer_discount_amount;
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

            public String getParking_fee_before() {
                return parking_fee_before;
            }

            public void setParking_fee_before(String parking_fee_before) {
                this.parking_fee_before = parking_fee_before;
            }

            public String getParking_fee_after() {
                return parking_fee_after;
            }

            public void setParking_fee_after(String parking_fee_after) {
                this.parking_fee_after = parking_fee_after;
            }

            public String getTotal_amount_tax() {
                return total_amount_tax;
            }

            public void setTotal_amount_tax(String total_amount_tax) {
                this.total_amount_tax = total_amount_tax;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public void setRefund_status(int refund_status) {
                this.refund_status = refund_status;
            }

            public String getAdmission_time() {
                return admission_time;
            }

            public void setAdmission_time(String admission_time) {
                this.admission_time = admission_time;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getDeparture_time() {
                return departure_time;
            }

            public void setDeparture_time(String departure_time) {
                this.departure_time = departure_time;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public String getCoupon_total_amount() {
                return coupon_total_amount;
            }

            public void setCoupon_total_amount(String coupon_total_amount) {
                this.coupon_total_amount = coupon_total_amount;
            }

            /**
             * Returns only the stored text; it does not look up a text for the current status
             * value.
             */
            public String getStatus_text() {
                return status_text;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public String getCharging_time() {
                return charging_time;
            }

            public void setCharging_time(String charging_time) {
                this.charging_time = charging_time;
            }

            public int getIs_ground_lock() {
                return is_ground_lock;
            }

            public void setIs_ground_lock(int is_ground_lock) {
                this.is_ground_lock = is_ground_lock;
            }

            public int getIs_leave() {
                return is_leave;
            }

            public void setIs_leave(int is_leave) {
                this.is_leave = is_leave;
            }
        }

        /**
         * TerminalDTO carries its own station_id and pile_id, which duplicate OrderDTO's; nothing
         * here checks that the two agree, so callers must pick one as the source consistently.
         */
        public static class TerminalDTO {

            private int id;
            private int station_id;
            private int pile_id;
            /**
             * number, device_code and pile_number are Strings, so leading zeros and non-digit
             * characters are kept exactly as given.
             */
            private String number;
            private String device_code;
            private String station_name;
            private String station_logo;
            private String pile_name;
            private String pile_number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStation_id() {
                return station_id;
            }

            public void setStation_id(int station_id) {
                this.station_id = station_id;
            }

            public int getPile_id() {
                return pile_id;
            }

            public void setPile_id(int pile_id) {
                this.pile_id = pile_id;
            }

            /**
             * number and pile_number are separate fields, and neither getter falls back to the
             * other when its own field is null.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDevice_code() {
                return device_code;
            }

            public void setDevice_code(String device_code) {
                this.device_code = device_code;
            }

            public String getStation_name() {
                return station_name;
            }

            public void setStation_name(String station_name) {
                this.station_name = station_name;
            }

            public String getStation_logo() {
                return station_logo;
            }

            public void setStation_logo(String station_logo) {
                this.station_logo = station_logo;
            }

            public String getPile_name() {
                return pile_name;
            }

            public void setPile_name(String pile_name) {
                this.pile_name = pile_name;
            }

            /**
             * Like every accessor here, it returns the stored reference unchanged, and null is
             * allowed.
             */
            public String getPile_number() {
                return pile_number;
            }

            public void setPile_number(String pile_number) {
                this.pile_number = pile_number;
            }
        }
    }
}
