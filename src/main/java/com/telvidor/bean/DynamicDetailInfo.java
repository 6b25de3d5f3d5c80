/*
 * Models one post in detail as a three-level tree: the outer bean holds a result flag and one
 * DataBean, DataBean holds the post plus a list of CommentsBean, and each comment holds a list of
 * ReplyListBean entries. Each getter returns the stored object or list itself, so edits made
 * through a getter change this tree. Nothing is derived: counts, flags and lists are set
 * separately and never reconciled.
 */
package com.telvidor.bean;

import java.util.List;

public class DynamicDetailInfo {

    private boolean result;
    /**
     * Null until setData, so callers should check it before reading the post, whatever result
     * says.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same post fields as AuditeDynamicInfo.DataBean except location, plus collectd,
     * share_url and comments; the two are separate classes, so moving data between them means
     * copying field by field.
     */
    public static class DataBean {

        private int id;
        private String user_id;
        private String user_name;
        private String user_head_photo;
        private String time;
        private String content;
        private String dynamic_type;
        private List<String> images;
        private List<String> videos;
        private int up_count;
        /**
         * comment_count is its own field, not comments.size(): a post set with comment_count 12
         * and a list of 3 comments still reports 12 from getComment_count.
         */
        private int comment_count;
        /**
         * up and up_count change independently; setUp(true) leaves up_count as it was, so showing
         * a new like means updating both.
         */
        private boolean up;
        private boolean collectd;
        private String share_url;
        /**
         * May be null, and its size need not match comment_count.
         */
        private List<CommentsBean> comments;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_head_photo() {
            return user_head_photo;
        }

        public void setUser_head_photo(String user_head_photo) {
            this.user_head_photo = user_head_photo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDynamic_type() {
            return dynamic_type;
        }

        public void setDynamic_type(String dynamic_type) {
            this.dynamic_type = dynamic_type;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getVideos() {
            return videos;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }

        public int getUp_count() {
            return up_count;
        }

        public void setUp_count(int up_count) {
            this.up_count = up_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public boolean isUp() {
            return up;
        }

        public void setUp(boolean up) {
            this.up = up;
        }

        public boolean isCollectd() {
            return collectd;
        }

        public void setCollectd(boolean collectd) {
            this.collectd = collectd;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Static nested, so comments can be built and added to a DataBean without an outer
         * instance. Its author name field is username, not user_name as on the post, so copying
         * between the two needs an explicit mapping.
         */
        public static class CommentsBean {

            /**
             * The comment id is an int while user_id is a String, so the two are read through
             * getters of different types.
             */
            private int id;
            private String user_id;
            private String username;
            private String user_head_photo;
            private String comment_content;
            /**
             * time is text, and no ordering of comments is done here, so the list keeps whatever
             * order it was given.
             */
            private String time;
            /**
             * Replies are held flat under their comment, not nested further; each reply carries
             * its own from and to names.
             */
            private List<ReplyListBean> reply_list;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUser_head_photo() {
                return user_head_photo;
            }

            public void setUser_head_photo(String user_head_photo) {
                this.user_head_photo = user_head_photo;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public List<ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListBean> reply_list) {
                this.reply_list = reply_list;
            }

            /**
             * Static nested leaf of the tree; all four fields are strings and null until set.
             */
            public static class ReplyListBean {

                /**
                 * Only the sender has an id here; the recipient is known only by to_username.
                 */
                private String reply_form_user_id;
                private String from_username;
                private String to_username;
                private String reply_content;

                public String getReply_form_user_id() {
                    return reply_form_user_id;
                }

                public void setReply_form_user_id(String reply_form_user_id) {
                    this.reply_form_user_id = reply_form_user_id;
                }

                public String getFrom_username() {
                    return from_username;
                }

                public void setFrom_username(String from_username) {
                    this.from_username = from_username;
                }

                public String getTo_username() {
                    return to_username;
                }

                public void setTo_username(String to_username) {
                    this.to_username = to_username;
                }

                public String getReply_content() {
                    return reply_content;
                }

                public void setReply_content(String reply_content) {
                    this.reply_content = reply_content;
                }
            }
        }
    }
}
