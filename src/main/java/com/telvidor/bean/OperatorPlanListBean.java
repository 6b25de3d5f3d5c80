/*
 * Models an operator plan reply: a result flag and a DataBean holding top-up details, a list of
 * PackagesBean options and a list of code strings, with field names matching the keys in the
 * sample above. Each package also carries a client-side isChosen flag and a getDouble_range helper
 * that turns its topup_range text into a number. All three levels are Serializable, so the whole
 * tree can be passed on as one object.
 */
package com.telvidor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared at any level, so changing the fields of any nested class changes
 * the derived version. The result field is a primitive boolean, so a missing key reads as false.
 */
public class OperatorPlanListBean implements Serializable {
    /**
     * result : true
     * data : {"skuid":"757478","discount":0,"online":true,"pin":true,"topup_range":"10-900","packages":[{"skuid":"757677","discount":0,"flow":"1200M 国内免费 ","id":3805,"voice":"","order":120,"package_name":"一次性优惠流量包","online":true,"pin":true,"topup_range":"48"},{"skuid":"768448","discount":0,"flow":"2600M  国内免费","id":3806,"voice":"","order":120,"package_name":"一次性优惠流量包","online":true,"pin":true,"topup_range":"98"}],"codes":["PB6001","WB6001"]}
     */
    private boolean result;
    /**
     * skuid : 757478
     * discount : 0
     * online : true
     * pin : true
     * topup_range : 10-900
     * packages : [{"skuid":"757677","discount":0,"flow":"1200M 国内免费 ","id":3805,"voice":"","order":120,"package_name":"一次性优惠流量包","online":true,"pin":true,"topup_range":"48"},{"skuid":"768448","discount":0,"flow":"2600M  国内免费","id":3806,"voice":"","order":120,"package_name":"一次性优惠流量包","online":true,"pin":true,"topup_range":"98"}]
     * codes : ["PB6001","WB6001"]
     */
    private DataBean data;

    /**
     * The nested DataBean prints through its own toString, which in turn prints each PackagesBean.
     */
    @Override
    public String toString() {
        return "OperatorPlanListBean{" +
                "result=" + result +
                ", data=" + data +
                '}';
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
     * At this level the sample topup_range is a span of two numbers joined by a dash. That is why
     * DataBean has no numeric helper: Double.parseDouble on a span such as "10-900" would throw
     * NumberFormatException.
     */
    public static class DataBean implements Serializable {
        private String skuid;
        /**
         * A primitive int, so an absent discount reads 0 and looks the same as an explicit 0.
         */
        private int discount;
        private boolean online;
        private boolean pin;
        private String topup_range;
        /**
         * skuid : 757677
         * discount : 0
         * flow : 1200M 国内免费
         * id : 3805
         * voice :
         * order : 120
         * package_name : 一次性优惠流量包
         * online : true
         * pin : true
         * topup_range : 48
         */
        private ArrayList<PackagesBean> packages;

        /**
         * Omits codes, so logs do not show the code list.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "skuid='" + skuid + '\'' +
                    ", discount=" + discount +
                    ", online=" + online +
                    ", pin=" + pin +
                    ", topup_range='" + topup_range + '\'' +
                    ", packages=" + packages +
                    '}';
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isPin() {
            return pin;
        }

        public void setPin(boolean pin) {
            this.pin = pin;
        }

        public String getTopup_range() {
            return topup_range;
        }

        public void setTopup_range(String topup_range) {
            this.topup_range = topup_range;
        }

        /**
         * Declared after the other accessors but filled like any other field; in the sample it is
         * a plain list of strings.
         */
        private ArrayList<String> codes;

        public ArrayList<String> getCodes() {
            return codes;
        }

        public void setCodes(ArrayList<String> codes) {
            this.codes = codes;
        }

        public ArrayList<PackagesBean> getPackages() {
            return packages;
        }

        public void setPackages(ArrayList<PackagesBean> packages) {
            this.packages = packages;
        }

        /**
         * One selectable package. Apart from the isChosen flag, its fields mirror the JSON keys in
         * the sample.
         */
        public static class PackagesBean implements Serializable {
            private String skuid;
            private int discount;
            private String flow;
            /**
             * id is an int while skuid is a String, so the two identifiers are compared in
             * different ways.
             */
            private int id;
            private String voice;
            private int order;
            private String package_name;
            private boolean online;
            private boolean pin;
            private String topup_range;


            /**
             * Not in the sample payload, so it starts false. It is not transient, so it is
             * serialized along with the other fields.
             */
            private boolean isChosen;

            /**
             * Leaves out isChosen, so logged output does not show the selection state.
             */
            @Override
            public String toString() {
                return "PackagesBean{" +
                        "skuid='" + skuid + '\'' +
                        ", discount=" + discount +
                        ", flow='" + flow + '\'' +
                        ", id=" + id +
                        ", voice='" + voice + '\'' +
                        ", order=" + order +
                        ", package_name='" + package_name + '\'' +
                        ", online=" + online +
                        ", pin=" + pin +
                        ", topup_range='" + topup_range + '\'' +
                        '}';
            }

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public String getFlow() {
                return flow;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public boolean isOnline() {
                return online;
            }

            public void setOnline(boolean online) {
                this.online = online;
            }

            public boolean isPin() {
                return pin;
            }

            public void setPin(boolean pin) {
                this.pin = pin;
            }

            public String getTopup_range() {
                return topup_range;
            }

            public void setTopup_range(String topup_range) {
                this.topup_range = topup_range;
            }

            /**
             * Parses on every call and caches nothing: "48" gives 48.0, and surrounding whitespace
             * is trimmed first. A null topup_range throws NullPointerException, and an empty or
             * non-numeric value such as a dashed span throws NumberFormatException.
             */
            public double getDouble_range() {
                return Double.parseDouble(topup_range);
            }

            /**
             * Sets the flag on this package only; nothing here clears other packages, so a caller
             * that wants a single choice must reset the rest itself.
             */
            public void setChosen(boolean chosen) {
                isChosen = chosen;
            }

            public boolean isChosen() {
                return isChosen;
            }


        }
    }
}
