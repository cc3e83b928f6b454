/*
 * Mutable holders for a response: an envelope with an int code, text msg and time, and a DataDTO
 * payload that nests an owner holder and a bank card holder beside three loose values. Every field
 * is private and reached through a get/set pair that stores or returns the value untouched, so
 * unset fields read as 0, false or null. Amounts and the fee ratio stay text, and no limit or fee
 * is applied here.
 */
package com.jh.charing.http.resp;

/**
 * This has the same envelope shape as the terminal response. data is null until setData runs, so
 * chained reads need a null check first.
 */
public class WithdrawInfoM {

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

    public static class DataDTO {

        /**
         * owner and bankcard are stored by reference and stay null until set. A payload with no
         * card on file therefore returns null from getBankcard.
         */
        private OwnerDTO owner;
        private BankcardDTO bankcard;
        /**
         * The minimum amount and the fee ratio are kept as text. Nothing here compares a requested
         * amount against the minimum or multiplies by the ratio; callers must parse both first.
         */
        private String withdraw_min_amount;
        private String withdraw_handling_fee_ratio;
        /**
         * is_bind_wx is a primitive boolean, so an unset value reads as false and cannot be told
         * apart from an explicit false.
         */
        private boolean is_bind_wx;

        /**
         * This getter uses the boolean "is" prefix. The JavaBeans property name is "Is_bind_wx"
         * with its first letter lowered, which gives is_bind_wx and matches the field; renaming
         * the method changes that property name.
         */
        public boolean isIs_bind_wx() {
            return is_bind_wx;
        }

        public void setIs_bind_wx(boolean is_bind_wx) {
            this.is_bind_wx = is_bind_wx;
        }

        public OwnerDTO getOwner() {
            return owner;
        }

        public void setOwner(OwnerDTO owner) {
            this.owner = owner;
        }

        public String getWithdraw_min_amount() {
            return withdraw_min_amount;
        }

        public void setWithdraw_min_amount(String withdraw_min_amount) {
            this.withdraw_min_amount = withdraw_min_amount;
        }

        public String getWithdraw_handling_fee_ratio() {
            return withdraw_handling_fee_ratio;
        }

        public void setWithdraw_handling_fee_ratio(String withdraw_handling_fee_ratio) {
            this.withdraw_handling_fee_ratio = withdraw_handling_fee_ratio;
        }

        public BankcardDTO getBankcard() {
            return bankcard;
        }

        public void setBankcard(BankcardDTO bankcard) {
            this.bankcard = bankcard;
        }

        public static class OwnerDTO {

            private int id;
            private int user_id;
            /**
             * The three income figures are independent strings. income_balance is not recomputed
             * from total_income minus withdrawn_income, so the figures can disagree as given.
             */
            private String income_balance;
            private String total_income;
            private String withdrawn_income;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getIncome_balance() {
                return income_balance;
            }

            public void setIncome_balance(String income_balance) {
                this.income_balance = income_balance;
            }

            public String getTotal_income() {
                return total_income;
            }

            public void setTotal_income(String total_income) {
                this.total_income = total_income;
            }

            public String getWithdrawn_income() {
                return withdrawn_income;
            }

            public void setWithdrawn_income(String withdrawn_income) {
                this.withdrawn_income = withdrawn_income;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        public static class BankcardDTO {

            private int id;
            private String account_bank;
            private String cardholder;
            /**
             * The card number is text, so leading zeros are kept, which a numeric type would drop.
             * Nothing here masks or checks its format.
             */
            private String bankcard_number;
            /**
             * is_default is a bare int with no range check, and an unset value reads as 0.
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
