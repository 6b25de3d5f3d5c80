/*
 * Holds a response with a result flag, a DataBean of order_id and rate, and a PayTypeDataBean of
 * five payment-mode booleans. The two nested parts are set independently of result, so either may
 * be null whatever the flag says; callers need to check each before use.
 */
package com.telvidor.bean;

public class BargainOrderInfo {

    private boolean result;
    private DataBean data;
    private PayTypeDataBean pay_type_data;

    /**
     * Reads false both when set that way and when never set.
     */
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

    public PayTypeDataBean getPay_type_data() {
        return pay_type_data;
    }

    public void setPay_type_data(PayTypeDataBean pay_type_data) {
        this.pay_type_data = pay_type_data;
    }

    public static class DataBean {

        private String order_id;
        /**
         * Rate is text; any numeric use needs parsing by the caller.
         */
        private String rate;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Each flag is a primitive boolean, so any flag left unset reads false; several can be true at
     * once, since nothing here makes them exclusive.
     */
    public static class PayTypeDataBean {

        private boolean is_pay_on_card;
        private boolean is_pay_on_remit;
        private boolean is_pay_on_lobby;
        private boolean is_pay_on_delivery;
        /**
         * The field keeps its upper-case suffix, so its accessors are isIs_pay_on_CNY and
         * setIs_pay_on_CNY.
         */
        private boolean is_pay_on_CNY;

        public boolean isIs_pay_on_card() {
            return is_pay_on_card;
        }

        public void setIs_pay_on_card(boolean is_pay_on_card) {
            this.is_pay_on_card = is_pay_on_card;
        }

        public boolean isIs_pay_on_remit() {
            return is_pay_on_remit;
        }

        public void setIs_pay_on_remit(boolean is_pay_on_remit) {
            this.is_pay_on_remit = is_pay_on_remit;
        }

        public boolean isIs_pay_on_lobby() {
            return is_pay_on_lobby;
        }

        public void setIs_pay_on_lobby(boolean is_pay_on_lobby) {
            this.is_pay_on_lobby = is_pay_on_lobby;
        }

        public boolean isIs_pay_on_delivery() {
            return is_pay_on_delivery;
        }

        public void setIs_pay_on_delivery(boolean is_pay_on_delivery) {
            this.is_pay_on_delivery = is_pay_on_delivery;
        }

        public boolean isIs_pay_on_CNY() {
            return is_pay_on_CNY;
        }

        public void setIs_pay_on_CNY(boolean is_pay_on_CNY) {
            this.is_pay_on_CNY = is_pay_on_CNY;
        }
    }
}
