/*
 * Carries the details of one order: an outer object with code, message and time wraps a single
 * DataBean, which holds ids, amounts, status codes, times and a list of real-time entries.
 * DataBean has no logic; each getter returns its field and each setter overwrites it, so values
 * mean only what the sender put in them. Types are mixed: ids, flags and statuses are ints,
 * amounts are strings, and times are split between ints and strings. Callers must therefore
 * convert values before doing arithmetic or comparing times.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class ChargingOrderResp {

    /**
     * Reads 0 until set, so an unset code and a sent code of 0 look the same to callers.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null until setData runs, so every read of order fields must go through a null check on this
     * reference first.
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
     * A single-object payload, unlike the list payloads in AgentPileOrderList and IncomeM; it has
     * no paging flag or counts.
     */
    public static class DataBean {

        /**
         * Numeric ids such as user, station, pile, gun and business references are ints, so an
         * absent id reads 0 rather than null.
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
         * cycle_info is free text held beside the int cycle_id; nothing here keeps the two
         * consistent.
         */
        private String cycle_info;
        /**
         * is_big_customer is an int flag while big_customer_id and big_customer_uid are strings,
         * so an id can be present even when the flag reads 0; nothing here ties them together.
         */
        private int is_big_customer;
        private String big_customer_id;
        private String big_customer_uid;
        /**
         * order_sn is a string identifier separate from the int id; both are carried and neither
         * is derived from the other.
         */
        private String order_sn;
        /**
         * Every amount from here down to pay_amount is a string, so totals such as electricity
         * plus service fee must be parsed by the caller; a null or non-numeric value fails at that
         * parse, not when it is stored.
         */
        private String electricity;
        /**
         * Each charge appears twice, with and without the _tax suffix; the two are stored
         * independently and no code here computes one from the other.
         */
        private String electricity_amount_tax;
        private String electricity_amount;
        private String servicefee_amount_tax;
        private String servicefee_amount;
        private String parking_fee_before;
        private String parking_fee_after;
        /**
         * coupon_total_amount is carried on its own; total_amount and pay_amount are not adjusted
         * by it here.
         */
        private String coupon_total_amount;
        private String total_amount_tax;
        private String total_amount;
        /**
         * The per-channel amounts wx_amount, alipay_amount, user_amount and voucher_amount are
         * separate strings; no code here checks that they add up to pay_amount.
         */
        private String wx_amount;
        private String alipay_amount;
        private String user_amount;
        private String voucher_amount;
        private String pay_amount;
        /**
         * admission_time and starttime are ints while startuptime, endtime and departure_time are
         * strings, so ordering or measuring a charge across these fields needs the caller to bring
         * them to one form first.
         */
        private int admission_time;
        private String startuptime;
        private int starttime;
        private String endtime;
        private String departure_time;
        /**
         * status is a raw int code; this class defines no names for its values, so callers compare
         * numbers directly.
         */
        private int status;
        /**
         * The three fee statuses and refund_status are ints kept separately from status, one per
         * fee kind, and each reads 0 when unset.
         */
        private int parking_fee_before_status;
        private int parking_fee_after_status;
        private int electricity_servicefee_status;
        private int refund_status;
        /**
         * cancel_way is a string, even though the other status and flag fields are ints.
         */
        private String cancel_way;
        /**
         * is_settlement, is_ground_lock and is_leave are int flags, not booleans, so a missing
         * value reads 0.
         */
        private int is_settlement;
        /**
         * createtime is an int while updatetime, paytime, completetime and canceltime are strings,
         * so comparing creation with any later time needs a conversion.
         */
        private int createtime;
        private String updatetime;
        private String paytime;
        private String completetime;
        private String canceltime;
        private int is_ground_lock;
        private int is_leave;
        /**
         * serial_number and bill are plain strings carried as received; nothing here parses bill.
         */
        private String serial_number;
        private String bill;
        /**
         * end_type is a string, unlike the int status codes, so comparisons against it need equals
         * rather than ==.
         */
        private String end_type;
        /**
         * Declared with a wildcard, so elements can only be read as Object and nothing but null
         * can be added through this reference; callers cast each entry to whatever shape they
         * expect.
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
         * Returns the raw int; callers that show it as a date must convert it themselves.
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

        public String getCompletetime() {
            return completetime;
        }

        public void setCompletetime(String completetime) {
            this.completetime = completetime;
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
         * Returns the stored list itself, so changes made through it affect this object.
         */
        public List<?> getRealtimedata() {
            return realtimedata;
        }

        /**
         * Accepts a list of any element type, since the field's wildcard places no bound on it.
         */
        public void setRealtimedata(List<?> realtimedata) {
            this.realtimedata = realtimedata;
        }
    }
}
