/*
 * Carries a bank-card list: an outer object with code, message and time wraps a DataDTO whose
 * single field is a list of BankcardsDTO rows. The nested types are also Serializable, which Java
 * serialization needs in order to write the whole object graph. Each accessor reads or writes its
 * field with no checks.
 */
package com.jh.charing.http.resp;

import java.io.Serializable;
import java.util.List;

public class BankList implements Serializable {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        /**
         * Null until set; the list object assigned is the one returned, so edits through the
         * getter change this instance.
         */
        private List<BankcardsDTO> bankcards;

        public List<BankcardsDTO> getBankcards() {
            return bankcards;
        }

        public void setBankcards(List<BankcardsDTO> bankcards) {
            this.bankcards = bankcards;
        }

        public static class BankcardsDTO implements Serializable {

            private int id;
            private String account_bank;
            private String cardholder;
            /**
             * Kept as a string, so whatever digits or masking it holds reach the caller unchanged;
             * no formatting is applied here.
             */
            private String bankcard_number;
            /**
             * Stored as an int, not a boolean; it reads 0 when unset, and any test for the default
             * card must compare the number itself.
             */
            private int is_default;
            private String bankname;
            private String logo_image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAccount_bank() {
                return account_bank;
            }

            public void setAccount_bank(String account_bank) {
                this.account_bank = account_bank;
            }

            public String getCardholder() {
                return cardholder;
            }

            public void setCardholder(String cardholder) {
                this.cardholder = cardholder;
            }

            public String getBankcard_number() {
                return bankcard_number;
            }

            public void setBankcard_number(String bankcard_number) {
                this.bankcard_number = bankcard_number;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public void setLogo_image(String logo_image) {
                this.logo_image = logo_image;
            }
        }
    }
}
