/*
 * Holds the current-user reply: an envelope whose data carries the user's profile and balances, a
 * car, and two int flags about pile ownership. Every field is read-only through getters and is
 * filled from the body's keys, so the nested types are plain holders with no logic between them. A
 * missing object in the body leaves the matching getter null, and a missing number reads as zero.
 */
package com.jh.charing.http.resp;

public class UserResp {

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
         * Null when the body has no user object, as car is below, so check it before reading the
         * nested fields.
         */
        private UserDTO user;
        private CarDTO car;
        /**
         * Kept as the raw ints sent, with no conversion to boolean here.
         */
        private int is_pileowner;
        private int show_pileowner_order;

        public UserDTO getUser() {
            return user;
        }

        public CarDTO getCar() {
            return car;
        }

        public int getIs_pileowner() {
            return is_pileowner;
        }

        public int getShow_pileowner_order() {
            return show_pileowner_order;
        }

        public static class UserDTO {

            private String nickname;
            private String avatar;
            private int gender;
            private String birthday;
            private String real_name;
            /**
             * Money amounts stay strings as sent, keeping the server's formatting;
             * FileUtil.getBestString can trim their trailing zeros for display, turning 12.50 into
             * 12.5.
             */
            private String money;
            private String voucher_money;
            private int coupon_num;
            private int score;
            private String level_name;
            private String level_icon;
            private String next_level_name;
            /**
             * An int beside the level names; it, the string upgrade_score and the int lack_score
             * all come as sent, with nothing derived here.
             */
            private int percent;
            private String upgrade_score;
            private int lack_score;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getMoney() {
                return money;
            }

            public String getVoucher_money() {
                return voucher_money;
            }

            public int getCoupon_num() {
                return coupon_num;
            }

            public int getScore() {
                return score;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getLevel_icon() {
                return level_icon;
            }

            public String getNext_level_name() {
                return next_level_name;
            }

            public int getPercent() {
                return percent;
            }

            public String getUpgrade_score() {
                return upgrade_score;
            }

            public int getLack_score() {
                return lack_score;
            }
        }

        /**
         * Null when the body carries no car object.
         */
        public static class CarDTO {

            private String style_name;
            private String platenumber;
            private String image;

            public String getStyle_name() {
                return style_name;
            }

            public String getPlatenumber() {
                return platenumber;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
