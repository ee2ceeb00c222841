package com.dravetra.speedbooster.clean.discover;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.HostInput;
import com.facebook.ads.NativeAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void theAdBatchFillsTheListAndAnAdErrorShowsTheErrorState() {
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(10, discover.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, discover.mLoadingView.getVisibility());
        AdAdapter.AdViewHolder first = (AdAdapter.AdViewHolder) discover.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(new NativeAd(discover, "").getAdTitle(), first.mTitle.getText().toString());

        NativeAd.failNextLoads(true);
        DiscoverActivity failed = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, failed.recyclerView.getAdapter().getItemCount());
        ViewGroup loading = failed.mLoadingView;
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, loading.getChildAt(1).getVisibility());
    }
}
