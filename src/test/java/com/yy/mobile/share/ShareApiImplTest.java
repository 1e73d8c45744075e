/*
 * Robolectric tests of ShareApiImpl, run against the stubbed share service. Before each test,
 * setUp sets the host app id, initialises the API and signs every SharePlatform out, so each test
 * starts with nobody signed in. Tests drive the API and then read the outcome through a
 * RecordingListener, or through getPlatform and isAuthorize. One test uses reflection to reset
 * ShareSDKModel's initialisation flag, which makes the next API call run init again under a
 * different host app id.
 */
package com.yy.mobile.share;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.garvato.core.EnvUriSetting;
import com.mob.MobSDK;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.share.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareApiImplTest {
    private final ShareApi api = new ShareApiImpl();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host id must be set before init, because init picks the service app key from it, as
        // the init test below shows.
        HostStore._24_aatm.uoo().setHostAppId("yymand");
        api.init(app);
        // Signing every platform out here keeps a session made in one test from changing what the
        // next test sees.
        for (SharePlatform platform : SharePlatform.values()) {
            api.unAuthorize(platform);
        }
    }

    @Test
    public void shareUriProviderInitPicksTheRecallUrl() {
        // Each environment selects its own recall host, and a later call replaces the earlier one,
        // so the most recent setting wins.
        api.shareUriProviderInit(EnvUriSetting.Dev);
        assertEquals("http://datadev.live-share.example/share/livetimemsg", ShareUriProvider.getShareLiveRecallUrl());
        api.shareUriProviderInit(EnvUriSetting.Product);
        assertEquals("http://data.live-share.example/share/livetimemsg", ShareUriProvider.getShareLiveRecallUrl());
        api.shareUriProviderInit(EnvUriSetting.Test);
        assertEquals("http://datatest.live-share.example/share/livetimemsg", ShareUriProvider.getShareLiveRecallUrl());
    }

    @Test
    public void authorizeSignsInAndGetPlatformCarriesTheUser() {
        // Before sign-in, the stub's db holds empty strings rather than null, so the test compares
        // with "".
        assertEquals("", api.getPlatform(SharePlatform.QQ).getDb().getUserId());
        assertFalse(api.isAuthorize(SharePlatform.QQ));
        // isAuthorize also accepts a platform name, and getQQName gives the name that the QQ
        // platform reports.
        assertFalse(api.isAuthorize(api.getQQName()));

        RecordingListener listener = new RecordingListener();
        api.authorize(app, SharePlatform.QQ, listener);

        // The stub calls back before authorize returns, which is why the events list can be
        // checked straight away.
        assertEquals("[complete]", listener.events.toString());
        assertEquals("QQ", listener.platform.getName());
        BasePlatform platform = api.getPlatform(SharePlatform.QQ);
        assertEquals(api.getQQName(), platform.getName());
        assertEquals(listener.platform.getDb().getUserId(), platform.getDb().getUserId());
        assertEquals(listener.platform.getDb().getToken(), platform.getDb().getToken());
        assertFalse(platform.getDb().getUserName().isEmpty());
        assertTrue(api.isAuthorize(SharePlatform.QQ));
        assertTrue(api.isAuthorize(api.getQQName()));
    }

    @Test
    public void unAuthorizeSignsOut() {
        // A null listener is allowed, and the sign-in still takes effect.
        api.authorize(app, SharePlatform.QZone, null);
        assertTrue(api.isAuthorize(SharePlatform.QZone));
        api.unAuthorize(SharePlatform.QZone);
        assertFalse(api.isAuthorize(SharePlatform.QZone));
        // Signing out empties the stored token, because the stub's removeAccount resets the user
        // id, name and token to "".
        assertEquals("", api.getPlatform(SharePlatform.QZone).getDb().getToken());
    }

    @Test
    public void showUserReportsTheSignedInUserOrAnError() {
        RecordingListener nobody = new RecordingListener();
        // With nobody signed in, the stub reports an IllegalStateException through onError.
        api.showUser(app, SharePlatform.Sina_Weibo, nobody);
        assertEquals("[error]", nobody.events.toString());
        assertTrue(nobody.error instanceof IllegalStateException);

        api.authorize(app, SharePlatform.Sina_Weibo, null);
        RecordingListener listener = new RecordingListener();
        api.showUser(app, SharePlatform.Sina_Weibo, listener);
        assertEquals("[complete]", listener.events.toString());
        // The user map that showUser returns carries the same userId that the platform's db holds.
        assertEquals(api.getPlatform(SharePlatform.Sina_Weibo).getDb().getUserId(), listener.res.get("userId"));
    }

    @Test
    public void clearPlatformActionListenerStopsResults() {
        RecordingListener listener = new RecordingListener();
        api.authorize(app, SharePlatform.QQ, listener);
        // The next line calls showUser directly on the registry's QQ instance, and the events list
        // stays unchanged, which shows the cleared listener is no longer called.
        api.clearPlatformActionListener(app, SharePlatform.QQ);
        ShareSDK.getPlatform(QQ.NAME).showUser(null);
        assertEquals("[complete]", listener.events.toString());
    }

    @Test
    public void getResourceFindsDrawablesByName() {
        assertEquals(R.drawable.share_btn_copy_nor, ShareSDKModel.getInstance().getResource("share_btn_copy_nor"));
        // An unknown name gives 0, which is Android's value for "no resource".
        assertEquals(0, ShareSDKModel.getInstance().getResource("no_such_drawable"));
    }

    @Test
    public void initUsesTheHostAppKeyAndInjectsTheResIdIntercept() throws Exception {
        // mInited guards the one-time init. Setting it to false makes the next API call, here
        // isAuthorize, run init again with the host id that was just set.
        AtomicBoolean inited = (AtomicBoolean) field("mInited");
        HostStore._24_aatm.uoo().setHostAppId("yym35and");
        inited.set(false);
        api.isAuthorize(SharePlatform.QQ);
        assertEquals(ShareConstants.SharesdkAPP.YYM35AND.sharesdkAppKey, MobSDK.getAppKey());
        assertEquals(app, MobSDK.getContext());

        HostStore._24_aatm.uoo().setHostAppId("another-host");
        inited.set(false);
        api.isAuthorize(SharePlatform.QQ);
        // A host id with no known app key leaves the service's app key null.
        assertNull(MobSDK.getAppKey());

        // Answered from the plug-in's own R, with no context to look in.
        assertEquals(R.string.ssdk_qq, com.mob.tools.utils.R.getResId(null, "string", "ssdk_qq"));
        // The lookup works with a null context, and an unknown name gives 0.
        assertEquals(0, com.mob.tools.utils.R.getResId(null, "string", "no_such_string"));
    }

    /**
     * Reads a private field of the ShareSDKModel singleton by reflection. The caller casts the
     * result to the field's type.
     */
    private static Object field(String name) throws Exception {
        java.lang.reflect.Field field = ShareSDKModel.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(ShareSDKModel.getInstance());
    }

    // The rules the sign-in jobs rest on.

    @Test
    public void weiboAuthorizeStartsANewLoginWhileOtherPlatformsKeepTheirSession() {
        RecordingListener weibo = new RecordingListener();
        api.authorize(app, SharePlatform.Sina_Weibo, weibo);
        String firstWeibo = weibo.platform.getDb().getUserId();
        // The stub creates a new user id only when no token is held. A changed id therefore shows
        // that the API dropped the Weibo session before signing in again.
        api.authorize(app, SharePlatform.Sina_Weibo, weibo);
        assertNotEquals(firstWeibo, weibo.platform.getDb().getUserId());

        RecordingListener qq = new RecordingListener();
        api.authorize(app, SharePlatform.QQ, qq);
        String firstQQ = qq.platform.getDb().getUserId();
        api.authorize(app, SharePlatform.QQ, qq);
        // QQ keeps its valid session, so the stub returns the same user as before.
        assertEquals(firstQQ, qq.platform.getDb().getUserId());
    }

    @Test
    public void wechatWithoutItsClientGivesTheOwnException() {
        RecordingListener listener = new RecordingListener();
        // Without the Wechat client, the listener gets onError carrying the plug-in's own
        // exception, the platform still names itself Wechat, and no sign-in is recorded.
        api.authorize(app, SharePlatform.Wechat, listener);
        assertEquals("[error]", listener.events.toString());
        assertEquals("Wechat", listener.platform.getName());
        assertTrue(listener.error instanceof BasePlatform.WechatClientNotExistException);
        assertFalse(api.isAuthorize(SharePlatform.Wechat));
    }

    @Test
    public void aPlatformThatResolvesToNoneGivesFalseNullOrNoCall() {
        // A name that maps to no SharePlatform, and a null platform, give false or null instead of
        // throwing.
        assertFalse(api.isAuthorize("Facebook"));
        assertFalse(api.isAuthorize((SharePlatform) null));
        assertNull(api.getPlatform((SharePlatform) null));
        RecordingListener listener = new RecordingListener();
        // With a null platform, showUser calls no callback at all, not even onError.
        api.showUser(app, null, listener);
        assertEquals("[]", listener.events.toString());
    }

    @Test
    public void getMapValueChecksTheType() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", 5L);
        assertEquals(Long.valueOf(5L), ShareUtils.getMapValue(map, "timestamp", Long.class));
        // A stored value of a different type gives null rather than a ClassCastException. A
        // missing key also gives null.
        assertNull(ShareUtils.getMapValue(map, "timestamp", String.class));
        assertNull(ShareUtils.getMapValue(map, "missing", Long.class));
    }
}
