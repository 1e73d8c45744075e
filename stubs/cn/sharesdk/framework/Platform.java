// Stand-in for the share service's platform: it reaches no real service. authorize signs a
// local user in, showUser reports that user, share reports the fields it received.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return !db.token.isEmpty();
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = db.userName = db.token = "";
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The error that stops any action, or null when the platform can act. */
    protected Throwable unavailable() {
        return null;
    }

    /** Signs a local user in; a valid session is kept as it is. */
    public void authorize() {
        if (!reportUnavailable(ACTION_AUTHORIZING)) {
            if (!isAuthValid()) {
                db.userId = name + "-" + UUID.randomUUID().toString().substring(0, 8);
                db.userName = name + " user";
                db.token = UUID.randomUUID().toString();
            }
            // The listener is called synchronously, before authorize returns; the real ShareSDK
            // platform reports the result asynchronously, after its sign-in flow finishes.
            complete(ACTION_AUTHORIZING, user());
        }
    }

    public void showUser(String account) {
        if (reportUnavailable(ACTION_USER_INFOR)) {
            return;
        }
        if (!isAuthValid()) {
            error(ACTION_USER_INFOR, new IllegalStateException(name + ": nobody is signed in"));
        } else {
            complete(ACTION_USER_INFOR, user());
        }
    }

    public void share(ShareParams params) {
        if (!reportUnavailable(ACTION_SHARE)) {
            // The received params are echoed back as the result map; the real platform does not
            // turn a share into a copy of its input.
            complete(ACTION_SHARE, params.toMap());
        }
    }

    private HashMap<String, Object> user() {
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", db.userId);
        res.put("userName", db.userName);
        res.put("token", db.token);
        return res;
    }

    private boolean reportUnavailable(int action) {
        Throwable t = unavailable();
        if (t != null) {
            error(action, t);
        }
        return t != null;
    }

    private void complete(int action, HashMap<String, Object> res) {
        if (listener != null) {
            listener.onComplete(this, action, res);
        }
    }

    private void error(int action, Throwable t) {
        if (listener != null) {
            listener.onError(this, action, t);
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }

        public String getText() {
            return (String) params.get("text");
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public String getUrl() {
            return (String) params.get("url");
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
