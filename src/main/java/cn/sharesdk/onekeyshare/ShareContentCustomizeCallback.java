/*
 * Per-platform hook that YYOnekeyShare.share calls after copying its params and before sending
 * them.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 分享前按平台修改分享内容
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
