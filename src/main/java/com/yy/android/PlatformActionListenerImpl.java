/*
 * Adapts ShareSDK's share-result callbacks to the app's BasePlatformActionListener, converting
 * each SDK Platform to its BasePlatform through the ShareSDKModel singleton before forwarding. A
 * null wrapped listener makes every callback a no-op.
 */
package com.yy.android;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;

import java.util.HashMap;

public class PlatformActionListenerImpl implements PlatformActionListener {
    private BasePlatformActionListener basePlatformActionListener;

    public PlatformActionListenerImpl(BasePlatformActionListener basePlatformActionListener) {
        this.basePlatformActionListener = basePlatformActionListener;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if(basePlatformActionListener != null) {
            basePlatformActionListener.onCancel(ShareSDKModel.getInstance().getBasePlatform(platform), action);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if(basePlatformActionListener != null) {
            basePlatformActionListener.onComplete(ShareSDKModel.getInstance().getBasePlatform(platform), action, res);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if(basePlatformActionListener != null) {
            // Only the SDK's WeChat-client-missing exception is swapped for BasePlatform's own
            // type, so the receiver can test for a missing WeChat client without the SDK class;
            // every other throwable is forwarded unchanged.
            basePlatformActionListener.onError(ShareSDKModel.getInstance().getBasePlatform(platform), action,
                    (throwable instanceof WechatClientNotExistException) ? new BasePlatform.WechatClientNotExistException() : throwable);
        }

    }
}
