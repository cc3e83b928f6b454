/*
 * Parses a flat list of labels, each with an id and a name. Each label also carries a mutable
 * check flag that the UI can set, and the flag starts false after every parse.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class Labels {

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

        private int id;
        private String name;
        /** Set on the device when the label is picked; not in the JSON. */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes only this object, so items from a fresh parse come back unchecked.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
