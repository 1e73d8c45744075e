/*
 * Builds a horizontal title bar of three TextViews entirely in code: a left label fixed to the
 * text 取消, a centred title and a bold right label. The bar's height comes from
 * R.dipToPx(getContext(), 50) and its width fills the parent. Only the left label gets text here,
 * so callers must fill the title and right label and attach any click handling through the
 * getters.
 */
package com.yy.android;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.tools.utils.R;

/**
 * 标题栏
 */
public class MyTitleLayout extends LinearLayout {

    private TextView btnBack;
    private TextView tvTitle;
    private TextView btnRight;

    public MyTitleLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        int h = R.dipToPx(getContext(), 50);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        setLayoutParams(lp);

        btnBack = new TextView(context);
        btnBack.setTextSize(20);
        btnBack.setText("取消");
        btnBack.setGravity(Gravity.LEFT);
        // Each child's width is WRAP_CONTENT with weights 3, 1 and 3, so leftover horizontal space
        // is split 3:1:3. For example, 70 px spare gives 30 px to the left label, 10 px to the
        // title and 30 px to the right label.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 3;
        addView(btnBack, params);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(23);
        tvTitle.setGravity(Gravity.CENTER);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(tvTitle, params);

        btnRight = new TextView(context);
        btnRight.setTextSize(20);
        btnRight.setGravity(Gravity.RIGHT);
        btnRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 3;
        addView(btnRight, params);
    }

    public TextView getBtnBack() {
        return btnBack;
    }

    public TextView getBtnRight() {
        return btnRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
