/*
 * Holds the live-recall share URL in a mutable static field whose host init swaps per environment.
 * Callers read it through getShareLiveRecallUrl, so init has to run first for a dev or test host
 * to take effect.
 */
package cn.sharesdk.onekeyshare;

import com.garvato.core.EnvUriSetting;

public class ShareUriProvider {

    /**
     * Starts as the production URL, so a read before init, or init with a null or unmatched
     * setting, yields the production value.
     */
    private static String SHARE_LIVE_RECALL_URL = "http://data.mobile.live-app.example/share/livetimemsg";

    public static String getShareLiveRecallUrl() {
        return SHARE_LIVE_RECALL_URL;
    }

    public static void init(EnvUriSetting uriSetting) {
        if (uriSetting == EnvUriSetting.Dev) {
            initDevUri();
        } else if (uriSetting == EnvUriSetting.Product) {
            initProductUri();
        } else if (uriSetting == EnvUriSetting.Test) {
            initTestUri();
        }
    }

    private static void initDevUri() {
        SHARE_LIVE_RECALL_URL = "http://datadev.mobile.live-app.example/share/livetimemsg";
    }

    private static void initProductUri() {
        SHARE_LIVE_RECALL_URL = "http://data.mobile.live-app.example/share/livetimemsg";
    }

    private static void initTestUri() {
        SHARE_LIVE_RECALL_URL = "http://datatest.mobile.live-app.example/share/livetimemsg";
    }

}
