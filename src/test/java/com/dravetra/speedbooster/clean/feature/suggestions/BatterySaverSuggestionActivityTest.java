package com.dravetra.speedbooster.clean.feature.suggestions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.dravetra.speedbooster.clean.ShellHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverSuggestionActivityTest {

    @Test
    public void opensTheSaverWhenInstalledElseItsStorePage() throws Exception {
        ShellHost.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        BatterySaverSuggestionActivity promotion = Robolectric.buildActivity(BatterySaverSuggestionActivity.class).setup().get();
        ShellHost.tap(promotion.startSaving);
        assertEquals("https://play.google.com/store/apps/details?id=com.dravetra.batterysaver.master",
                shadowOf(app).getNextStartedActivity().getDataString());

        ComponentName saver = new ComponentName("com.dravetra.batterysaver.master", "com.dravetra.batterysaver.master.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = saver.getPackageName();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        packages.addActivityIfNotPresent(saver);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(saver, launcher);
        ShellHost.tap(promotion.startSaving);
        assertEquals(saver, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
