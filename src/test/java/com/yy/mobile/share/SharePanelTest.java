/*
 * Robolectric tests of the share panel and edit page that ShareApiImpl's showShare and shareDirect
 * open. Each test starts the queued activity with Views.startNext, reads its title and entry grid,
 * taps an entry by its label, and then checks the listener, toast, clipboard or next activity. A
 * channel-room share sends a recall request. A local HttpServer, reached through the JVM's http
 * proxy properties, answers it, and the test polls the main looper until the presenter logs the
 * answer, because the panel title depends on that answer. The last tests run
 * ShareContentCustomizeCallbackImpl directly on stub share params.
 */
package com.yy.mobile.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.garvato.core.EnvUriSetting;
import com.sun.net.httpserver.HttpServer;
import com.yy.android.ShareContentCustomizeCallbackImpl;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.share.onekeyshare.EditPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.yy.mobile.share.Views.find;
import static com.yy.mobile.share.Views.startNext;
import static com.yy.mobile.share.Views.tap;
import static com.yy.mobile.share.Views.texts;
import static com.yy.mobile.share.Views.titleBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {
    private final ShareApi api = new ShareApiImpl();
    /**
     * JUnit builds a new test instance for every test, so this listener's events always start
     * empty.
     */
    private final RecordingListener listener = new RecordingListener();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HostStore._24_aatm.uoo().setHostAppId("yymand");
        api.init(app);
    }

    private ShareRequest request() {
        ShareRequest request = new ShareRequest();
        request.title = "title";
        request.text = "text";
        request.url = "http://www.live-app.example/1";
        return request;
    }

    private static List<String> entries(Activity page) {
        // Returns the label of every TextView inside the first GridLayout, in tree order, which
        // gives the panel's entries as they are laid out.
        return texts(find(page.getWindow().getDecorView(), GridLayout.class));
    }

    private static String title(Activity page) {
        return titleBar(page).getTvTitle().getText().toString();
    }

    @Test
    public void showShareListsThePlatformsAndSharesSilently() throws Exception {
        ShareRequest request = request();
        request.silent = true;
        request.shareTab = ShareRequest.ShareTab.REPLAY;
        // Weibo is hidden, so it is missing from the list below, and the custom logo is added as
        // the last entry.
        request.hiddenPlatform = Collections.singletonList(SinaWeibo.NAME);
        BaseCustomerLogo custom = new BaseCustomerLogo();
        custom.label = "custom";
        request.customerLogos = Collections.singletonList(custom);
        // The callback's change to title reaches the share result, as the checks below show.
        api.showShare(app, request, new BaseShareContentCustomizeCallback() {
            @Override
            public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
                paramsToShare.set("title", "customized for " + platform.getName());
                return false;
            }
        }, listener);

        // In silent mode, tapping an entry shares at once and finishes the panel, with no edit
        // page.
        Activity page = startNext();
        assertEquals("分享到", title(page));
        // The moments entry "分享到动态" appears here only because shareTab is REPLAY.
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "QQ", "QQ空间", "分享到动态", "复制链接", "custom"), entries(page));
        tap(page, "QQ");

        assertTrue(page.isFinishing());
        assertEquals("[complete]", listener.events.toString());
        assertEquals("QQ", listener.platform.getName());
        // The stub's share returns the params it received as the result. The map therefore shows
        // the callback's title next to the request's own text and url.
        assertEquals("customized for QQ", listener.res.get("title"));
        assertEquals("text", listener.res.get("text"));
        assertEquals(request.url, listener.res.get("url"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The moments entry is for the replay and short-video tabs only.
        api.showShare(app, request());
        // With the default tab, the moments entry is not offered.
        assertFalse(entries(startNext()).contains("分享到动态"));
    }

    @Test
    public void copyEntryCopiesTheTextOrTheListenersText() throws Exception {
        api.showShare(app, request());
        // With no copy listener, the request's text is what goes to the clipboard.
        tap(startNext(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_to_clipboard_done), ShadowToast.getTextOfLatestToast());

        final List<View> clicked = new ArrayList<>();
        ShareRequest request = request();
        request.copyClickListener = new BaseCopyClickListener() {
            @Override
            public String makeCopyText() {
                return "made text";
            }

            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        };
        // With a copy listener, the clipboard gets its makeCopyText, and its onClick runs exactly
        // once per tap.
        api.showShare(app, request);
        tap(startNext(), "复制链接");
        assertEquals("made text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, clicked.size());
    }

    // The recall request of a channel-room share, answered by a local server.
    private HttpServer server;
    /**
     * Records the request URIs that the local server received, in order.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Sets the status and body for the server's next answer; showChannelShare sets both before
     * each share.
     */
    private int status = 200;
    private String body;

    @After
    public void tearDown() {
        // Only tests that started the server set the proxy properties, so only those tests clear
        // them.
        if (server != null) {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same answer. Because the request arrives through the proxy, the
        // recorded URI is the full absolute URL, which is what the query check expects.
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().toString());
            // body must already be set when a request arrives, which showChannelShare ensures.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Plain-http traffic goes to the local server as a proxy, so the recall host in the URL
        // never needs to exist.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The Test environment selects the datatest recall URL that the query assertion expects.
        api.shareUriProviderInit(EnvUriSetting.Test);
    }

    /**
     * Holds the onekeyViewListener callbacks, in order, across all channel shares in one test.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Sets the next answer, shows a channel-room share with fixed ids, and returns the panel only
     * once the recall request has been answered.
     */
    private Activity showChannelShare(int status, String body) throws Exception {
        this.status = status;
        this.body = body;
        ShareRequest request = request();
        request.userShareFromChannelRoom = true;
        request.aid = 11;
        request.sid = 22;
        request.ssid = 33;
        request.timestamp = 44;
        request.onekeyViewListener = new OnekeyViewListener() {
            @Override
            public void onCancelClick() {
                outcomes.add("cancel");
            }

            @Override
            public void onOutsideClick() {
                outcomes.add("outside");
            }
        };
        // Clearing the log first stops an earlier share's recall line from ending the wait
        // straight away.
        ShadowLog.clear();
        api.showShare(app, request);
        Activity page = startNext();
        // Waits up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so that
        // results posted to it can run, and the assertion below fails the test if the wait runs
        // out.
        for (int i = 0; i < 500 && !recallAnswered(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(recallAnswered());
        return page;
    }

    private static boolean recallAnswered() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SharePlatformSharePresenter")) {
            // This log line appears on failures as well: the 500 status, non-zero code and
            // bad-JSON cases below also pass this wait.
            if (item.msg.startsWith("sendAnchorRecallHttpRequest")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void channelRoomShareAsksForTheRecallStatus() throws Exception {
        startServer();
        Activity page = showChannelShare(200, "{\"code\":0,\"data\":{\"status\":1}}");
        // The aid, sid, ssid and timestamp are sent as query parameters in this order, and only
        // one request is made.
        assertEquals(Collections.singletonList("http://datatest.live-share.example/share/livetimemsg?aid=11&sid=22&ssid=33&timestamp=44"), queries);
        // A status of 1 gives this panel title.
        assertEquals("主播开播不足30秒，仅分享直播间到", title(page));

        // The back button closes the panel and reports onCancelClick.
        titleBar(page).getBtnBack().performClick();
        assertTrue(page.isFinishing());
        // The body {} is accepted. A second request is made here, but the query list is not
        // checked again.
        Activity outside = showChannelShare(200, "{}");
        ((ViewGroup) outside.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(outside.isFinishing());
        assertEquals(Arrays.asList("cancel", "outside"), outcomes);
    }

    @Test
    public void recallStatusesAndFailuresSetTheTitle() throws Exception {
        startServer();
        // Statuses 0, 2 and 3 each select a title. A non-200 response, a non-zero code or a body
        // that is not JSON all fall back to the plain title.
        assertEquals("分享你刚看到的30秒直播画面和直播间到", title(showChannelShare(200, "{\"code\":0,\"data\":{\"status\":0}}")));
        assertEquals("分享直播间到", title(showChannelShare(200, "{\"code\":0,\"data\":{\"status\":2}}")));
        assertEquals("分享直播间到", title(showChannelShare(200, "{\"code\":0,\"data\":{\"status\":3}}")));
        assertEquals("分享到", title(showChannelShare(500, "{\"code\":0,\"data\":{\"status\":1}}")));
        assertEquals("分享到", title(showChannelShare(200, "{\"code\":1,\"data\":{\"status\":1}}")));
        assertEquals("分享到", title(showChannelShare(200, "not json")));
    }

    @Test
    public void nonSilentShareOpensTheEditPage() throws Exception {
        ShareRequest request = request();
        // Without silent mode, tapping an entry opens the edit page, and showText puts the
        // request's text into its editor.
        request.showText = true;
        api.showShare(app, request, null, listener);
        tap(startNext(), "QQ");
        Activity edit = startNext();
        com.yy.android.MyTitleLayout bar = titleBar(edit);
        assertEquals("QQ", bar.getTvTitle().getText().toString());
        EditText text = find(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("text", text.getText().toString());
        text.setText("edited");
        // The right button shares whatever the editor now holds, and the stub echoes that text
        // back in the result.
        bar.getBtnRight().performClick();
        assertTrue(edit.isFinishing());
        assertEquals("edited", listener.res.get("text"));

        api.showShare(app, request, null, listener);
        tap(startNext(), "QQ空间");
        // Going back from the edit page cancels the share, so cancel follows the earlier complete,
        // for QZone.
        titleBar(startNext()).getBtnBack().performClick();
        assertEquals("[complete, cancel]", listener.events.toString());
        assertEquals("QZone", listener.platform.getName());

        // In dialog mode the edit page is still started, but its editor appears in a dialog.
        request.isEditPageDialogMode = true;
        api.showShare(app, request, null, listener);
        tap(startNext(), "QQ");
        startNext();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("text", find(dialog.getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void aRequestedPlatformSkipsThePage() throws Exception {
        ShareRequest request = request();
        // Naming a platform skips the panel: the edit page opens directly, titled with that
        // platform's label.
        request.plateform = SharePlatform.QZone;
        api.showShare(app, request, null, listener);
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertEquals(EditPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("QQ空间", titleBar(startNext()).getTvTitle().getText().toString());

        request.silent = true;
        api.showShare(app, request, null, listener);
        // The earlier peek left the intent queued and startNext then took it, so an empty queue
        // here shows that this share started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[complete]", listener.events.toString());
        assertEquals("QZone", listener.platform.getName());
    }

    @Test
    public void shareDirectSendsTheParamsOnceASecond() throws Exception {
        BasePlatform.ShareParams params = new BasePlatform.ShareParams();
        params.set("text", "direct");
        // The first direct share opens an edit page. A second one made within a second is dropped,
        // and no page is started for it.
        api.shareDirect(app, SharePlatform.QQ, params, listener);
        Activity edit = startNext();
        api.shareDirect(app, SharePlatform.QQ, params, listener);
        assertNull(shadowOf(app).getNextStartedActivity());
        titleBar(edit).getBtnRight().performClick();
        assertEquals("[complete]", listener.events.toString());
        assertEquals("direct", listener.res.get("text"));
        // No toast has been shown in this test, so a confirmed direct share shows none.
        assertNull(ShadowToast.getLatestToast());

        // After waiting one second, the next shareDirect is accepted again.
        Thread.sleep(1000);
        api.shareDirect(app, SharePlatform.Wechat, params, listener);
        titleBar(startNext()).getBtnRight().performClick();
        assertEquals("[complete, error]", listener.events.toString());
        // Wechat with no client installed still opens the edit page, and only after confirming
        // does it report the error.
        assertTrue(listener.error instanceof BasePlatform.WechatClientNotExistException);
    }

    // ShareContentCustomizeCallbackImpl's rules.

    private Platform.ShareParams customize(String platform, BaseShareContentCustomizeCallback callback) {
        // Builds stub params with the url placed inside the text, runs the callback implementation
        // on them, and returns them for checking.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText("look http://u.example/1 now");
        params.setUrl("http://u.example/1");
        params.setSite("site");
        new ShareContentCustomizeCallbackImpl(callback).onShare(ShareSDK.getPlatform(platform), params);
        return params;
    }

    @Test
    public void weiboGetsTheUrlInItsText() {
        Platform.ShareParams params = customize(SinaWeibo.NAME, null);
        // For Weibo, the url is cut out of the text, leaving a double space, and appended at the
        // end; the url field is emptied.
        assertEquals("look  now http://u.example/1", params.getText());
        assertEquals("", params.getUrl());
    }

    @Test
    public void qzoneSiteFollowsTheHostApp() {
        HostStore._24_aatm.uoo().setHostAppId("yym35and");
        // The QZone site depends on the host id, and an unknown host keeps the given site.
        assertEquals("欢乐狼人杀", customize(QZone.NAME, null).toMap().get("site"));
        HostStore._24_aatm.uoo().setHostAppId("yymand");
        assertEquals("手机YY", customize(QZone.NAME, null).toMap().get("site"));
        HostStore._24_aatm.uoo().setHostAppId("other");
        assertEquals("site", customize(QZone.NAME, null).toMap().get("site"));
    }

    @Test
    public void emptyStringsFromTheCallbackAreNotWrittenBack() {
        Platform.ShareParams params = customize("QQ", new BaseShareContentCustomizeCallback() {
            @Override
            public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
                // An empty text from the callback is not copied back, while the non-empty site is.
                paramsToShare.set("text", "");
                paramsToShare.set("site", "new site");
                return false;
            }
        });
        assertEquals("look http://u.example/1 now", params.getText());
        assertEquals("new site", params.toMap().get("site"));
    }
}
