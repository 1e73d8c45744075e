// Stand-in for the sign-in and share service's SDK entry: it only keeps the app context and key.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;

    /** Default init: the app key comes from the app's own configuration, none here. */
    public static void init(Context context) {
        init(context, null, null);
    }

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
        MobSDK.appKey = appKey;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }
}
