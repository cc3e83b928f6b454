/*
 * Holds the charging-pile message that PileInter's WebSocket listener builds with Gson when a text
 * frame's "type" reads 3, and then posts on EventBus. The top level carries type, msg, time and a
 * DataDTO. DataDTO carries a sub-type, payment and start-failure codes, and an InfoDTO with live
 * charging readings. Gson fills every field by reflection, using the SerializedName key or, where
 * none is given, the field name itself.
 */
package com.jh.charing.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pile implements Serializable {
    /**
     * Keyed "type" in the JSON; PileInter only turns frames into a Pile when this reads 3, so any
     * Pile it posts holds 3 here.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("msg")
    private String msg;
    /**
     * Boxed Integer, so it stays null rather than 0 when the frame has no "time" key.
     */
    @SerializedName("time")
    private Integer time;
    /**
     * Null when the frame has no "data" object, so readers must check it before going deeper.
     */
    @SerializedName("data")
    private DataDTO data;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can build it without a Pile instance. Its int fields read 0
     * when their keys are absent, which can't be told apart from a sent 0, while the boxed sonType
     * stays null.
     */
    public static class DataDTO {
        @SerializedName("son_type")
        private Integer sonType;
        /**
         * No SerializedName, so Gson matches the JSON key is_pay exactly as the field is named;
         * renaming the field would silently stop it being filled.
         */
        private int is_pay;

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        @SerializedName("info")
        private InfoDTO info;
        /**
         * Matched by field name like is_pay, as is code below.
         */
        private int start_fail_type;
        private int code;

        public int getStart_fail_type() {
            return start_fail_type;
        }

        public void setStart_fail_type(int start_fail_type) {
            this.start_fail_type = start_fail_type;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Integer getSonType() {
            return sonType;
        }

        public void setSonType(Integer sonType) {
            this.sonType = sonType;
        }

        public InfoDTO getInfo() {
            return info;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        /**
         * Readings of one charging session under data.info. Voltage, current, charged amount and
         * both fees are Strings and are kept as sent, while the two times and the state-of-charge
         * percentage are boxed Integers that stay null when absent.
         */
        public static class InfoDTO {
            //充电电压
            @SerializedName("chargingVoltage")
            private String chargingVoltage;
            //充电电流
            @SerializedName("chargingCurrent")
            private String chargingCurrent;
            //已充电量
            @SerializedName("chargedCapacity")
            private String chargedCapacity;
            //总时间
            @SerializedName("fullTime")
            private Integer fullTime;
            //剩余时间
            @SerializedName("surplusTime")
            private Integer surplusTime;
            //soc 百分比
            @SerializedName("soc")
            private Integer soc;
            //电费
            @SerializedName("electricityFees")
            private String electricityFees;
            //服务费
            @SerializedName("serviceCharge")
            private String serviceCharge;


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
