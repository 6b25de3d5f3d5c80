/*
 * Holds one decoded reply of operators grouped by country: a result flag and a data object in
 * which Spain, France and Italy each get their own typed holder. Every other top-level key of the
 * data object is gathered into a map through fastjson's unwrapped option. Each country holder
 * carries an id, a name, a flag, a prefix and a list of entries with id, name, logo and platform.
 * Reading runs through the setters, so a key absent from the text leaves its field at the Java
 * default: 0 for ints, false for booleans and null for strings and lists.
 */
package com.telvidor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Top level of the reply; it has only the implicit no-argument constructor, which fastjson uses
 * before it calls the setters.
 */
public class OperatorBean {

    /**
     * False when the key is absent, so a caller cannot tell a missing flag from an explicit false.
     */
    private boolean result;
    /**
     * Null when the reply has no data key, so callers must check it before they reach any country.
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
     * Per-country content of the reply. Three countries are bound to fixed fields by key, and
     * because others is unwrapped, a key that matches none of the named fields lands in that map
     * instead of being dropped.
     */
    public static class DataBean {

        /**
         * Bound to the key spain; null when the reply has none.
         */
        private SpainBean spain;
        /**
         * Bound to the key france; its entries use the DetailsBeanX type.
         */
        private FranceBean france;
        /**
         * Bound to the key italy; unlike the Spain and France holders, this class and its entry
         * type both implement Serializable.
         */
        private ItalyBean italy;
        // Every other country object of the reply, by its key, so that the top-up tab gets a tile for each.
        @JSONField(unwrapped = true)
        private Map<String, Object> others;

        /**
         * Values are typed only as Object, so each one reaches the caller as whatever generic
         * value fastjson built for it and must be converted before its fields are read; null when
         * no extra key was present.
         */
        public Map<String, Object> getOthers() {
            return others;
        }

        public void setOthers(Map<String, Object> others) {
            this.others = others;
        }

        public SpainBean getSpain() {
            return spain;
        }

        public void setSpain(SpainBean spain) {
            this.spain = spain;
        }

        public FranceBean getFrance() {
            return france;
        }

        public void setFrance(FranceBean france) {
            this.france = france;
        }

        public ItalyBean getItaly() {
            return italy;
        }

        public void setItaly(ItalyBean italy) {
            this.italy = italy;
        }

        /**
         * Holder for the spain key. The accessors keep underscore names such as getChinese_name
         * because fastjson derives each JSON key from the setter name, so renaming one would stop
         * that key from binding.
         */
        public static class SpainBean {

            private int id;
            private String chinese_name;
            private String national_flag;
            private String prefix;
            /**
             * Operator entries for this country; null rather than empty when the key is missing.
             */
            private List<DetailsBean> details;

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

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            /**
             * One entry in the Spain list, with the same four fields as DetailsBeanX and
             * DetailsBeanXX; the three are separate types, so code shared across countries cannot
             * take one list type for all of them.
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

        /**
         * Holder for the france key, field for field the same as SpainBean but with its own entry
         * type.
         */
        public static class FranceBean {

            private int id;
            private String chinese_name;
            private String national_flag;
            private String prefix;
            private List<DetailsBeanX> details;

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

            public List<DetailsBeanX> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBeanX> details) {
                this.details = details;
            }

            /**
             * One entry in the France list; unlike the Spain and Italy entry types it does not
             * implement Serializable.
             */
            public static class DetailsBeanX {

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

        /**
         * Holder for the italy key, with the same fields as SpainBean.
         */
        public static class ItalyBean implements Serializable {

            private int id;
            private String chinese_name;
            private String national_flag;
            private String prefix;
            private List<DetailsBeanXX> details;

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

            public List<DetailsBeanXX> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBeanXX> details) {
                this.details = details;
            }

            /**
             * One entry in the Italy list, with the same shape as the Spain entry.
             */
            public static class DetailsBeanXX implements Serializable {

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
    }
}
