/*
 * Holds the public icon, label and listener of a custom share-page button; YYCustomerLogo copies
 * all three.
 */
package com.yy.mobile.share;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 分享页上的自定义按钮
 */
public class BaseCustomerLogo {
    public Drawable logodr;
    public String label;
    public View.OnClickListener listener;
}
