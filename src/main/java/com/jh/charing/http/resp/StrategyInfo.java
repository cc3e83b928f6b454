/*
 * Parses a list of entries directly under data. Each entry has starttime and endtime text, an int
 * type, an is_current marker, and total, electricity and service prices as strings.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class StrategyInfo {

    private int code;
    private String msg;
    private String time;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String starttime;
        private String endtime;
        private int type;
        /**
         * Sent per entry as an int. Nothing here ensures that exactly one entry is marked, so a
         * caller looking for the current entry should handle none or several.
         */
        private int is_current;
        private String total_price;
        private String electricity_unitprice_tax;
        private String service_unitprice_tax;

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getType() {
            return type;
        }

        public int getIs_current() {
            return is_current;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getElectricity_unitprice_tax() {
            return electricity_unitprice_tax;
        }

        public String getService_unitprice_tax() {
            return service_unitprice_tax;
        }
    }
}
