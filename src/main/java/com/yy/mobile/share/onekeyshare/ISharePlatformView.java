/*
 * View side of SharePlatformSharePresenter; SharePlatformActivity shows the given title in its
 * title bar.
 */
package com.yy.mobile.share.onekeyshare;

/**
 * 平台分享页的视图
 */
public interface ISharePlatformView {
    void setTitle(CharSequence title);
}
