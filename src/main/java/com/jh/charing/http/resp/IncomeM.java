/*
 * Carries an income response: an outer object with code, message and time wraps a DataDTO. DataDTO
 * holds an OwnerDTO balance record, three summary figures, a next-page flag, a date string and a
 * list of IncomesDTO rows. Callers go through getData() and then either getOwner() for balances or
 * getIncomes() for per-row income; any level may be null if it was never set. Accessors only read
 * or write fields, with no checks or derived values.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class IncomeM {

    private int code;
    private String msg;
    private String time;
    /**
     * Null until setData runs, so readers of owner, totals or rows must check it first.
     */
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

        private OwnerDTO owner;
        /**
         * Summary figures are doubles here, while balances in OwnerDTO and per-row income in
         * IncomesDTO are strings, so mixing them needs parsing. Doubles may not hold decimal money
         * exactly: for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double yesterday_income;
        private double charging_order_income;
        private double ad_profit_income;
        /**
         * Reads false until set, so a caller paging on it sees no further page if the flag was
         * never filled.
         */
        private boolean nextpage;
        private String curdate;
        /**
         * Null until set; the list assigned is the one returned, so edits through getIncomes()
         * change this object.
         */
        private List<IncomesDTO> incomes;

        public OwnerDTO getOwner() {
            return owner;
        }

        public void setOwner(OwnerDTO owner) {
            this.owner = owner;
        }

        public double getYesterday_income() {
            return yesterday_income;
        }

        public void setYesterday_income(double yesterday_income) {
            this.yesterday_income = yesterday_income;
        }

        public double getCharging_order_income() {
            return charging_order_income;
        }

        public void setCharging_order_income(double charging_order_income) {
            this.charging_order_income = charging_order_income;
        }

        public double getAd_profit_income() {
            return ad_profit_income;
        }

        public void setAd_profit_income(double ad_profit_income) {
            this.ad_profit_income = ad_profit_income;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public void setNextpage(boolean nextpage) {
            this.nextpage = nextpage;
        }

        public String getCurdate() {
            return curdate;
        }

        public void setCurdate(String curdate) {
            this.curdate = curdate;
        }

        public List<IncomesDTO> getIncomes() {
            return incomes;
        }

        public void setIncomes(List<IncomesDTO> incomes) {
            this.incomes = incomes;
        }

        public static class OwnerDTO {

            private int id;
            private int user_id;
            /**
             * income_balance and total_income are strings, so the caller parses them before any
             * arithmetic; nothing here relates the balance to the total.
             */
            private String income_balance;
            private String total_income;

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
        }

        public static class IncomesDTO {

            private int id;
            private int pile_id;
            /**
             * income_ratio and income are strings carried as received; income is not computed from
             * the ratio here, so the two can disagree.
             */
            private String income_ratio;
            private String income;
            /**
             * createtime is an int while orderdate is a string, so the two times need converting
             * to one form before comparison.
             */
            private int createtime;
            private String orderdate;
            /**
             * pile_number is a string code, separate from the int pile_id; nothing here keeps them
             * matched.
             */
            private String pile_number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPile_id() {
                return pile_id;
            }

            public void setPile_id(int pile_id) {
                this.pile_id = pile_id;
            }

            public String getIncome_ratio() {
                return income_ratio;
            }

            public void setIncome_ratio(String income_ratio) {
                this.income_ratio = income_ratio;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getOrderdate() {
                return orderdate;
            }

            public void setOrderdate(String orderdate) {
                this.orderdate = orderdate;
            }

            public String getPile_number() {
                return pile_number;
            }

            public void setPile_number(String pile_number) {
                this.pile_number = pile_number;
            }
        }
    }
}
