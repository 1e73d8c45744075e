/*
 * Receives the success, error or cancel outcome of a ShareApi authorize, showUser or share call,
 * along with an int action code.
 */
package com.yy.mobile.share;

import java.util.HashMap;

/**
 * 授权、用户资料和分享的结果回调
 */
public interface BasePlatformActionListener {
    void onComplete(BasePlatform platform, int action, HashMap<String, Object> res);

    void onError(BasePlatform platform, int action, Throwable t);

    void onCancel(BasePlatform platform, int action);
}
