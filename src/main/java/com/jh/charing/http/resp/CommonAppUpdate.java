/*
 * Holds Gson-mapped update info: version, force flag, version name, change text and download URL.
 * version and isForce are Integer objects, so a missing key gives null, and unboxing them
 * unchecked throws NullPointerException.
 */
package com.jh.charing.http.resp;

public class CommonAppUpdate {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private Integer version;
        private Integer isForce;
        private String versionname;
        private String content;
        private String url;

        public Integer getVersion() {
            return version;
        }

        public Integer getIsForce() {
            return isForce;
        }

        public String getVersionname() {
            return versionname;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
