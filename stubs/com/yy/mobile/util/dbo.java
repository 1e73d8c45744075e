// Stand-in for the host app's string helper.
package com.yy.mobile.util;

public class dbo {
    public static boolean xtk(String s) {
        return s == null || s.isEmpty();
    }
}
