/*
 * Holds the membership-level reply: a list of levels, each with a name, a background image,
 * whether it is the user's current one, a percent and its own list of benefits, each benefit being
 * a name and an icon. All fields are read-only.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class VipInfo {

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

        /**
         * Null if the body has no levels key.
         */
        private List<LevelsBean> levels;

        public List<LevelsBean> getLevels() {
            return levels;
        }

        public static class LevelsBean {

            private String name;
            private String background_image;
            private boolean is_cur_level;
            private int percent;
            private List<BenefitsBean> benefits;

            public String getName() {
                return name;
            }

            public String getBackground_image() {
                return background_image;
            }

            /**
             * Named isIs_cur_level because the boolean field itself starts with is_, and the field
             * has to keep that name to match its key.
             */
            public boolean isIs_cur_level() {
                return is_cur_level;
            }

            public int getPercent() {
                return percent;
            }

            public List<BenefitsBean> getBenefits() {
                return benefits;
            }

            public static class BenefitsBean {

                private String name;
                private String icon;

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
