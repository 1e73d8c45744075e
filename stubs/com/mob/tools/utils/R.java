// Stand-in for the share service's resource helper: dp to pixels, and the lookup of a resource
// id by type and name, which a plug-in may intercept to answer from its own R.
package com.mob.tools.utils;

import android.content.Context;

public class R {

    public interface ResIdIntercept {
        int getResId(String type, String name);
    }

    private static ResIdIntercept resIdIntercept;

    public static void setResIdIntercept(ResIdIntercept intercept) {
        resIdIntercept = intercept;
    }

    public static int getResId(Context context, String type, String name) {
        if (resIdIntercept != null) {
            return resIdIntercept.getResId(type, name);
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
