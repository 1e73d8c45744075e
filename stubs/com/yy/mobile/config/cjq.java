// Stand-in for the host app's configuration: it holds the app Context that the host sets.
package com.yy.mobile.config;

import android.content.Context;

public class cjq {
    private static final cjq instance = new cjq();
    private Context appContext;

    public static cjq tfb() {
        return instance;
    }

    public Context tfd() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }
}
