/*
 * Parses payment figures: pay_amount with its electricity and service parts, parking fees before
 * and after, and money values under the user and customer objects. Every amount is a string except
 * the two parking fees, which are doubles.
 */
package com.jh.charing.http.resp;

public class PayInfo {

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

        private String pay_amount;
        private String electricity_amount_tax;
        private String servicefee_amount_tax;
        /**
         * As doubles, these fees are subject to binary rounding. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, so format them before display.
         */
        private double parking_fee_before;
        private double parking_fee_after;
        /**
         * user and customer are separate objects, and either one is null when its key is missing.
         */
        private UserDTO user;
        private CustomerDTO customer;

        public String getPay_amount() {
            return pay_amount;
        }

        public String getElectricity_amount_tax() {
            return electricity_amount_tax;
        }

        public String getServicefee_amount_tax() {
            return servicefee_amount_tax;
        }

        public double getParking_fee_before() {
            return parking_fee_before;
        }

        public double getParking_fee_after() {
            return parking_fee_after;
        }

        public UserDTO getUser() {
            return user;
        }

        public CustomerDTO getCustomer() {
            return customer;
        }

        public static class UserDTO {

            private String money;
            private String voucher_money;

            public String getMoney() {
                return money;
            }

            public String getVoucher_money() {
                return voucher_money;
            }
        }

        public static class CustomerDTO {

            private String balance;

            public String getBalance() {
                return balance;
            }
        }
    }
}
