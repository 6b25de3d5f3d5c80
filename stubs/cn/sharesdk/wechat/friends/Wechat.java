// Stand-in for ShareSDK's Wechat platform (share to a WeChat friend): its name for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
