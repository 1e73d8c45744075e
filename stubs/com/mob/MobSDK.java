// Stand-in for the sign-in and share service's SDK entry: it only keeps the app context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context;
    }

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
