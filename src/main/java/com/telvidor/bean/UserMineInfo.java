/*
 * Holds a success flag and a list of user summaries, each with an id, nickname, photo, gender,
 * age, constellation and one boolean.
 */
package com.telvidor.bean;

import java.util.List;

public class UserMineInfo {

    private boolean result;
    /**
     * Null until setData runs; an empty list and an unset one are different cases for readers.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named id here, not user_id as in UserDetail, so code moving data between the two classes
         * must map it by hand.
         */
        private String id;
        private String nickname;
        private String head_photo;
        private String gender;
        private String age;
        private String constellation;
        private boolean eachother;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        /**
         * This boolean getter is named getEachother, while UserDetail's is isEachother; callers
         * must use the name each class defines.
         */
        public boolean getEachother() {
            return eachother;
        }

        public void setEachother(boolean eachother) {
            this.eachother = eachother;
        }
    }
}
