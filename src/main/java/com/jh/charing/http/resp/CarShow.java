/*
 * Holds Gson-mapped details of one car. These are the model and style names, the model image, and
 * the plate both whole and split into prefix and remainder. They also include the production year,
 * endurance mileage, and the brand, model and style ids. Field names match the JSON keys exactly,
 * so renaming one breaks its mapping.
 */
package com.jh.charing.http.resp;

public class CarShow {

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

        private String carmodel_name;
        private String carstyle_name;
        private String platenumber;
        private String carmodel_image;
        private String platenumber_prefix;
        private String platenumber_after;
        private String production_year;
        /**
         * This is an int, so a missing key reads as 0, never as null.
         */
        private int endurance_mileage;
        /**
         * The ids also fall back to 0 when absent, which cannot be told apart from a real id of 0.
         */
        private int carbrand_id;
        private int carmodel_id;
        private int carstyle_id;

        public String getCarmodel_name() {
            return carmodel_name;
        }

        public String getCarstyle_name() {
            return carstyle_name;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public String getCarmodel_image() {
            return carmodel_image;
        }

        public String getPlatenumber_prefix() {
            return platenumber_prefix;
        }

        public String getPlatenumber_after() {
            return platenumber_after;
        }

        public String getProduction_year() {
            return production_year;
        }

        public int getEndurance_mileage() {
            return endurance_mileage;
        }

        public int getCarbrand_id() {
            return carbrand_id;
        }

        public int getCarmodel_id() {
            return carmodel_id;
        }

        public int getCarstyle_id() {
            return carstyle_id;
        }
    }
}
