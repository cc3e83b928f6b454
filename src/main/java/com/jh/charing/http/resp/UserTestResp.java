/*
 * Holds a reply whose data gives a state plus order and gun ids, all ints read through getters;
 * any number the body omits reads as zero.
 */
package com.jh.charing.http.resp;

public class UserTestResp {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private int state;
        /**
         * Zero when the body omits the id.
         */
        private int order_id;
        private int gun_id;

        public int getState() {
            return state;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getGun_id() {
            return gun_id;
        }
    }
}
