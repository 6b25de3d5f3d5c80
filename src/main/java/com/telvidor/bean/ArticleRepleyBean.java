/*
 * Response for a posted reply: result flags success, msg carries the server text, and data holds
 * the stored reply as a DataBean. It does not extend BaseBean, so it keeps its own msg and a
 * boolean result in place of BaseBean's string result. All state is private and reached only
 * through getters and setters.
 */
package com.telvidor.bean;

public class ArticleRepleyBean {

    private DataBean data;
    private String msg;
    /**
     * A primitive boolean defaults to false, so a response without this flag cannot be told apart
     * from an explicit false.
     */
    private boolean result;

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
     * Declared static, so it can be created on its own without an enclosing ArticleRepleyBean
     * instance.
     */
    public static class DataBean {

        /**
         * The user ids are strings, while comment_id and id are ints, so a missing comment_id or
         * id reads as 0 rather than null.
         */
        private String reply_to_user_id;
        private int comment_id;
        private String reply_form_user_id;

        /**
         * The accessors for reply_form_user_id and to_user_gender sit above their field
         * declarations; Java resolves fields by class regardless of source order, so reordering
         * these members changes nothing.
         */
        public String getReply_form_user_id() {
            return reply_form_user_id;
        }

        public void setReply_form_user_id(String reply_form_user_id) {
            this.reply_form_user_id = reply_form_user_id;
        }

        public String getTo_user_gender() {
            return to_user_gender;
        }

        public void setTo_user_gender(String to_user_gender) {
            this.to_user_gender = to_user_gender;
        }

        /**
         * Reply identifier; like comment_id it is an int and defaults to 0 when absent.
         */
        private int id;
        private String to_username;
        /**
         * An int, so an unset count reads as 0.
         */
        private int up_count;
        /**
         * time and current_time are both raw strings; nothing here parses them or compares them.
         */
        private String time;
        private String from_username;
        private String from_user_gender;
        /**
         * The head photo values for both users are stored as plain strings, with no check on their
         * format.
         */
        private String from_user_head_photo;
        private String to_user_head_photo;
        private String to_user_gender;
        private String reply_content;
        private String current_time;

        public int getUp_count() {
            return up_count;
        }

        public void setUp_count(int up_count) {
            this.up_count = up_count;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFrom_username() {
            return from_username;
        }

        public void setFrom_username(String from_username) {
            this.from_username = from_username;
        }

        public String getFrom_user_gender() {
            return from_user_gender;
        }

        public void setFrom_user_gender(String from_user_gender) {
            this.from_user_gender = from_user_gender;
        }

        public String getFrom_user_head_photo() {
            return from_user_head_photo;
        }

        public void setFrom_user_head_photo(String from_user_head_photo) {
            this.from_user_head_photo = from_user_head_photo;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        public String getReply_to_user_id() {
            return reply_to_user_id;
        }

        public void setReply_to_user_id(String reply_to_user_id) {
            this.reply_to_user_id = reply_to_user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getTo_user_head_photo() {
            return to_user_head_photo;
        }

        public void setTo_user_head_photo(String to_user_head_photo) {
            this.to_user_head_photo = to_user_head_photo;
        }

        public String getTo_username() {
            return to_username;
        }

        public void setTo_username(String to_username) {
            this.to_username = to_username;
        }
    }


}
