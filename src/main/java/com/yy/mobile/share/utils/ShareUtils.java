/*
 * Null-tolerant helpers for strings and for typed reads from a share params map.
 */
package com.yy.mobile.share.utils;

import java.util.Map;

public class ShareUtils {

    public static String NoNullString(String s) {
        return s == null ? "" : s;
    }

    /**
     * 取 map 中的值，类型不符或没有时返回 null
     */
    public static <T> T getMapValue(Map<String, Object> map, String key, Class<T> type) {
        Object value = map.get(key);
        // isInstance(null) is false, so a missing key and a value of the wrong type both give
        // null.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
