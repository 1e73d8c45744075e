/*
 * Test screen for sharing and authorization through ShareSDKModel and ShareSDK. onCreate inflates
 * test_weibo_activity and wires five buttons. Two of them build a ShareRequest with a content
 * callback and pass it to showShare. One authorizes QZone with a listener that only logs. The
 * remaining two check or clear the Sina Weibo session. ShareSDKModel.init is called last in
 * onCreate, after the listeners are attached; clicks are only dispatched once onCreate has
 * returned.
 */
package com.yy.android;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.R;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.util.log.dfc;

import java.util.HashMap;

public class TestWeiboActivity extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_weibo_activity);

        // First share button: an article request whose titleUrl reuses url, so the title links to
        // the same page, with showText turned off.
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareRequest request = new ShareRequest();
                request.title = "Facebook财报解读：移动广告彻底成为营收主力";
                request.url = "http://news.share-demo.example/1404/262271831542.html";
                request.titleUrl = request.url;
                // text concatenates title and url, so it must be built after both are assigned;
                // moving it earlier would embed the literal "null".
                request.text = "// #我在看1931# " + request.title + " " + request.url + " 来自@手机Demo";
                request.imageUrl = "http://img.static-cdn.example/1931/1404/262271831542/1398316750298.jpg";
                request.context = TestWeiboActivity.this;
                request.showText = false;
                // Decodes a bundled bitmap from a resource id only when imageUrl is empty.
                if (TextUtils.isEmpty(request.imageUrl)) {
                    request.imageData = BitmapFactory.decodeResource(getResources(),
                            2130837975);
                }
                // Called with each platform the user picks; it logs the platform name through
                // dfc.zdi and returns false for every platform.
                BaseShareContentCustomizeCallback callback = new BaseShareContentCustomizeCallback() {

                    @Override
                    public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
                        String platformName = platform.getName();
                        dfc.zdi(this, "platformName=" + platformName);
                        if (!TextUtils.equals(SinaWeibo.NAME, platformName)
                                && !TextUtils.equals(WechatMoments.NAME, platformName)
                                && TextUtils.equals(Wechat.NAME, platformName)) {

                        }

                        return false;
                    }
                };
                // The activity is passed here and also stored in request.context, so both the call
                // and the request carry it.
                ShareSDKModel.getInstance().showShare(TestWeiboActivity.this, request, callback);

            }
        });

        // Second share button: a channel-link request with no titleUrl and showText left unset.
        // imageUrl is not assigned in this handler, so the empty-check below depends on
        // ShareRequest's default value.
        findViewById(R.id.share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareRequest request = new ShareRequest();
                request.title = "[Ｋ歌]Ｄｅｍｏ美女主播-招聘美女主播请加Ｑ群：１２３４５６（限女）";
                request.url = "http://www.live-app.example/go.html#137/102337";
                // The link is written literally into text rather than taken from request.url, so
                // changing url alone leaves the shared text pointing at the old link.
                request.text = "我正在使用#手机Demo#，137频道很有意思哦，进来看看吧 直播链接：http://www.live-app.example/go.html#137/102337";
                request.context = TestWeiboActivity.this;

                if (TextUtils.isEmpty(request.imageUrl)) {
                    // Logs before falling back to the bundled bitmap, so the log shows when the
                    // default image was used.
                    dfc.zdi(this, "no mic card url, use default.");
                    request.imageData = BitmapFactory.decodeResource(getResources(),
                            2130837975);
                }
                // Same shape as the first button's callback: it logs the name and returns false
                // regardless of platform.
                BaseShareContentCustomizeCallback callback = new BaseShareContentCustomizeCallback() {

                    @Override
                    public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
                        String platformName = platform.getName();
                        dfc.zdi(this, "platformName=" + platformName);
                        if (!TextUtils.equals(SinaWeibo.NAME, platformName)
                                && !TextUtils.equals(WechatMoments.NAME, platformName)
                                && TextUtils.equals(Wechat.NAME, platformName)) {

                        }

                        return false;
                    }
                };
                ShareSDKModel.getInstance().showShare(TestWeiboActivity.this, request, callback);
            }
        });

        findViewById(R.id.authorize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Authorizes against SharePlatform.QZone. Each of the three outcomes only logs the
                // platform and action code, plus the result map on completion or the throwable on
                // error.
                ShareSDKModel.getInstance().authorize(TestWeiboActivity.this, SharePlatform.QZone, new BasePlatformActionListener() {
                    @Override
                    public void onCancel(BasePlatform platform, int action) {
                        dfc.zdi(this, "onCancel %s %d", platform, action);
                    }

                    @Override
                    public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
                        dfc.zdi(this, "onComplete %s %d %s", platform, action, res);
                    }

                    @Override
                    public void onError(BasePlatform platform, int action, Throwable t) {
                        dfc.zdi(this, "onError %s %d %s", platform, action, t);
                    }
                });
            }
        });

        findViewById(R.id.remove_authorize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform p = ShareSDK.getPlatform(SinaWeibo.NAME);
                // The Sina Weibo account is removed only while its auth is still valid, so
                // pressing this with no valid session does nothing.
                if (p.isAuthValid()) {
                    p.removeAccount(true);
                }
            }
        });

        findViewById(R.id.isValid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the Sina Weibo auth state as a long toast, for example "isValid = true".
                boolean valid = ShareSDK.getPlatform(SinaWeibo.NAME).isAuthValid();
                Toast.makeText(TestWeiboActivity.this, "isValid = " + valid, Toast.LENGTH_LONG).show();
            }
        });

        // Runs after all listeners are attached but before any of them can fire, since clicks are
        // handled only after onCreate returns.
        ShareSDKModel.getInstance().init(this);
    }
}
