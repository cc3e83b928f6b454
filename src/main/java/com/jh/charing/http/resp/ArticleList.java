/*
 * Holds a Gson-mapped page of articles. data carries the article list and a nextpage flag that
 * tells the caller whether another page can be requested. Each article has a title, date, image,
 * video and id.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class ArticleList {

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

        private List<ArticleBean> article;
        /**
         * True while more pages remain. A missing key leaves it false.
         */
        private boolean nextpage;

        public List<ArticleBean> getArticle() {
            return article;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class ArticleBean {

            private String title;
            private String create_date;
            private String image;
            private String video;
            private int id;

            public String getTitle() {
                return title;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getImage() {
                return image;
            }

            public String getVideo() {
                return video;
            }

            public int getId() {
                return id;
            }
        }
    }
}
