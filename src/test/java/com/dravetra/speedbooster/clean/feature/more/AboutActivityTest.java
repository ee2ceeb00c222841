/*
 * Tests of AboutActivity: each tap on one of its views is checked through the activity or intent
 * that it starts, read back with HostInput.nextActivity or the application's shadow.
 */
package com.dravetra.speedbooster.clean.feature.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.dravetra.speedbooster.clean.HostInput;
import com.jaredrummler.android.device.DeviceName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheVersionAndOpensStorePolicyAndOurApps() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", about.appVersion.getText().toString());
        HostInput.tap(about.policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), HostInput.nextActivity());
        HostInput.tap(about.ourApp);
        assertEquals(FamilyAppActivity.class.getName(), HostInput.nextActivity());

        // Without the store app the store page opens on the web, with it in the store app.
        HostInput.tap(about.rating);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), web.getDataString());
        // Once the store package is installed, the same tap switches to the market scheme and
        // targets that package.
        HostInput.install("com.android.vending", "Play Store");
        HostInput.tap(about.rating);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());
    }

    @Test
    public void feedbackBuildsTheMailWithTheDeviceDetails() throws Exception {
        // Offline, so the device-name library answers from the device without a network lookup.
        HostInput.offline();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        HostInput.tap(about.feedback);
        // The mail intent is started asynchronously, so the test waits for it before taking it.
        HostInput.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        // The subject joins the app name, the version, the manufacturer and the device name with
        // underscores.
        assertEquals("Feedback: Speed Booster_1.0_" + Build.MANUFACTURER + "_" + DeviceName.getDeviceName(),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
