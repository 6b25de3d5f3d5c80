/*
 * Holds a success flag and one user's profile as a single DataBean, not a list, with text fields
 * for identity, looks, sign and counts plus one boolean.
 */
package com.telvidor.bean;

public class UserDetail {

    private boolean result;
    /**
     * A single object that stays null until setData runs, so readers must check it before calling
     * its getters.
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

    public static class DataBean {

        /**
         * Keyed as user_id here, while UserMineInfo uses id for its entries.
         */
        private String user_id;
        private String nickname;
        private String head_photo;
        private String gender;
        /**
         * Age is a string, so range checks or arithmetic on it require parsing first.
         */
        private String age;
        private String constellation;
        private String sign;
        /**
         * These three counts are strings. Showing them needs no conversion, but incrementing after
         * a follow means parsing, e.g. "7" to 7, adding 1, and storing "8".
         */
        private String dynamic;
        private String focus;
        private String fans;
        /**
         * Primitive flag read through isEachother; defaults to false when never set.
         */
        private boolean eachother;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getDynamic() {
            return dynamic;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public boolean isEachother() {
            return eachother;
        }

        public void setEachother(boolean eachother) {
            this.eachother = eachother;
        }
    }
}
