/*
 * Keeps one static recall URL that init switches between dev, test and product hosts for a given
 * EnvUriSetting. Readers call getShareLiveRecallUrl and get whatever the latest init chose.
 */
package com.yy.mobile.share;

import com.garvato.core.EnvUriSetting;

public class ShareUriProvider {
    /**
     * Starts on the product URL, so it is valid even if init is never called.
     */
    private static String SHARE_LIVE_RECALL_URL = "http://data.live-share.example/share/livetimemsg";

    /**
     * A setting outside the three handled values leaves the current URL as it is.
     */
    public static void init(EnvUriSetting setting) {
        if (setting == EnvUriSetting.Dev) {
            initDevUri();
        } else if (setting == EnvUriSetting.Product) {
            initProductUri();
        } else if (setting == EnvUriSetting.Test) {
            initTestUri();
        }
    }

    private static void initDevUri() {
        SHARE_LIVE_RECALL_URL = "http://datadev.live-share.example/share/livetimemsg";
    }

    private static void initProductUri() {
        SHARE_LIVE_RECALL_URL = "http://data.live-share.example/share/livetimemsg";
    }

    private static void initTestUri() {
        SHARE_LIVE_RECALL_URL = "http://datatest.live-share.example/share/livetimemsg";
    }

    public static String getShareLiveRecallUrl() {
        return SHARE_LIVE_RECALL_URL;
    }

}
