/*
 * Custom share-page button; the copy constructor takes a BaseCustomerLogo's icon, label and
 * listener, sharing the same objects rather than cloning them.
 */
package com.yy.mobile.share.onekeyshare;

import com.yy.mobile.share.BaseCustomerLogo;

/**
 * 分享页上的自定义按钮：图标、文字和点击事件
 */
public class YYCustomerLogo extends BaseCustomerLogo {

    public YYCustomerLogo() {
    }

    public YYCustomerLogo(BaseCustomerLogo logo) {
        this.logodr = logo.logodr;
        this.label = logo.label;
        this.listener = logo.listener;
    }
}
