/*
 * Holds a Gson-mapped list of year groups. Each group has a style_year label and that year's cars
 * by name and id, so callers iterate the groups first and then the cars within each.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class CarYearModel {

    private int code;
    private String msg;
    private String time;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<CarBean> car;
        private String style_year;

        public List<CarBean> getCar() {
            return car;
        }

        public String getStyle_year() {
            return style_year;
        }

        public static class CarBean {

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
