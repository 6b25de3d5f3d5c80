/*
 * Models a reply response as a result flag, a message and one nested DataBean describing the reply
 * itself. DataBean holds the reply text, its id, the comment id, the to and from user ids, user
 * names, head photos and genders, two time strings and an up count. All state is private and
 * reached only through getters and setters. Nothing is validated or derived.
 */
package com.telvidor.bean;

public class RestaurantReplyInfo {

    /**
     * Until set, result defaults to false and msg and data to null. A caller should therefore
     * check isResult and null-check getData before reading any reply field.
     */
    private boolean result;
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
     * Static nested class, so a DataBean needs no enclosing RestaurantReplyInfo and can be created
     * on its own.
     */
    public static class DataBean {

        private String reply_content;
        private int id;
        /**
         * User ids are Strings here while id and comment_id are ints, so comparing a user id with
         * a numeric id needs an explicit conversion.
         */
        private String reply_to_user_id;
        private String reply_form_user_id;
        private int comment_id;
        /**
         * time and current_time are both kept as raw strings, and nothing here parses them or
         * orders one against the other.
         */
        private String time;
        private String current_time;
        /**
         * up_count is an int that starts at 0 and changes only through setUp_count, since nothing
         * in this class increments it.
         */
        private int up_count;
        private String to_username;
        private String from_username;
        private String to_user_head_photo;
        private String to_user_gender;
        private String from_user_head_photo;
        private String from_user_gender;

        /**
         * These getters and setters only read and write their field, and none of them copy, trim
         * or check the value.
         */
        public String getFrom_username() {
            return from_username;
        }

        public void setFrom_username(String from_username) {
            this.from_username = from_username;
        }

        public int getUp_count() {
            return up_count;
        }

        public void setUp_count(int up_count) {
            this.up_count = up_count;
        }

        public String getTo_user_gender() {
            return to_user_gender;
        }

        public void setTo_user_gender(String to_user_gender) {
            this.to_user_gender = to_user_gender;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        public String getFrom_user_gender() {
            return from_user_gender;
        }

        public void setFrom_user_gender(String from_user_gender) {
            this.from_user_gender = from_user_gender;
        }

        public String getTo_username() {
            return to_username;
        }

        public void setTo_username(String to_username) {
            this.to_username = to_username;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReply_form_user_id() {
            return reply_form_user_id;
        }

        public void setReply_form_user_id(String reply_form_user_id) {
            this.reply_form_user_id = reply_form_user_id;
        }

        public String getReply_to_user_id() {
            return reply_to_user_id;
        }

        public void setReply_to_user_id(String reply_to_user_id) {
            this.reply_to_user_id = reply_to_user_id;
        }


        public String getTo_user_head_photo() {
            return to_user_head_photo;
        }

        public void setTo_user_head_photo(String to_user_head_photo) {
            this.to_user_head_photo = to_user_head_photo;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getFrom_user_head_photo() {
            return from_user_head_photo;
        }

        public void setFrom_user_head_photo(String from_user_head_photo) {
            this.from_user_head_photo = from_user_head_photo;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

    }

}
