/*
 * Holds a Gson-mapped bind reply. Its data wraps a userinfo object with token, nickname, mobile
 * and user_id, reached as getData().getUserinfo(). Any level is null when the JSON leaves it out,
 * so check each step.
 */
package com.jh.charing.http.resp;

public class BindResp {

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

        private UserinfoDTO userinfo;

        public UserinfoDTO getUserinfo() {
            return userinfo;
        }

        public static class UserinfoDTO {

            private String token;
            private String nickname;
            private String mobile;
            private int user_id;

            public String getToken() {
                return token;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
