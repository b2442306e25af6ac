// Stand-in for ShareSDK's entry point: gives the platform of a name (the names of QQ, Wechat and WechatMoments).
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
