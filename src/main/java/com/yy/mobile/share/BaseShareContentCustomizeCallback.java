/*
 * Host hook to edit BasePlatform.ShareParams per platform before a share; it returns a boolean.
 */
package com.yy.mobile.share;

/**
 * 分享前按平台修改分享内容
 */
public interface BaseShareContentCustomizeCallback {
    boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare);
}
