/*
 * Parses one feedback entry with its status text and images. DataBean extends FeedbackBean, so the
 * mapper fills the inherited fields and status_remark and image_arr from the same JSON object.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class FeedDetail {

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

    public static class DataBean extends FeedBackResp.DataBean.FeedbackBean {

        private String status_remark;
        private List<String> image_arr;

        public String getStatus_remark() {
            return status_remark;
        }

        public List<String> getImage_arr() {
            return image_arr;
        }
    }
}
