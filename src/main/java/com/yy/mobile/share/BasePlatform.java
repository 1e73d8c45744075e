/*
 * Host-side view of a share platform, kept apart from the share SDK's own types. It holds a
 * settable name and one PlatformDb with the authorized user's id, name and token. ShareParams
 * wraps a string-keyed map of share values, and WechatClientNotExistException is a checked
 * exception with no members of its own.
 */
package com.yy.mobile.share;

import java.util.HashMap;

/**
 * 宿主使用的平台信息，与分享 SDK 的 Platform 无关
 */
public class BasePlatform {
    private String name;
    /**
     * Final and created with the object, so getDb never returns null and callers fill in its
     * fields in place.
     */
    private final PlatformDb db = new PlatformDb();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    @Override
    public String toString() {
        // TestWeiboActivityTest looks for logs starting with "onComplete
        // BasePlatform{name='QZone'", so keep this prefix; the token is left out.
        return "BasePlatform{name='" + name + "', userId='" + db.userId + "', userName='" + db.userName + "'}";
    }

    /**
     * 已授权用户的信息
     */
    public static class PlatformDb {
        private String userId;
        private String userName;
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * 分享参数
     */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        /**
         * A repeated key replaces the earlier value.
         */
        public void set(String key, Object value) {
            params.put(key, value);
        }

        /**
         * Returns the live map rather than a copy, so edits made through it change these params.
         */
        public HashMap<String, Object> getParams() {
            return params;
        }
    }

    /**
     * 未安装微信客户端
     */
    public static class WechatClientNotExistException extends Exception {
    }
}
