/*
 * Parses the navigation setup. data holds a default list of entries and a list of named groups,
 * and each group holds its own entries, which carry an id and an is_my marker. Gson fills every
 * field by its own name except the one below.
 */
package com.jh.charing.http.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavResp {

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

        @SerializedName("default")
        private List<DefaultBean> defaultX;
        private List<ListBean> list;

        public List<DefaultBean> getDefaultX() {
            return defaultX;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class DefaultBean {

            private String name;
            private String icon;
            private String path;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getPath() {
                return path;
            }
        }

        /**
         * Nests its entries one level below the group name. Each entry adds id and is_my to the
         * name, icon and path that DefaultBean has.
         */
        public static class ListBean {

            private String name;
            private List<NavigationBean> navigation;

            public String getName() {
                return name;
            }

            public List<NavigationBean> getNavigation() {
                return navigation;
            }

            public static class NavigationBean {

                private int id;
                private String name;
                private String icon;
                private String path;
                /**
                 * Parsed as an int, and a missing key gives 0.
                 */
                private int is_my;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getPath() {
                    return path;
                }

                public int getIs_my() {
                    return is_my;
                }
            }
        }
    }
}
