/*
 * Host hook for a copy button: it supplies the text, then is told about the click.
 */
package com.yy.mobile.share;

import android.view.View;

/**
 * “复制到粘贴板”按钮：提供要复制的文本，并在复制后被通知
 */
public interface BaseCopyClickListener {
    String makeCopyText();

    void onClick(View v);
}
