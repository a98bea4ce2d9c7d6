// Stand-in for ShareSDK (MobTech): name of the Weibo platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
