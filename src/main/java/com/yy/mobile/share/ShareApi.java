/*
 * Abstract interface the host calls for sharing. It covers setup and teardown, platform names,
 * authorization checks and changes, user info, the share page and direct sharing, all in
 * BasePlatform and SharePlatform terms rather than the share SDK's types. Outcomes arrive through
 * BasePlatformActionListener, and content can be edited per platform through
 * BaseShareContentCustomizeCallback. ShareHostExample calls init, then shareUriProviderInit, then
 * showShare.
 */
package com.yy.mobile.share;

import android.content.Context;

import com.garvato.core.EnvUriSetting;

/**
 * 宿主调用的分享插件接口
 */
public abstract class ShareApi {

    public abstract void init(Context context);

    public abstract void uninit(Context context);

    public abstract String getQQName();

    public abstract String getQZoneName();

    public abstract String getWechatName();

    public abstract String getWechatMomentsName();

    public abstract String getSinaWeiboName();

    public abstract BasePlatform getPlatform(Context context, SharePlatform platform);

    public abstract BasePlatform getPlatform(SharePlatform platform);

    /**
     * The overloads check a platform given either as a name string or as a SharePlatform, with or
     * without a Context.
     */
    public abstract boolean isAuthorize(String name);

    public abstract boolean isAuthorize(Context context, String name);

    public abstract boolean isAuthorize(Context context, SharePlatform platform);

    public abstract boolean isAuthorize(SharePlatform platform);

    public abstract void authorize(Context context, SharePlatform platform, BasePlatformActionListener listener);

    public abstract void unAuthorize(Context context, SharePlatform platform);

    public abstract void unAuthorize(SharePlatform platform);

    public abstract void showUser(Context context, SharePlatform platform, BasePlatformActionListener listener);

    public abstract void showShare(Context context, ShareRequest req);

    public abstract void showShare(Context context, ShareRequest req, BaseShareContentCustomizeCallback contentCustomizeCallback);

    /**
     * ShareHostExample passes null for both the customize callback and the listener in this form.
     */
    public abstract void showShare(Context context, ShareRequest req, BaseShareContentCustomizeCallback contentCustomizeCallback, BasePlatformActionListener platformActionListener);

    public abstract void shareDirect(Context context, SharePlatform platform, BasePlatform.ShareParams shareParams, BasePlatformActionListener listener);

    public abstract void shareDirect(Context context, SharePlatform platform, BasePlatform.ShareParams shareParams, BaseShareContentCustomizeCallback contentCustomizeCallback, BasePlatformActionListener listener);

    public abstract void clearPlatformActionListener(Context context, SharePlatform platform);

    public abstract void shareUriProviderInit(EnvUriSetting setting);
}
