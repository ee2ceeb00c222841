package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ShellHost;
import com.dravetra.speedbooster.clean.ui.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Before
    public void setUp() throws Exception {
        ShellHost.resetSingletons();
    }

    @After
    public void tearDown() {
        ShellHost.closeScreens();
        FirebaseRemoteConfig.getInstance().setFetchedValue("dravetra_version", "0");
        FirebaseRemoteConfig.getInstance().activateFetched();
    }

    private static Dialog launchWithServerVersion(String version) {
        FirebaseRemoteConfig.getInstance().setFetchedValue("dravetra_version", version);
        ShellHost.open(MainActivity.class, null);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shownOnlyForANewerVersionAndOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(launchWithServerVersion("1"));
        Dialog update = launchWithServerVersion("2");
        assertTrue(update.isShowing());
        ShellHost.tap(update.findViewById(R.id.accept_btn));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());

        // Offline no fetch is made.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(update, launchWithServerVersion("3"));
    }
}
