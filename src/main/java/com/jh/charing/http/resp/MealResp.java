/*
 * Parses the money string and a list of packages to pick from. Each package holds a parsed id and
 * a pay_amount, plus a select flag for the UI. A missing pay_amount reads as 0.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class MealResp {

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

        private String money;
        private List<PackagesBean> packages;

        public String getMoney() {
            return money;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public static class PackagesBean {

            private int id;
            private int pay_amount;
            /** Set on the device when the package is picked; not in the JSON. */
            private boolean select;

            public int getId() {
                return id;
            }

            public int getPay_amount() {
                return pay_amount;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes only this item, so keeping a single package picked means clearing the other
             * packages as well.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
