/*
 * Adapts the ShareApi contract onto the object returned by ShareSDKModel.getInstance(), so every
 * sharing, authorisation and user-info call ends up there. Platform names come straight from the
 * ShareSDK platform classes. Several overloads accept a Context they never use, so the Context and
 * no-Context variants behave alike. shareUriProviderInit is the hook that sets which recall URL
 * ShareUriProvider returns to the share presenter.
 */
package com.yy.mobile.share;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.android.ShareSDKModel;
import com.yy.mobile.util.log.dfc;
import com.garvato.core.EnvUriSetting;

public class ShareApiImpl extends ShareApi {

    @Override
    public void init(Context context) {
        // Only init touches the model with a context; the other calls assume this has already run.
        ShareSDKModel.getInstance().init(context);
    }

    /**
     * Does nothing, so the model stays set up after uninit.
     */
    @Override
    public void uninit(Context context) {
    }

    /**
     * These getters return the ShareSDK NAME constants, the same strings the String overloads of
     * isAuthorize expect.
     */
    @Override
    public String getQQName() {
        return QQ.NAME;
    }

    @Override
    public String getQZoneName() {
        return QZone.NAME;
    }

    @Override
    public String getWechatName() {
        return Wechat.NAME;
    }

    @Override
    public String getWechatMomentsName() {
        return WechatMoments.NAME;
    }

    @Override
    public String getSinaWeiboName() {
        return SinaWeibo.NAME;
    }

    @Override
    public BasePlatform getPlatform(Context context, SharePlatform platform) {
        // The context is dropped here, so this overload matches getPlatform(SharePlatform)
        // exactly.
        return ShareSDKModel.getInstance().getPlatform(platform);
    }

    @Override
    public BasePlatform getPlatform(SharePlatform platform) {
        return ShareSDKModel.getInstance().getPlatform(platform);
    }

    @Override
    public boolean isAuthorize(String name) {
        return ShareSDKModel.getInstance().isAuthorize(name);
    }

    @Override
    public boolean isAuthorize(Context context, String name) {
        // Context is ignored; the check is done by platform name alone.
        return ShareSDKModel.getInstance().isAuthorize(name);
    }

    @Override
    public boolean isAuthorize(Context context, SharePlatform platform) {
        return ShareSDKModel.getInstance().isAuthorize(platform);
    }

    @Override
    public boolean isAuthorize(SharePlatform platform) {
        return ShareSDKModel.getInstance().isAuthorize(platform);
    }

    @Override
    public void authorize(Context context, SharePlatform platform, BasePlatformActionListener listener) {
        ShareSDKModel.getInstance().authorize(context, platform, listener);
    }

    @Override
    public void unAuthorize(Context context, SharePlatform platform) {
        // Only authorize, showUser, showShare and shareDirect pass the context on to the model.
        ShareSDKModel.getInstance().unAuthorize(platform);
    }

    @Override
    public void unAuthorize(SharePlatform platform) {
        ShareSDKModel.getInstance().unAuthorize(platform);
    }

    @Override
    public void showUser(Context context, SharePlatform platform, BasePlatformActionListener listener) {
        ShareSDKModel.getInstance().showUser(context, platform, listener);
    }

    @Override
    public void showShare(Context context, ShareRequest req) {
        ShareSDKModel.getInstance().showShare(context, req);
    }

    @Override
    public void showShare(Context context, ShareRequest req, BaseShareContentCustomizeCallback contentCustomizeCallback) {
        ShareSDKModel.getInstance().showShare(context, req, contentCustomizeCallback);
    }

    @Override
    public void showShare(Context context, ShareRequest req, BaseShareContentCustomizeCallback contentCustomizeCallback, BasePlatformActionListener platformActionListener) {
        // dfc.zdg receives the request, customise callback and listener only when dfc.b() returns
        // false; the share call below runs either way.
        if(!dfc.b())
        dfc.zdg("share", "showShare req=" + req + ", contentCustomizeCallback=" + contentCustomizeCallback + ", platformActionListener=" + platformActionListener);

        ShareSDKModel.getInstance().showShare(context, req, contentCustomizeCallback, platformActionListener);
    }

    @Override
    public void shareDirect(Context context, SharePlatform platform, BasePlatform.ShareParams shareParams, BasePlatformActionListener listener) {
        // Passes null as the content customise callback, making this the five-argument shareDirect
        // with no customisation.
        ShareSDKModel.getInstance().shareDirect(context, platform, shareParams, null, listener);
    }

    @Override
    public void shareDirect(Context context, SharePlatform platform, BasePlatform.ShareParams shareParams, BaseShareContentCustomizeCallback contentCustomizeCallback, BasePlatformActionListener listener) {
        ShareSDKModel.getInstance().shareDirect(context, platform, shareParams, contentCustomizeCallback, listener);
    }

    @Override
    public void clearPlatformActionListener(Context context, SharePlatform platform) {
        // The context is not forwarded; the listener is cleared per platform only.
        ShareSDKModel.getInstance().clearPlatformActionListener(platform);
    }

    @Override
    public void shareUriProviderInit(EnvUriSetting setting) {
        // Must run before the presenter requests the recall URL, or the product default set in
        // ShareUriProvider is used.
        ShareUriProvider.init(setting);
    }

}
