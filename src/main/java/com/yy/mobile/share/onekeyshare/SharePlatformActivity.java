/*
 * Platform choice page for the share held in YYOnekeyShare.showing. A white panel pinned to the
 * bottom of a full-screen frame holds a title bar and a four-column grid of platform entries,
 * followed by the host's custom buttons. Choosing a platform hands off to
 * YYOnekeyShare.showPlatform. Back and taps outside the panel go to the presenter, which is given
 * the share params and, for a channel-room share, sends a request at creation.
 */
package com.yy.mobile.share.onekeyshare;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.android.MyTitleLayout;

/**
 * 平台分享页：标题栏、各平台和自定义按钮，点击内容以外的区域关闭
 */
public class SharePlatformActivity extends Activity implements ISharePlatformView {
    private YYOnekeyShare share;
    private SharePlatformSharePresenter presenter;
    private MyTitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held here, so a later show does not change what this page acts on.
        share = YYOnekeyShare.showing;

        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is assigned at the end of onCreate, before any click can arrive.
                presenter.onOutsideClick();
                finish();
            }
        });
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 内容区自己消费点击，不算外部点击
        content.setClickable(true);

        titleLayout = new MyTitleLayout(this);
        titleLayout.getTvTitle().setText("分享到");
        titleLayout.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCancelClick();
                finish();
            }
        });
        content.addView(titleLayout);

        GridLayout grid = new GridLayout(this);
        // Four entries per row: platforms come first in PLATFORMS order, then the custom buttons.
        grid.setColumnCount(4);
        for (final String platform : YYOnekeyShare.PLATFORMS) {
            if (!share.isHidden(platform)) {
                addEntry(grid, null, YYOnekeyShare.label(this, platform), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A silent share is sent at once, and any other opens EditPageActivity;
                        // either way this page closes.
                        share.showPlatform(SharePlatformActivity.this, platform);
                        finish();
                    }
                });
            }
        }
        for (final YYCustomerLogo logo : share.getCustomerLogos()) {
            addEntry(grid, logo.logodr, logo.label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A custom button without a listener still closes the page.
                    if (logo.listener != null) {
                        logo.listener.onClick(v);
                    }
                    finish();
                }
            });
        }
        content.addView(grid);
        // MATCH_PARENT width, WRAP_CONTENT height and Gravity.BOTTOM pin the panel to the bottom;
        // the rest of the frame is the outside area.
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        presenter = new SharePlatformSharePresenter();
        presenter.setSharePlatformView(this);
        presenter.setShareParamsMap(share.getParams());
        // The presenter decides this from the params set just above, so setShareParamsMap must
        // come first.
        if (presenter.isUserFromChannelRoom()) {
            presenter.sendAnchorRecallHttpRequest();
        }
    }

    private void addEntry(ViewGroup grid, Drawable icon, String label, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setText(label);
        entry.setGravity(Gravity.CENTER);
        // These are raw pixels, not dp, so the spacing looks smaller on denser screens.
        entry.setPadding(16, 16, 16, 16);
        // The icon goes above the label; platform entries pass null and show text only.
        entry.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        entry.setOnClickListener(listener);
        grid.addView(entry);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleLayout.getTvTitle().setText(title);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the activity runs its own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
