/*
 * Holds the JSON reply of an order query as plain Java objects that Gson fills by reflection,
 * matching each field to the JSON key named in its @SerializedName annotation. OrderInfo is the
 * outer envelope with a result code, a message, a time text and one DataDTO. DataDTO carries one
 * charging order's identifiers, amounts, timestamps and status flags. RealtimedataDTO, nested
 * inside DataDTO, carries live readings of the charge. Every method only reads or writes its own
 * field, so checks on the code, on nulls and on number formats are left to the callers; Gson
 * writes the fields directly and does not go through the setters.
 */
package com.jh.charing.http.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates this through the implicit no-argument constructor, so any key missing from the
 * reply leaves its field null rather than a default; for example a reply of {"code":1} yields null
 * msg, time and data.
 */
public class OrderInfo {

    /**
     * Boxed Integer, so an absent code reads as null and unboxing it to int without a check throws
     * NullPointerException. Nothing in this class compares the code to a success value, so callers
     * must check it before trusting data.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    /**
     * Kept as the raw text of the reply, with no parsing or time zone applied.
     */
    @SerializedName("time")
    private String time;
    /**
     * The order itself, which is null when the key is absent or is JSON null, so getData() needs a
     * null check before any of its getters are called.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the boxed value. Comparing it with == to another Integer compares references for
     * values outside -128 to 127, so use equals or unbox after a null check.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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

    /**
     * Returns the very DataDTO instance Gson built, so changes made through its setters are seen
     * by every holder of this OrderInfo.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing OrderInfo instance. The JSON
     * keys are snake_case and the Java names camelCase, so each field's annotation, not its name,
     * decides which key fills it.
     */
    public static class DataDTO {
        /**
         * The order, user, business, station, pile, gun and cycle identifiers are boxed Integers.
         * A JSON number with a fraction or one above 2147483647 makes Gson throw
         * JsonSyntaxException for the whole reply, while a quoted digit string such as "42" is
         * still read as 42.
         */
        @SerializedName("id")
        private Integer id;
        /**
         * The order number and serial number are Strings, so long digit runs keep their exact
         * text, including leading zeros; Gson also turns a bare JSON number here into its string
         * form.
         */
        @SerializedName("order_sn")
        private String orderSn;
        @SerializedName("serial_number")
        private String serialNumber;
        @SerializedName("source")
        private Integer source;
        @SerializedName("is_virtual")
        private Integer isVirtual;
        @SerializedName("user_id")
        private Integer userId;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON token: a String for text, a
         * Double for any number (5 arrives as 5.0), a Map for an object, a List for an array and
         * null for JSON null. The same holds for every Object field below, so callers must test
         * with instanceof before casting.
         */
        @SerializedName("nickname")
        private Object nickname;
        @SerializedName("operation_business_id")
        private Integer operationBusinessId;
        @SerializedName("settlement_business_id")
        private Integer settlementBusinessId;
        @SerializedName("station_id")
        private Integer stationId;
        @SerializedName("pile_id")
        private Integer pileId;
        @SerializedName("gun_id")
        private Integer gunId;
        @SerializedName("cycle_id")
        private Integer cycleId;
        @SerializedName("cycle_info")
        private String cycleInfo;
        /**
         * Nothing here ties this flag to the five big_customer fields that follow. Each field is
         * filled on its own, so a reply can set the flag and still leave those fields null.
         */
        @SerializedName("is_big_customer")
        private Integer isBigCustomer;
        @SerializedName("big_customer_id")
        private Object bigCustomerId;
        @SerializedName("big_customer_uid")
        private Object bigCustomerUid;
        @SerializedName("big_customer_discount")
        private Object bigCustomerDiscount;
        @SerializedName("big_customer_discount_amount")
        private Object bigCustomerDiscountAmount;
        @SerializedName("big_customer_charging_way")
        private Object bigCustomerChargingWay;
        /**
         * Energy and money figures typed String keep their text exactly, so 12.50 stays "12.50"
         * instead of becoming a double. Parsing them with BigDecimal keeps that exactness in
         * arithmetic. The _tax and plain variants are separate keys, and neither is derived from
         * the other here.
         */
        @SerializedName("electricity")
        private String electricity;
        @SerializedName("electricity_amount_tax")
        private String electricityAmountTax;
        @SerializedName("electricity_amount")
        private String electricityAmount;
        @SerializedName("servicefee_amount_tax")
        private String servicefeeAmountTax;
        @SerializedName("servicefee_amount")
        private String servicefeeAmount;
        /**
         * The parking and coupon amounts are Object, unlike the String amounts beside them, so the
         * same reply can give a Double here and text next door. Read them as Number or String
         * after an instanceof test.
         */
        @SerializedName("parking_fee_before")
        private Object parkingFeeBefore;
        @SerializedName("parking_fee_after")
        private Object parkingFeeAfter;
        @SerializedName("coupon_total_amount")
        private Object couponTotalAmount;
        @SerializedName("total_amount_tax")
        private String totalAmountTax;
        @SerializedName("total_amount")
        private String totalAmount;
        /**
         * The per-channel amounts are Object as well. Nothing here checks that they add up to
         * pay_amount or to total_amount.
         */
        @SerializedName("wx_amount")
        private Object wxAmount;
        @SerializedName("user_amount")
        private Object userAmount;
        @SerializedName("alipay_amount")
        private Object alipayAmount;
        @SerializedName("voucher_amount")
        private Object voucherAmount;
        /**
         * The amount actually charged, kept as text like the other String amounts and not
         * recomputed from the parts above.
         */
        @SerializedName("pay_amount")
        private String payAmount;
        /**
         * These times are boxed Integers with no conversion to a date. A value above 2147483647
         * fails parsing for the whole reply, and departure_time, being Object, arrives as a Double
         * when numeric.
         */
        @SerializedName("admission_time")
        private Integer admissionTime;
        @SerializedName("startuptime")
        private Integer startuptime;
        @SerializedName("starttime")
        private Integer starttime;
        @SerializedName("endtime")
        private Integer endtime;
        @SerializedName("departure_time")
        private Object departureTime;
        /**
         * The status values are raw Integers with no named constants or range check in this class,
         * so any integer, or null, passes through unchanged.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("parking_fee_before_status")
        private Integer parkingFeeBeforeStatus;
        @SerializedName("parking_fee_after_status")
        private Integer parkingFeeAfterStatus;
        @SerializedName("electricity_servicefee_status")
        private Integer electricityServicefeeStatus;
        @SerializedName("refund_status")
        private Integer refundStatus;
        /**
         * Object again, so a numeric cancel way reads as a Double, for example 2 as 2.0, and an
         * equals test against Integer 2 is false.
         */
        @SerializedName("cancel_way")
        private Object cancelWay;
        @SerializedName("is_settlement")
        private Integer isSettlement;
        /**
         * createtime unboxes directly, while updatetime, paytime, completetime and canceltime are
         * Object. Converting those needs an instanceof Number test followed by longValue(); a
         * plain cast to Integer throws ClassCastException on the Double that Gson produces.
         */
        @SerializedName("createtime")
        private Integer createtime;
        @SerializedName("updatetime")
        private Object updatetime;
        @SerializedName("paytime")
        private Object paytime;
        @SerializedName("completetime")
        private Object completetime;
        @SerializedName("canceltime")
        private Object canceltime;
        /**
         * The flags are boxed Integers, so an absent key gives null and not 0.
         */
        @SerializedName("is_ground_lock")
        private Integer isGroundLock;
        @SerializedName("is_leave")
        private Integer isLeave;
        /**
         * bill and end_type are Strings. If the JSON holds an object or array under either key,
         * Gson throws while parsing instead of storing it.
         */
        @SerializedName("bill")
        private String bill;
        @SerializedName("end_type")
        private String endType;
        /**
         * Live readings of the charge. This is null when the key is absent or null, independently
         * of status.
         */
        @SerializedName("realtimedata")
        private RealtimedataDTO realtimedata;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIsVirtual() {
            return isVirtual;
        }

        public void setIsVirtual(Integer isVirtual) {
            this.isVirtual = isVirtual;
        }

        public Integer getSource() {
            return source;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        /**
         * Returns whatever Gson produced for the key, so callers must not assume it is a String.
         */
        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public Integer getOperationBusinessId() {
            return operationBusinessId;
        }

        public void setOperationBusinessId(Integer operationBusinessId) {
            this.operationBusinessId = operationBusinessId;
        }

        public Integer getSettlementBusinessId() {
            return settlementBusinessId;
        }

        public void setSettlementBusinessId(Integer settlementBusinessId) {
            this.settlementBusinessId = settlementBusinessId;
        }

        public Integer getStationId() {
            return stationId;
        }

        public void setStationId(Integer stationId) {
            this.stationId = stationId;
        }

        public Integer getPileId() {
            return pileId;
        }

        public void setPileId(Integer pileId) {
            this.pileId = pileId;
        }

        public Integer getGunId() {
            return gunId;
        }

        public void setGunId(Integer gunId) {
            this.gunId = gunId;
        }

        public Integer getCycleId() {
            return cycleId;
        }

        public void setCycleId(Integer cycleId) {
            this.cycleId = cycleId;
        }

        public String getCycleInfo() {
            return cycleInfo;
        }

        public void setCycleInfo(String cycleInfo) {
            this.cycleInfo = cycleInfo;
        }

        public Integer getIsBigCustomer() {
            return isBigCustomer;
        }

        public void setIsBigCustomer(Integer isBigCustomer) {
            this.isBigCustomer = isBigCustomer;
        }

        public Object getBigCustomerId() {
            return bigCustomerId;
        }

        public void setBigCustomerId(Object bigCustomerId) {
            this.bigCustomerId = bigCustomerId;
        }

        public Object getBigCustomerUid() {
            return bigCustomerUid;
        }

        public void setBigCustomerUid(Object bigCustomerUid) {
            this.bigCustomerUid = bigCustomerUid;
        }

        public Object getBigCustomerDiscount() {
            return bigCustomerDiscount;
        }

        public void setBigCustomerDiscount(Object bigCustomerDiscount) {
            this.bigCustomerDiscount = bigCustomerDiscount;
        }

        public Object getBigCustomerDiscountAmount() {
            return bigCustomerDiscountAmount;
        }

        public void setBigCustomerDiscountAmount(Object bigCustomerDiscountAmount) {
            this.bigCustomerDiscountAmount = bigCustomerDiscountAmount;
        }

        public Object getBigCustomerChargingWay() {
            return bigCustomerChargingWay;
        }

        public void setBigCustomerChargingWay(Object bigCustomerChargingWay) {
            this.bigCustomerChargingWay = bigCustomerChargingWay;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getElectricity() {
            return electricity;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
        }

        public String getElectricityAmountTax() {
            return electricityAmountTax;
        }

        public void setElectricityAmountTax(String electricityAmountTax) {
            this.electricityAmountTax = electricityAmountTax;
        }

        public String getElectricityAmount() {
            return electricityAmount;
        }

        public void setElectricityAmount(String electricityAmount) {
            this.electricityAmount = electricityAmount;
        }

        public String getServicefeeAmountTax() {
            return servicefeeAmountTax;
        }

        public void setServicefeeAmountTax(String servicefeeAmountTax) {
            this.servicefeeAmountTax = servicefeeAmountTax;
        }

        public String getServicefeeAmount() {
            return servicefeeAmount;
        }

        public void setServicefeeAmount(String servicefeeAmount) {
            this.servicefeeAmount = servicefeeAmount;
        }

        public Object getParkingFeeBefore() {
            return parkingFeeBefore;
        }

        public void setParkingFeeBefore(Object parkingFeeBefore) {
            this.parkingFeeBefore = parkingFeeBefore;
        }

        public Object getParkingFeeAfter() {
            return parkingFeeAfter;
        }

        public void setParkingFeeAfter(Object parkingFeeAfter) {
            this.parkingFeeAfter = parkingFeeAfter;
        }

        public Object getCouponTotalAmount() {
            return couponTotalAmount;
        }

        public void setCouponTotalAmount(Object couponTotalAmount) {
            this.couponTotalAmount = couponTotalAmount;
        }

        public String getTotalAmountTax() {
            return totalAmountTax;
        }

        public void setTotalAmountTax(String totalAmountTax) {
            this.totalAmountTax = totalAmountTax;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Object getWxAmount() {
            return wxAmount;
        }

        public void setWxAmount(Object wxAmount) {
            this.wxAmount = wxAmount;
        }

        public Object getUserAmount() {
            return userAmount;
        }

        public void setUserAmount(Object userAmount) {
            this.userAmount = userAmount;
        }

        public Object getAlipayAmount() {
            return alipayAmount;
        }

        public void setAlipayAmount(Object alipayAmount) {
            this.alipayAmount = alipayAmount;
        }

        public Object getVoucherAmount() {
            return voucherAmount;
        }

        public void setVoucherAmount(Object voucherAmount) {
            this.voucherAmount = voucherAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public Integer getAdmissionTime() {
            return admissionTime;
        }

        public void setAdmissionTime(Integer admissionTime) {
            this.admissionTime = admissionTime;
        }

        public Integer getStartuptime() {
            return startuptime;
        }

        public void setStartuptime(Integer startuptime) {
            this.startuptime = startuptime;
        }

        public Integer getStarttime() {
            return starttime;
        }

        public void setStarttime(Integer starttime) {
            this.starttime = starttime;
        }

        public Integer getEndtime() {
            return endtime;
        }

        public void setEndtime(Integer endtime) {
            this.endtime = endtime;
        }

        public Object getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(Object departureTime) {
            this.departureTime = departureTime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getParkingFeeBeforeStatus() {
            return parkingFeeBeforeStatus;
        }

        public void setParkingFeeBeforeStatus(Integer parkingFeeBeforeStatus) {
            this.parkingFeeBeforeStatus = parkingFeeBeforeStatus;
        }

        public Integer getParkingFeeAfterStatus() {
            return parkingFeeAfterStatus;
        }

        public void setParkingFeeAfterStatus(Integer parkingFeeAfterStatus) {
            this.parkingFeeAfterStatus = parkingFeeAfterStatus;
        }

        public Integer getElectricityServicefeeStatus() {
            return electricityServicefeeStatus;
        }

        public void setElectricityServicefeeStatus(Integer electricityServicefeeStatus) {
            this.electricityServicefeeStatus = electricityServicefeeStatus;
        }

        public Integer getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Integer refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Object getCancelWay() {
            return cancelWay;
        }

        public void setCancelWay(Object cancelWay) {
            this.cancelWay = cancelWay;
        }

        public Integer getIsSettlement() {
            return isSettlement;
        }

        public void setIsSettlement(Integer isSettlement) {
            this.isSettlement = isSettlement;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getPaytime() {
            return paytime;
        }

        public void setPaytime(Object paytime) {
            this.paytime = paytime;
        }

        public Object getCompletetime() {
            return completetime;
        }

        public void setCompletetime(Object completetime) {
            this.completetime = completetime;
        }

        public Object getCanceltime() {
            return canceltime;
        }

        public void setCanceltime(Object canceltime) {
            this.canceltime = canceltime;
        }

        public Integer getIsGroundLock() {
            return isGroundLock;
        }

        public void setIsGroundLock(Integer isGroundLock) {
            this.isGroundLock = isGroundLock;
        }

        public Integer getIsLeave() {
            return isLeave;
        }

        public void setIsLeave(Integer isLeave) {
            this.isLeave = isLeave;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getBill() {
            return bill;
        }

        public void setBill(String bill) {
            this.bill = bill;
        }

        public String getEndType() {
            return endType;
        }

        public void setEndType(String endType) {
            this.endType = endType;
        }

        /**
         * Callers must null-check the result before reading soc or any other reading from it.
         */
        public RealtimedataDTO getRealtimedata() {
            return realtimedata;
        }

        public void setRealtimedata(RealtimedataDTO realtimedata) {
            this.realtimedata = realtimedata;
        }

        /**
         * Also static, so Gson can build it on its own. Its keys are camelCase and match the field
         * names, but the annotation still pins each key, so a Java field can be renamed while its
         * annotation string must stay as is.
         */
        public static class RealtimedataDTO {
            /**
             * Durations are boxed Integers with no unit conversion here; an absent key gives null.
             */
            @SerializedName("fullTime")
            private Integer fullTime;
            @SerializedName("surplusTime")
            private Integer surplusTime;
            /**
             * The fee figures are text like the order amounts, so parse them before doing
             * arithmetic.
             */
            @SerializedName("electricityFees")
            private String electricityFees;
            @SerializedName("serviceCharge")
            private String serviceCharge;
            /**
             * Integer with no range check, so a fractional JSON value such as 55.5 makes Gson
             * throw JsonSyntaxException for the whole reply.
             */
            @SerializedName("soc")
            private Integer soc;
            /**
             * Capacity, voltage and current are Strings, so compare them only after parsing: as
             * text, "10.0".compareTo("9.5") is negative and would sort 10.0 below 9.5.
             */
            @SerializedName("chargedCapacity")
            private String chargedCapacity;
            @SerializedName("chargingVoltage")
            private String chargingVoltage;
            @SerializedName("chargingCurrent")
            private String chargingCurrent;

            public String getChargingVoltage() {
                return chargingVoltage;
            }

            public void setChargingVoltage(String chargingVoltage) {
                this.chargingVoltage = chargingVoltage;
            }

            public String getChargingCurrent() {
                return chargingCurrent;
            }

            public void setChargingCurrent(String chargingCurrent) {
                this.chargingCurrent = chargingCurrent;
            }

            public String getChargedCapacity() {
                return chargedCapacity;
            }

            public void setChargedCapacity(String chargedCapacity) {
                this.chargedCapacity = chargedCapacity;
            }

            public Integer getFullTime() {
                return fullTime;
            }

            public void setFullTime(Integer fullTime) {
                this.fullTime = fullTime;
            }

            public Integer getSurplusTime() {
                return surplusTime;
            }

            public void setSurplusTime(Integer surplusTime) {
                this.surplusTime = surplusTime;
            }

            /**
             * Returns the boxed value, which is null when the key was absent, so unboxing needs a
             * check first.
             */
            public Integer getSoc() {
                return soc;
            }

            public void setSoc(Integer soc) {
                this.soc = soc;
            }

            public String getElectricityFees() {
                return electricityFees;
            }

            public void setElectricityFees(String electricityFees) {
                this.electricityFees = electricityFees;
            }

            public String getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(String serviceCharge) {
                this.serviceCharge = serviceCharge;
            }
        }
    }
}
