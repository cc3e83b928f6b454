/*
 * Holds one page of feedback entries parsed from JSON. code and msg carry the reply's status, and
 * data wraps the entries with a next-page flag. The fields have no setters, so only the JSON
 * mapper fills them.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class FeedBackResp {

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

        private List<FeedbackBean> feedback;
        private boolean nextpage;

        public List<FeedbackBean> getFeedback() {
            return feedback;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        /**
         * FeedDetail.DataBean extends this class, and FeedOne uses it as its payload, so renaming
         * a field here changes the keys all three read.
         */
        public static class FeedbackBean {

            private int id;
            private String type_remark;
            private String content;
            private String create_date;

            public int getId() {
                return id;
            }

            public String getType_remark() {
                return type_remark;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
