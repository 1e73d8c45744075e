/*
 * Edit page for one platform of the share held in YYOnekeyShare.showing. It shows a title bar with
 * the platform's label and a 分享 button above an EditText holding the current "text" param. Back
 * calls cancel for the platform, and 分享 stores the edited text (when shown) and calls share; each
 * then finishes the page. In dialog mode the same content sits in a Dialog, and cancelling the
 * Dialog acts like back.
 */
package com.yy.mobile.share.onekeyshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yy.android.MyTitleLayout;

import java.util.HashMap;

/**
 * 分享编辑页：取消、平台名称和“分享”，下面是可编辑的分享文本；对话框模式下显示在调用方之上
 */
public class EditPageActivity extends Activity {
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // YYOnekeyShare.start must set this before launching the page; the page keeps its own
        // reference even if a later show replaces showing.
        final YYOnekeyShare share = YYOnekeyShare.showing;
        final String platform = getIntent().getStringExtra(YYOnekeyShare.EXTRA_PLATFORM);
        final HashMap<String, Object> params = share.getParams();
        // A missing or null key counts as false, so the text stays hidden unless setShowText(true)
        // ran.
        final boolean showText = Boolean.TRUE.equals(params.get("showText"));

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        MyTitleLayout titleLayout = new MyTitleLayout(this);
        titleLayout.getTvTitle().setText(YYOnekeyShare.label(this, platform));
        titleLayout.getBtnRight().setText("分享");
        content.addView(titleLayout);
        final EditText editText = new EditText(this);
        editText.setText((String) params.get("text"));
        // 不显示文本时按原文分享
        editText.setVisibility(showText ? View.VISIBLE : View.GONE);
        content.addView(editText);

        titleLayout.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.cancel(platform);
                finish();
            }
        });
        titleLayout.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showText) {
                    // params is the share's live map, so the share call below sends this edited
                    // text.
                    params.put("text", editText.getText().toString());
                }
                share.share(platform);
                finish();
            }
        });

        if (Boolean.TRUE.equals(params.get("dialogMode"))) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    share.cancel(platform);
                    finish();
                }
            });
            dialog.show();
        } else {
            setContentView(content);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away so that its window is not left
        // attached.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
