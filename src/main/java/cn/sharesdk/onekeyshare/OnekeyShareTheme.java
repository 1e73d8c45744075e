/*
 * Lists the share page themes; YYTHEME is the only one, and YYOnekeyShare.setTheme stores it.
 */
package cn.sharesdk.onekeyshare;

/**
 * 分享界面的主题
 */
public enum OnekeyShareTheme {
    YYTHEME
}
