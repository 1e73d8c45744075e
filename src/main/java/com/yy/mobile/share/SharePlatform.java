/*
 * Platforms the host can name when calling ShareApi to authorize or share.
 */
package com.yy.mobile.share;

/**
 * 可授权和分享的平台
 */
public enum SharePlatform {
    Sina_Weibo, QQ, QZone, Wechat, WechatMoments
}
