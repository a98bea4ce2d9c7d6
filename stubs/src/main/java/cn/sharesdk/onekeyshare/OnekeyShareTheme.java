// Stand-in for ShareSDK OnekeyShare (MobTech): look of the share sheet.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
