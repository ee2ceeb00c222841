/*
 * Checks the discover screen in two openings. While ads load normally, it lists a batch of ten,
 * hides its loading view, and logs a click event when an ad's button is tapped. Once ad loads are
 * set to fail, a second instance shows an empty list with the loading view and its error child
 * visible.
 */
package com.dravetra.speedbooster.clean.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.HostInput;
import com.facebook.ads.NativeAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void theAdBatchFillsTheListAndAnAdErrorShowsTheErrorState() {
        DiscoverActivity discover = HostInput.open(DiscoverActivity.class, null).get();
        assertEquals(10, discover.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, discover.mLoadingView.getVisibility());
        AdAdapter.AdViewHolder first = (AdAdapter.AdViewHolder) discover.recyclerView.findViewHolderForAdapterPosition(0);
        // The expected title comes from a freshly built ad object, so the check follows whatever
        // title the ad library returns instead of a fixed string.
        assertEquals(new NativeAd(discover, "").getAdTitle(), first.mTitle.getText().toString());
        assertFalse(adClickLogged());
        HostInput.tap(first.mButton);
        assertTrue(adClickLogged());

        // Set after the first screen is open, so only the second opening sees failing loads.
        NativeAd.failNextLoads(true);
        DiscoverActivity failed = HostInput.open(DiscoverActivity.class, null).get();
        assertEquals(0, failed.recyclerView.getAdapter().getItemCount());
        ViewGroup loading = failed.mLoadingView;
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Child 1 of the loading view must also be visible, and the test treats that as the error
        // state.
        assertEquals(View.VISIBLE, loading.getChildAt(1).getVisibility());
    }

    /**
     * Scans every log line under the analytics tag for the discover ad-click event and returns
     * false when none was logged.
     */
    private static boolean adClickLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.equals("ADS_DISCOVER_CLICK_$")) {
                return true;
            }
        }
        return false;
    }
}
