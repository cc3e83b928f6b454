/*
 * Parses a pile list. DataDTO extends IncomeM.DataDTO, so the mapper fills the inherited fields
 * and piles from the same data object. Each pile holds pile_number, income_ratio and charge_income
 * as strings and days as an int.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class MyPileM {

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

    public static class DataDTO extends IncomeM.DataDTO {

        private List<PilesDTO> piles;

        public List<PilesDTO> getPiles() {
            return piles;
        }

        public static class PilesDTO {

            private String pile_number;
            private String income_ratio;
            /**
             * Holds whole days, and a missing key reads as 0.
             */
            private int days;
            private String charge_income;

            public String getPile_number() {
                return pile_number;
            }

            public String getIncome_ratio() {
                return income_ratio;
            }

            public int getDays() {
                return days;
            }

            public String getCharge_income() {
                return charge_income;
            }
        }
    }
}
