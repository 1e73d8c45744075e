// Stand-in for the share service's WeChat callback activity. It reads the request that WeChat
// sends in its launch intent, hands the message to the matching method, and finishes.
// Extras: EXTRA_REQUEST (REQUEST_GET_MESSAGE or REQUEST_SHOW_MESSAGE); EXTRA_MESSAGE, a Bundle
// that is the message (absent: no message), whose EXTRA_EXT_INFO, when present, makes its
// media object a WXAppExtendObject with that extInfo.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQUEST = "wx_request";
    public static final String EXTRA_MESSAGE = "wx_message";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";
    public static final int REQUEST_GET_MESSAGE = 3;
    public static final int REQUEST_SHOW_MESSAGE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_MESSAGE);
        WXMediaMessage message = null;
        if (bundle != null) {
            message = new WXMediaMessage();
            if (bundle.containsKey(EXTRA_EXT_INFO)) {
                WXAppExtendObject obj = new WXAppExtendObject();
                obj.extInfo = bundle.getString(EXTRA_EXT_INFO);
                message.mediaObject = obj;
            }
        }
        int request = getIntent().getIntExtra(EXTRA_REQUEST, 0);
        if (request == REQUEST_GET_MESSAGE) {
            onGetMessageFromWXReq(message);
        } else if (request == REQUEST_SHOW_MESSAGE) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
