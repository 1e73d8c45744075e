// Stand-in for the share service's Wechat platform: it fails when the WeChat client
// (package com.tencent.mm) is not installed.
package cn.sharesdk.wechat.friends;

import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.mob.MobSDK;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    protected Wechat(String name) {
        super(name);
    }

    @Override
    protected Throwable unavailable() {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return new WechatClientNotExistException();
        }
    }
}
