/*
 * Lets app-level code rewrite share parameters before ShareSDK sends them: onShare copies the SDK
 * params into a BasePlatform.ShareParams, hands them to the wrapped callback, copies the results
 * back, then filter applies per-platform fixes in place.
 */
package com.yy.android;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.util.log.dfc;

import java.util.Map;

public class ShareContentCustomizeCallbackImpl implements ShareContentCustomizeCallback {
    private BaseShareContentCustomizeCallback callback;

    public ShareContentCustomizeCallbackImpl(BaseShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    private void filter(Platform platform, Platform.ShareParams paramsToShare) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            String url = paramsToShare.getUrl();
            String text = paramsToShare.getText();
            if (!TextUtils.isEmpty(text)) {
                text = text.replace(url, "");
            }
            text += " " + url;
            paramsToShare.setText(text);
            paramsToShare.setUrl("");
        } else if (QZone.NAME.equals(platform.getName())) {
            // The QZone site name depends on HostStore._24_aatm.uoo()._24_aarx(); other values
            // leave the site unchanged.
            if ("yym35and".equals(HostStore._24_aatm.uoo()._24_aarx())) {
                paramsToShare.setSite("欢乐狼人杀");
            } else if ("yymand".equals(HostStore._24_aatm.uoo()._24_aarx())) {
                paramsToShare.setSite("手机YY");
            }
        }
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if(callback != null) {
            BasePlatform.ShareParams basePs = new BasePlatform.ShareParams();
            for(Map.Entry<String, Object> item : paramsToShare.toMap().entrySet()) {
                basePs.set(item.getKey(), item.getValue());
            }
            callback.onShare(ShareSDKModel.getInstance().getBasePlatform(platform), basePs);

            for(Map.Entry<String, Object> item : basePs.getParams().entrySet()) {
                Object value = item.getValue();
                // Empty strings are skipped, so the callback cannot clear a field with "" and the
                // SDK's value stays.
                if(value instanceof String && TextUtils.isEmpty((String) value)) {
                    continue;
                }
                paramsToShare.set(item.getKey(), value);
            }
        }

        // Runs even without a callback, after the copy-back, so the fixes see the final values.
        filter(platform, paramsToShare);
        dfc.zdi(this, "platform name: %s, paramsToShare: %s", platform.getName(), paramsToShare);
    }
}
