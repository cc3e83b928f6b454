/*
 * Holds a Gson-mapped list of car classes, each with name, desc, image and id, alongside the
 * reply's code and message.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class CarClass {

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

        private String name;
        private String desc;
        private String image;
        private int id;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public int getId() {
            return id;
        }
    }
}
