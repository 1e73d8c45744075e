/*
 * Host hooks for the share page's cancel button and for taps outside its panel.
 */
package com.yy.mobile.share;

/**
 * 分享页的取消及外部点击事件
 */
public interface OnekeyViewListener {
    void onCancelClick();

    void onOutsideClick();
}
