/*
 * Holds a result flag, a message and a nested WechatInfoBean with a nickname, a subscribe value
 * and a head image URL string. The nested object stays null until setWechat_info runs, so callers
 * must check it before reading its fields.
 */
package com.telvidor.bean;

public class IsBindWeChatBean {

    private boolean result;
    private String msg;
    private WechatInfoBean wechat_info;

    /**
     * Named getResult rather than isResult as in the other result wrappers, so callers must use
     * this name.
     */
    public boolean getResult() {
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

    public WechatInfoBean getWechat_info() {
        return wechat_info;
    }

    public void setWechat_info(WechatInfoBean wechat_info) {
        this.wechat_info = wechat_info;
    }

    public static class WechatInfoBean {

        private String nickname;
        /**
         * subscribe is kept as a String, not a boolean or number, so any test on it compares text.
         */
        private String subscribe;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(String subscribe) {
            this.subscribe = subscribe;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
