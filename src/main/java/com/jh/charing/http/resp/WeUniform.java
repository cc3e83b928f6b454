/*
 * Holds a reply whose data has the six strings that WeChatOpenPlatform.pay takes, in the same
 * order: appid, partnerid, prepayid, noncestr, timestamp and sign.
 */
package com.jh.charing.http.resp;

public class WeUniform {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * A string, not a number, matching PayReq.timeStamp's type, so it passes through
         * unchanged.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
