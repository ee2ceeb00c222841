/*
 * A Robolectric test of the update dialog MainActivity shows on launch, fed by the remote
 * "dravetra_version" value. launchWithServerVersion sets the value the next fetch brings, opens
 * home and returns the latest dialog Robolectric has seen. A server version of 1 is expected to
 * show no dialog and 2 to show one. Accept opens the Play Store page of this package and dismisses
 * the dialog. Offline, the latest dialog stays the earlier one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.ui.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Rule
    public final HostInput host = new HostInput();

    /**
     * Returns null if no dialog has been shown so far in the test. Otherwise it returns the most
     * recent dialog, even if that dialog came from an earlier launch.
     */
    private static Dialog launchWithServerVersion(String version) {
        FirebaseRemoteConfig.getInstance().setFetchedValue("dravetra_version", version);
        HostInput.open(MainActivity.class, null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shownOnlyForANewerVersionAndOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(launchWithServerVersion("1"));
        Dialog update = launchWithServerVersion("2");
        assertTrue(update.isShowing());
        HostInput.tap(update.findViewById(R.id.accept_btn));
        // The store link is built from the application's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());

        // Offline no fetch is made.
        HostInput.offline();
        // Getting back the same, already dismissed dialog proves that this offline launch showed
        // no new one for version 3.
        assertEquals(update, launchWithServerVersion("3"));
    }
}
