/*
 * Holds a Gson-mapped reply whose data is a single comment, typed as the nested CommentBean from
 * TimeLine.
 */
package com.jh.charing.http.resp;

public class CommentResp {

    private int code;
    private String msg;
    private String time;
    private TimeLine.DataBean.ForumBean.CommentBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TimeLine.DataBean.ForumBean.CommentBean getData() {
        return data;
    }
}
