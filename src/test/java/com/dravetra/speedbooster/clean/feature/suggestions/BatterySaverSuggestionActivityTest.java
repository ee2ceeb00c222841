/*
 * Checks that startSaving in BatterySaverSuggestionActivity opens the saver app's store page while
 * that package is absent, and launches its Main activity once HostInput.install has registered it.
 * The same activity instance handles both taps, so the installed check is made when the button is
 * tapped rather than when the screen is created.
 */
package com.dravetra.speedbooster.clean.feature.suggestions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.dravetra.speedbooster.clean.HostInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverSuggestionActivityTest {
    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void opensTheSaverWhenInstalledElseItsStorePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatterySaverSuggestionActivity promotion = Robolectric.buildActivity(BatterySaverSuggestionActivity.class).setup().get();
        // Before any install, the tap opens a store address for the package rather than a
        // component.
        HostInput.tap(promotion.startSaving);
        assertEquals("https://play.google.com/store/apps/details?id=com.dravetra.batterysaver.master",
                shadowOf(app).getNextStartedActivity().getDataString());

        HostInput.install("com.dravetra.batterysaver.master", "Battery Saver");
        HostInput.tap(promotion.startSaving);
        assertEquals(new ComponentName("com.dravetra.batterysaver.master", "com.dravetra.batterysaver.master.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }
}
