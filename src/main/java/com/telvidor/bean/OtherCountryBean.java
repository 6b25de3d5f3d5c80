/*
 * Describes one country by id, name, flag and prefix, the same fields as the named country holders
 * in OperatorBean but with no details list.
 */
package com.telvidor.bean;

import java.io.Serializable;

/**
 * Fields absent from the source stay at their defaults: id at 0 and each string at null.
 */
public class OtherCountryBean implements Serializable {

    private int id;
    private String chinese_name;
    private String national_flag;
    private String prefix;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public String getNational_flag() {
        return national_flag;
    }

    public void setNational_flag(String national_flag) {
        this.national_flag = national_flag;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Entry type with id, name, logo and platform, matching the detail entries of OperatorBean; no
     * field of the outer class holds a list of it, so such entries are kept apart from the country
     * itself.
     */
    public static class DetailsBean implements Serializable {

        private int id;
        private String name;
        private String logo;
        private String platform;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
