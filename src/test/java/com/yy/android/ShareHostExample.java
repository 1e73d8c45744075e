package com.yy.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvato.core.EnvUriSetting;
import com.yy.mobile.config.cjq;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareApiImpl;
import com.yy.mobile.share.ShareRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android launches the test screen, then the host app shows the share page.
 * Run with: mvn -B test -Dtest=ShareHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();

        // Android's part: the launcher activity from the manifest's launch intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launch);
        System.out.println("Launched " + launch.getComponent().getClassName() + ", buttons:");
        print(screen.getWindow().getDecorView(), Button.class);

        // The host app's part.
        cjq.tfb().setAppContext(app);
        HostStore._24_aatm.uoo().setHostAppId("yymand");
        ShareApi api = new ShareApiImpl();
        api.init(app);
        api.shareUriProviderInit(EnvUriSetting.Test);
        ShareRequest request = new ShareRequest();
        request.title = "Share plug-in example";
        request.text = "Shared from the example host";
        request.url = "http://www.live-app.example/example";
        api.showShare(app, request, null, null);

        Activity page = start(shadowOf(app).getNextStartedActivity());
        System.out.println("Share page " + page.getClass().getName() + ":");
        print(page.getWindow().getDecorView(), TextView.class);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, Class<? extends TextView> type) {
        if (view instanceof MyTitleLayout) {
            System.out.println("  title: " + ((MyTitleLayout) view).getTvTitle().getText());
        } else if (type.isInstance(view)) {
            System.out.println("  entry: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), type);
            }
        }
    }
}
