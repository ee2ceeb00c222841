/*
 * Tests of FamilyAppActivity against a local HTTP server that runs as a python3 process, started
 * again for each test. The activity reads the list address from the store.url system property, so
 * each test sets that property and stopStore clears it. showsError tells the error state apart by
 * looking at the loading view and its second child.
 */
package com.dravetra.speedbooster.clean.feature.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class FamilyAppActivityTest {
    @Rule
    public final HostInput host = new HostInput();
    private Process store;
    private String storeUrl;

    @Before
    public void startStore() throws Exception {
        int port;
        // Binding port 0 picks a free port; the socket is closed again before the server starts,
        // so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        store = new ProcessBuilder("python3", "stubs/store/server.py", String.valueOf(port)).inheritIO().start();
        final int storePort = port;
        // Polls until a TCP connection succeeds, so no test reaches the server before it is
        // listening.
        HostInput.waitFor(() -> {
            try (Socket socket = new Socket("127.0.0.1", storePort)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        storeUrl = "http://127.0.0.1:" + port + "/api/store/get_apps";
    }

    @After
    public void stopStore() throws Exception {
        System.clearProperty("store.url");
        // waitFor after destroy ensures the process has exited before the next test picks a port.
        store.destroy();
        store.waitFor();
    }

    private static boolean showsError(FamilyAppActivity activity) {
        ViewGroup loading = activity.loadingView;
        // The error state is the loading view shown with its second child visible.
        return loading.getVisibility() == View.VISIBLE && loading.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheStoresAppsWithOpenForAnInstalledOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("store.url", storeUrl);
        final FamilyAppActivity activity = Robolectric.buildActivity(FamilyAppActivity.class).setup().get();
        // Waits for both the data and the layout of row 1 before the view holders are read.
        HostInput.waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        HostInput.waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        FamilyAdapter.AdViewHolder saver = (FamilyAdapter.AdViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        FamilyAdapter.AdViewHolder self = (FamilyAdapter.AdViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Battery Saver Master", saver.mTitle.getText().toString());
        assertEquals(app.getString(R.string.install), saver.mButton.getText().toString());
        // The second entry is this app, which is installed, so its button reads Open and tapping
        // its container starts the splash screen.
        assertEquals("Speed Booster", self.mTitle.getText().toString());
        assertEquals(app.getString(R.string.open_btn), self.mButton.getText().toString());

        HostInput.tap(self.layoutContainer);
        assertEquals(SplashActivity.class.getName(), HostInput.nextActivity());
        HostInput.tap(saver.mButton);
        assertEquals("https://play.google.com/store/apps/details?id=com.dravetra.batterysaver.master",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineOrAFailedRequestShowsTheErrorState() throws Exception {
        // A path the server does not serve makes the request fail.
        System.setProperty("store.url", storeUrl.replace("get_apps", "missing"));
        final FamilyAppActivity failed = Robolectric.buildActivity(FamilyAppActivity.class).setup().get();
        HostInput.waitFor(() -> showsError(failed));

        // The store down: the connection is refused.
        stopStore();
        System.setProperty("store.url", storeUrl);
        final FamilyAppActivity refused = Robolectric.buildActivity(FamilyAppActivity.class).setup().get();
        HostInput.waitFor(() -> showsError(refused));

        // Offline, the error state shows right after setup, with no wait.
        HostInput.offline();
        assertEquals(true, showsError(Robolectric.buildActivity(FamilyAppActivity.class).setup().get()));
    }
}
