/*
 * Describes the outcome of a submit call: a result flag, a msg string, and a DataBean with one
 * item's id, title, image and price strings, an end time, an is_end flag, the user's name and
 * photo, and a list of MyCutFriendsBean entries. Each friend entry holds user fields plus amount
 * and count, all as strings. Every accessor passes its value through unchanged; nothing here
 * computes a remaining amount or checks is_end against end_time.
 */
package com.telvidor.bean;

import java.util.List;

public class BargainSubmitInfo {

    private boolean result;
    /**
     * Free text beside result; it may be null whether result is true or false, since the two are
     * set separately.
     */
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String item_id;
        private String item_title;
        private String item_image;
        /**
         * The price strings and cut_price are not related by any code here: with a current price
         * of 100 and a low price of 60, need_cut_price returns whatever was set, not a computed
         * 40, so a caller must parse and combine each value itself.
         */
        private String item_current_price;
        private String item_low_price;
        private String cut_price;
        private String need_cut_price;
        /**
         * end_time is text and is_end is a separate boolean; neither is derived from the other
         * here, so they can disagree.
         */
        private String end_time;
        private boolean is_end;
        private String user_name;
        private String user_head_photo;
        /**
         * Null until set; the getter returns this same list object, so changes made through it
         * alter the bean.
         */
        private List<MyCutFriendsBean> my_cut_friends;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_title() {
            return item_title;
        }

        public void setItem_title(String item_title) {
            this.item_title = item_title;
        }

        public String getItem_image() {
            return item_image;
        }

        public void setItem_image(String item_image) {
            this.item_image = item_image;
        }

        public String getItem_current_price() {
            return item_current_price;
        }

        public void setItem_current_price(String item_current_price) {
            this.item_current_price = item_current_price;
        }

        public String getItem_low_price() {
            return item_low_price;
        }

        public void setItem_low_price(String item_low_price) {
            this.item_low_price = item_low_price;
        }

        public String getCut_price() {
            return cut_price;
        }

        public void setCut_price(String cut_price) {
            this.cut_price = cut_price;
        }

        public String getNeed_cut_price() {
            return need_cut_price;
        }

        public void setNeed_cut_price(String need_cut_price) {
            this.need_cut_price = need_cut_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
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

        public List<MyCutFriendsBean> getMy_cut_friends() {
            return my_cut_friends;
        }

        public void setMy_cut_friends(List<MyCutFriendsBean> my_cut_friends) {
            this.my_cut_friends = my_cut_friends;
        }

        /**
         * Static nested, so an entry can be built on its own and added to the friends list.
         */
        public static class MyCutFriendsBean {

            private String user_id;
            private String user_name;
            private String user_head_photo;
            /**
             * amount and count are strings, so totalling amounts across friends, for example
             * "1.50" and "2.25" to 3.75, needs each one parsed first, such as with
             * Double.parseDouble.
             */
            private String amount;
            private String count;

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
