/*
 * Reacts to two kinds of WeChat requests passed in through WechatHandlerActivity: a request for a
 * message opens this app's own launch screen, and a request to show a message pops up the extInfo
 * text carried by an app-extend payload.
 */
package com.duowan.mobile.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * @desc： 微信分享
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if(wxMediaMessage != null){
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // Other media types and a null payload are ignored, so no toast appears.
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            String msg = obj.extInfo;
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
