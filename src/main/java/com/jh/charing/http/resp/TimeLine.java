/*
 * Holds a paged post-list reply as decoded from a response body: an envelope of code, msg, time
 * and data, where data holds the posts and each post carries its likers and comments. At the top
 * level only data can be read, so callers go straight to getData().getForum(). Most fields have
 * getters only. A post's like flag, like count and likers list, and a comment's text and author,
 * also have setters, so a post already held can be changed in place.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class TimeLine {

    /**
     * Field names follow the body's snake_case keys as they stand, so renaming one stops it being
     * filled; code, msg and time have no getter here.
     */
    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the body has no forum key; TimeLineActivity appends each later page's list
         * onto the first page's list object.
         */
        private List<ForumBean> forum;

        public List<ForumBean> getForum() {
            return forum;
        }

        public static class ForumBean {

            private int id;
            private String nickname;
            private String avatar;
            private String content;
            private String images;
            private String create_date;
            /**
             * Changeable together with thumbup_num and support, so a shown post can reflect a like
             * without being reloaded.
             */
            private int is_support;
            private int thumbup_num;
            private int comment_num;
            private List<SupportBean> support;
            private List<CommentBean> comment;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }

            public String getCreate_date() {
                return create_date;
            }

            public int getIs_support() {
                return is_support;
            }

            public void setIs_support(int is_support) {
                this.is_support = is_support;
            }

            public int getThumbup_num() {
                return thumbup_num;
            }

            public void setThumbup_num(int thumbup_num) {
                this.thumbup_num = thumbup_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public List<SupportBean> getSupport() {
                return support;
            }

            public void setSupport(List<SupportBean> support) {
                this.support = support;
            }

            public List<CommentBean> getComment() {
                return comment;
            }

            public static class CommentBean {

                private int id;
                private String nickname;
                private String content;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            public static class SupportBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
