// Stand-in for the host app's logger: writes to android.util.Log, tagged by the caller.
package com.yy.mobile.util.log;

import android.util.Log;

public class dfc {

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getName();
    }

    private static String format(String msg, Object... args) {
        return args.length == 0 ? msg : String.format(msg, args);
    }

    public static void zde(Object tag, String msg, Object... args) {
        Log.v(tag(tag), format(msg, args));
    }

    public static void zdg(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void zdi(Object tag, String msg, Object... args) {
        Log.i(tag(tag), format(msg, args));
    }

    public static void zdk(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void zdm(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    public static void zdo(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }

    /** True when debug logging is off. */
    public static boolean b() {
        return !Log.isLoggable("dfc", Log.DEBUG);
    }
}
