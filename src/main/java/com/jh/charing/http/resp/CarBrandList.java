/*
 * Holds a Gson-mapped brand catalogue. data has brand groups, each with a car_data list of name,
 * image and id, plus a separate list of type names. A car is reached as
 * getData().getBrands().get(i).getCar_data().get(j). Each list is null when the JSON omits it.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class CarBrandList {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BrandsBean> brands;
        /**
         * Kept separate from brands; nothing in this type links a type name to a brand group.
         */
        private List<CarbrandTypesBean> carbrand_types;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public List<CarbrandTypesBean> getCarbrand_types() {
            return carbrand_types;
        }

        public static class BrandsBean {

            private List<CarDataBean> car_data;

            public List<CarDataBean> getCar_data() {
                return car_data;
            }

            public static class CarDataBean {

                private String name;
                private String image;
                private int id;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public int getId() {
                    return id;
                }
            }
        }

        public static class CarbrandTypesBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
