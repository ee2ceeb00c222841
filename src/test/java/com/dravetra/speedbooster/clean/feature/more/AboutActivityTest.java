package com.dravetra.speedbooster.clean.feature.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;

import com.dravetra.speedbooster.clean.ShellHost;
import com.jaredrummler.android.device.DeviceName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShellHost.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTheVersionAndOpensStorePolicyAndOurApps() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", about.appVersion.getText().toString());
        ShellHost.tap(about.policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), ShellHost.nextActivity());
        ShellHost.tap(about.ourApp);
        assertEquals(FamilyAppActivity.class.getName(), ShellHost.nextActivity());

        // Without the store app the store page opens on the web, with it in the store app.
        ShellHost.tap(about.rating);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), web.getDataString());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        ShellHost.tap(about.rating);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());
    }

    @Test
    public void feedbackBuildsTheMailWithTheDeviceDetails() throws Exception {
        // Offline, so the device-name library answers from the device without a network lookup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShellHost.tap(about.feedback);
        ShellHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        assertEquals("Feedback: Speed Booster_1.0_" + Build.MANUFACTURER + "_" + DeviceName.getDeviceName(),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
