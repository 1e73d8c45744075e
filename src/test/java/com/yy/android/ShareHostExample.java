/*
 * Runnable example that boots the app's launcher activity under Robolectric and prints its
 * buttons, then acts as the host. It sets the app context and host app id, creates and initializes
 * ShareApiImpl, points its URI provider at the test environment, and calls showShare with a title,
 * text and url but no callbacks. It then prints the class, title text and grid entries of the page
 * that this request started.
 */
package com.yy.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridLayout;

import com.garvato.core.EnvUriSetting;
import com.yy.mobile.config.cjq;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareApiImpl;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.share.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches the test screen, then the host app shows the share page.
 * Run with: mvn -B test -Dtest=ShareHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHostExample {

    @Test
    public void run() throws Exception {
        // Routes Android log output to standard out alongside the prints.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();

        // Android's part: the launcher activity from the manifest's launch intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved by name at run time, so this works with whatever activity
        // the manifest declares.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + screen.getClass().getName() + ", buttons:");
        for (Button button : Views.all(screen.getWindow().getDecorView(), Button.class)) {
            System.out.println("  " + button.getText());
        }

        // The host app's part.
        cjq.tfb().setAppContext(app);
        // This id matches the hostAppId of ShareConstants.SharesdkAPP.YYMAND.
        HostStore._24_aatm.uoo().setHostAppId("yymand");
        ShareApi api = new ShareApiImpl();
        api.init(app);
        api.shareUriProviderInit(EnvUriSetting.Test);
        ShareRequest request = new ShareRequest();
        request.title = "Share plug-in example";
        request.text = "Shared from the example host";
        request.url = "http://www.live-app.example/example";
        api.showShare(app, request, null, null);

        Activity page = Views.startNext();
        System.out.println("Share page " + page.getClass().getName() + ":");
        System.out.println("  title: " + Views.titleBar(page).getTvTitle().getText());
        // The entries printed are the grid's platform and custom-button labels, in display order.
        for (String entry : Views.texts(Views.find(page.getWindow().getDecorView(), GridLayout.class))) {
            System.out.println("  entry: " + entry);
        }
    }
}
