/*
 * Test double for BasePlatformActionListener. Each callback appends its kind to events, in call
 * order, and keeps the latest platform, result map or error, so a test can check both the sequence
 * and the last outcome. A later callback overwrites these fields and never clears them.
 */
package com.yy.mobile.share;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Records what a BasePlatformActionListener hears. */
public class RecordingListener implements BasePlatformActionListener {
    public final List<String> events = new ArrayList<>();
    public BasePlatform platform;
    public HashMap<String, Object> res;
    public Throwable error;

    @Override
    public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
        events.add("complete");
        this.platform = platform;
        this.res = res;
    }

    @Override
    public void onError(BasePlatform platform, int action, Throwable t) {
        events.add("error");
        this.platform = platform;
        this.error = t;
    }

    @Override
    public void onCancel(BasePlatform platform, int action) {
        events.add("cancel");
        this.platform = platform;
    }
}
