/*
 * Holds a Gson-mapped list of cars with name, plate number, image and id, plus code and msg for
 * the server status.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class CarMine {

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

        private String name;
        private String platenumber;
        private String image;
        private int id;

        public String getName() {
            return name;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public String getImage() {
            return image;
        }

        public int getId() {
            return id;
        }
    }
}
