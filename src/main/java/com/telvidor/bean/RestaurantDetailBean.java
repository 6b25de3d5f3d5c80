/*
 * Holds the detail reply for one place: a result flag and one data object. The data object gathers
 * display texts, two phone numbers, share and description addresses, a ticket policy and bus
 * routes, a list of image addresses and a list of comments, each of which carries its own list of
 * replies. The nesting runs from DataBean to CommentsBean to ReplyListBean, and each level is
 * reached only through the getter of the one above, so any of those getters can hand back null
 * when its key is absent.
 */
package com.telvidor.bean;

import java.util.List;

public class RestaurantDetailBean {

    /**
     * False when missing, as a boolean has no null.
     */
    private boolean result;
    /**
     * Null when no data is present; every detail field is reached through it.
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
     * Body of the reply; every field except the two lists is a string, and the two phone fields
     * are independent, so either one can be null while the other is set.
     */
    public static class DataBean {

        private String name;
        private String main_image;
        /**
         * Score as text; a value such as "4.5" must go through Double.parseDouble before it can be
         * compared or drawn as stars, and that call throws on null.
         */
        private String score;
        private String text_description;
        private String hint;
        private String address;
        private String open_time;
        private String phone1;
        private String phone2;
        /**
         * Share address, kept apart from the two description addresses below.
         */
        private String share_url;
        /**
         * Two description addresses follow, one named for a restaurant and one for a scenic spot;
         * both are plain strings and either may be null.
         */
        private String restaurant_description_url;
        private String scenic_description_url;
        private String ticket_policy;
        private String bus_routes;
        /**
         * Image addresses, separate from main_image; null rather than empty when the key is
         * absent.
         */
        private List<String> images;
        /**
         * Comments on the place, each with its own nested replies.
         */
        private List<CommentsBean> comments;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getText_description() {
            return text_description;
        }

        public void setText_description(String text_description) {
            this.text_description = text_description;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getRestaurant_description_url() {
            return restaurant_description_url;
        }

        public void setRestaurant_description_url(String restaurant_description_url) {
            this.restaurant_description_url = restaurant_description_url;
        }

        public String getScenic_description_url() {
            return scenic_description_url;
        }

        public void setScenic_description_url(String scenic_description_url) {
            this.scenic_description_url = scenic_description_url;
        }

        public String getTicket_policy() {
            return ticket_policy;
        }

        public void setTicket_policy(String ticket_policy) {
            this.ticket_policy = ticket_policy;
        }

        public String getBus_routes() {
            return bus_routes;
        }

        public void setBus_routes(String bus_routes) {
            this.bus_routes = bus_routes;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * One comment: author id, name and head photo, the text, a star value and its replies.
         */
        public static class CommentsBean {

            private int id;
            /**
             * User id kept as a string, while the comment's own id is an int.
             */
            private String user_id;
            private String username;
            private String user_head_photo;
            private String comment_content;
            /**
             * A double, so half ratings such as 4.5 survive; it reads 0.0 when missing, which
             * looks the same as a zero rating.
             */
            private double star;
            /**
             * Replies to this comment; null when the comment has none in the source.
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

            public double getStar() {
                return star;
            }

            public void setStar(double star) {
                this.star = star;
            }

            public List<ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListBean> reply_list) {
                this.reply_list = reply_list;
            }

            /**
             * One reply within a comment, naming who wrote it and to whom, plus the text.
             */
            public static class ReplyListBean {

                /**
                 * Writer's user id, under the name reply_form_user_id as both accessors spell it.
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
