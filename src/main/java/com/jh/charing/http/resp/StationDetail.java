/*
 * Parses one station's full detail: name, address and coordinates, prices, hours, a strategy_cycle
 * window, the gun list and labels. The pile counts and parking fee come from StationList and
 * TerminalResp types. Every field is copied as sent. is_collection alone has a setter, so it can
 * be changed locally without parsing again.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class StationDetail {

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

        private String name;
        private String address;
        private String address_detail;
        private String logo;
        private List<String> album;
        /**
         * latitude and longitude arrive as strings. Map code must parse them into numbers, and a
         * non-numeric value fails at that step, not here.
         */
        private String latitude;
        private String longitude;
        private int lately_use;
        private String juli;
        private String customer_hotline;
        /**
         * is_open, is_free_parking, is_extend and is_collection are ints, not booleans. A missing
         * key reads as 0, the same as a 0 that was sent.
         */
        private int is_open;
        private int is_free_parking;
        private int is_extend;
        private int is_collection;
        /**
         * All three unit prices stay as sent strings. total_unitprice_tax is its own field and is
         * not computed here from the other two.
         */
        private String total_unitprice_tax;
        private String electricity_unitprice_tax;
        private String service_unitprice_tax;
        private String service_provision;
        private String pay_way;
        private String business_hours;
        /**
         * Holds a single starttime and endtime pair, both as text.
         */
        private StrategyCycleDTO strategy_cycle;
        /**
         * Reuses StationList's PileDTO, so the all and round counts parse the same way in both
         * replies, and a change to that class affects both.
         */
        private StationList.DataDTO.DataDTO1.PileDTO pile;
        /**
         * Reuses TerminalResp's nested type, whose fields are declared there.
         */
        private TerminalResp.DataDTO.ParkingfeeDTO parkingfee;
        private GunDTO gun;
        private int strategy_id;
        private List<LabelDTO> label;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getLogo() {
            return logo;
        }

        public List<String> getAlbum() {
            return album;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getLately_use() {
            return lately_use;
        }

        public String getJuli() {
            return juli;
        }

        public String getCustomer_hotline() {
            return customer_hotline;
        }

        public int getIs_open() {
            return is_open;
        }

        public int getIs_free_parking() {
            return is_free_parking;
        }

        public int getIs_extend() {
            return is_extend;
        }

        public int getIs_collection() {
            return is_collection;
        }

        /**
         * The only setter in this reply. A caller can change is_collection in place, for example
         * from 0 to 1, and the screen then shows the new value while keeping the parsed object.
         */
        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public String getTotal_unitprice_tax() {
            return total_unitprice_tax;
        }

        public String getElectricity_unitprice_tax() {
            return electricity_unitprice_tax;
        }

        public String getService_unitprice_tax() {
            return service_unitprice_tax;
        }

        public String getService_provision() {
            return service_provision;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getBusiness_hours() {
            return business_hours;
        }

        public StrategyCycleDTO getStrategy_cycle() {
            return strategy_cycle;
        }

        public StationList.DataDTO.DataDTO1.PileDTO getPile() {
            return pile;
        }

        public TerminalResp.DataDTO.ParkingfeeDTO getParkingfee() {
            return parkingfee;
        }

        public GunDTO getGun() {
            return gun;
        }

        public int getStrategy_id() {
            return strategy_id;
        }

        public List<LabelDTO> getLabel() {
            return label;
        }

        public static class StrategyCycleDTO {

            private String starttime;
            private String endtime;

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }
        }

        /**
         * count is sent beside list and is not derived from it, so count and list.size() can
         * differ if the server sends them out of step.
         */
        public static class GunDTO {

            private int count;
            private List<ListDTO> list;

            public int getCount() {
                return count;
            }

            public List<ListDTO> getList() {
                return list;
            }

            /**
             * Each gun has a gun_id, a name, a gun_number string and a numeric gun_status with
             * gun_status_text.
             */
            public static class ListDTO {

                private int gun_id;
                private String name;
                private String gun_number;
                private int gun_status;
                private String gun_status_text;
                /**
                 * The rated power and voltage bounds are ints. A min or max of 0 may be a sent 0
                 * or a missing key.
                 */
                private int fast_full_charge;
                private int rated_power_min;
                private int rated_power_max;
                private int rated_voltage_min;
                private int rated_voltage_max;

                public int getGun_id() {
                    return gun_id;
                }

                public String getName() {
                    return name;
                }

                public String getGun_number() {
                    return gun_number;
                }

                public int getGun_status() {
                    return gun_status;
                }

                public String getGun_status_text() {
                    return gun_status_text;
                }

                public int getFast_full_charge() {
                    return fast_full_charge;
                }

                public int getRated_power_min() {
                    return rated_power_min;
                }

                public int getRated_power_max() {
                    return rated_power_max;
                }

                public int getRated_voltage_min() {
                    return rated_voltage_min;
                }

                public int getRated_voltage_max() {
                    return rated_voltage_max;
                }
            }
        }

        /**
         * Is a separate type from StationList's LabelDTO even though both hold only a name, so one
         * cannot be passed where the other is expected.
         */
        public static class LabelDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
