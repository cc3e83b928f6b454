/*
 * Parses one page of stations, where data wraps a list of DataDTO1 items and a next-page flag.
 * Each item holds an id, name, logo, two unit prices, juli, coordinates, labels and a pile
 * summary. StationDetail also uses PileDTO, so both replies share its count shape.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class StationList {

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

        /**
         * The JSON nests a list named data inside the outer data object. The item class could not
         * also be called DataDTO, because Java forbids a member class from sharing the name of its
         * enclosing class.
         */
        private List<DataDTO1> data;
        private boolean nextpage;

        public List<DataDTO1> getData() {
            return data;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class DataDTO1 {

            private int id;
            private String name;
            private String logo;
            private String electricity_unitprice_tax;
            private String total_unitprice_tax;
            private String juli;
            private String latitude;
            private String longitude;
            private List<LabelDTO> label;
            private PileDTO pile;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getElectricity_unitprice_tax() {
                return electricity_unitprice_tax;
            }

            public String getTotal_unitprice_tax() {
                return total_unitprice_tax;
            }

            public String getJuli() {
                return juli;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public List<LabelDTO> getLabel() {
                return label;
            }

            public PileDTO getPile() {
                return pile;
            }

            public static class LabelDTO {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class PileDTO {

                /**
                 * all and round share CountDTO, and each holds a total and an empty count. For
                 * example, total 8 with empty 3 reads as 3 of 8 free.
                 */
                private CountDTO all;
                private CountDTO round;

                public CountDTO getAll() {
                    return all;
                }

                public CountDTO getRound() {
                    return round;
                }

                public static class CountDTO {

                    /**
                     * A missing key gives 0, so code that divides empty by total must handle a
                     * total of 0.
                     */
                    private int total;
                    /** Guns free now. */
                    private int empty;

                    public int getTotal() {
                        return total;
                    }

                    public int getEmpty() {
                        return empty;
                    }
                }
            }
        }
    }
}
