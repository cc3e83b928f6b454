/*
 * Holds a Gson-mapped list of banks by name and id. Only data has a getter, so code and msg are
 * parsed but cannot be read here.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class BankListData {

    private int code;
    private String msg;
    private String time;
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String bankname;
        private int id;

        public String getBankname() {
            return bankname;
        }

        public int getId() {
            return id;
        }
    }
}
