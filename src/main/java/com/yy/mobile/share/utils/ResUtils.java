/*
 * Installs a resource-id lookup for the share SDK that reads static int fields of this package's
 * nested R classes.
 */
package com.yy.mobile.share.utils;

/**
 * 让分享 SDK 按类型和名字查找资源 id 时，从插件自己的 R 中查找
 */
public class ResUtils {

    public static void injectGetResIdIntercept() {
        com.mob.tools.utils.R.setResIdIntercept(new com.mob.tools.utils.R.ResIdIntercept() {
            @Override
            public int getResId(String type, String name) {
                try {
                    // For example, type "string" with name "ssdk_qq" reads R$string.ssdk_qq; a
                    // missing class or field gives 0.
                    return Class.forName("com.yy.mobile.share.R$" + type).getField(name).getInt(null);
                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }
}
