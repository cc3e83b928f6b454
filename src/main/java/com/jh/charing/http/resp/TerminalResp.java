/*
 * Mutable data holders for a response: an outer envelope with an int code, a text msg, a text time
 * and one DataDTO payload, which in turn holds three more nested holder classes. Every field is
 * private and is reached only through a get/set pair that stores or returns the value as is, with
 * no checks, conversion, defaults or copying, so calls may come in any order. An unset field reads
 * as 0 for int and null for String, Object and nested holders. Nothing here computes or relates
 * values: parsing text numbers, reading status codes and checking ranges are left to callers.
 */
package com.jh.charing.http.resp;

/**
 * The envelope keeps code and msg beside the payload. data stays null until setData runs, so a
 * chained read such as getData().getId() throws NullPointerException on an envelope that never got
 * a payload.
 */
public class TerminalResp {

    /**
     * code is a primitive int, so an envelope whose code was never set reports 0, and that cannot
     * be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * time is kept as raw text; nothing here parses, validates or normalises it.
     */
    private String time;
    /**
     * The payload is stored by reference, so the DataDTO returned by getData is the same object
     * the caller passed in, and later changes made through either reference show up in both.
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

    /**
     * The class is static, so it needs no TerminalResp instance and can be built and filled on its
     * own. Accessors such as getStation_id keep the underscore, so under JavaBeans naming the
     * property is station_id, not stationId; renaming a getter or setter changes the property name
     * that any bean-based mapping sees.
     */
    public static class DataDTO {

        private int id;
        private int station_id;
        private int pile_id;
        /**
         * lock_id is declared Object, so any value or null is accepted as given, and callers must
         * check its runtime type before casting it.
         */
        private Object lock_id;
        private String number;
        private String device_code;
        private String device_qrcode;
        /**
         * status, charge_status, link_status and is_fault are independent ints. No setter updates
         * or checks another, so combinations that contradict each other are stored unchanged.
         */
        private int status;
        private int charge_status;
        private int link_status;
        private int is_fault;
        /**
         * createtime and updatetime are 32-bit ints that fall back to 0 when unset, while
         * deletetime is Object and stays null when unset. A caller testing for absence has to use
         * 0 for the first two and null for the third.
         */
        private int createtime;
        private int updatetime;
        private Object deletetime;
        /**
         * pile, strategy_cycle and parkingfee are nested holders held by reference. Each stays
         * null until its setter runs, so reads through them need a null check first.
         */
        private PileDTO pile;
        private StrategyCycleDTO strategy_cycle;
        private ParkingfeeDTO parkingfee;
        private int is_collection;
        /**
         * gun_status and gun_status_text are stored separately. Setting one never updates the
         * other, so the text can disagree with the number.
         */
        private int gun_status;
        private String gun_status_text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStation_id() {
            return station_id;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }

        public int getPile_id() {
            return pile_id;
        }

        public void setPile_id(int pile_id) {
            this.pile_id = pile_id;
        }

        /**
         * The value comes back exactly as stored. For example, if a String "7" was set, casting
         * the result to Integer throws ClassCastException, so test with instanceof first.
         */
        public Object getLock_id() {
            return lock_id;
        }

        public void setLock_id(Object lock_id) {
            this.lock_id = lock_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDevice_code() {
            return device_code;
        }

        public void setDevice_code(String device_code) {
            this.device_code = device_code;
        }

        public String getDevice_qrcode() {
            return device_qrcode;
        }

        public void setDevice_qrcode(String device_qrcode) {
            this.device_qrcode = device_qrcode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCharge_status() {
            return charge_status;
        }

        public void setCharge_status(int charge_status) {
            this.charge_status = charge_status;
        }

        public int getLink_status() {
            return link_status;
        }

        public void setLink_status(int link_status) {
            this.link_status = link_status;
        }

        public int getIs_fault() {
            return is_fault;
        }

        public void setIs_fault(int is_fault) {
            this.is_fault = is_fault;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Like getLock_id, this returns whatever Object was stored, or null, so callers must check
         * the type before casting.
         */
        public Object getDeletetime() {
            return deletetime;
        }

        public void setDeletetime(Object deletetime) {
            this.deletetime = deletetime;
        }

        /**
         * This returns the live nested object rather than a copy, so setters called on it change
         * this DataDTO's view too.
         */
        public PileDTO getPile() {
            return pile;
        }

        public void setPile(PileDTO pile) {
            this.pile = pile;
        }

        public StrategyCycleDTO getStrategy_cycle() {
            return strategy_cycle;
        }

        public void setStrategy_cycle(StrategyCycleDTO strategy_cycle) {
            this.strategy_cycle = strategy_cycle;
        }

        public ParkingfeeDTO getParkingfee() {
            return parkingfee;
        }

        public void setParkingfee(ParkingfeeDTO parkingfee) {
            this.parkingfee = parkingfee;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public int getGun_status() {
            return gun_status;
        }

        public void setGun_status(int gun_status) {
            this.gun_status = gun_status;
        }

        public String getGun_status_text() {
            return gun_status_text;
        }

        public void setGun_status_text(String gun_status_text) {
            this.gun_status_text = gun_status_text;
        }

        /**
         * This holder is static and needs no DataDTO instance. Its fields repeat names from
         * DataDTO, such as id, station_id, status, is_fault and the time fields, but they are
         * separate storage: setting DataDTO's is_fault leaves PileDTO's is_fault unchanged.
         */
        public static class PileDTO {

            private int id;
            private int station_id;
            private int matching_id;
            private int is_virtual;
            private String name;
            private String pile_number;
            private String pile_sequence;
            private int charging_mode;
            private int charging_port;
            /**
             * The min and max pairs for power and voltage are independent ints. Nothing enforces
             * min <= max, so min 60 with max 30 is stored exactly as given.
             */
            private int rated_power_min;
            private int rated_power_max;
            private int rated_voltage_min;
            private int rated_voltage_max;
            private int secondary_source_type;
            /**
             * pile_model is text while pile_power, pile_phase and pile_gun are ints. None of them
             * is derived from the others, and unset ints read as 0.
             */
            private String pile_model;
            private int pile_power;
            private int pile_phase;
            private int pile_gun;
            private int is_link;
            /**
             * heartbeattime is a plain int with no clock logic. It changes only when
             * setHeartbeattime is called, so it is never refreshed automatically.
             */
            private int heartbeattime;
            private int is_fault;
            /**
             * fault_info is declared Object, so any value or null is accepted. It is not tied to
             * is_fault: a nonzero is_fault may sit beside a null fault_info.
             */
            private Object fault_info;
            private int status;
            private int createtime;
            /**
             * Within this holder too, deletetime is Object and reads as null when unset, while
             * createtime and updatetime read as 0.
             */
            private Object deletetime;
            private int updatetime;
            private int fast_full_charge;
            private int is_give;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStation_id() {
                return station_id;
            }

            public void setStation_id(int station_id) {
                this.station_id = station_id;
            }

            public int getMatching_id() {
                return matching_id;
            }

            public void setMatching_id(int matching_id) {
                this.matching_id = matching_id;
            }

            public int getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(int is_virtual) {
                this.is_virtual = is_virtual;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPile_number() {
                return pile_number;
            }

            public void setPile_number(String pile_number) {
                this.pile_number = pile_number;
            }

            public String getPile_sequence() {
                return pile_sequence;
            }

            public void setPile_sequence(String pile_sequence) {
                this.pile_sequence = pile_sequence;
            }

            public int getCharging_mode() {
                return charging_mode;
            }

            public void setCharging_mode(int charging_mode) {
                this.charging_mode = charging_mode;
            }

            public int getCharging_port() {
                return charging_port;
            }

            public void setCharging_port(int charging_port) {
                this.charging_port = charging_port;
            }

            public int getRated_power_min() {
                return rated_power_min;
            }

            public void setRated_power_min(int rated_power_min) {
                this.rated_power_min = rated_power_min;
            }

            public int getRated_power_max() {
                return rated_power_max;
            }

            public void setRated_power_max(int rated_power_max) {
                this.rated_power_max = rated_power_max;
            }

            public int getRated_voltage_min() {
                return rated_voltage_min;
            }

            public void setRated_voltage_min(int rated_voltage_min) {
                this.rated_voltage_min = rated_voltage_min;
            }

            public int getRated_voltage_max() {
                return rated_voltage_max;
            }

            public void setRated_voltage_max(int rated_voltage_max) {
                this.rated_voltage_max = rated_voltage_max;
            }

            public int getSecondary_source_type() {
                return secondary_source_type;
            }

            public void setSecondary_source_type(int secondary_source_type) {
                this.secondary_source_type = secondary_source_type;
            }

            public String getPile_model() {
                return pile_model;
            }

            public void setPile_model(String pile_model) {
                this.pile_model = pile_model;
            }

            public int getPile_power() {
                return pile_power;
            }

            public void setPile_power(int pile_power) {
                this.pile_power = pile_power;
            }

            public int getPile_phase() {
                return pile_phase;
            }

            public void setPile_phase(int pile_phase) {
                this.pile_phase = pile_phase;
            }

            public int getPile_gun() {
                return pile_gun;
            }

            public void setPile_gun(int pile_gun) {
                this.pile_gun = pile_gun;
            }

            public int getIs_link() {
                return is_link;
            }

            public void setIs_link(int is_link) {
                this.is_link = is_link;
            }

            public int getHeartbeattime() {
                return heartbeattime;
            }

            public void setHeartbeattime(int heartbeattime) {
                this.heartbeattime = heartbeattime;
            }

            public int getIs_fault() {
                return is_fault;
            }

            public void setIs_fault(int is_fault) {
                this.is_fault = is_fault;
            }

            /**
             * This returns the stored Object unchanged, so callers must test its type before
             * casting.
             */
            public Object getFault_info() {
                return fault_info;
            }

            public void setFault_info(Object fault_info) {
                this.fault_info = fault_info;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public Object getDeletetime() {
                return deletetime;
            }

            public void setDeletetime(Object deletetime) {
                this.deletetime = deletetime;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public int getFast_full_charge() {
                return fast_full_charge;
            }

            public void setFast_full_charge(int fast_full_charge) {
                this.fast_full_charge = fast_full_charge;
            }

            public int getIs_give() {
                return is_give;
            }

            public void setIs_give(int is_give) {
                this.is_give = is_give;
            }
        }

        /**
         * This holder is static and stands alone. starttime, endtime and duration are separate
         * strings with no link between them: duration is not computed from the other two, and
         * endtime earlier than starttime, for example "08:00" to "06:00", is kept as given.
         */
        public static class StrategyCycleDTO {

            private int id;
            private int strategy_id;
            private int dateperiod_id;
            private String starttime;
            private String endtime;
            /**
             * paragraph and type are bare ints with no range check; an unset value reads as 0.
             */
            private int paragraph;
            private String duration;
            private int type;
            /**
             * The three _desc fields are free text, kept apart from the price fields. Changing a
             * price never rewrites its description.
             */
            private String electricity_desc;
            private String servicefee_desc;
            private String chargefee_desc;
            private int createtime;
            private int updatetime;
            private Object deletetime;
            /**
             * The three unit prices are text, so whatever digits were received are kept exactly,
             * with no floating-point rounding. Callers parse them, for example with BigDecimal,
             * and a non-numeric value fails only at that point.
             */
            private String electricity_unitprice_tax;
            private String service_unitprice_tax;
            /**
             * total_unitprice_tax is stored, not derived. Nothing sums the electricity and service
             * prices, so "1.00" and "0.50" can sit beside a total of "2.00" unchanged.
             */
            private String total_unitprice_tax;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStrategy_id() {
                return strategy_id;
            }

            public void setStrategy_id(int strategy_id) {
                this.strategy_id = strategy_id;
            }

            public int getDateperiod_id() {
                return dateperiod_id;
            }

            public void setDateperiod_id(int dateperiod_id) {
                this.dateperiod_id = dateperiod_id;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public int getParagraph() {
                return paragraph;
            }

            public void setParagraph(int paragraph) {
                this.paragraph = paragraph;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getElectricity_desc() {
                return electricity_desc;
            }

            public void setElectricity_desc(String electricity_desc) {
                this.electricity_desc = electricity_desc;
            }

            public String getServicefee_desc() {
                return servicefee_desc;
            }

            public void setServicefee_desc(String servicefee_desc) {
                this.servicefee_desc = servicefee_desc;
            }

            public String getChargefee_desc() {
                return chargefee_desc;
            }

            public void setChargefee_desc(String chargefee_desc) {
                this.chargefee_desc = chargefee_desc;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public Object getDeletetime() {
                return deletetime;
            }

            public void setDeletetime(Object deletetime) {
                this.deletetime = deletetime;
            }

            public String getElectricity_unitprice_tax() {
                return electricity_unitprice_tax;
            }

            public void setElectricity_unitprice_tax(String electricity_unitprice_tax) {
                this.electricity_unitprice_tax = electricity_unitprice_tax;
            }

            public String getService_unitprice_tax() {
                return service_unitprice_tax;
            }

            public void setService_unitprice_tax(String service_unitprice_tax) {
                this.service_unitprice_tax = service_unitprice_tax;
            }

            public String getTotal_unitprice_tax() {
                return total_unitprice_tax;
            }

            public void setTotal_unitprice_tax(String total_unitprice_tax) {
                this.total_unitprice_tax = total_unitprice_tax;
            }
        }

        /**
         * This static holder has only id, name and info. An unset id reads as 0 and unset text
         * reads as null.
         */
        public static class ParkingfeeDTO {

            private int id;
            private String name;
            private String info;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
