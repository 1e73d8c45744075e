/*
 * Robolectric tests that start WXEntryActivity the way WeChat would, with a request code and an
 * optional message bundle in the intent. They check three cases. A get-message request finishes
 * the entry activity and launches TestWeiboActivity. A show-message request carrying ext info
 * toasts that text. A show-message request with an empty or absent message neither toasts nor
 * starts anything.
 */
package com.duowan.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.yy.android.TestWeiboActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Starts the activity as WeChat would, with a request and, when message is given, a message. */
    private static Activity fromWeChat(int request, Bundle message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, request);
        if (message != null) {
            intent.putExtra(WechatHandlerActivity.EXTRA_MESSAGE, message);
        }
        // setup runs create, start and resume, so the request is already handled when the activity
        // is returned.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void getMessageOpensTheAppAndShowMessageToastsTheExtInfo() {
        Activity entry = fromWeChat(WechatHandlerActivity.REQUEST_GET_MESSAGE, new Bundle());
        assertTrue(entry.isFinishing());
        // getNextStartedActivity takes the oldest recorded intent off the application's queue of
        // started activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestWeiboActivity.class.getName(), started.getComponent().getClassName());

        Bundle message = new Bundle();
        message.putString(WechatHandlerActivity.EXTRA_EXT_INFO, "room 137");
        fromWeChat(WechatHandlerActivity.REQUEST_SHOW_MESSAGE, message);
        // The toast text is exactly the ext info string put in the message.
        assertEquals("room 137", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showMessageWithoutAnAppExtendObjectDoesNothing() {
        fromWeChat(WechatHandlerActivity.REQUEST_SHOW_MESSAGE, new Bundle());
        fromWeChat(WechatHandlerActivity.REQUEST_SHOW_MESSAGE, null);
        assertNull(ShadowToast.getLatestToast());
        // Neither call left a toast or a started activity behind.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
