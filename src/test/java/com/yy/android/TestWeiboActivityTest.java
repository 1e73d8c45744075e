/*
 * Robolectric test that drives TestWeiboActivity, the manifest's launcher, through its buttons. It
 * follows each of two share buttons through the platform page and the edit page to a QQ share,
 * checking the success toast and the params that the customize callback logged. The sign-in button
 * must leave QZone authorized and log an onComplete for it. The isValid button toasts Weibo's
 * state before and after authorizing, and remove_authorize must clear Weibo's authorization.
 */
package com.yy.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.yy.mobile.share.R;
import com.yy.mobile.share.onekeyshare.SharePlatformActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.yy.mobile.share.Views.startNext;
import static com.yy.mobile.share.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestWeiboActivityTest {
    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears both accounts first so that each run starts with neither platform authorized.
        for (String name : new String[] {SinaWeibo.NAME, QZone.NAME}) {
            ShareSDK.getPlatform(name).removeAccount(true);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is no longer TestWeiboActivity.
        assertEquals(TestWeiboActivity.class.getName(), launch.getComponent().getClassName());
        screen = Robolectric.buildActivity(TestWeiboActivity.class, launch).setup().get();
    }

    /** Shares what the button gives to QQ through the share page and edit page; returns the params shared. */
    private String shareThroughThePage(int button) throws Exception {
        screen.findViewById(button).performClick();
        Activity page = startNext();
        assertEquals(SharePlatformActivity.class, page.getClass());
        tap(page, "QQ");
        tap(startNext(), "分享");
        // The success toast shows the share went through resultListener with toasting enabled.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Takes the first message logged under the customize callback's class name since the last
        // clear.
        String shared = ShadowLog.getLogsForTag(ShareContentCustomizeCallbackImpl.class.getName()).get(0).msg;
        // Clearing here keeps the next call's get(0) on its own share.
        ShadowLog.clear();
        return shared;
    }

    @Test
    public void buttonsShareSignInAndCheckTheSession() throws Exception {
        // Starts from an empty log so that the first share reads its own entry.
        ShadowLog.clear();
        String news = shareThroughThePage(R.id.share);
        assertTrue(news, news.contains("imageUrl=http://img.static-cdn.example/"));
        assertTrue(news, news.contains("imageData=null"));
        // The second button's share carries channel text and a drawn Bitmap, while the first has
        // an image URL and no image data.
        String channel = shareThroughThePage(R.id.share2);
        assertTrue(channel, channel.contains("137频道"));
        assertTrue(channel, channel.contains("imageData=android.graphics.Bitmap"));

        screen.findViewById(R.id.authorize).performClick();
        assertTrue(ShareSDK.getPlatform(QZone.NAME).isAuthValid());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("onComplete BasePlatform{name='QZone'")));

        screen.findViewById(R.id.isValid).performClick();
        // QZone was just authorized yet isValid is false, so the button reports Weibo's state.
        assertEquals("isValid = false", ShadowToast.getTextOfLatestToast());
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.authorize();
        screen.findViewById(R.id.isValid).performClick();
        assertEquals("isValid = true", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.remove_authorize).performClick();
        assertFalse(weibo.isAuthValid());
    }
}
