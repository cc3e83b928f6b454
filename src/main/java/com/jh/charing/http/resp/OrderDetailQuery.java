/*
 * Holds one order record as plain mutable objects: an outer envelope with an int code, a message
 * string, a time string and a nested DataBean, and inside DataBean the order's identifiers,
 * amounts, times and status values. Each getter and setter pair reads or writes only its own
 * field, with no validation, conversion or checks across fields, so any value is stored as given,
 * including null for reference fields. Nothing is computed here; callers fill the object through
 * setters and read it back through getters. No state is shared between instances, and no call
 * order is required beyond setting a field before relying on its value.
 */
package com.jh.charing.http.resp;

import java.util.List;

/**
 * OrderDetailResp repeats the same envelope fields but has no common supertype with this class, so
 * code that handles both must treat each type on its own.
 */
public class OrderDetailQuery {

    /**
     * A primitive int defaults to 0 when never set, so an absent code and an explicit 0 cannot be
     * told apart from this field alone.
     */
    private int code;
    /**
     * String fields start as null, and their getters return null until a setter has stored a
     * value.
     */
    private String msg;
    private String time;
    /**
     * Stays null until setData is called; callers of getData() must check for null before reading
     * any DataBean member, or a NullPointerException follows.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created without an enclosing OrderDetailQuery and
     * holds no reference back to the envelope that carries it.
     */
    public static class DataBean {

        /**
         * Identifiers and flag-like values are primitive ints, so each reads 0 rather than null
         * when it was never set.
         */
        private int id;
        private int source;
        private int is_virtual;
        private int user_id;
        private int operation_business_id;
        private int settlement_business_id;
        private int station_id;
        private int pile_id;
        private int gun_id;
        private int cycle_id;
        /**
         * cycle_info is kept as a String next to the int cycle_id; nothing in this class ties the
         * two together or checks that they agree.
         */
        private String cycle_info;
        private int is_big_customer;
        private String big_customer_id;
        private String big_customer_uid;
        private String big_customer_charging_way;
        private String order_sn;
        /**
         * Quantities and money values from here through pay_amount are stored as strings, and no
         * arithmetic, rounding or format check happens in this class. Callers must parse them, for
         * example with BigDecimal, and handle null or non-numeric text themselves.
         */
        private String electricity;
        private String electricity_amount_tax;
        private String electricity_amount;
        private String servicefee_amount_tax;
        private String servicefee_amount;
        private String parking_fee_before;
        private String parking_fee_after;
        private String coupon_total_amount;
        /**
         * Each total is stored independently of the part amounts above it; the class never checks
         * that total_amount or total_amount_tax equals any sum of the other fields.
         */
        private String total_amount_tax;
        private String total_amount;
        /**
         * The per-channel amounts from here to voucher_amount are not reconciled against
         * pay_amount; a mismatch is stored without complaint.
         */
        private String wx_amount;
        private String alipay_amount;
        private String user_amount;
        private String voucher_amount;
        private String pay_amount;
        /**
         * Time values use mixed types: admission_time, starttime and createtime are int, while
         * startuptime, endtime, departure_time, updatetime, paytime and canceltime are String.
         * Code that compares or orders them must convert one side first.
         */
        private int admission_time;
        private String startuptime;
        private int starttime;
        private String endtime;
        private String departure_time;
        /**
         * The status values are plain ints with no enum or range check, so any int is accepted and
         * returned unchanged.
         */
        private int status;
        private int parking_fee_before_status;
        private int parking_fee_after_status;
        private int electricity_servicefee_status;
        private int refund_status;
        private String cancel_way;
        private int is_settlement;
        private int createtime;
        private String updatetime;
        private String paytime;
        private String canceltime;
        private int is_ground_lock;
        private int is_leave;
        private String serial_number;
        private String bill;
        private String end_type;
        /**
         * Declared with a wildcard element type, so elements read back only as Object, and nothing
         * except null can be added through this reference.
         */
        private List<?> realtimedata;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Returned as a raw int with no mapping to boolean; callers decide which values count as
         * true.
         */
        public int getIs_virtual() {
            return is_virtual;
        }

        public void setIs_virtual(int is_virtual) {
            this.is_virtual = is_virtual;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getOperation_business_id() {
            return operation_business_id;
        }

        public void setOperation_business_id(int operation_business_id) {
            this.operation_business_id = operation_business_id;
        }

        public int getSettlement_business_id() {
            return settlement_business_id;
        }

        public void setSettlement_business_id(int settlement_business_id) {
            this.settlement_business_id = settlement_business_id;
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

        public int getCycle_id() {
            return cycle_id;
        }

        public void setCycle_id(int cycle_id) {
            this.cycle_id = cycle_id;
        }

        public String getCycle_info() {
            return cycle_info;
        }

        public void setCycle_info(String cycle_info) {
            this.cycle_info = cycle_info;
        }

        public int getIs_big_customer() {
            return is_big_customer;
        }

        public void setIs_big_customer(int is_big_customer) {
            this.is_big_customer = is_big_customer;
        }

        public String getBig_customer_id() {
            return big_customer_id;
        }

        public void setBig_customer_id(String big_customer_id) {
            this.big_customer_id = big_customer_id;
        }

        public String getBig_customer_uid() {
            return big_customer_uid;
        }

        public void setBig_customer_uid(String big_customer_uid) {
            this.big_customer_uid = big_customer_uid;
        }

        public String getBig_customer_charging_way() {
            return big_customer_charging_way;
        }

        public void setBig_customer_charging_way(String big_customer_charging_way) {
            this.big_customer_charging_way = big_customer_charging_way;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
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

        public String getElectricity_amount() {
            return electricity_amount;
        }

        public void setElectricity_amount(String electricity_amount) {
            this.electricity_amount = electricity_amount;
        }

        public String getServicefee_amount_tax() {
            return servicefee_amount_tax;
        }

        public void setServicefee_amount_tax(String servicefee_amount_tax) {
            this.servicefee_amount_tax = servicefee_amount_tax;
        }

        public String getServicefee_amount() {
            return servicefee_amount;
        }

        public void setServicefee_amount(String servicefee_amount) {
            this.servicefee_amount = servicefee_amount;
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

        public String getCoupon_total_amount() {
            return coupon_total_amount;
        }

        public void setCoupon_total_amount(String coupon_total_amount) {
            this.coupon_total_amount = coupon_total_amount;
        }

        public String getTotal_amount_tax() {
            return total_amount_tax;
        }

        public void setTotal_amount_tax(String total_amount_tax) {
            this.total_amount_tax = total_amount_tax;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getWx_amount() {
            return wx_amount;
        }

        public void setWx_amount(String wx_amount) {
            this.wx_amount = wx_amount;
        }

        public String getAlipay_amount() {
            return alipay_amount;
        }

        public void setAlipay_amount(String alipay_amount) {
            this.alipay_amount = alipay_amount;
        }

        public String getUser_amount() {
            return user_amount;
        }

        public void setUser_amount(String user_amount) {
            this.user_amount = user_amount;
        }

        public String getVoucher_amount() {
            return voucher_amount;
        }

        public void setVoucher_amount(String voucher_amount) {
            this.voucher_amount = voucher_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        /**
         * Returns the int form of this time, whereas OrderDetailResp.DataDTO.OrderDTO keeps the
         * same-named field as a String, so values cannot be copied across without conversion.
         */
        public int getAdmission_time() {
            return admission_time;
        }

        public void setAdmission_time(int admission_time) {
            this.admission_time = admission_time;
        }

        public String getStartuptime() {
            return startuptime;
        }

        public void setStartuptime(String startuptime) {
            this.startuptime = startuptime;
        }

        /**
         * starttime is an int here even though startuptime and endtime next to it are Strings; a
         * caller that computes a duration must bring both to one type first.
         */
        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getParking_fee_before_status() {
            return parking_fee_before_status;
        }

        public void setParking_fee_before_status(int parking_fee_before_status) {
            this.parking_fee_before_status = parking_fee_before_status;
        }

        public int getParking_fee_after_status() {
            return parking_fee_after_status;
        }

        public void setParking_fee_after_status(int parking_fee_after_status) {
            this.parking_fee_after_status = parking_fee_after_status;
        }

        public int getElectricity_servicefee_status() {
            return electricity_servicefee_status;
        }

        public void setElectricity_servicefee_status(int electricity_servicefee_status) {
            this.electricity_servicefee_status = electricity_servicefee_status;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public String getCancel_way() {
            return cancel_way;
        }

        public void setCancel_way(String cancel_way) {
            this.cancel_way = cancel_way;
        }

        public int getIs_settlement() {
            return is_settlement;
        }

        public void setIs_settlement(int is_settlement) {
            this.is_settlement = is_settlement;
        }

        /**
         * createtime is an int while updatetime is a String, so the two cannot be compared
         * directly.
         */
        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getCanceltime() {
            return canceltime;
        }

        public void setCanceltime(String canceltime) {
            this.canceltime = canceltime;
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

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getBill() {
            return bill;
        }

        public void setBill(String bill) {
            this.bill = bill;
        }

        public String getEnd_type() {
            return end_type;
        }

        public void setEnd_type(String end_type) {
            this.end_type = end_type;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through the returned
         * list are seen by this object and by anyone else holding the same list; returns null if
         * the list was never set.
         */
        public List<?> getRealtimedata() {
            return realtimedata;
        }

        /**
         * Stores the caller's list reference as-is, so later changes the caller makes to that list
         * also show up through getRealtimedata().
         */
        public void setRealtimedata(List<?> realtimedata) {
            this.realtimedata = realtimedata;
        }
    }
}
