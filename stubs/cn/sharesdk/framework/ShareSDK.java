// Stand-in for the share service's registry of platforms: one instance per name of the five.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    static {
        for (Platform p : new Platform[] {new SinaWeibo(), new QQ(), new QZone(), new Wechat(), new WechatMoments()}) {
            platforms.put(p.getName(), p);
        }
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    /** The stand-in reaches no network, so the timeouts have nothing to bound. */
    public static void setReadTimeout(int millis) {
    }

    public static void setConnTimeout(int millis) {
    }
}
