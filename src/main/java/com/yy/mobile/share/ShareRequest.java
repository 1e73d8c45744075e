/*
 * Mutable set of public fields that the host fills to describe one share and the page around it,
 * then passes to ShareApi.showShare. Fields left unset keep Java defaults, except the ones
 * initialized below.
 */
package com.yy.mobile.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * 分享请求
 */
public class ShareRequest {

    public enum ShareTab {
        REPLAY, SHORTVIDEO
    }

    /**
     * The fields are public and unchecked, so any consistency between them is up to the caller.
     */
    public Context context;
    public ShareTab shareTab;
    public int notificationIcon;
    public String notificationTitle;
    public String title;
    public String titleUrl;
    public String text;
    public String imagePath;
    public String imageUrl;
    public String url;
    public String filePath;
    public String musicUrl;
    public Bitmap imageData;
    public View viewToShare;
    public boolean silent;
    public boolean isEditPageDialogMode;
    public boolean showText;
    /**
     * The only boolean here that defaults to true.
     */
    public boolean withDefaultPlatformActionListener = true;
    // Float.MAX_VALUE 表示未设置经纬度
    public float longitude = Float.MAX_VALUE;
    public float latitude = Float.MAX_VALUE;
    // Integer.MIN_VALUE 表示未设置分享类型
    public int shareType = Integer.MIN_VALUE;
    // 不为空时直接分享到该平台，不显示平台列表
    public SharePlatform plateform;
    /**
     * Both lists start as null; the host must create a list before adding entries.
     */
    public List<String> hiddenPlatform;
    public List<BaseCustomerLogo> customerLogos;
    public View.OnClickListener shareMomentClickListener;
    public BaseCopyClickListener copyClickListener;
    public OnekeyViewListener onekeyViewListener;
    // 频道内分享：主播、频道、子频道和时间戳
    public boolean userShareFromChannelRoom;
    public long aid;
    public long sid;
    public long ssid;
    public long timestamp;
}
