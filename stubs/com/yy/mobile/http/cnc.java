// Stand-in for the host app's HTTP client: a real GET with HttpURLConnection on a worker thread,
// whose body or error is handed to the listener on the main looper.
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class cnc {
    private static final cnc instance = new cnc();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static cnc tzf() {
        return instance;
    }

    public void tzl(final String url, final cma params, final cnm<String> listener, final cnl errorListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get(url, params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.svu(body);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.svz(new RequestError(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }, "cnc-http").start();
    }

    private static String get(String url, cma params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(query.length() == 0 ? url : url + "?" + query).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new Exception("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            conn.disconnect();
        }
    }
}
