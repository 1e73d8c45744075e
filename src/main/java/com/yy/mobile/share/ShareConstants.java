/*
 * Maps each host app id to the share SDK app key and secret used for that host.
 */
package com.yy.mobile.share;

public class ShareConstants {

    /**
     * 各宿主应用的分享 SDK 应用 key 和 secret（占位值）
     */
    public enum SharesdkAPP {
        YYMAND("yymand", "yymand-app-key", "yymand-app-secret"),
        YYM35AND("yym35and", "yym35and-app-key", "yym35and-app-secret");

        public final String hostAppId;
        public final String sharesdkAppKey;
        public final String sharesdkSecret;

        SharesdkAPP(String hostAppId, String sharesdkAppKey, String sharesdkSecret) {
            this.hostAppId = hostAppId;
            this.sharesdkAppKey = sharesdkAppKey;
            this.sharesdkSecret = sharesdkSecret;
        }

        /**
         * Searches the constants in order and returns null for an unknown or null id, because
         * equals(null) is false; for example, "yymand" gives YYMAND.
         */
        public static SharesdkAPP value(String hostAppId) {
            for (SharesdkAPP app : values()) {
                if (app.hostAppId.equals(hostAppId)) {
                    return app;
                }
            }
            return null;
        }
    }
}
