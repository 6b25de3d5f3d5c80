// Stand-in for ShareSDK's ShareSDK: hands out the Platform of a name (Wechat.NAME, WechatMoments.NAME).
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
