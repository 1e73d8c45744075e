/*
 * Collects share values into one string-keyed params map through its setters, then drives the
 * share flow. show stores the application context, then either opens SharePlatformActivity or
 * passes the platform named under "platform" to showPlatform. showPlatform shares at once when
 * "silent" is true and otherwise opens EditPageActivity. Both pages reach this object through the
 * static showing field that start sets, and they read or edit the same params map. share copies
 * every param into the SDK's ShareParams, lets the customize callback adjust them, and sends them
 * with resultListener, which toasts the outcome when enabled and forwards it to the host callback.
 */
package com.yy.mobile.share.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.R;
import com.yy.mobile.share.OnekeyViewListener;
import com.yy.mobile.share.ShareRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 一键分享：收集分享参数，显示平台分享页或编辑页，并分享到所选平台
 */
public class YYOnekeyShare {
    // 分享页上平台的顺序
    static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    /**
     * Intent extra naming the chosen platform; it is null when the platform page is opened.
     */
    static final String EXTRA_PLATFORM = "platform";
    // 分享页和编辑页显示的是最近一次 show 的分享
    static YYOnekeyShare showing;

    /**
     * Not final: setParams swaps in a caller's map, and the pages and share use whichever map is
     * current.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private final List<YYCustomerLogo> customerLogos = new ArrayList<>();
    /**
     * A set, so hiding a platform twice has no extra effect; names must match the PLATFORMS
     * entries exactly.
     */
    private final Set<String> hiddenPlatforms = new HashSet<>();
    private ShareContentCustomizeCallback customizeCallback;
    /**
     * Host listener that resultListener forwards to after its toast; it may stay null.
     */
    private PlatformActionListener callback;
    /**
     * Only the toast depends on this; forwarding to callback happens either way.
     */
    private boolean withDefaultPlatformActionListener = true;
    private OnekeyShareTheme theme;
    /**
     * Set in show, and toast relies on it, so show must run before share or cancel can report a
     * result.
     */
    private Context appContext;

    // 默认监听提示分享结果，再转给 setCallback 设置的回调
    private final PlatformActionListener resultListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            toast("分享成功");
            if (callback != null) {
                callback.onComplete(platform, action, res);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            toast("分享失败");
            if (callback != null) {
                callback.onError(platform, action, t);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            toast("分享已取消");
            if (callback != null) {
                callback.onCancel(platform, action);
            }
        }
    };

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setFilePath(String filePath) {
        params.put("filePath", filePath);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setMusicUrl(String musicUrl) {
        params.put("musicUrl", musicUrl);
    }

    public void setLongitude(float longitude) {
        params.put("longitude", longitude);
    }

    public void setLatitude(float latitude) {
        params.put("latitude", latitude);
    }

    public void setShareType(int shareType) {
        params.put("shareType", shareType);
    }

    public void setPlatform(String platform) {
        // show reads this key: null opens the platform page, and a name skips that page.
        params.put("platform", platform);
    }

    public void setSilent(boolean silent) {
        // Stored boxed, and readers test Boolean.TRUE.equals, so an unset value means false.
        params.put("silent", silent);
    }

    public void setDialogMode(boolean dialogMode) {
        params.put("dialogMode", dialogMode);
    }

    public void setShowText(boolean showText) {
        params.put("showText", showText);
    }

    public void setShareTab(ShareRequest.ShareTab shareTab) {
        params.put("shareTab", shareTab);
    }

    public void setNotification(int icon, String title) {
        params.put("notificationIcon", icon);
        params.put("notificationTitle", title);
    }

    public void setAnchorId(long anchorId) {
        // The stored keys differ from the method names: channelAnchorId, channelTopId and
        // channelSubId.
        params.put("channelAnchorId", anchorId);
    }

    public void setChannelSid(long sid) {
        params.put("channelTopId", sid);
    }

    public void setChannelSubSid(long ssid) {
        params.put("channelSubId", ssid);
    }

    public void setTimestamp(long timestamp) {
        params.put("timestamp", timestamp);
    }

    public void setIsUserFromChannelRoom(boolean fromChannelRoom) {
        params.put("isUserFromChannelRoom", fromChannelRoom);
    }

    public void setOnekeyViewListener(OnekeyViewListener listener) {
        params.put("onekeyViewListener", listener);
    }

    /**
     * 把 view 画成图片，作为 imageData 分享
     */
    public void setViewToShare(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0. The bitmap is a snapshot taken now,
        // so later changes to the view are not shared.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        setImageData(bitmap);
    }

    public void setParams(HashMap<String, Object> params) {
        // Replaces the map as a whole, dropping values set earlier through the setters; the
        // caller's map is kept rather than copied, so the caller's later edits show up in the
        // share.
        this.params = params;
    }

    /**
     * Returns the live map, and EditPageActivity writes the edited text into it.
     */
    HashMap<String, Object> getParams() {
        return params;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setWithDefaultPlatformActionListener(boolean withDefault) {
        this.withDefaultPlatformActionListener = withDefault;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void addCustomerLogo(YYCustomerLogo logo) {
        // Custom buttons appear after the platforms, in the order they were added.
        customerLogos.add(logo);
    }

    List<YYCustomerLogo> getCustomerLogos() {
        return customerLogos;
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    boolean isHidden(String platform) {
        return hiddenPlatforms.contains(platform);
    }

    /**
     * 没有指定平台时显示平台分享页，否则分享到该平台
     */
    public void show(Context context) {
        // Keeps the application context so that later toasts do not hold the calling activity.
        appContext = context.getApplicationContext();
        String platform = (String) params.get("platform");
        if (platform == null) {
            start(context, SharePlatformActivity.class, null);
        } else {
            showPlatform(context, platform);
        }
    }

    /**
     * 静默分享时直接分享，否则打开编辑页
     */
    void showPlatform(Context context, String platform) {
        // A missing or non-Boolean value counts as not silent.
        if (Boolean.TRUE.equals(params.get("silent"))) {
            share(platform);
        } else {
            start(context, EditPageActivity.class, platform);
        }
    }

    private void start(Context context, Class<? extends Activity> page, String platform) {
        // Set before launching so the page can find this share; each start replaces the previous
        // share.
        showing = this;
        Intent intent = new Intent(context, page).putExtra(EXTRA_PLATFORM, platform);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Every entry is copied, including page-only keys such as dialogMode, showText and
        // onekeyViewListener.
        for (Map.Entry<String, Object> item : params.entrySet()) {
            shareParams.set(item.getKey(), item.getValue());
        }
        // Runs after the copy, so the callback sees every value and can override it; its edits
        // change only shareParams, not params.
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, shareParams);
        }
        // Set on each share, replacing any listener set earlier on this platform object.
        platform.setPlatformActionListener(resultListener);
        platform.share(shareParams);
    }

    void cancel(String platformName) {
        // Nothing is sent to the platform; only the toast and the host callback see the cancel,
        // reported as ACTION_SHARE.
        resultListener.onCancel(ShareSDK.getPlatform(platformName), Platform.ACTION_SHARE);
    }

    private void toast(String text) {
        if (withDefaultPlatformActionListener) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 平台名称，由分享 SDK 按资源名 "ssdk_" + 小写平台名查找
     */
    static String label(Context context, String platform) {
        // Locale.ROOT keeps the lowercasing the same under every device locale; for example, a
        // name "QZone" looks up the string "ssdk_qzone".
        return context.getString(R.getResId(context, "string", "ssdk_" + platform.toLowerCase(Locale.ROOT)));
    }
}
