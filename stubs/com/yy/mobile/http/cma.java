// Stand-in for the host app's HTTP request parameters.
package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class cma {
    final Map<String, String> params = new LinkedHashMap<>();

    public void tsv(String key, String value) {
        params.put(key, value);
    }
}
