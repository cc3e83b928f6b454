/*
 * Parses one page of score log entries under data, together with a score total and a next-page
 * flag. Each entry holds an int score, a memo and a createtime.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class ScoreRecordResp {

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

        private int score;
        private List<ScorelogsDTO> scorelogs;
        private boolean nextpage;

        public int getScore() {
            return score;
        }

        public List<ScorelogsDTO> getScorelogs() {
            return scorelogs;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class ScorelogsDTO {

            /**
             * Shares its name with DataDTO.score, which sits on the page, while this one sits on
             * each entry. The mapper keeps them apart by nesting level.
             */
            private int score;
            private String memo;
            private String createtime;

            public int getScore() {
                return score;
            }

            public String getMemo() {
                return memo;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
