/*
 * Wraps a single feedback entry as data, reusing FeedBackResp's list item type so that both read
 * the same keys.
 */
package com.jh.charing.http.resp;

public class FeedOne {

    private int code;
    private String msg;
    private String time;
    private FeedBackResp.DataBean.FeedbackBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FeedBackResp.DataBean.FeedbackBean getData() {
        return data;
    }
}
